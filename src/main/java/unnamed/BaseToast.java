package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Shows a custom toast view by reaching into Toast's TN object through reflection. It enqueues TN
 * with the notification service directly.
 */
public abstract class BaseToast implements ToastDelegate {

    /**
     * Bound to the main looper so the timed hide runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            hideToast();
        }
    };
    public Toast toast;
    public View view;
    public Context context;
    public Method hideMethod;
    public Object transientNotification;
    public Object notificationManager;
    public WindowManager.LayoutParams layoutParams;
    public int duration;
    public ViewLayoutParams config;
    public boolean showing;

    public abstract View createView(Context context);

    public abstract ViewLayoutParams createConfig();

    /**
     * Dismiss the previous toast
     */

    public final void hideToast() {
        // Does nothing unless a toast is showing. A failed hide is logged and the state is still
        // reset.
        if (!showing)
            return;
        try {
            hideMethod.invoke(transientNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast = null;
        showing = false;
    }

    public void cancelAndHide() {
        // Drops any pending timed hide before hiding.
        handler.removeCallbacksAndMessages(null);
        hideToast();
    }

    //Display a toast
    public final void enqueueToast(int duration) {
        // Only one toast at a time; a call while showing does nothing.
        if (showing)
            return;
        toast.setView(view);
        // Gives up if the TN fields cannot be reached, leaving showing false.
        if (!hookTransientNotification())
            return;

        // The service proxy is fetched once and reused.
        if (notificationManager == null) {
            notificationManager = ReflectUtil2.asInterface("android.app.INotificationManager$Stub",
                    ReflectUtil2.ServiceManager.getService("notification"));
        }

        try {
            Object pkg = ReflectUtil2.invokeMethod(ContextHolder4.getCurrentContext(),
                    "getOpPackageName", new Class<?>[0], new Object[0]);
            Method method = notificationManager.getClass()
                    .getMethod("enqueueToast",
                            String.class,
                            ReflectUtil2.classForName("android.app.ITransientNotification"),
                            int.class);
            method.invoke(notificationManager, pkg, transientNotification, 1);
            showing = true;
            return;
        } catch (Exception e) {
            // this platform's notification service takes enqueueToast in another form: the toast
            // is shown through its own show(), then dismissed below
            e.printStackTrace();
            toast.show();
            showing = true;
        }

        if (duration > 0) {
            // duration is in seconds, so 3 posts the hide after 3000 ms.
            handler.postDelayed(dismissRunnable, duration * 1000);
        }

    }

    public final boolean hookTransientNotification() {
        try {
            // Get TN instance from toast object
            Field tnFiled = toast.getClass().getDeclaredField("mTN");
            tnFiled.setAccessible(true);
            transientNotification = tnFiled.get(toast);

            // These probes only log when show() or show(IBinder) is missing. Their results are not
            // kept.
            try {
                transientNotification.getClass().getMethod("show");
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                transientNotification.getClass().getMethod("show", IBinder.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            hideMethod = transientNotification.getClass().getMethod("hide");

            //Get layout parameters of self-defined toast
            Field paramsFiled = transientNotification.getClass().getDeclaredField("mParams");
            paramsFiled.setAccessible(true);
            layoutParams = (WindowManager.LayoutParams) paramsFiled.get(transientNotification);

            //Access field of mHandler
            ReflectUtil2.getFieldValue(transientNotification, "mHandler");

            // Copies config onto the window params: size becomes flags, and marginLeft becomes
            // windowAnimations unless it is -1.
            layoutParams.width = config.width;
            layoutParams.height = config.height;
            layoutParams.flags = config.size;

            if (config.marginLeft != -1) {
                layoutParams.windowAnimations = config.marginLeft;
            }

            Field viewField = transientNotification.getClass().getDeclaredField("mNextView");
            viewField.setAccessible(true);
            // Points TN at the toast's custom view.
            viewField.set(transientNotification, toast.getView());

            WindowManager windowManager2 = (WindowManager) context.getApplicationContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show(Context context) {
        // Each call replaces the context, toast, view and config. setGravity needs the toast
        // created here.
        this.context = context;
        toast = new Toast(this.context);
        view = createView(context);
        config = createConfig();

        setGravity(config.gravity, 0, 0);
        enqueueToast(duration);
    }

    @Override
    public void setDuration(int duration) {
        // Takes effect on the next show.
        this.duration = duration;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

}
