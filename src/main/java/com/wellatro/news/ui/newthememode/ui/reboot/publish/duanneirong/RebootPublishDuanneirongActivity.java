/*
 * Text and picture publish screen that sends straight away with the current uploadToken, with no
 * login check beforehand. Extra request fields come from the PARAM intent extra and are merged
 * into the request. Result handling matches the home page variant: success returns the card JSON
 * and finishes; code 25 opens login; other failures show a toast, code 38 also refetches the
 * token, and every failure resets publishStatus.
 */
package com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;

import unnamed.ComponentRegistry;
import unnamed.LoginService;
import unnamed.OnRequestResult;
import unnamed.PermissionDenied;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.TuWenPublishAdapter;
import unnamed.UgcPublishRequest;

public class RebootPublishDuanneirongActivity extends BasePublishActivity{
    /**
     * Intent extra key for the extra fields merged into the publish request.
     */
    public static final String PARAM = "param";

    @Override
    public boolean needTitle() {
        return false;
    }

    @Override
    public void doPublish() {
        UgcPublishRequest request = new UgcPublishRequest(uploadToken, new TaskCallback<UgcPublishRequest>() {
            @Override
            public void onTaskFinished(UgcPublishRequest ugcPublishRequest) {
                // Both the transport and the API result must succeed before the card is returned
                // with RESULT_OK.
                if (ugcPublishRequest.getResult().isSuccess() && ugcPublishRequest.getApiResult().isSuccess()) {
                    ToastUtil.showToastById(R.string.joke_publish_publish_success, true);
                    onPublishSuccess();
                    Intent intent = new Intent();
                    intent.putExtra("card", ugcPublishRequest.getResponseJson());
                    RebootPublishDuanneirongActivity.this.setResult(RESULT_OK, intent);
                    RebootPublishDuanneirongActivity.this.finish();
                } else if (ugcPublishRequest.getResult().isSuccess()
                        && 25 == ugcPublishRequest.getApiResult().getCode()) {
                    // On code 25, starts login on the service. Nothing is republished afterward;
                    // the user publishes again once login is done.
                    ComponentRegistry.get(LoginService.class).login(RebootPublishDuanneirongActivity.this, true, null);
                    publishStatus = Status.STATUS_NORMAL;
                } else { // token失效
                    String message = ugcPublishRequest.getApiResult().getMessage();
                    int iCode = ugcPublishRequest.getApiResult().getCode();
                    // Code 38 always gets the generic failure toast, even when the server sent a
                    // message.
                    if (!TextUtils.isEmpty(message) && iCode != 38) {
                        ToastUtil.showToastIfNotEmpty(ugcPublishRequest.getApiResult().getMessage(), false);
                    } else {
                        ToastUtil.showToastById(R.string.joke_publish_publish_failed, false);
                    }
                    if (iCode == 38) {
                        // Refetches the token without a callback, so the next tap of publish uses
                        // whatever token is then in place.
                        fetchToken(null);
                    }
                    publishStatus = Status.STATUS_NORMAL;

                }
            }
        });
        request.setContent(content, mediaDataList);
        // Merges the caller-supplied fields from the PARAM extra into the request before it is
        // sent.
        request.mergeExtraFields(getIntent().getStringExtra(PARAM));
        request.dispatch();
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        contentEditText.setHint("分享你的身边事");
    }

    /**
     * Runs when permission request 21100 is granted and opens the picture picker, if the adapter
     * exists.
     */
    @OnRequestResult(requestCode = 21100)
    public void onRequestStoryPermissionSuccess() {
        TuWenPublishAdapter mediaAdapter = this.mediaAdapter;
        if (mediaAdapter != null) {
            mediaAdapter.pickPictures();
        }
    }

    @PermissionDenied(requestCode = 21100)
    public void onRequestPermissionFailed() {
    }

}
