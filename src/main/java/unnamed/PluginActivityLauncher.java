package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen of a publishing part (e.g. the reboot UGC receiver) from a web page, with the
 * extras the page handed over; built with {@link Builder}.
 */
public final class PluginActivityLauncher {

    private PluginActivityLauncher() {
    }

    public static class Builder {
        private final Activity activity;
        private final Class<? extends Activity> target;
        private Bundle extras;

        public Builder(Activity activity, Class<? extends Activity> target) {
            this.activity = activity;
            this.target = target;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        /** Opens the target screen; nothing happens once the calling activity is gone. */
        public void launch() {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            Intent intent = new Intent(activity, target);
            if (extras != null) {
                intent.putExtras(extras);
            }
            activity.startActivity(intent);
        }
    }
}
