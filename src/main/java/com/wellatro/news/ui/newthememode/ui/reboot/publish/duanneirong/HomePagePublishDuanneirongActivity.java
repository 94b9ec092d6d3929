/*
 * Text and picture publish screen with no video and no title, with location turned on. doPublish
 * first checks login: a guest gets a forced login, and an account that is not ready gets a login
 * dialog. Both of those set retryPending. The next publish after that fetches a new upload token
 * before sending; otherwise the existing uploadToken is used. publish sends a UgcPublishRequest.
 * On success, it returns the response card JSON to the caller and finishes. Failure paths reset
 * publishStatus so the user can try again.
 */
package com.wellatro.news.ui.newthememode.ui.reboot.publish.duanneirong;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ugcvideo.mediainfo.LocationInfo;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.publishjoke.BasePublishActivity;

import unnamed.ComponentRegistry;
import unnamed.LoginDialogRequest;
import unnamed.LoginRequest;
import unnamed.LoginService;
import unnamed.OnRequestResult;
import unnamed.PermissionDenied;
import unnamed.StatisticsEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.TuWenPublishAdapter;
import unnamed.UgcPublishRequest;
import unnamed.UserDataStore;

public class HomePagePublishDuanneirongActivity extends BasePublishActivity {

    /**
     * Set when a login prompt replaced the publish. When true, the next doPublish fetches a fresh
     * token first and clears this flag only on success.
     */
    public boolean retryPending;

    @Override
    public boolean supportVideo() {
        return false;
    }

    @Override
    public boolean needTitle() {
        return false;
    }

    @Override
    public boolean isLocationEnabled() {
        return true;
    }

    @Override
    public String getPublishType() {
        return "duanneirong";
    }

    @Override
    public void doPublish() {
        if (UserDataStore.getInstance().getAccount().isGuest()) {
            // Resets the status so the publish action is usable again after the login flow
            // returns.
            publishStatus = Status.STATUS_NORMAL;
            LoginRequest.Builder builder = new LoginRequest.Builder(this, NormalLoginPosition.HOME_PUBLISH_TEXT);
            builder.setListener(null);
            builder.setForce(true);
            LoginRequest loginRequest = builder.build();
            ComponentRegistry.get(LoginService.class).login(loginRequest);
            retryPending = true;
        } else if (!isAccountReady()) {
            publishStatus = Status.STATUS_NORMAL;
            LoginDialogRequest.Builder builder =
                    new LoginDialogRequest.Builder(this, NormalLoginPosition.HOME_PUBLISH_TEXT);
            builder.setListener(null);
            LoginDialogRequest loginDialogRequest = builder.build();
            ComponentRegistry.get(LoginService.class).login(loginDialogRequest);
            retryPending = true;
        } else if (retryPending) {
            fetchToken(new UploadTokenCallback() {
                @Override
                public void onFailure() {
                    // A failed token fetch keeps retryPending true, so the next attempt fetches
                    // again.
                    publishStatus = Status.STATUS_NORMAL;
                    ToastUtil.showToastById(R.string.homepage_publish_failed, false);
                }

                @Override
                public void onSuccess(String uploadToken) {
                    retryPending = false;
                    publish(uploadToken);
                }
            });
        } else {
            publish(uploadToken);
        }
        // This statistics event is sent on every doPublish call, including calls that only showed
        // a login prompt.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(40);
        eventBuilder.setEventId(147);
        eventBuilder.send();
    }

    public final boolean isAccountReady() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        // All three must hold: a non-zero user id, a verified account and a bound mobile number. A
        // userId of 0 fails regardless of the others.
        return account.userId != 0 && UserDataStore.getInstance().isAccountVerified() && account.mobileBound;
    }

    /**
     * Runs when permission request 21100 is granted and opens the picture picker, if the media
     * adapter exists.
     */
    @OnRequestResult(requestCode = 21100)
    public void onRequestStoryPermissionSuccess() {
        TuWenPublishAdapter mediaAdapter = this.mediaAdapter;
        if (mediaAdapter != null) {
            mediaAdapter.pickPictures();
        }
    }

    /**
     * A denied permission does nothing, so the picker simply does not open.
     */
    @PermissionDenied(requestCode = 21100)
    public void onRequestPermissionFailed() {
    }

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        contentEditText.setHint("分享你的身边事");
        // maxTextLength is static on BasePublishActivity, so this 3000 limit applies to every
        // publish screen created afterward in the same process.
        BasePublishActivity.maxTextLength = 3000;
        // The counter starts at the same 3000 as the limit above.
        wordCountView.setText("3000");
    }

    public final void publish(String uploadToken) {
        UgcPublishRequest request = new UgcPublishRequest(uploadToken, new TaskCallback<UgcPublishRequest>() {
            @Override
            public void onTaskFinished(UgcPublishRequest ugcPublishRequest) {
                // Success requires both the transport result and the API result to succeed.
                if (ugcPublishRequest.getResult().isSuccess() && ugcPublishRequest.getApiResult().isSuccess()) {
                    ToastUtil.showToastById(R.string.homepage_publish_success, true);
                    onPublishSuccess();
                    Intent intent = new Intent();
                    intent.putExtra("card", ugcPublishRequest.getResponseJson());
                    HomePagePublishDuanneirongActivity.this.setResult(RESULT_OK, intent);
                    HomePagePublishDuanneirongActivity.this.finish();
                } else if (ugcPublishRequest.getResult().isSuccess()
                        && 25 == ugcPublishRequest.getApiResult().getCode()) {
                    LoginDialogRequest.Builder builder = new LoginDialogRequest.Builder(
                            HomePagePublishDuanneirongActivity.this, NormalLoginPosition.HOME_PUBLISH_TEXT);
                    builder.setListener(null);
                    LoginDialogRequest loginDialogRequest = builder.build();
                    ComponentRegistry.get(LoginService.class).login(loginDialogRequest);
                    publishStatus = Status.STATUS_NORMAL;
                } else { // token失效
                    String message = ugcPublishRequest.getApiResult().getMessage();
                    int iCode = ugcPublishRequest.getApiResult().getCode();
                    // The server message is shown unless it is empty or the code is 38. For
                    // example, code 38 with a message "x" shows the generic failure string and
                    // then refetches the token.
                    if (!TextUtils.isEmpty(message) && iCode != 38) {
                        ToastUtil.showToastIfNotEmpty(ugcPublishRequest.getApiResult().getMessage(), false);
                    } else {
                        ToastUtil.showToastById(R.string.homepage_publish_failed, false);
                    }
                    if (iCode == 38) {
                        // The token is refetched with no callback, so nothing is republished; the
                        // user must tap publish again.
                        fetchToken(null);
                    }
                    publishStatus = Status.STATUS_NORMAL;

                }
            }
        });
        // Sends the editor text and the selected media.
        request.setContent(content, mediaDataList);
        LocationInfo info = locationInfo;
        // Location is attached only when one was obtained.
        if (info != null) {
            request.setWriterLocation(info);
        }
        request.dispatch();
    }
}
