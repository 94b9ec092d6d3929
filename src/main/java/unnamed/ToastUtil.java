/*
 * Shows centered, short custom toasts that take their context from ContextHolder4 and are
 * displayed through ToastUtil2. Plain messages go through showCustomToast, which alternates
 * between two cached views and records the toast for cancel(). The coin, plain, ad result and ad
 * task toasts inflate a fresh view each time. Error codes map to string resources, and many
 * overloads only forward to these methods. The view-building methods catch their own exceptions.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.news.common.R;

/**
 * 自定义 Toast
 */
public class ToastUtil {
    /**
     * Two cached views alternate, so two consecutive custom toasts never share the same View; both
     * are static and live as long as the class.
     */
    @SuppressLint("StaticFieldLeak")
    public static View firstToastView;
    @SuppressLint("StaticFieldLeak")
    public static View secondToastView;
    /**
     * Chooses which cached view the next showCustomToast call uses; it flips on every call.
     */
    public static boolean useSecondView = false;
    /** The last toast of showCustomToast, for cancel(). */
    public static Toast currentToast;

    public static void showToastById(int messageId, boolean isSuccess) {
        try {
            // Any failure, such as an unknown resource id, is swallowed, and no toast shows.
            CharSequence strResId = ContextHolder4.getCurrentContext().getText(messageId).toString();
            showCustomToast(strResId, isSuccess);
        } catch (Exception e) {
            //ignore
        }
    }

    public static void showNetworkDisconnectedToast() {
        // Shown only while PushNewsConfig.isNetworkAvailable() is false.
        if(!PushNewsConfig.isNetworkAvailable()){
            // Here the text lookup runs outside any try, so a lookup exception reaches the caller,
            // unlike in showToastById.
            showCustomToast(
                    ContextHolder4.getCurrentContext().getText(R.string.network_disconnected).toString(), false);
        }
    }

    public static void showAudioNotWifiToast() {
        // The reminder shows only when ConnectivityUtil reports no Wi-Fi; the network error toast
        // below likewise shows only when no network is available.
        if (!ConnectivityUtil.isWifi()) {
            showCustomToast(ContextHolder4.getCurrentContext().getText(R.string.audio_play_network_not_wifi_remind).toString(), false);
        }
    }

    public static void showAudioNetworkErrorToast() {
        if (!ConnectivityUtil.isNetworkAvailable()) {
            showCustomToast(ContextHolder4.getCurrentContext().getText(R.string.audio_play_network_error).toString(), false);
        }
    }

    public static void showErrorCodeToast(int errorCode) {
        // Codes 700 to 704 get specific messages; any other code falls back to the generic server
        // error text.
        showToastIfNotEmpty(getErrorMessage(errorCode), false);
    }

    public static void showEditInfoToast(String msg) {
        // A null or empty message falls back to the edit_info_error resource rather than showing
        // nothing.
        if (!TextUtils.isEmpty(msg)) {
            showToastIfNotEmpty(msg, false);
        } else {
            showToastById(R.string.edit_info_error, false);
        }
    }

    public static void showCompleteProfileToast(int getCoins) {
        // The coin toasts here differ only in the action label passed to showCoinToast.
        showCoinToast("完善个人信息", getCoins);
    }

    public static void showBindPhoneToast(int getCoins) {
        showCoinToast("绑定手机号", getCoins);
    }

    public static void showInterestCompleteToast(int getCoins) {
        showCoinToast("完成兴趣选择", getCoins);
    }

    public static void showReadArticleToast(int getCoins) {
        showCoinToast("阅读文章", getCoins);
    }

    public static void showCommentSuccessToast(int getCoins) {
        showCoinToast("评论成功", getCoins);
    }

    public static void showShareSuccessToast(int getCoins) {
        showCoinToast("分享成功", getCoins);
    }

    public static void showWatchVideoToast(int getCoins) {
        showCoinToast("观看视频", getCoins);
    }

    public static void showCustomToast(CharSequence strResId, boolean isSuccess) {
        try {
            // Only the view about to be used is inflated, and only if it is still missing. For
            // example, the first call inflates firstToastView, the second inflates
            // secondToastView, and the third reuses firstToastView.
            if (!useSecondView && firstToastView == null) {
                firstToastView = LayoutInflater.from(ContextHolder4.getCurrentContext()).inflate(R.layout.customized_toast_layout, null);
            }
            if (useSecondView && secondToastView == null) {
                secondToastView = LayoutInflater.from(ContextHolder4.getCurrentContext()).inflate(R.layout.customized_toast_layout, null);
            }
            final View customToastView = useSecondView ? secondToastView : firstToastView;
            // The flag flips before the view is filled, so if a later step throws, the next call
            // still uses the other view.
            useSecondView = !useSecondView;
            TextView toastTxt = customToastView.findViewById(R.id.toastTxt);
            toastTxt.setText(strResId);
            // The success or failure icon is drawn at the start of the text, so a reused view
            // never keeps the previous toast's icon.
            if (isSuccess) {
                toastTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notice_succeed, 0, 0, 0);
            } else {
                toastTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.notice_failure, 0, 0, 0);
            }

            Toast toast = new Toast(ContextHolder4.getCurrentContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(customToastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // The toast is recorded before it is shown, so cancel() can reach it; a failure
            // earlier leaves the previous toast recorded.
            currentToast = toast;
            ToastUtil2.show(toast);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }

    }

