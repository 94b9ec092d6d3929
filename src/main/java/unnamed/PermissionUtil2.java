/*
 * Runtime permission helpers for API 23 and later, built around a shared static table of pending
 * requests. requestPermissions(permissions, code, callback) drops permissions already granted. If
 * any are left, it stores the callback in pendingCallbacks under a fresh key from the static
 * counter and starts PermissionActivity with that key. The result must come back through
 * onRequestPermissionsResult with the same key, which removes the callback and tells it whether
 * all were granted. Below API 23, or with nothing to ask, the callback hears true at once. Other
 * methods check single permissions, show a shared tip dialog and open system settings screens.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.activity.PermissionActivity;
import com.torbedor.iReader.ui.view.widget.dialog.AlertDialogController;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 动态申请权限相关工具类
 */
@TargetApi(Build.VERSION_CODES.M)
public class PermissionUtil2 {

    public static final String[] PHONE_PERMISSIONS = {"android.permission.READ_PHONE_STATE"};
    public static final String[] STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Returned by filterDenied when it does no filtering, so callers never get null.
     */
    public static final String[] emptyPermissions = new String[0];

    /**
     * Next key for pendingCallbacks, starting at 0. In this class it changes only inside the
     * synchronized requestPermissions, and only when PermissionActivity is actually started.
     */
    public static int requestCode;
    /**
     * One dialog controller shared by both dialog methods, created on first use.
     */
    public static AlertDialogController currentDialog;
    /**
     * Callbacks waiting for a result, keyed by generated request key. Each entry is removed when
     * its result arrives.
     */
    public static final SparseArray<PermissionResultListener> pendingCallbacks = new SparseArray<>();
    /**
     * Stands in whenever requestPermissions is handed a null callback.
     */
    public static PermissionResultListener defaultCallback = new ExitOnFailureCallback();

    public interface PermissionResultListener {
        /**
         * allowed is true only when every requested permission was granted, or when no request was
         * needed.
         */
        void onResult(boolean allowed);
    }

    /**
     * 根据permission获取对应权限的数字code
     */
    public static String getPermissionCode(String permission) {
        return mapPermissionCode(permission);
    }

    /**
     * 根据string找下对应的code
     */
    public static String mapPermissionCode(String permission) {
        // SEND_SMS maps to "2" and CAMERA to "6". Any other permission, including null, gives the
        // empty string.
        String code = "";
        if ("android.permission.SEND_SMS".equals(permission)) {
            code = "2";
        } else if ("android.permission.CAMERA".equals(permission)) {
            code = "6";
        }
        return code;
    }

    /**
     * 判断是否有权限执行语句
     */
    public static boolean hasPermission(String permission) {
        boolean result = true;
        // Below API 23 permissions are granted at install time, so the answer is true. A null or
        // empty name also counts as granted.
        if (!isMarshmallowOrLater()) {
            result = true;
        } else {
            if (!TextUtils.isEmpty(permission)) {
                if (APP.getAppContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
            }
        }
        return result;
    }

    public static boolean isEmpty(String[] permissions) {
        // True for null, for a zero-length array, or when every entry is null or empty. One
        // non-empty entry makes it false: {"", null} is empty, but {"", "x"} is not.
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        boolean result = true;
        for (String permission : permissions) {
            if (!(permission == null || "".equals(permission))) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 根据权限输出提示对话框
     */
    public static void requestPermissions(String[] permissions) {
        // With a null runnable this only shows the tip dialog; there is no result to report.
        showPermissionTipDialog(permissions, null);
    }

    /**
     * 过滤已授权
     */
    public static String[] filterDenied(String[] permissions) {
        String[] deniedStrings = emptyPermissions;
        // Below API 23, or for an empty list, this returns the shared zero-length array even if
        // the input held names. Otherwise the input order is kept, and duplicates stay if they are
        // denied.
        if (isMarshmallowOrLater() && !isEmpty(permissions)) {
            List<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (!hasPermission(permission)) {
                    denied.add(permission);
                }
            }
            deniedStrings = new String[denied.size()];
            denied.toArray(deniedStrings);
        }
        return deniedStrings;
    }

    /**
     * 获取写入权限 System.Settings
     */
    public static void openWriteSettings() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            Uri uri = Uri.parse("package:" + APP.getPackageName());
            intent.setData(uri);
            APP.startActivity(intent);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /**
     * 根据传入Permission申请权限
     */
    public static boolean requestPermissionsIfNeeded(Activity activity, String[] permissions, int code, int rationaleReason) {
        if (activity == null) return false;
        // Returns whether a request was sent; a null activity or an empty list sends none. Granted
        // permissions are not filtered out here, so every given name is requested.
        boolean hasRequest = !isEmpty(permissions);
        if (hasRequest) {
            verifyNeedProvideRationale(activity, permissions, rationaleReason);
            activity.requestPermissions(permissions, code);
        }
        return hasRequest;
    }

    /**
     * 是否需要展示一个申请理由
     */
    public static void verifyNeedProvideRationale(Activity activity, String[] permissions, int rationaleReason) {
        if (rationaleReason == 0) return;
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return;
            }
        }
    }

