package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.wellatro.news.WellatroApplication;

/**
 * Shows plain toasts from any thread: the toast is made and shown on the main thread, with the
 * application's context where the caller gives none (or one that is gone). Empty texts are not
 * shown.
 */
public final class ToastUtil2 {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil2() {
    }

    /** The caller's context while it lives, else the application's. */
    private static Context usable(Context context) {
        if (context != null && !ContextHolder4.isContextDestroyed(context)) {
            return context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        if (ContextHolder4.getContext() != null) {
            return ContextHolder4.getContext();
        }
        return WellatroApplication.getApplication();
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /** Shows a toast the caller has made (custom view, gravity, ...). */
    public static void show(final Toast toast) {
        if (toast == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                toast.show();
            }
        });
    }

    /** Shows the text for the given duration (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void show(Context context, final CharSequence text, final int duration) {
        showAt(context, text, duration, -1, 0, 0);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        Context usable = usable(context);
        if (usable != null) {
            show(usable, usable.getText(resId), duration);
        }
    }

    private static void showAt(Context context, final CharSequence text, final int duration,
                               final int gravity, final int xOffset, final int yOffset) {
        final Context usable = usable(context);
        if (usable == null || TextUtils.isEmpty(text)) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(usable, text, duration);
                if (gravity >= 0) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                toast.show();
            }
        });
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    /** A short toast with the application's context. */
    public static void showToast(CharSequence text) {
        show(null, text);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        show(context, text, duration);
    }

    public static void showToastMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showWithContext(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /** A short toast placed with the given gravity and offsets (Toast.setGravity). */
    public static void showToastAt(CharSequence text, int gravity, int xOffset, int yOffset) {
        showAt(null, text, Toast.LENGTH_SHORT, gravity, xOffset, yOffset);
    }
}
