package unnamed;

import android.content.Context;

/**
 * Shows an in-app ("fake") push on the desktop: the document of a FakePushCallback as a
 * FakePushToast banner (FakePushView) at the top of the screen. ScreenBroadcastReceiver shows one
 * after the screen is unlocked.
 */
public final class PushNotifier {

    private PushNotifier() {
    }

    /** Shows the banner for the push; returns the toast so that it can be hidden again. */
    public static FakePushToast show(Context context, FakePushCallback callback) {
        FakePushToast toast = new FakePushToast();
        toast.setCallback(callback);
        toast.show(context);
        return toast;
    }
}
