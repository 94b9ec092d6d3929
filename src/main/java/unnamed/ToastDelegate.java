package unnamed;

import android.content.Context;

/**
 * A toast-like window the app shows for a while over the current screen (custom toasts and
 * floating windows): it is shown in a context for a given number of seconds.
 */
public interface ToastDelegate {

    boolean isShowing();

    void setDuration(int duration);

    void show(Context context);
}
