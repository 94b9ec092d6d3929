/*
 * Drives on-demand plugin download with a progress dialog, keeping all state in static fields.
 * installPlugin records the plugin name, callback and a weak activity reference, then starts the
 * download. The download events then arrive through onDownloadUrl, onDownloadProgress and
 * notifyFinish, which ignore any plugin other than the recorded one. The dialog is created lazily
 * while the activity is usable, and dialogEnabled records whether the user backgrounded or
 * cancelled it, which is passed to the callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.ui.widgets.dialog.DownLoadDialog;

import java.lang.ref.WeakReference;

public class PluginInstaller {

    public static final String TAG = "u62";
    /**
     * Held weakly so a pending download does not keep a closed activity alive.
     */
    public static WeakReference<Activity> activityRef;
    public static String pluginName;
    public static String pendingUrl;
    public static PluginCallback callback;
    /**
     * 不是dialog的状态，而是用户是否对dialog有所操作
     */
    public static boolean dialogEnabled = true;

    public static com.wellatro.news.ui.widgets.dialog.DownLoadDialog dialog;

    public static String getPendingUrl() {
        return pendingUrl;
    }

    public static boolean isDialogEnabled() {
        return dialogEnabled;
    }

    public static PluginCallback getCallback() {
        return callback;
    }

    public static boolean setDialogEnabled(boolean isEnable) {
        dialogEnabled = isEnable;
        return isEnable;
    }

    public static PluginCallback setCallback(PluginCallback callback2) {
        callback = callback2;
        return callback2;
    }

    /**
     * 取消下载
     */
    public static void cancelPlugin(String pluginId) {
        if (TextUtils.isEmpty(pluginId)) {
            return;
        }

        LogUtils3.verbose(TAG, "onCancel");
        PluginManager2.getInstance().cancelDownloadTask(pluginId);
    }

    /**
     * Builds a new dialog on each call and replaces the stored one, re-enabling dialogEnabled; the
     * caller decides whether to show it.
     */
    public static DownLoadDialog showDownloadDialog(final Activity activity) {
        DownLoadDialog downloadDialog = new DownLoadDialog(activity);
        dialog = downloadDialog;
        dialogEnabled = true;
        dialog.setListener(new DownLoadDialog.DownloadListener2() {
            @Override
            public void onBackgroundDownload() {
                setDialogEnabled(false);
            }

            // cancel dowload
            @Override
            public void onCancel() {
                // Cancels using the pending URL recorded from the last download event.
                cancelPlugin(getPendingUrl());
                setDialogEnabled(false);
            }
        });
        return downloadDialog;
    }

    public static void onDownloadUrl(String pluginId, String pluginUrl) {
        if (TextUtils.isEmpty(pluginUrl)) {
            return;
        }
        if (TextUtils.isEmpty(pluginId)) {
            return;
        }
        // only need care myself url
        if (!TextUtils.equals(pluginId, pluginName)) {
            return;
        }
        pendingUrl = pluginUrl;
        // An existing dialog is only reset to unfinished at zero progress; a new one is opened
        // only when none exists and the activity is still usable.
        if (dialog != null || isActivityInvalid(activityRef)) {
            if (dialog != null) {
                dialog.setFinished(false);
                dialog.updateProgress(0.0f);
            }
        } else {
            dialog = showDownloadDialog(activityRef.get());
            dialog.show();
            // 保证dialog再次show时，dialog状态重置
            dialog.setFinished(false);
            dialog.updateProgress(0.0f);
        }
    }

    public static void reset() {
    }

    public static void onDownloadProgress(String pluginId, float f, final String pluginUrl) {
        if (TextUtils.isEmpty(pluginId)) {
            return;
        }
        if (TextUtils.equals(pluginId, pluginName)) {
            pendingUrl = pluginUrl;
            if (dialog != null || isActivityInvalid(activityRef)) {
                // Progress reaches an existing dialog only while the activity is still usable.
                if (dialog != null && !isActivityInvalid(activityRef)) {
                    dialog.updateProgress(f);
                }
            } else {
                dialog = showDownloadDialog(activityRef.get());
                dialog.show();
                dialog.updateProgress(f);
            }
            // Only exactly 100 counts as complete; the callback is not cleared here, so onComplete
            // fires on each such event until notifyFinish clears it.
            if (f == 100.0f && callback != null) {
                callback.onComplete(true);
            }
        }
    }

    public static void dismissDialog(String pluginId) {
        if (TextUtils.isEmpty(pluginId)) {
            return;
        }
        if (!isActivityInvalid(activityRef)) {
            // Swaps in a fresh, unshown dialog at zero progress, then drops the activity so later
            // events cannot open another.
            showDownloadDialog(activityRef.get()).updateProgress(0.0f);
        }
        activityRef = null;
    }

    /**
     * Returns true only when the plugin is already installed. After starting a download it returns
     * false and the outcome arrives through the callback; an empty name or a null activity also
     * returns false.
     */
    public static boolean installPlugin(Activity activity2, String pluginName2, PluginCallback callback2) {
        if (TextUtils.isEmpty(pluginName2)) {
            return false;
        }
        if (activity2 == null) {
            return false;
        }
        if (RePlugin.isPluginInstalled(pluginName2)) {
            return true;
        }
        callback = callback2;
        pluginName = pluginName2;
        activityRef = new WeakReference<>(activity2);
        if (PluginManager2.getInstance().downloadPluginByName(pluginName2, true)) {
            showDownloadDialog(activity2).show();
        } else {
            // When the download cannot start, a toast is shown and the callback is dropped, so no
            // later event reaches it.
            ToastUtil.showCustomToast("\u7ec4\u4ef6\u6682\u65f6\u4e0d\u53ef\u7528,\u8bf7\u7a0d\u540e\u91cd\u8bd5", false);
            callback = null;
        }

        return false;
    }

    public static boolean isActivityInvalid(WeakReference<Activity> ref) {
        // isDestroyed exists only from API 17, so older devices rely on the null and finishing
        // checks.
        return (ref == null
                || ref.get() == null
                || ref.get().isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ref.get().isDestroyed()));
    }

    public interface PluginCallback {

        @UiThread
        void onComplete(boolean success);

        @UiThread
        void onFinish(boolean isByUser);
    }

    public static void notifyFinish(String pluginId) {
        if (TextUtils.isEmpty(pluginId) || !TextUtils.equals(pluginId, pluginName) || callback == null) {
            return;
        }
        // The callback is read again on the UI thread because it may have been cleared after this
        // post. Clearing it after use makes onFinish fire at most once per install.
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCallback() == null) {
                    return;
                }
                getCallback().onFinish(isDialogEnabled());
                setCallback(null);
            }
        });
    }
}
