package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Registered by HipuBaseFragmentActivity for Intent.ACTION_CLOSE_SYSTEM_DIALOGS (home key, recent
 * apps): when the system closes its dialogs, the activity's own image-setting dialog closes too.
 */
public class CloseDialogReceiver extends BroadcastReceiver {

    private final WeakReference<Activity> activityRef;

    public CloseDialogReceiver(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = activityRef.get();
        if (activity != null && intent != null
                && Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            ImageSettingDialog.dismiss(activity);
        }
    }
}
