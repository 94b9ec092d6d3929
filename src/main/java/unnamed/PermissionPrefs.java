/*
 * Stores, per permission kind, whether a storage or phone-state permission may still be requested,
 * in the permission_sp store through the inherited saveFlag and loadFlag. recordPermissionResult
 * writes the flags after a permission request returns; checkPermissions reads them back,
 * defaulting to true.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public class PermissionPrefs extends UrlRequest {

    public static PermissionPrefs instance;

    public PermissionPrefs() {
        super("permission_sp");
    }

    /**
     * Lazily created singleton; the second null check inside the lock keeps two threads from each
     * creating an instance.
     */
    public static PermissionPrefs getInstance() {
        if (instance == null) {
            synchronized (PermissionPrefs.class) {
                if (instance == null) {
                    instance = new PermissionPrefs();
                }
            }
        }
        return instance;
    }

    public void recordPermissionResult(Activity activity, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A grant stores true; a denial stores whether Android would show a rationale,
                    // which is false, for instance, after "don't ask again". The loop breaks here,
                    // so only the first storage or phone-state entry counts, even below M where
                    // nothing is saved.
                    saveFlag("external_storage", grantResults[i] == PackageManager.PERMISSION_DENIED ? activity.shouldShowRequestPermissionRationale(permission) : true);
                }
                break;

            } else if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
                // 处理设备状态权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    saveFlag("phone_state", grantResults[i] == PackageManager.PERMISSION_DENIED ? activity.shouldShowRequestPermissionRationale(permission) : true);
                }
                break;
            }
        }
    }

    public boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // The first matching permission decides the result; an empty array, or one without
                // a storage or phone-state entry, returns true.
                return loadFlag("external_storage", true);
            } else if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
                return loadFlag("phone_state", true);
            }
        }
        return true;
    }
}
