package com.wellatro.news.ui.publishjoke;

import android.os.Bundle;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.tasks.BaseTask;

import java.util.HashMap;

import unnamed.AnalyticsReporter;
import unnamed.BindCallback;
import unnamed.ComponentRegistry;
import unnamed.JokePublishTask;
import unnamed.LoginService;
import unnamed.OnRequestResult;
import unnamed.PermissionDenied;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;

/**
 * Publishes a joke post with pictures through BasePublishActivity. onCreate sends a page event.
 * doPublish builds a JokePublishTask from the upload token, text and media list, then dispatches
 * it. The callback handles three outcomes: success, server code 25, and any other failure. Only
 * pictures are supported, and the picture picker opens once permission request 21100 is granted.
 */
public class JokePublishActivity extends BasePublishActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Event 3169 is tagged with this page's id, 89.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3169);
        builder.setPageId(getPageEnumId());
        builder.send();
    }

    @Override
    public void doPublish() {
        // uploadToken is read from the base class at the moment doPublish runs.
        JokePublishTask task = new JokePublishTask(uploadToken, new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask what) {
                JokePublishTask task = (JokePublishTask) what;
                // Success needs both the transport result and the API result to succeed.
                if (task.getResult().isSuccessful() && task.getApiResult().isSuccess()) {
                    ToastUtil.showToastById(R.string.joke_publish_publish_success, true);
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                    builder.setPageId(getPageEnumId());
                    builder.setFlag(0);
                    builder.setEventName("PublishSuccess");
                    builder.send();
                    HashMap<String, String> hashMap = new HashMap<>();
                    // picNum is the number of entries in mediaDataList when the post succeeds.
                    hashMap.put("picNum", String.valueOf(mediaDataList.size()));
                    AnalyticsReporter.reportEventWithParams(JokePublishActivity.this, "composeJoke", hashMap);
                    hideKeyboard();
                    finish();
                } else if (task.getResult().isSuccessful() && 25 == task.getApiResult().getCode()) {
                    ComponentRegistry.get(LoginService.class).startLogin(JokePublishActivity.this, true, (BindCallback) null);
                    publishStatus = Status.STATUS_NORMAL;
                } else {
                    String msg = task.getApiResult().getMessage();
                    int code = task.getApiResult().getCode();
                    // The server's message is shown unless it is empty or the code is 38; in those
                    // cases a fixed failure string is shown instead.
                    if (!TextUtils.isEmpty(msg) && code != 38) {
                        // show joke publish error msg.
                        ToastUtil.showToastIfNotEmpty(task.getApiResult().getMessage(), false);
                    } else {
                        ToastUtil.showToastById(R.string.joke_publish_publish_failed, false);
                    }

                    // Code 38 also calls fetchToken(null) before the status is reset.
                    if (code == 38) {
                        fetchToken(null);
                    }
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                    builder.setPageId(getPageEnumId());
                    builder.setFlag(0);
                    builder.setEventName("PublishFailed");
                    builder.send();
                    // Resetting the status allows another publish attempt; the success path skips
                    // this because the activity finishes.
                    publishStatus = Status.STATUS_NORMAL;
                }
            }
        });

        // Content and media have to be set on the task before dispatch sends it.
        task.setContent(content, mediaDataList);
        task.dispatch();
    }

    @Override
    public boolean supportPicture() {
        return true;
    }

    @Override
    public boolean supportVideo() {
        return false;
    }

    @Override
    public String getPublishType() {
        return "joke";
    }

    @Override
    public int getPageEnumId() {
        return 89;
    }

    /**
     * Invoked when permission request 21100 is granted; picking is skipped if the media adapter
     * does not exist yet.
     */
    @OnRequestResult(requestCode = 21100)
    public void onRequestStoryPermissionSuccess() {
        if (mediaAdapter != null) {
            mediaAdapter.pickPictures();
        }
    }

    /**
     * A denied request is ignored.
     */
    @PermissionDenied(requestCode = 21100)
    public void onRequestPermissionFailed() {

    }
}
