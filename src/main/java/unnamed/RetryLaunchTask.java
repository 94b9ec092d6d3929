/*
 * Tries to start the plugin activity for a result and re-posts itself after each failure until a
 * start succeeds or retries run out. It then dismisses the loading dialog; after a final failure
 * it also shows a toast and finishes the calling activity.
 */
package unnamed;

import com.qihoo360.replugin.RePlugin;

public class RetryLaunchTask implements Runnable {
    public final PluginLaunchConsumer launcher;
    public int retryCount;

    public RetryLaunchTask(PluginLaunchConsumer launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        if (launcher.activity.isFinishing()) {
            return;
        }

        boolean succeeded = RePlugin.startActivityForResult(launcher.activity, launcher.intent, launcher.requestCode);

        // Retry every 100 ms while the plugin activity cannot be started yet
        if (!succeeded && (retryCount <= 10)) {
            // retryCount climbs from 0 to 11 before the check fails. That gives 12 attempts in
            // total, the first run plus 11 delayed ones, with about 1.1 s of waiting.
            ThreadUtil.postDelayed(RetryLaunchTask.this, 100L);
            ++retryCount;
        } else {
            // Reached on success or after the last attempt. Errors from dismiss are logged, so the
            // failure handling below still runs.
            if (launcher.dialog.isShowing()) {
                try {
                    launcher.dialog.dismiss();
                } catch (Exception e) {
                    LogUtils3.logException(e);
                }
            }

            if (!succeeded) {
                ToastUtil2.show(ContextHolder4.getCurrentContext(), "启动失败，请重试");

                if (!launcher.activity.isFinishing()) {
                    launcher.activity.finish();
                }
            }
        }
    }
}
