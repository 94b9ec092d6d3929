/*
 * Receives the class loader fetched by startPluginActivity. If the loader arrived and the activity
 * is still open, it runs a RetryLaunchTask that reads this object's activity, intent, request code
 * and dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

public final class PluginLaunchConsumer implements ThreadUtil.Consumer2<ClassLoader> {

    public final Activity activity;
    public final Intent intent;
    public final int requestCode;
    public final YdLoadingDialog dialog;

    public PluginLaunchConsumer(Activity activity, Intent intent,
                                int requestCode, YdLoadingDialog dialog) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public void consume(@Nullable ClassLoader input) {
        // A null loader or a finishing activity ends the launch before any retry task starts.
        if (input == null || activity.isFinishing()) {
            return;
        }

        new RetryLaunchTask(this).run();
    }
}