    /**
     * 是否全部允许
     */
    public static boolean allGranted(int[] grantResults) {
        // Null counts as not granted. An empty array also counts as not granted, because the
        // request was cancelled or interrupted.
        if (grantResults == null || grantResults.length == 0) return false;
        // One non-granted entry is enough to fail: {GRANTED, DENIED} gives false.
        boolean isGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
                break;
            }
        }
        return isGranted;
    }

    /**
     * Synchronized together with onRequestPermissionsResult, so the counter and pendingCallbacks
     * change under one lock.
     */
    public synchronized static void requestPermissions(String[] permissions, int code, PermissionResultListener callback) {
        if (callback == null) {
            callback = defaultCallback;
        }
        // Below API 23, or with an empty list, the callback gets true without any request.
        if (isMarshmallowOrLater() && !isEmpty(permissions)) {
            String[] denied = filterDenied(permissions);
            if (isEmpty(denied)) {
                notifyResult(callback, true);
            } else {
                // The key is the counter's value before the increment: the first request gets 0,
                // the next 1. The caller's code goes to PermissionActivity separately; callbacks
                // are looked up by this key, not by code.
                String generatedCode = PermissionUtil2.requestCode++ + "";
                pendingCallbacks.put(Integer.valueOf(generatedCode), callback);
                PermissionActivity.start(Integer.valueOf(generatedCode), code, denied);
            }
        } else {
            notifyResult(callback, true);
        }
    }

    public synchronized static void onRequestPermissionsResult(int code, int[] grantResults) {
        // code must be a key generated by requestPermissions. An unknown key finds no callback, so
        // nothing is notified. Removing the entry makes each callback fire at most once.
        boolean allow = allGranted(grantResults);
        PermissionResultListener callback = pendingCallbacks.get(code);
        pendingCallbacks.remove(code);
        notifyResult(callback, allow);
    }

    public static void notifyResult(PermissionResultListener callback, boolean allow) {
        if (callback != null) {
            callback.onResult(allow);
        }
    }

    /**
     * 是否是>=M版本
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    /**
     * 跳转进入系统设置
     */
    public static void openAppSettings(Context context, String packname) {
        Intent settingsIntent = new Intent();
        // From API 9 this opens the app details screen in a new task. Older versions target the
        // installed-app details activity instead, using the extra key "pkg" on API 8 and the
        // longer key before that.
        if (Build.VERSION.SDK_INT >= 9) {
            settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            settingsIntent.setData(Uri.fromParts("package", packname, null));
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            String pkgName = "com.android.settings.ApplicationPkgName";
            if (Build.VERSION.SDK_INT == 8)
                pkgName = "pkg";
            settingsIntent.setAction("android.intent.action.VIEW");
            settingsIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            settingsIntent.putExtra(pkgName, packname);
        }
        context.startActivity(settingsIntent);
    }

    public static boolean checkCamera(Runnable r) {
        // Uses an empty from tag.
        return checkCamera("", r);
    }

    public static boolean checkCamera(String from, Runnable r) {
        String hint = APP.getString(R.string.zz_tip_msg_permission_request_camera);
        // The hint text is handed to the callback used when the permission is missing.
        return checkPermission(from, "android.permission.CAMERA", hint, r);
    }

    public static boolean checkPermission(String from, String permission, String hint, Runnable r) {
        // There is no cancel action; the denied and never-ask actions are tagged with from and
        // permission.
        return checkPermissionWithCallbacks(from, permission, hint,
                r, null,
                new PermissionDeniedAction(from, permission),
                new PermissionNeverAskAction(from, permission));
    }

    public static boolean checkPermissionWithCallbacks(String from, String permission, String hint,
                                                       Runnable granted,
                                                       Runnable canceled,
                                                       Runnable denied,
                                                       Runnable neverAskAgain) {
        // The return value reflects only the state before asking. false means a request was
        // started, not that it was refused. When the permission is already held, granted runs
        // synchronously on the caller's thread.
        boolean hasPermission = hasPermission(permission);
        if (!hasPermission) {
            PermissionResultListener callback = new PermissionCheckCallback(granted, hint, denied, neverAskAgain, canceled, from, permission);
            // Passes 0 as the code; the callback is matched by the generated key, not by this
            // code.
            requestPermissions(new String[]{permission}, 0, callback);
        } else {
            if (granted != null) {
                granted.run();
            }
        }
        return hasPermission;
    }

    public static void showPermissionDialog(String from, String permission, int title, IDefaultFooterListener listener) {

        // Without a current activity nothing is shown and the listener is never called.
        if (APP.getCurrActivity() == null) {
            return;
        }

        // The shared controller is reused, with its listener and dismiss listener replaced on
        // every call.
        if (currentDialog == null) {
            currentDialog = new AlertDialogController();
        }
        currentDialog.setListenerResult(listener);
        currentDialog.setDismissListener(new AlertDialogDismissListener());
        currentDialog.showDialog(APP.getCurrActivity(), permission, from, title);
    }


    /**
     * 根据输入的权限组显示文本对话框提示
     */
    public static void showPermissionTipDialog(String[] permissions, Runnable runnable) {

        // A non-null runnable runs at once and no dialog is shown.
        if (runnable != null) {
            runnable.run();
            return;
        }

        if (permissions == null || permissions.length == 0)
            return;

        if (APP.getCurrActivity() == null) {
            return;
        }

        if (currentDialog == null) {
            currentDialog = new AlertDialogController();
        }
        // A dialog already on screen is left alone, so repeated calls don't stack dialogs or
        // rebind listeners.
        if (currentDialog.isShowing()) return;
        DefaultFooterListener listener = new DefaultFooterListener(runnable);
        currentDialog.setListenerResult(listener);
        currentDialog.setDismissListener(new AlertDismissListener());

        String title = APP.getString(R.string.zz_dialog_permission_title);
        String footer = "";
        String okText = APP.getString(runnable != null ? R.string.dialog_i_know : R.string.dialog_forward_start);
        LinearLayout dialogView = new LinearLayout(APP.getAppContext());
        dialogView.setOrientation(LinearLayout.VERTICAL);
        Util.applyAlertDialogCenterMargin(dialogView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView head = new TextView(APP.getAppContext());
        head.setText(APP.getString(R.string.zz_tip_msg_permission_text));
        head.setTextColor(0xA6222222);
        head.setTextSize(16);
        dialogView.addView(head, params);
        // Only storage (read or write) and phone-state permissions add text: a darker title line
        // and a lighter detail line each. Other permissions add nothing, so a list of only those
        // shows just the header.
        for (String permission : permissions) {
            if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission)
                    || "android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                TextView tipText = new TextView(APP.getAppContext());
                tipText.setText(APP.getString(R.string.zz_tip_msg_permission_sdcard));
                tipText.setTextColor(0xFF101010);
                tipText.setTextSize(16);
                dialogView.addView(tipText, params);
                TextView tipText1 = new TextView(APP.getAppContext());
                tipText1.setText(APP.getString(R.string.zz_tip_msg_permission_sdcard1));
                tipText1.setTextColor(0xA6222222);
                tipText1.setTextSize(16);
                dialogView.addView(tipText1, params);
            } else if ("android.permission.READ_PHONE_STATE".equals(permission)) {
                TextView tipText = new TextView(APP.getAppContext());
                tipText.setText(APP.getString(R.string.zz_tip_msg_permission_phone));
                tipText.setTextColor(0xFF101010);
                tipText.setTextSize(16);
                dialogView.addView(tipText, params);
                TextView tipText1 = new TextView(APP.getAppContext());
                tipText1.setText(APP.getString(R.string.zz_tip_msg_permission_phone1));
                tipText1.setTextColor(0xA6222222);
                tipText1.setTextSize(16);
                dialogView.addView(tipText1, params);
            }
        }

        currentDialog.showDialog(APP.getCurrActivity(), dialogView, title, footer,
                okText, false, false);

        // Logs a popup event each time the dialog is actually shown.
        HashMap<String, String> events = new HashMap<>();
        events.put("pos", "1");
        BEvent.event("usPe_popup", events);
    }

    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        // Returns true as soon as any permission needs a rationale. An empty list gives false.
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

}
