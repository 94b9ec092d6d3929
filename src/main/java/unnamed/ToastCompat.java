package unnamed;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * A Toast whose show() survives the window-token failure some Android versions raise when the
 * toast's window goes away before it is shown (BadTokenException): the toast is then dropped
 * instead of crashing the app.
 */
public class ToastCompat extends Toast {
    public ToastCompat(Context context) {
        super(context);
    }

    /** Like Toast.makeText: the platform's text toast view, in a ToastCompat. */
    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        Toast platformToast = Toast.makeText(context, text, duration);
        ToastCompat toast = new ToastCompat(context);
        toast.setView(platformToast.getView());
        toast.setDuration(duration);
        return toast;
    }

    /** Shows text in a short toast from the application context. */
    public static void showToast(String text) {
        makeText(ContextHolder4.getCurrentContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (WindowManager.BadTokenException e) {
            LogUtils3.logException(e);
        }
    }
}
