package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

/**
 * Shared steps of the mobile binding pages: checking the number typed in, the dialog that asks
 * the user to confirm a binding the server questioned (for example a number already bound to
 * another account; the message comes from the server), and the toasts of the result, with the
 * coins the binding earned.
 */
public class BindMobileHelper {

    /** The user confirmed the questioned binding. */
    public interface DialogConfirmCallback {
        void onConfirm();
    }

    /** Messages of the checks, as toasts or page text. */
    public interface ToastListener {
        void onMessage(String message);
    }

    public interface ErrorListener {
        void onError(String errorMsg);
    }

    /** Result of a binding started from another flow (one-click login). */
    public interface BindMobileListener {
        void onBindSuccess(CoinReward coinReward);

        void onCoinChecked(CoinReward coinReward);
    }

    /**
     * Checks a number; an empty or malformed one is reported through the listener. The prefix
     * names which number it is ("当前", "新") in the message. Returns true when it is invalid.
     */
    public static boolean validateMobile(String mobile, String prefix, ToastListener listener) {
        String message = mobileError(mobile, prefix);
        if (message != null && listener != null) {
            listener.onMessage(message);
        }
        return message != null;
    }

    public static boolean isMobileInvalid(String mobile, String prefix, ErrorListener listener) {
        String message = mobileError(mobile, prefix);
        if (message != null && listener != null) {
            listener.onError(message);
        }
        return message != null;
    }

    /**
     * The message for an unusable number, or null when it is fine. The number may carry the
     * country code 86 that the binding steps put in front (MobileLoginUtils.addCountryCodeIfMissing).
     */
    public static String mobileError(String mobile, String prefix) {
        String name = prefix == null ? "" : prefix;
        if (TextUtils.isEmpty(mobile)) {
            return name + ResourceUtil.getString(R.string.mobile_is_empty);
        }
        if (mobile.length() == 13 && mobile.startsWith("86")) {
            mobile = mobile.substring(2);
        }
        if (!MobileLoginUtils.isValidMobile(mobile)) {
            return name + ResourceUtil.getString(R.string.mobile_wrong);
        }
        return null;
    }

    public static void showConfirmDialog(Context context, String message, final DialogConfirmCallback callback) {
        if (context == null) {
            return;
        }
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setTitle(ResourceUtil.getString(R.string.bind_mobile_account));
        builder.setMessage(message);
        builder.setLeftText(ResourceUtil.getString(R.string.cancel));
        builder.setRightText(ResourceUtil.getString(R.string.ok));
        builder.setMaxLines(Integer.MAX_VALUE);
        Dialog dialog = builder.setListener(new SimpleDialog.ButtonClickListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onRightClick(Dialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        }).build(context);
        if (dialog != null) {
            dialog.show();
        }
    }

    /** A successful binding: the coin toast when coins were given, else the plain success. */
    public static void showBindResult(CoinReward reward) {
        if (reward != null && reward.coinItem != null && reward.coinItem.coinflag) {
            ToastUtil.showBindPhoneToast(reward.coinItem.coinNum);
        } else {
            ToastUtil.showToastById(R.string.bind_success, true);
        }
    }

    /** A failed binding: the server's message, or the message of the result code. */
    public static void showBindError(CoinReward reward) {
        if (reward == null) {
            ToastUtil.showErrorCodeToast(-1);
        } else if (!TextUtils.isEmpty(reward.getMessage())) {
            ToastUtil.showToastIfNotEmpty(reward.getMessage(), false);
        } else {
            ToastUtil.showErrorCodeToast(reward.getCode());
        }
    }

    public static void handleSuccess(CoinReward reward) {
        showBindResult(reward);
    }

    public static void handleFailure(CoinReward reward) {
        showBindError(reward);
    }
}