    /**
     * Appends a plus sign, the count and 积分 to the action label. For example, 阅读文章 with 10 coins
     * gives 阅读文章+10积分.
     */
    public static void showCoinToast(CharSequence strResId, int getCoins) {
        try {
            View coinToastView = LayoutInflater.from(ContextHolder4.getCurrentContext()).inflate(R.layout.customized_coin_toast_layout, null);
            // The root of the inflated layout is cast straight to TextView, so that layout must be
            // a bare TextView.
            TextView toastTxt = (TextView) coinToastView;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(strResId + "+" + getCoins + "积分");
            // The span starts right after the action label and runs to the end, so only the plus
            // sign, the count and the points word are colored.
            ForegroundColorSpan span = new ForegroundColorSpan(0xFFFFB63F);
            // 字体颜色
            spannableStringBuilder.setSpan(span, strResId.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            toastTxt.setText(spannableStringBuilder);
            Toast toast = new Toast(ContextHolder4.getCurrentContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(coinToastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ToastUtil2.show(toast);
        } catch (Exception e) {
            //ignore
        }
    }

    public static void showPlainToast(CharSequence strResId) {
        try {
            // Uses a fresh view and sets no icon; the toast isn't stored in currentToast, so
            // cancel() does not hide it.
            View customToastView = LayoutInflater.from(ContextHolder4.getCurrentContext()).inflate(R.layout.customized_toast_without_label_layout, null);
            TextView toastTxt = customToastView.findViewById(R.id.toastTxt);
            toastTxt.setText(strResId);
            Toast toast = new Toast(ContextHolder4.getCurrentContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(customToastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ToastUtil2.show(toast);
        } catch (Exception e) {
            //ignore
        }
    }

    public static void showToastIfNotEmpty(String text, boolean isSuccess) {
        // Null or empty text is dropped silently; other text goes to showCustomToast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        showCustomToast(text, isSuccess);
    }

    public static void showAdResultToast(boolean isSuccess, String coins) {
        try {
            View customToastView;
            // The layout is chosen by isSuccess; in both cases the root is cast to TextView and
            // gets the coins text as given.
            if (isSuccess) {
                customToastView = LayoutInflater.from(ContextHolder4.getCurrentContext()).inflate(R.layout.jili_ad_toast_layout, null);
            } else {
                customToastView = LayoutInflater.from(ContextHolder4.getCurrentContext()).inflate(R.layout.jili_ad_unfinish_toast_layout, null);
            }
            TextView toastTxt = (TextView) customToastView;
            toastTxt.setText(coins);
            Toast toast = new Toast(ContextHolder4.getCurrentContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(customToastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ToastUtil2.show(toast);
        } catch (Exception e) {
            //ignore
        }
    }

    public static void showAdTaskingToast(String text) {
        try {
            // Like the ad result toast, but with one layout and with the given text set as is.
            View customToastView = LayoutInflater.from(ContextHolder4.getCurrentContext()).inflate(R.layout.jili_ad_tasking_toast, null);
            TextView toastTxt = (TextView) customToastView;
            toastTxt.setText(text);
            Toast toast = new Toast(ContextHolder4.getCurrentContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(customToastView);
            toast.setGravity(Gravity.CENTER, 0, 0);
            ToastUtil2.show(toast);
        } catch (Exception e) {
            //ignore
        }
    }

    // The names other callers use for the toasts above.

    public static void showToast(String text, boolean isSuccess) {
        // The String overloads here go through showToastIfNotEmpty, so empty text shows nothing.
        showToastIfNotEmpty(text, isSuccess);
    }

    public static void show(String text, boolean isSuccess) {
        showToastIfNotEmpty(text, isSuccess);
    }

    /**
     * The int overloads treat the argument as a string resource id and resolve it through
     * showToastById.
     */
    public static void showToast(int messageId, boolean isSuccess) {
        showToastById(messageId, isSuccess);
    }

    public static void show(int messageId, boolean isSuccess) {
        showToastById(messageId, isSuccess);
    }

    public static void showToastRes(int messageId, boolean isSuccess) {
        showToastById(messageId, isSuccess);
    }

    /** A plain message from a screen, shown as a success notice. */
    public static void show(Context context, String text) {
        // The context argument is ignored; the text shows through ContextHolder4's context
        // instead.
        showToastIfNotEmpty(text, true);
    }

    public static void showErrorToast(int errorCode) {
        // The two error aliases and the two network aliases below forward unchanged.
        showErrorCodeToast(errorCode);
    }

    public static void showErrorCode(int errorCode) {
        showErrorCodeToast(errorCode);
    }

    public static void showNoNetworkToast() {
        showNetworkDisconnectedToast();
    }

    public static void showNetworkUnavailable() {
        showNetworkDisconnectedToast();
    }

    /** Hides the custom toast that shows now, if any. */
    public static void cancel() {
        // The toast is copied to a local, so the posted task cancels the toast that was current at
        // call time, even if a newer toast replaces currentToast first.
        final Toast toast = currentToast;
        if (toast != null) {
            // The cancel is handed to ThreadUtil.runOnUiThread instead of running directly on the
            // caller's thread.
            ThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            });
        }
    }

    public static String getErrorMessage(int errorCode) {
        // Starts from the generic server_error string and overrides it only for codes 700 to 704.
        // For example, 701 gives network_timeout, while 500 keeps server_error.
        int strRes = R.string.server_error;
        switch (errorCode) {
            case 700:
                strRes = R.string.server_failed;
                break;
            case 701:
                strRes = R.string.network_timeout;
                break;
            case 702:
                strRes = R.string.webservice_issue;
                break;
            case 703:
                strRes = R.string.empty_response;
                break;
            case 704:
                strRes = R.string.network_error_retry;
                break;
        }
        // The chosen resource id is turned into text by ResourceUtil.getString.
        return ResourceUtil.getString(strRes);
    }
}
