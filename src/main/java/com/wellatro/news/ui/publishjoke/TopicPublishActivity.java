package com.wellatro.news.ui.publishjoke;

import android.os.Bundle;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.tasks.BaseTask;

import unnamed.AddCommentRequest;
import unnamed.BindCallback;
import unnamed.ComponentRegistry;
import unnamed.LoginService;
import unnamed.OnRequestResult;
import unnamed.PermissionDenied;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;

/**
 * Publishes an answer to a topic, identified by a doc id and title serial read from the launch
 * extras. doPublish builds an AddCommentRequest with its callback first. It then runs
 * checkPublishContent and dispatches only if that passes. Media type 289 sends the already
 * uploaded image URL; every other type sends the text and the media list. On success the result is
 * set to RESULT_OK before finishing, and every failure path, including failed validation, returns
 * publishStatus to normal.
 */
public class TopicPublishActivity extends BasePublishActivity {
    public static final String TOPIC_PUBLISH_DOCID_KEY = "topic_publish_docid";
    public static final String TOPIC_PUBLISH_TITLESN_KEY = "topic_publish_titlesn";
    /**
     * Stays null if the extras lack the doc id key.
     */
    public String topicDocId;
    /**
     * Stays 0 when the key is absent, and becomes -1 when the key is present but its value is not
     * an int.
     */
    public int topicTitleSn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3215);
        builder.setPageId(getPageEnumId());
        builder.send();
    }

    @Override
    public void doPublish() {
        AddCommentRequest request = new AddCommentRequest(uploadToken, new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask what) {
                AddCommentRequest request = (AddCommentRequest) what;
                // Success needs both the transport result and the API result to succeed.
                if (request.getResult().isSuccessful() && request.getApiResult().isSuccess()) {
                    ToastUtil.showToastById(R.string.joke_publish_publish_success, true);

                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                    builder.setPageId(getPageEnumId());
                    builder.setEventName("PublishSuccess");
                    builder.send();

                    hideKeyboard();
                    // RESULT_OK lets the launching screen tell a successful publish from a plain
                    // back press.
                    setResult(RESULT_OK);
                    finish();
                } else if (request.getResult().isSuccessful() && 25 == request.getApiResult().getCode()) {
                    ComponentRegistry.get(LoginService.class).startLogin(TopicPublishActivity.this, true, (BindCallback) null);
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                    builder.setPageId(getPageEnumId());
                    builder.setEventName("PublishFailed");
                    builder.send();
                    publishStatus = Status.STATUS_NORMAL;
                } else {
                    String msg = request.getApiResult().getMessage();
                    int code = request.getApiResult().getCode();
                    // The server's message is shown unless it is empty or the code is 38, which
                    // falls back to the fixed failure string.
                    if (!TextUtils.isEmpty(msg) && code != 38) {
                        // show comment publish error msg.
                        ToastUtil.showToastIfNotEmpty(request.getApiResult().getMessage(), false);
                    } else {
                        ToastUtil.showToastById(R.string.joke_publish_publish_failed, false);
                    }

                    // Code 38 additionally calls fetchToken(null).
                    if (code == 38) {
                        fetchToken(null);
                    }

                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                    builder.setPageId(getPageEnumId());
                    builder.setEventName("PublishFailed");
                    builder.send();

                    publishStatus = Status.STATUS_NORMAL;
                }
            }
        });
        // The request object is built before validation; when validation fails it is discarded
        // undispatched and the status is reset.
        if (checkPublishContent()) {
            if (getMediaType() == 289) {
                // This path passes null for the third argument and sends uploadedImageUrl instead
                // of mediaDataList.
                request.publishAnswerWithMedia(topicDocId, content, null, topicTitleSn, uploadedImageUrl);
            } else {
                request.publishAnswer(topicDocId, content, mediaDataList, topicTitleSn);
            }
            request.dispatch();
        } else {
            publishStatus = Status.STATUS_NORMAL;
        }
    }

    @Override
    public void onExtrasParsed(Bundle extras) {
        super.onExtrasParsed(extras);
        // containsKey guards keep the current field values when a key is missing.
        if (extras.containsKey(TOPIC_PUBLISH_DOCID_KEY)) {
            topicDocId = extras.getString(TOPIC_PUBLISH_DOCID_KEY, "");
        }
        if (extras.containsKey(TOPIC_PUBLISH_TITLESN_KEY)) {
            topicTitleSn = extras.getInt(TOPIC_PUBLISH_TITLESN_KEY, -1);
        }
    }

    /**
     * Returns whether the current content may be sent and shows a toast when it may not. For media
     * type 289, a non-empty uploadedImageUrl is required. Otherwise the check needs non-empty text
     * or a non-null media list, and every listed item must be STATUS_UPLOAD_SUCC. For example,
     * three pictures with the second still STATUS_UPLOADING fail; empty text with an empty but
     * non-null list passes.
     */
    public final boolean checkPublishContent() {
        boolean publish = true;
        if (getMediaType() == 289) {
            publish = !TextUtils.isEmpty(uploadedImageUrl);
            if (!publish) {
                ToastUtil.showToastIfNotEmpty("视频发表失败", false);
            }
            return publish;
        } else {
            publish = !TextUtils.isEmpty(content) || mediaDataList != null;
            // Every attached picture must have finished uploading
            if (mediaDataList != null) {
                for (int i = 0; i < mediaDataList.size(); i++) {
                    if (mediaDataList.get(i).status != TuWenPublishData.Status.STATUS_UPLOAD_SUCC) {
                        publish = false;
                        break;
                    }
                }
            }
            if (!publish) {
                ToastUtil.showToastIfNotEmpty("图文发表失败", false);
            }
            return publish;
        }
    }

    @Override
    public int getPageEnumId() {
        return 113;
    }

    @OnRequestResult(requestCode = 21100)
    public void onRequestStoryPermissionSuccess() {
        if (mediaAdapter != null) {
            mediaAdapter.pickPictures();
        }
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        // Clears the hint the base class put on the text field.
        contentEditText.setHint("");
    }

    /**
     * A denied request is ignored.
     */
    @PermissionDenied(requestCode = 21100)
    public void onRequestPermissionFailed() {

    }
}
