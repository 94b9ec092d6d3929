/*
 * Base for a view shown as a floating window through the WindowManager. Subclasses supply the
 * view, its layout values and whether to use the overlay window type. show creates and adds the
 * view, marks it showing and, when the duration in seconds is positive, schedules dismiss on a
 * main-thread handler. dismiss removes the view, clears pending callbacks and resets the showing
 * flag.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

public abstract class FloatingViewWindow implements ToastDelegate {
    /**
     * Bound to the main looper, so the auto-dismiss runs on the UI thread whichever thread called
     * show.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    public boolean showing;
    public int duration;
    public View view;

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setDuration(int second) {
        duration = second;
    }

    public final CountProvider3 typeProvider = new CountProvider3() {
        @Override
        public int count() {
            // The overlay flag overrides the rest. Otherwise SDK 24 (N) gives TYPE_TOAST, SDK 25
            // gives TYPE_PHONE and SDK 18 gives TYPE_PHONE.
            if (shouldUseOverlayType())
                return WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                return WindowManager.LayoutParams.TYPE_PHONE;
            if (Build.VERSION.SDK_INT >= 19)
                return WindowManager.LayoutParams.TYPE_TOAST;
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    };
    public abstract boolean shouldUseOverlayType();

    @Override
    public void show(Context context) {
        view = createView(context);
        if (view == null) {
            throw new IllegalArgumentException("view can not be null!");
        }
        addViewToWindow(view);
        setShowing(true);
        if (duration > 0) {
            // Seconds become milliseconds, so a duration of 3 posts the dismiss 3000 ms later.
            // Zero or less leaves the window up until dismiss is called.
            handler.postDelayed(dismissRunnable, duration * 1000);
        }
    }

    public final void addViewToWindow(View view) {
        WindowManager wm = (WindowManager) view.getContext()
                .getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        ViewLayoutParams wp = getWindowParams();
        if (wp == null) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = typeProvider.count();
        // The ViewLayoutParams fields are mapped by position rather than by name. textSize carries
        // the flags, weight the pixel format, and rightMargin and bottomMargin the x and y
        // offsets.
        params.flags = wp.textSize;
        params.format = wp.weight;
        params.width = wp.width;
        params.height = wp.height;
        params.gravity = wp.gravity;
        params.x = wp.rightMargin;
        params.y = wp.bottomMargin;
        // A value of -1 in leftMargin or topMargin keeps the default window animation or
        // orientation.
        if (wp.leftMargin != -1) {
            params.windowAnimations = wp.leftMargin;
        }
        if (wp.topMargin != -1) {
            params.screenOrientation = wp.topMargin;
        }
        try {
            wm.addView(view, params);
        } catch (Exception e) {
            // A failed add switches the shared float-window state off.
            FloatWindowState.getInstance().setEnabled(false);
        }
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public abstract View createView(Context context);

    public abstract ViewLayoutParams getWindowParams();

    public final void dismiss() {
        removeView();
    }

    public void removeView() {
        // Passing null drops every pending callback and message, including a scheduled
        // auto-dismiss.
        handler.removeCallbacksAndMessages(null);
        if (view != null) {
            Context context = ContextHolder4.getCurrentContext();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            try {
                wm.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            view = null;
        }
        setShowing(false);
    }
}
