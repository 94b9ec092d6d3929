package com.torbedor.iReader.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.CoverFragmentManager;

/**
 * Lets a fragment act as an ActivityBase. Touch, window and activity starts go to context, which
 * must be an Activity or these calls throw.
 */
public class ActivityBaseDelegate extends ActivityBase {

    public final Context context;
    public final BaseSupportFragment fragment;

    public ActivityBaseDelegate(BaseSupportFragment ctx, Context context2) {
        super();
        fragment = ctx;
        context = context2;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return ((Activity) context).dispatchTouchEvent(ev);
    }

    @Override
    public Handler getHandler() {
        // Uses the host fragment's handler when the host is a BaseFragment, otherwise the default
        // handler.
        if (fragment.getHostFragment() instanceof BaseFragment) {
            return ((BaseFragment) fragment.getHostFragment()).getHandler();
        } else {
            return super.getHandler();
        }
    }

    /**
     * The host fragment's stack: pages started here are created in its fragment host and shown in
     * its view (this stand-in has no fragment host or window of its own).
     */
    @Override
    public CoverFragmentManager getCoverFragmentManager() {
        return fragment.getCoverFragmentManager();
    }

    /**
     * Always true, so callers can tell this object is not a real activity.
     */
    @Override
    public boolean isDelegateActivity() {
        return true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public Window getWindow() {
        return ((Activity) context).getWindow();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public WindowManager getWindowManager() {
        return ((Activity) context).getWindowManager();
    }

    /** Window service and theme are the host activity's: this stand-in has no window of its own. */
    @Override
    public Object getSystemService(String name) {
        return WINDOW_SERVICE.equals(name) ? context.getSystemService(name) : super.getSystemService(name);
    }

    @Override
    public android.content.res.Resources.Theme getTheme() {
        return context.getTheme();
    }

}
