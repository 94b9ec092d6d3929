/*
 * Static helpers for the mobile and password login screens: they turn server result codes into
 * toasts, check phone, account, captcha and password input before a request, format and prefix
 * phone numbers, style input boxes and drive the resend-code countdown. The validate methods share
 * one pattern: a failing check passes a string resource to MessageCallback and returns false, and
 * the WithToast variants supply a callback that shows that text as a toast. handleLoginResult
 * sends code-login failures to showMobileCodeLoginError and handles password-login failures
 * itself. OppoAutoLoginTask asks a plugin for a login status through ThreadUtil, records the
 * outcome and hands a cached channel query to the login view if it still exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.account.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import java.lang.ref.WeakReference;

public class MobileLoginUtils {
    public static final String refreshPosition = NormalLoginPosition.COOKIE_FRFRESH.position;
    /**
     * Length of every countdown built by createCountDownTimer; it is not final, so a new value
     * only affects timers created afterwards.
     */
    public static long countDownMillis = 61000L;
    /**
     * Pixel radius for the focus backgrounds, converted from 5 dp once when the class loads.
     */
    public static final int cornerRadius = ScreenUtil.dp2px(5.0f);

    /**
     * Codes 223, 220 and 222 always show their own resource toast, even when a message is
     * supplied. Every other code prefers a non-empty server message, then code 3 shows the network
     * toast, code -2 shows nothing, and anything else shows login_failed; for example code 500
     * with a null message shows login_failed.
     */
    public static void showMobileCodeLoginError(int code, @Nullable String message) {
        switch (code) {
            case 223:
                ToastUtil.showToastById(R.string.error_mobile_code_forbidden, false);
                break;
            case 220:
                ToastUtil.showToastById(R.string.error_mobile_code_wrong, false);
                break;
            case 222:
                ToastUtil.showToastById(R.string.error_mobile_code_expired, false);
                break;
            default:
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToastIfNotEmpty(message, false);
                } else if (code == 3) {
                    ToastUtil.showNetworkDisconnectedToast();
                } else if (code != -2) {
                    ToastUtil.showToastById(R.string.login_failed, false);
                }
                break;
        }
    }

    /**
     * Order matters: 221 and 0 are matched before the message is consulted, so their toasts win
     * over any server text; for other codes a non-empty message wins, then 3 gives the network
     * toast, else a fixed fallback text.
     */
    public static void showSendCodeResult(int resultCode, @Nullable String message) {
        if (resultCode == 221) {
            ToastUtil.showToastById(R.string.mobile_too_much_send, false);
        } else if (resultCode == 0) {
            ToastUtil.showToastById(R.string.error_mobile_code_sent, false);
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToastIfNotEmpty(message, false);
        } else if (resultCode == 3) {
            ToastUtil.showNetworkDisconnectedToast();
        } else {
            ToastUtil.showToastIfNotEmpty("获取验证码失败,请稍候重试！", false);
        }
    }

    /**
     * Success (0) is the only toast in this class shown with true as the second flag; 247 shows
     * fixed text; other codes prefer the message, then 3 maps to the network toast, else the
     * reset-failed resource.
     */
    public static void showResetPasswordResult(int resultCode, @Nullable String message) {
        switch (resultCode) {
            case 0:
                ToastUtil.showToastById(R.string.reset_mobile_password_success, true);
                break;
            case 247:
                ToastUtil.showToastIfNotEmpty("自媒体账号请使用手机号重置密码", false);
                break;
            default:
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showToastIfNotEmpty(message, false);
                } else if (resultCode == 3) {
                    ToastUtil.showNetworkDisconnectedToast();
                } else {
                    ToastUtil.showToastById(R.string.reset_mobile_password_failed, false);
                }
                break;
        }
    }

    /**
     * Checks the validity of the mobile format. Pops a toast if the mobile is not valid.
     *
     * @param mobile user mobile
     * @return true if the mobile is valid
     */
    public static boolean validateMobileWithToast(String mobile) {
        return validateMobile(mobile, new MessageCallback() {
            @Override
            public void onMessage(String message) {
                ToastUtil.showToastIfNotEmpty(message, false);
            }
        });
    }

    /**
     * Checks the validity of the mobile format. <br>
     * If the reminder callback is not null, it will be called when the mobile is invalid.
     *
     * @param mobile            user mobile
     * @param reminderTxtUpdate the callback function, accepting a String parameter to display; can be null
     * @return true if the mobile is valid; false otherwise.
     */
    public static boolean validateMobile(String mobile, MessageCallback reminderTxtUpdate) {
        // Empty or null input is reported with a different resource than a bad format, so the user
        // sees which problem applies; a null callback just suppresses the text.
        if (TextUtils.isEmpty(mobile)) {
            if (reminderTxtUpdate != null) {
                reminderTxtUpdate.onMessage(ResourceUtil.getString(R.string.mobile_is_empty));
            }
            return false;
        } else if (!isValidMobile(mobile)) {
            if (reminderTxtUpdate != null) {
                reminderTxtUpdate.onMessage(ResourceUtil.getString(R.string.mobile_wrong));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Accepts exactly 11 characters, the first being '1' and all being digits: "13812345678"
     * passes, "23812345678" fails on the first character and "1381234567a" fails in the digit
     * loop.
     */
    public static boolean isValidMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        int length = mobile.length();
        if (length != 11) {
            return false;
        }
        if (mobile.charAt(0) != '1') {
            return false;
        }
        for (int i = 0; i < length; ++i) {
            if (!Character.isDigit(mobile.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any non-empty value containing '@' passes with no further check; otherwise the value must
     * satisfy isValidMobile. Empty input reports account_is_empty and a bad phone reports
     * mobile_wrong.
     */
    public static boolean validateAccount(String account, MessageCallback reminderTxtUpdate) {
        if (TextUtils.isEmpty(account)) {
            if (reminderTxtUpdate != null) {
                reminderTxtUpdate.onMessage(ResourceUtil.getString(R.string.account_is_empty));
            }
            return false;
        } else if (account.contains("@")) {
            return true;
        } else if (!isValidMobile(account)) {
            if (reminderTxtUpdate != null) {
                reminderTxtUpdate.onMessage(ResourceUtil.getString(R.string.mobile_wrong));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the validity of the mobile captcha format. Pops a toast if the mobile captcha is not valid.
     *
     * @param code captcha user inputs
     * @return true if the captcha is valid
     */
    public static boolean validateCodeWithToast(String code) {
        return validateCode(code, new MessageCallback() {
            @Override
            public void onMessage(String message) {
                ToastUtil.showToastIfNotEmpty(message, false);
            }

        });
    }

    /**
     * Checks the validity of a mobile captcha. The method will call the reminder callback function if the format of
     * the mobile captcha is not valid.
     *
     * @param code              code
     * @param reminderTxtUpdate the function to popup tips
     * @return true if the mobile captcha is valid; false otherwise.
     */
    public static boolean validateCode(String code, MessageCallback reminderTxtUpdate) {
        // Only emptiness and a minimum of 4 characters are checked, not content or maximum length,
        // so "abcd" passes.
        if (TextUtils.isEmpty(code)) {
            if (reminderTxtUpdate != null) {
                reminderTxtUpdate.onMessage(ResourceUtil.getString(R.string.code_is_empty));
            }
            return false;
        } else if (code.length() < 4) {
            if (reminderTxtUpdate != null) {
                reminderTxtUpdate.onMessage(ResourceUtil.getString(R.string.code_length_wrong));
            }
            return false;
        } else {
            return true;
        }
    }

    public static boolean validatePassword(String pwd, MessageCallback reminderTxtUpdate) {
        if (TextUtils.isEmpty(pwd)) {
            if (reminderTxtUpdate != null) {
                reminderTxtUpdate.onMessage(ResourceUtil.getString(R.string.password_is_empty));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each tick writes the remaining whole seconds into the view; integer division truncates, so
     * 60999 ms shows 60. onFinish restores the resend text, re-enables the view and picks the
     * login text colour for the current night-mode setting; the caller still has to call start().
     */
    public static CountDownTimer createCountDownTimer(@NonNull final TextView sendCodeTxt) {
        return new CountDownTimer(countDownMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeTxt.setText(ResourceUtil.getFormattedString(R.string.mobile_captcha_count_down_txt,
                        Long.toString(millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {
                sendCodeTxt.setText(ResourceUtil.getString(R.string.resend_code));
                sendCodeTxt.setEnabled(true);
                if (NightModePrefs.getInstance().isNightMode()) {
                    sendCodeTxt.setTextColor(ResourceUtil.getColor(R.color.login_txt_color_nt));
                } else {
                    sendCodeTxt.setTextColor(ResourceUtil.getColor(R.color.login_txt_color));
                }
            }
        };
    }

    /**
     * Cuts a 3-character head and then 4-character groups, each followed by mediumUnit; the
     * remainder always comes last without a separator. Null or empty input of either kind gives
     * "".
     */
    public static String formatPhoneNumber(String mobile, String mediumUnit) {
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(mediumUnit)) {
            return "";
        }
        StringBuilder formattedPhone = new StringBuilder();
        int start = 0;
        int length = 3;

        if (start + length < mobile.length()) {
            formattedPhone.append(mobile, start, start + length);
            formattedPhone.append(mediumUnit);
            start += length;
        }

        length = 4;
        // Strict less-than means a group is cut only when characters remain after it. With " ":
        // "13812345678" gives "138 1234 5678", "1381234" gives "138 1234", and "138" comes back
        // unchanged.
        while (start + length < mobile.length()) {
            formattedPhone.append(mobile, start, start + length);
            formattedPhone.append(mediumUnit);
            start += length;
        }

        formattedPhone.append(mobile, start, mobile.length());
        return formattedPhone.toString();
    }

    public static void setInputBoxBackgrounds(View[] inputViews, View focused) {
        setInputBoxBackgrounds(inputViews, focused, true);
    }

    /**
     * Every view gets a background: the one identical to focused gets the emphasized box, the rest
     * get the night box only when night mode is on and changeNightMode is true, else the day box.
     * A null focused styles every view as unfocused.
     */
    public static void setInputBoxBackgrounds(View[] inputViews, View focused, boolean changeNightMode) {
        if (inputViews == null) {
            return;
        }
        for (View inputView : inputViews) {
            if (focused != null && focused == inputView) {
                focused.setBackgroundResource(R.drawable.login_box_emphasized);
            } else {
                boolean isNightMode = NightModePrefs.getInstance().isNightMode();
                if (isNightMode && changeNightMode) {
                    inputView.setBackgroundResource(R.drawable.login_box_nt);
                } else {
                    inputView.setBackgroundResource(R.drawable.login_box);
                }
            }
        }
    }

    /**
     * Making the root focusable first gives focus somewhere to settle once it is cleared from the
     * EditText; nothing happens if either argument is null.
     */
    public static void clearInputFocus(View rootView, EditText focusChangeTarget) {
        if (rootView == null || focusChangeTarget == null) {
            return;
        }
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        focusChangeTarget.clearFocus();
    }

    /**
     * Always prepends "86", even when the number already starts with it; addCountryCodeIfMissing
     * avoids the doubling.
     */
    public static String prefixCountryCode(String phone) {
        return "86" + phone;
    }

    /**
     * Sets the background of the view; a different drawable is used when focused is true.
     * @param focused whether the view is focused
     */
    public static void setFocusedBackground(View view, Boolean focused) {
        if (view == null) {
            return;
        }

            if (focused) {
                view.setBackground(ThemeResources.getThemeDrawable(cornerRadius));
            } else {
                view.setBackground(ThemeResources.getThemeSkinDrawable(cornerRadius));
            }
    }

    /**
     * A small wrapper for startActivityForResult().
     * Does nothing when the context is a finishing activity; starts the intent in a new task
     * when the context is not an activity.
     *
     * @param context     context should be an Activity
     * @param intent      intent
     * @param requestCode requestCode
     */
    public static void startActivitySafely(Context context, Intent intent, int requestCode) {
        // From a non-activity context no result can come back, so requestCode is ignored there,
        // and NEW_TASK is added because Android requires it when starting an activity outside an
        // activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
            activity.startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Only 0 hides the button; any other value, negatives included, shows it.
     */
    public static void setViewVisible(int isLoginPageOrigin, View qihuLoginButton) {
        if (qihuLoginButton == null) {
            return;
        }
        if (isLoginPageOrigin == 0) {
            qihuLoginButton.setVisibility(View.GONE);
        } else {
            qihuLoginButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds "86" only when absent, so calling it twice gives the same result; null or empty gives
     * "" rather than a bare prefix.
     */
    public static String addCountryCodeIfMissing(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return phone.startsWith("86") ? phone : "86" + phone;
    }

    /** The name the mobile login screen uses for handleLoginResult. */
    public static void handleLoginError(LoginError error) {
        handleLoginResult(error);
    }

    /**
     * Null errors are ignored. Code-login failures use the code table of showMobileCodeLoginError,
     * server message included; password-login failures ignore the message and show fixed text for
     * 30, 31 or any other code.
     */
    public static void handleLoginResult(LoginError error) {
        if (error == null) return;
        int errCode = error.getCode();
        boolean isPassword = error.isPasswordLogin();
        if (!isPassword) {
            showMobileCodeLoginError(errCode, error.getMessage());
        } else {
            if (errCode == 30) {
                ToastUtil.showToastIfNotEmpty("用户名错误，请重新输入", false);
            } else if (errCode == 31) {
                ToastUtil.showToastIfNotEmpty("密码错误，请重新输入", false);
            } else {
                ToastUtil.showToastIfNotEmpty("登录失败，请稍后重试", false);
            }
        }
    }

    /**
     * Receives the failure text chosen by the validate methods.
     */
    public interface MessageCallback {
        void onMessage(String message);
    }

    /**
     * Holds the login view weakly so the pending work does not keep a closed screen alive; the
     * consumer checks for null before using it.
     */
    public static class OppoAutoLoginTask {
        public final WeakReference<LoginView> viewRef;

        public OppoAutoLoginTask(LoginView view) {
            viewRef = new WeakReference<>(view);
        }

        public void startAutoLogin() {
            ThreadUtil.execute(new ThreadUtil.Provider<Boolean>() {
                @Override
                public Boolean provide() {
                    // A status is requested only when the RomUtil device check passes and RePlugin
                    // reports the plugin installed; any nonzero status counts as success, and
                    // every other case yields false.
                    if (RomUtil.isOppoDevice() && RePlugin.isPluginInstalled("oppoplug")) {
                        int resultSuccess = PluginLoginManager.getLoginStatus(10, (Bundle) null);
                        return resultSuccess != 0;
                    }
                    return false;
                }
            }, new ThreadUtil.Consumer2<Boolean>() {
                @Override
                public void consume(Boolean loginResult) {
                    // The statistics event is sent for every outcome, before any early return, so
                    // failures are recorded too.
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3276);
                    eventBuilder.put("loginResult", loginResult.booleanValue());
                    eventBuilder.send();

                    // Stops unless the plugin reported success and AccountUtils allows account
                    // use; AppSettings hears of the auto login only when both hold.
                    if (!loginResult || !AccountUtils.canUseAccount()) {
                        return;
                    }
                    AppSettings.getInstance().onOppoAutoLogin();
                    // The view may have been collected while the status was fetched, so a missing
                    // view ends the work quietly.
                    final LoginView view = viewRef.get();
                    if (view == null) {
                        return;
                    }
                    //清空回调
                    view.setPresenterView(null);
                    // LoginPresenter2 views also get the auto-login request position before the
                    // special login starts with a cached channel query.
                    if (view instanceof LoginPresenter2) {
                        ((LoginPresenter2) view).setRequestPosition(NormalLoginPosition.OPPO_AUTO_LOGIN.getPosition());
                    }
                    ChannelQuery.Builder builder = new ChannelQuery.Builder();
                    builder.setCached(true);
                    view.onSpecialLogin(builder.build());
                }
            });
        }
    }
}
