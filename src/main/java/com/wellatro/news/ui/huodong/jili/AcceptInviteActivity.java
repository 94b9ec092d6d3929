/*
 * Accepts an invite code. launch screens out codes that cannot be used and, if the code passes,
 * starts this activity with it. onCreate shows a loading dialog and asks the server for the
 * inviter's info. If the nickname and avatar are both present it opens the invite page; otherwise
 * it shows a toast. The activity finishes in every case. Back presses are ignored, so the screen
 * ends only when the request returns.
 */
package com.wellatro.news.ui.huodong.jili;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.jili.response.GetInfoByInviteCodeResponse;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import io.reactivex.functions.Consumer;

import unnamed.ActivityApi;
import unnamed.ApiClient;
import unnamed.ContextHolder4;
import unnamed.KeyboardUtils;
import unnamed.PromotionManager;
import unnamed.RxTransformers;
import unnamed.ToastUtil2;

public class AcceptInviteActivity extends AppCompatActivity {
    /**
     * Copied from the "clear_clipboard" extra and read only by the success callback.
     */
    public boolean clearClipboard;

    public static void launch(Context context, String code, boolean showToast) {
        // This overload never clears the clipboard.
        launch(context, code, showToast, false);
    }

    /**
     * The checks run in order, and the first one that fails returns without starting anything.
     * showToast only decides whether the reason is displayed. The context must be an Activity,
     * because it is cast after startActivity to turn off the transition.
     */
    public static void launch(Context context, String code, boolean showToast, boolean clearClipboard) {
        if (!PromotionManager.isPromotionEnabled()) {
            if (showToast) {
                ToastUtil2.show(context, "活动已结束");
            }
            return;
        }

        // A code equal to the user's own invitation code is rejected. TextUtils.equals also treats
        // two nulls as equal.
        if (TextUtils.equals(code, PromotionManager.getInvitationCode())) {
            if (showToast) {
                ToastUtil2.show(context, "自己不可以邀请自己呦");
            }
            return;
        }

        // When isInviteEnabled returns true the launch stops, with the toast about an already
        // bound code.
        if (PromotionManager.isInviteEnabled()) {
            if (showToast) {
                ToastUtil2.show(context, "已经绑定过邀请码");
            }
            return;
        }

        Intent intent = new Intent(context, AcceptInviteActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("clear_clipboard", clearClipboard);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final String code = intent.getStringExtra("code");
        clearClipboard = intent.getBooleanExtra("clear_clipboard", false);
        YdLoadingDialog loading = new YdLoadingDialog(this);
        loading.setText("检测到邀请码...");
        loading.show();
        // The request is sent with the code and "fission" as arguments. One of the two consumers
        // below always dismisses the loading dialog and finishes the activity.
        ApiClient.create(ActivityApi.class)
                .getInviteCodeInfo(code, "fission")
                .compose(RxTransformers.applySchedulers(null))
                .subscribe(new Consumer<GetInfoByInviteCodeResponse>() {
                    @Override
                    public void accept(GetInfoByInviteCodeResponse response) throws Exception {
                        loading.dismiss();
                        // The clipboard is overwritten only after a successful response, never on
                        // the error path.
                        if (clearClipboard) {
                            KeyboardUtils.copyToClipboard("");
                        }
                        GetInfoByInviteCodeResponse.Info info = response.getInfo();
                        String msg;
                        // A missing info object, an empty nickname and an empty avatar each
                        // produce their own message. They are checked in that order, so a response
                        // missing both nickname and avatar reports the nickname.
                        if (info == null) {
                            msg = "获取邀请人信息失败";
                        } else {
                            String nickName = info.getNickname();
                            String avatar = info.getProfile();

                            if (TextUtils.isEmpty(nickName)) {
                                msg = "获取邀请人昵称失败";
                            } else if (TextUtils.isEmpty(avatar)) {
                                msg = "获取邀请人头像失败";
                            } else {
                                // This is the only success path without a toast. The return skips
                                // the shared toast and finish below.
                                PromotionManager.openInvitePageAfterLogin(AcceptInviteActivity.this, code, null);
                                finish();
                                return;
                            }
                        }

                        // The toast goes through ContextHolder4.getCurrentContext() rather than
                        // this activity, which finishes on the next line.
                        ToastUtil2.show(ContextHolder4.getCurrentContext(), msg);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        loading.dismiss();
                        boolean showErrorMsg = true;
                        // An ApiException with errorCode 201 ends the screen silently. Every other
                        // failure, including errors that are not API exceptions, shows a toast
                        // through PromotionManager.
                        if (e instanceof ApiException) {
                            int errCode = ((ApiException) e).errorCode;
                            if (errCode == 201) {
                                showErrorMsg = false;
                            }
                        }
                        if (showErrorMsg) {
                            PromotionManager.showErrorToast(e);
                        }
                        finish();
                    }
                });
    }

    /**
     * The empty body swallows back presses, so only the request callbacks can close this activity.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Every finish, from either callback, runs without an exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
