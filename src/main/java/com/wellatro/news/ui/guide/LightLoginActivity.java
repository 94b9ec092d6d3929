/*
 * Runs a lightweight mobile login in one container, swapping a quick-login fragment and an
 * image-captcha fragment as they report back through the listener interfaces. Two static launchers
 * build the intent and share a static timestamp that drops any launch within 500 ms of the
 * previous one; the listener variant also stores a static IntentCallback. That callback gets at
 * most one outcome per instance, guarded by callbackDone, and is cleared in onDestroy. Activity
 * results and startActivity calls go first to a registered receiver or to the LoginPresenter that
 * both fragments share.
 */
package com.wellatro.news.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.wellatro.account.R;

import unnamed.ActivityResultReceiver;
import unnamed.ImageCaptchaFragment;
import unnamed.IntentCallback;
import unnamed.MobileLoginFragment;
import unnamed.LoginReceiverHost;
import unnamed.LoginView;
import unnamed.MobileLoginUtils;

/**
 * a light weight login entry.
 */
public class LightLoginActivity extends FragmentActivity implements MobileLoginFragment.LoginListener,
        ImageCaptchaFragment.ImageCaptchaListener, LoginReceiverHost {

    // intent extra key
    //手机快速登录请求位置
    public static final String KEY_REQUEST_POSITION = "request_position";
    //手机快速登录请求位置提示语
    public static final String KEY_LOGIN_REMIND_STRING = "light_login_reminderString";
    //手机快速登录功能类型
    public static final String KEY_FUNCTION_TYPE = "function_type";
    //上次登录的手机
    public static final String KEY_LAST_MOBILE = "lastMobile";
    //手机快速登录功能类型，快速登录
    public static final int FAST_LOGIN = 1;
    //默认点击时间
    private static final long RAPID_CLICK_THROSHOLD_TIME = 500;
    //上次启动时间
    private static long lastLaunchTime = 0;
    //登录监听
    private static IntentCallback loginResultListener;

    /**
     * Created in onCreate as a LoginPresenter; passed to both fragments and also given forwarded
     * activity results and startActivity calls.
     */
    private LoginView loginController; // account login helper.
    //快速登录的碎片
    private MobileLoginFragment lightLoginFragment;
    //手机验证码碎片
    private ImageCaptchaFragment captchaFragment;
    //登录请求位置
    private String requestPosition;
    //提示语
    private String reminderText = "欢迎使用快捷登录方式";
    //手机号
    private String lastMobile;
    //是否回调
    private boolean callbackDone; // indicate whether `loginResultListener`'s one of callback has been invoked.
    //登录结果回调接口
    private ActivityResultReceiver receiver;

    /**
     * Launch {@code LightLoginActivity} without a login result listener.
     *
     * @param context        context.
     * @param position       where login is request from.
     * @param functionType   1 shows the quick login page, any other value the captcha page
     * @param lastMobileNums last login mobile nums
     */
    public static void launch(Context context, @NonNull NormalLoginPosition position, int functionType,
                              @NonNull String lastMobileNums) {
        // A null context returns without launching and without touching the throttle timestamp.
        if (context == null) {
            return;
        }

        // The timestamp is static and shared with launchActivityWithListener, so a call to either
        // within 500 ms of the last accepted launch is dropped; e.g. launches at 1000 and 1400 ms
        // keep only the first, while 1500 ms would pass.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastLaunchTime) < RAPID_CLICK_THROSHOLD_TIME) {
            return;
        }
        lastLaunchTime = currentTime;

        Intent intent = new Intent(context, LightLoginActivity.class);
        // If an instance is already on top, this launch reaches that instance instead of creating
        // a new one, so its onCreate does not read these extras.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // When position is null these extras are absent, and onCreate then sets requestPosition
        // and reminderText to null.
        if (position != null) {
            intent.putExtra(KEY_REQUEST_POSITION, position.getPosition());
            intent.putExtra(KEY_LOGIN_REMIND_STRING, position.getLoginReminder());
        }
        intent.putExtra(KEY_FUNCTION_TYPE, functionType);
        // Only used when functionType is not FAST_LOGIN, where onCreate passes it to the captcha
        // fragment.
        intent.putExtra(KEY_LAST_MOBILE, lastMobileNums);

        MobileLoginUtils.startActivitySafely(context, intent, -1);
    }

    /**
     * lauch {@code LightLoginActivity} with login result interactive callback.
     *
     * @param context      from where this function is called.
     * @param listener     Login result callback.
     * @param requestCode  request code for listener
     * @param fromPosition where the login is initiated from
     */
    public static void launchActivityWithListener(Context context, IntentCallback listener, int requestCode,
                                                  @NonNull NormalLoginPosition fromPosition) {
        if (context == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastLaunchTime) < RAPID_CLICK_THROSHOLD_TIME) {
            return;
        }
        lastLaunchTime = currentTime;

        Intent intent = new Intent(context, LightLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (fromPosition != null) {
            intent.putExtra(KEY_REQUEST_POSITION, fromPosition.getPosition());
            intent.putExtra(KEY_LOGIN_REMIND_STRING, fromPosition.getLoginReminder());
        }
        // This variant always opens the quick-login page and passes no last mobile, so lastMobile
        // stays null.
        intent.putExtra(KEY_FUNCTION_TYPE, FAST_LOGIN);

        // Stored only after the throttle check passes, so a dropped call keeps whatever listener
        // was set before; the reference is static and outlives the activity until onDestroy clears
        // it.
        loginResultListener = listener;
        MobileLoginUtils.startActivitySafely(context, intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.light_login);
        // Touches outside the window do not finish the activity, so it closes only through Back or
        // the fragment callbacks.
        setFinishOnTouchOutside(false);

        Intent intent = getIntent();
        // Falls back to the quick-login page when there is no intent or no function-type extra.
        int functionType = FAST_LOGIN;
        if (intent != null) {
            functionType = intent.getIntExtra(KEY_FUNCTION_TYPE, FAST_LOGIN);
            requestPosition = intent.getStringExtra(KEY_REQUEST_POSITION);
            lastMobile = intent.getStringExtra(KEY_LAST_MOBILE);
            // Replaces the default welcome text, with null when the extra is absent.
            reminderText = intent.getStringExtra(KEY_LOGIN_REMIND_STRING);
        }
        // Lets this instance deliver exactly one listener outcome later.
        callbackDone = false;
        //初始化Presenter
        loginController = new LoginPresenter(this, null, requestPosition);
        //设置快捷登录方式
        loginController.setCurrentChooseMobileLoginWay("choose_mobile_fast_login_type");
        //初始化视图
        lightLoginFragment = new MobileLoginFragment();
        // Both fragments are made up front so that onShowImageCaptcha and onShowMobileCaptchaInput
        // can swap between the same instances with fresh arguments.
        captchaFragment = new ImageCaptchaFragment();

        // Function type 1 shows the quick-login form with show type 0; any other value opens the
        // captcha page with function type 0 and the last mobile number.
        if (functionType == FAST_LOGIN) {
            Bundle bundle = new Bundle();
            bundle.putInt("light_login_show_type", 0);
            bundle.putString(KEY_LOGIN_REMIND_STRING, reminderText);
            lightLoginFragment.setArguments(bundle);
            lightLoginFragment.setPresenter(loginController);
            lightLoginFragment.setLoginListener(this);
            // Commits synchronously, so the fragment is in place before onCreate returns, and does
            // not throw when state is already saved. Replace drops a form restored with saved state.
            getSupportFragmentManager().beginTransaction().replace(R.id.login_area, lightLoginFragment)
                    .commitNowAllowingStateLoss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_FUNCTION_TYPE, 0);
            bundle.putString(KEY_LAST_MOBILE, lastMobile);
            captchaFragment.setArguments(bundle);
            captchaFragment.setPresenter(loginController);
            getSupportFragmentManager().beginTransaction().replace(R.id.login_area, captchaFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        receiver = null;
        // Clearing the static reference drops the caller's callback together with this screen.
        if (loginResultListener != null) {
            loginResultListener = null;
        }

        callbackDone = false;
        // For the LoginPresenter built in onCreate this also unregisters it from LoginCallbackImp.
        loginController.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back counts as an unsuccessful close: onComplete is sent unless an outcome was already
        // delivered.
        if ((loginResultListener != null) && !callbackDone) {
            loginResultListener.onComplete();
            callbackDone = true;
        }
        finish();
        // Applied right after finish, so the closing screen slides down while the one beneath
        // stays still.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    public void onShowImageCaptcha(String oldMobile) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LAST_MOBILE, oldMobile);
        bundle.putInt(KEY_FUNCTION_TYPE, 1);
        captchaFragment.setArguments(bundle);
        captchaFragment.setPresenter(loginController);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_register_fragment_slide_in_right,
                        R.anim.mobile_register_fragment_slide_out_left,
                        R.anim.mobile_register_fragment_slide_in_left,
                        R.anim.mobile_register_fragment_slide_out_right)
                .replace(R.id.login_area, captchaFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onShowMobileCaptchaInput() {
        Bundle bundle = new Bundle();
        // Reuses the quick-login fragment with show type 1, where onCreate uses 0.
        bundle.putInt("light_login_show_type", 1);
        bundle.putString(KEY_LOGIN_REMIND_STRING, reminderText);
        lightLoginFragment.setArguments(bundle);
        lightLoginFragment.setPresenter(loginController);
        lightLoginFragment.setLoginListener(this);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.mobile_register_fragment_slide_in_right,
                        R.anim.mobile_register_fragment_slide_out_left,
                        R.anim.mobile_register_fragment_slide_in_left,
                        R.anim.mobile_register_fragment_slide_out_right)
                .replace(R.id.login_area, lightLoginFragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A receiver set through setReceiver gets first refusal; when it returns true the result
        // is consumed and the presenter never sees it.
        if (null != receiver && receiver.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        loginController.onActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivity(Intent intent) {
        // The presenter may handle the launch itself; the normal start runs only when it declines
        // or before onCreate has created it.
        if (loginController == null || !loginController.startActivity(this, intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public void setReceiver(ActivityResultReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onCloseLoginUI(boolean loginSuccess) {
        // Success sends onIntent(null) and failure sends onComplete; callbackDone keeps a later
        // Back press from sending a second outcome.
        if (loginSuccess) {
            if ((loginResultListener != null) && !callbackDone) {
                loginResultListener.onIntent(null);
                callbackDone = true;
            }
        } else {
            if ((loginResultListener != null) && !callbackDone) {
                loginResultListener.onComplete();
                callbackDone = true;
            }
        }

        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }

    @Override
    public void onImageCaptchaCloseUI(boolean loginSuccess) {
        // Always reported as onComplete, whatever loginSuccess holds.
        if ((loginResultListener != null) && !callbackDone) {
            loginResultListener.onComplete();
            callbackDone = true;
        }
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
    }
}
