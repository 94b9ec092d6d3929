package unnamed;

import android.app.Activity;

import com.torbedor.iReader.app.APP;

/**
 * The result of PermissionUtil2.checkPermissionWithCallbacks' request: granted runs the feature;
 * a refusal shows the hint (why the feature needs the permission) and runs denied, or
 * neverAskAgain when the system will not ask again; with no screen left to ask on, canceled runs.
 */
public class PermissionCheckCallback implements PermissionUtil2.PermissionResultListener {

    public final Runnable granted;
    public final String hint;
    public final Runnable denied;
    public final Runnable neverAskAgain;
    public final Runnable canceled;
    public final String from;
    public final String permission;

    public PermissionCheckCallback(Runnable granted, String hint, Runnable denied, Runnable neverAskAgain,
                                   Runnable canceled, String from, String permission) {
        this.granted = granted;
        this.hint = hint;
        this.denied = denied;
        this.neverAskAgain = neverAskAgain;
        this.canceled = canceled;
        this.from = from;
        this.permission = permission;
    }

    @Override
    public void onResult(boolean allowed) {
        if (allowed) {
            run(granted);
            return;
        }
        Activity activity = APP.getCurrActivity();
        if (activity == null) {
            run(canceled);
        } else if (!activity.shouldShowRequestPermissionRationale(permission)) {
            run(neverAskAgain);
        } else {
            APP.showToast(hint);
            run(denied);
        }
    }

    private static void run(Runnable r) {
        if (r != null) {
            r.run();
        }
    }
}
