/*
 * Hosts WeChat binding in a single container. onCreate shows a WeChatBindFragment backed by a
 * BindWeChatPresenter. When that fragment reports a BindThirdPartyInfo, the container is swapped
 * for a ThirdPartyBindFragment that shares the same presenter. Success, close, cancel and back all
 * funnel through the resultSent flag, so the first RESULT_OK or RESULT_CANCELED recorded is the
 * one returned. Callers go through launch/WechatLauncher, which starts the activity via
 * ActivityResultLauncher and maps the result code to BindCallback.onSuccess or onFailed.
 */
package com.wellatro.news.ui.settings.bindMobile.ThirdPartyBind;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.wellatro.account.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.settings.bindMobile.Bean.ThirdPartyPartyBind.BindThirdPartyInfo;

import unnamed.ActivityResultLauncher;
import unnamed.ActivityResultReceiver;
import unnamed.BindCallback;
import unnamed.BindWeChatPresenter;
import unnamed.LoginHost;
import unnamed.LoginPresenter3;
import unnamed.LoginReceiverHost;
import unnamed.ThirdPartyBindFragment;
import unnamed.ToastUtil;
import unnamed.WeChatBindFragment;

public class BindWechatActivity extends FragmentActivity implements LoginReceiverHost, LoginHost {
    /**
     * Static, so the 500 ms launch guard holds across every WechatLauncher in the process; it is
     * updated only when a launch is accepted.
     */
    public static long lastLaunchTime;
    /**
     * Registered through setReceiver; onActivityResult forwards to it and onDestroy drops it.
     */
    public ActivityResultReceiver receiver;
    /**
     * Ensures setResult takes effect once. For example, onCloseUI(true) followed by a back press
     * still returns RESULT_OK.
     */
    public boolean resultSent;
    public LoginPresenter3 presenter;
    public String requestPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_login);
        // Touches outside the window do not finish it, so the only exits are the paths below that
        // also set a result.
        setFinishOnTouchOutside(false);

        ContentValues extraParams = null;
        Intent intent = getIntent();
        if (intent != null) {
            requestPosition = intent.getStringExtra("request_position");
            extraParams = intent.getParcelableExtra("light_login_extra_params");
        }
        resultSent = false;
        // Created before any fragment because both fragments receive it, and startActivity and
        // onStart consult it.
        presenter = new BindWeChatPresenter(null, requestPosition, null);

        Bundle bundle = new Bundle();
        WeChatBindFragment fragment = WeChatBindFragment.newInstance(bundle);
        fragment.setPresenter(presenter);
        // onSuccess closes with RESULT_OK, onInfo swaps to ThirdPartyBindFragment with the
        // returned info, and onError only shows a toast while the screen stays open.
        fragment.setResultListener(new WeChatBindFragment.WeChatBindCallback() {
            @Override
            public void onSuccess() {
                onCloseUI(true);
            }

            @Override
            public void onInfo(BindThirdPartyInfo info) {
                openThirdPartyBind(BindWechatActivity.this, info);
            }

            @Override
            public void onError(int code, String error) {
                ToastUtil.showToastIfNotEmpty(error, false);
            }
        });
        // The fragment's close request arrives in onCloseUI on this activity.
        fragment.setCloseListener(this);
        replaceFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        // Records cancel first; if a result was already sent, this does nothing and the earlier
        // result stands.
        setCancelResult();
        closeWithAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no receiver registered, the result goes only to the default handling above.
        if (receiver != null) {
            receiver.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // The presenter gets the first chance to handle the intent. If it returns true, the normal
        // start is skipped; if the presenter is null or returns false, the intent starts as usual.
        boolean callBySdk = presenter != null && presenter.startActivity(this, intent);
        if (!callBySdk) {
            super.startActivity(intent);
        }
    }

    @Override
    public void setReceiver(ActivityResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onCloseUI(boolean isSuccess) {
        // A success sets RESULT_OK only if nothing was sent yet; a failure goes through the same
        // once-only cancel path. Both then close.
        if (isSuccess) {
            if (!resultSent) {
                setResult(RESULT_OK, null);
                resultSent = true;
            }
        } else {
            setCancelResult();
        }
        closeWithAnimation();
    }

    public final void setCancelResult() {
        if (!resultSent) {
            setResult(RESULT_CANCELED);
            resultSent = true;
        }
    }

    public final void closeWithAnimation() {
        finish();
        // The transition must follow finish() so it replaces the default exit animation with the
        // slide-down.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    public final void replaceFragment(Fragment fragment) {
        // Runs the replacement synchronously and does not throw if state is already saved; in that
        // case the change may be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_area, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        receiver = null;
        // Resets the once-only flag along with the receiver when the activity is torn down.
        resultSent = false;
        presenter.destroy();
    }

    /**
     * Static helper so the anonymous fragment callback can reach the instance method.
     */
    public static void openThirdPartyBind(BindWechatActivity activity, BindThirdPartyInfo info) {
        activity.showThirdPartyBind(info);
    }

    public final void showThirdPartyBind(BindThirdPartyInfo info) {
        ThirdPartyBindFragment fragment = ThirdPartyBindFragment.newInstance(info);
        // Reuses the same presenter and makes this activity the listener, so this fragment's
        // outcomes also return through this host.
        fragment.setPresenter(presenter);
        fragment.setListener(this);
        replaceFragment(fragment);
    }

    public static void launch(Context context, @NonNull NormalLoginPosition position, BindCallback callback) {
        new WechatLauncher(context, position)
                .setCallback(callback).start();
    }

    public static class WechatLauncher {
        public Context context;
        public Intent intent;
        public BindCallback callback;
        public ContentValues extraParams;

        /**
         * Holds UNKNOW until the constructor's setPosition runs; with a null context it stays
         * UNKNOW.
         */
        public NormalLoginPosition position = NormalLoginPosition.UNKNOW;

        public WechatLauncher(Context context, @NonNull NormalLoginPosition position) {
            // A null context leaves context and intent null, and start() then returns at once.
            if (context == null) {
                return;
            }
            this.context = context;
            intent = new Intent(context, BindWechatActivity.class);
            // If this activity is already on top of its task, it is reused instead of stacking
            // another instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            setPosition(position);
        }

        public final void setPosition(NormalLoginPosition position) {
            this.position = position;
        }

        public WechatLauncher setCallback(BindCallback callback) {
            this.callback = callback;
            return this;
        }

        public void start() {
            if (context == null) {
                return;
            }

            long timeNow = System.currentTimeMillis();
            // Avoid multiple open at the same time
            if (timeNow - lastLaunchTime < 500) {
                return;
            } else {
                lastLaunchTime = timeNow;
            }

            intent.putExtra("request_position", position.getPosition());
            if (extraParams != null) {
                intent.putExtra("light_login_extra_params", extraParams);
            }

            // The cast requires the context to be a FragmentActivity; any other context type
            // throws ClassCastException here.
            ActivityResultLauncher.of((FragmentActivity) context).launch(intent, new ActivityResultLauncher.ResultCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (callback != null) {
                        // A result code other than OK or CANCELED calls neither callback method.
                        if (resultCode == Activity.RESULT_OK) {
                            callback.onSuccess();
                        } else if (resultCode == Activity.RESULT_CANCELED) {
                            callback.onFailed();
                        }
                    }
                }
            });
        }
    }
}
