package com.wellatro.news.lockscreen.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The "draw over other apps" permission that the lock-screen news page needs. manageDrawOverlays
 * opens the system page for it with request code 1000; the activity hands that result back to
 * onActivityResult, which tells the listener whether the permission is now granted.
 */
public final class LockScreenOverlayUtil {

    /** Request code of the overlay settings page; the callers test for it in onActivityResult. */
    public static final int REQUEST_CODE_OVERLAY = 1000;

    /** Told whether the lock screen can be switched on after the settings page returns. */
    public interface OnLockScreenOpenListener {
        void onSuccess();

        void onFailure();
    }

    private LockScreenOverlayUtil() {
    }

    /** Whether the app may draw over other apps (always true before Android M). */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context != null && Settings.canDrawOverlays(context);
    }

    /** Opens the overlay permission page of this app, else the app's detail settings. */
    public static void manageDrawOverlays(Activity activity) {
        if (activity == null) {
            return;
        }
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri),
                        REQUEST_CODE_OVERLAY);
                return;
            }
        } catch (ActivityNotFoundException e) {
            // no overlay page on this ROM: fall through to the app details
        }
        PermissionSettingUtil.openAppDetailSetting(activity, REQUEST_CODE_OVERLAY);
    }

    /** Reports to the listener whether the overlay permission was granted on the settings page. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode,
                                        OnLockScreenOpenListener listener) {
        if (requestCode != REQUEST_CODE_OVERLAY || listener == null) {
            return;
        }
        if (canDrawOverlays(activity)) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
