package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission request of an activity, answered through annotated methods: when every
 * permission is granted, the methods marked @OnRequestResult or @PermissionSuccess with the
 * request code run; otherwise those marked @PermissionDenied or @PermissionFail. The activity
 * passes its onRequestPermissionsResult to dispatchResult.
 */
public class PermissionRequest {
    private static final String TAG = "PermissionRequest";

    public final Activity activity;
    public int requestCode;
    public String[] permissions = new String[0];

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest from(Activity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions != null ? permissions : new String[0];
        return this;
    }

    /**
     * Asks the system for the permissions not granted yet; when all are granted already, the
     * success methods run at once.
     */
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invokeAnnotated(activity, requestCode, true);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /** Calls the target's success or failure methods for the answer of a permission request. */
    public static void dispatchResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        if (target == null || grantResults == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        invokeAnnotated(target, requestCode, granted);
    }

    /**
     * Runs each method of the target's class (or, where not overridden, its superclasses) that
     * carries a success or failure annotation with this request code.
     */
    public static void invokeAnnotated(Object target, int requestCode, boolean granted) {
        Set<String> seen = new HashSet<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getParameterTypes().length != 0 || !seen.add(method.getName())) {
                    continue;
                }
                if (matches(method, requestCode, granted)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target);
                    } catch (Exception e) {
                        Log.w(TAG, "permission callback " + method.getName() + " failed", e);
                    }
                }
            }
        }
    }

    private static boolean matches(Method method, int requestCode, boolean granted) {
        for (Annotation annotation : method.getAnnotations()) {
            if (granted) {
                if (annotation instanceof OnRequestResult
                        && ((OnRequestResult) annotation).requestCode() == requestCode) {
                    return true;
                }
                if (annotation instanceof PermissionSuccess
                        && ((PermissionSuccess) annotation).requestCode() == requestCode) {
                    return true;
                }
            } else {
                if (annotation instanceof PermissionDenied
                        && ((PermissionDenied) annotation).requestCode() == requestCode) {
                    return true;
                }
                if (annotation instanceof PermissionFail
                        && ((PermissionFail) annotation).requestCode() == requestCode) {
                    return true;
                }
            }
        }
        return false;
    }
}
