/*
 * Drives a mobile-verification screen. It checks that the typed number is valid and ends with the
 * suffix from the launching intent's "message" extra, then asks a LoginPresenter for a captcha or
 * a fast mobile login with the number prefixed by 86. login sets the loggingIn flag and the nested
 * LoginObserver clears it. The observer reports results through a weak reference and finishes the
 * activity with RESULT_OK on success.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.news.ui.guide.LoginPresenter;
import com.wellatro.news.ui.settings.wemedialogin.activity.WeMediaMobileVerifyActivity;

import java.lang.ref.WeakReference;

public class WeMediaMobileVerifyPresenter {

    public final WeMediaMobileVerifyActivity activity;
    public final LoginPresenter2 loginPresenter;
    /**
     * Read once from the intent; when it is null or empty, both requestCaptcha and login reject
     * every input.
     */
    public final String expectedSuffix;
    public String mobile;
    /**
     * Set by login and cleared on either login callback; requestCaptcha refuses while it is true,
     * and login does not check it.
     */
    public boolean loggingIn;

    public WeMediaMobileVerifyPresenter(WeMediaMobileVerifyActivity activity, LoginView2 loginView) {
        this.activity = activity;
        loginPresenter = new LoginPresenter(activity, loginView, null);
        loginPresenter.setPresenterObserver(new LoginObserver(this));
        expectedSuffix = activity.getIntent().getStringExtra("message");
    }

    public boolean isLoginInProgress() {
        return loggingIn;
    }

    public String getMobileTail() {
        return expectedSuffix;
    }

    public boolean requestCaptcha(String rawInput) {
        if(loggingIn) {
            return false;
        }
        // Spaces are stripped before validation, so rawInput must be non-null; e.g. suffix "1234"
        // and input "138 0013 1234" give "13800131234", which passes the suffix test and is sent
        // as "8613800131234".
        String input = rawInput.replaceAll(" ", "");
        if(!MobileLoginUtils.validateMobileWithToast(input)) {
            return false;
        }
        if(TextUtils.isEmpty(expectedSuffix) || !input.endsWith(expectedSuffix)) {
            ToastUtil.showCustomToast("手机号错误，请重新输入", false);
            return false;
        }
        AnalyticsReporter.reportEvent(activity, "getMobileCaptcha");
        mobile = "86" + input;
        loginPresenter.onGetMobileCaptcha(null, mobile);
        return true;
    }

    public boolean login(String rawInput, String captchaInput) {
        String input = rawInput.replaceAll(" ", "");
        if(!MobileLoginUtils.validateMobileWithToast(input)) {
            return false;
        }
        if(!MobileLoginUtils.validateCodeWithToast(captchaInput)) {
            return false;
        }
        if(TextUtils.isEmpty(expectedSuffix) || !input.endsWith(expectedSuffix)) {
            ToastUtil.showCustomToast("手机号错误，请重新输入", false);
            return false;
        }
        loggingIn = true;
        mobile = "86" + input;
        AnalyticsReporter.reportLogin(activity, "fast_mobile_login", "WeMediaMobileVerifyPresenter");
        loginPresenter.onMobileFastLogin(mobile, captchaInput);
        return true;
    }

    /**
     * Holds the presenter weakly so a pending login call does not keep it alive. Once the
     * presenter is collected, login callbacks return without effect; captcha callbacks need no
     * presenter and still show their result.
     */
    public static final class LoginObserver implements LoginPresenter2.LoginObserver {
        public final WeakReference<WeMediaMobileVerifyPresenter> presenterRef;

        public LoginObserver(WeMediaMobileVerifyPresenter presenter) {
            presenterRef = new WeakReference<WeMediaMobileVerifyPresenter>(presenter);
        }

        @Override
        public void onMobileLoginSucceeded(int mode, String cause) {
            WeMediaMobileVerifyPresenter presenter = presenterRef.get();
            if(presenter == null) {
                return;
            }
            // On success the screen closes with RESULT_OK; the failure callback clears the same
            // flag and progress state but leaves the screen open for another try.
            presenter.loggingIn = false;
            presenter.activity.updateLoginProgressState(false);
            presenter.activity.setResult(Activity.RESULT_OK);
            presenter.activity.finish();
        }

        @Override
        public void onMobileLoginFailed(int mode, String cause) {
            WeMediaMobileVerifyPresenter presenter = presenterRef.get();
            if(presenter == null) {
                return;
            }
            presenter.loggingIn = false;
            presenter.activity.updateLoginProgressState(false);
        }

        @Override
        public void onCaptchaSucceeded(int mode, String cause) {
            MobileLoginUtils.showSendCodeResult(mode, cause);
        }

        @Override
        public void onCaptchaFailed(int mode, String cause) {
            MobileLoginUtils.showSendCodeResult(mode, cause);
        }
    }


}
