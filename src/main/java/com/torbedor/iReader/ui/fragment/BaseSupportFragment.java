package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentController;
import android.support.v4.app.FragmentManager;

import com.torbedor.iReader.View.box.listener.NightShadowListener;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.fragment.base.CoverFragmentManager;

import java.lang.reflect.Method;

/**
 * A reader fragment that lives in a foreign activity (the news app's NOVEL tab) and hosts the
 * reader's own screens there. It runs a fragment host of its own whose activity is an
 * {@link ActivityBaseDelegate}, so the reader fragments inside see an ActivityBase as their
 * activity, and it keeps them in its own {@link CoverFragmentManager}. Its lifecycle is handed on
 * to that host.
 */
public class BaseSupportFragment extends BaseFragment {

    /** Posts to this fragment's handleMessage on the main thread. */
    public Handler handler = new Handler(Looper.getMainLooper(), this);

    private ActivityBaseDelegate mHostActivity;
    private FragmentController mFragments;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mHostActivity == null) {
            mHostActivity = new ActivityBaseDelegate(this, context);
            attachBase(mHostActivity, new FragmentContextWrapper(this, context));
            mFragments = FragmentController.createController(
                    new FragmentHostCallbackImpl(this, mHostActivity, handler, 0));
            mFragments.attachHost(null);
            coverFragmentManager = new CoverFragmentManager(this);
        }
    }

    /** Gives the stand-in activity its context, as the framework does for real activities. */
    private static void attachBase(ContextWrapper wrapper, Context base) {
        try {
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(wrapper, base);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /** The ActivityBase that the reader screens inside this fragment see as their activity. */
    public ActivityBase getHostActivity() {
        return mHostActivity;
    }

    /** The fragment that hosts the reader screens: this one. */
    public Fragment getHostFragment() {
        return this;
    }

    /** The manager of this fragment's own fragment host. */
    public FragmentManager getHostFragmentManager() {
        return mFragments == null ? null : mFragments.getSupportFragmentManager();
    }

    @Override
    public CoverFragmentManager getCoverFragmentManager() {
        return coverFragmentManager;
    }

    /** The view that shades the content in night mode; none here. */
    public NightShadowListener getNightShadowListener() {
        return null;
    }

    public NightShadowListener getNightView() {
        return getNightShadowListener();
    }

    /** The screen shown inside; none here. */
    public Fragment getContentFragment() {
        return null;
    }

    /** The handler of the screen in front; this fragment's own here. */
    public Handler getTopHandler() {
        return getHandler() != null ? getHandler() : handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchCreate();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFragments.dispatchActivityCreated();
        mFragments.execPendingActions();
    }

    @Override
    public void onStart() {
        super.onStart();
        mFragments.dispatchStart();
        mFragments.execPendingActions();
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragments.dispatchResume();
        mFragments.execPendingActions();
    }

    @Override
    public void onPause() {
        mFragments.dispatchPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mFragments.dispatchStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mFragments.dispatchDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mFragments.dispatchDestroy();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mFragments.dispatchConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mFragments.dispatchLowMemory();
    }

    /** Results of activities that the screens inside started go back to them. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (coverFragmentManager != null
                && coverFragmentManager.dispatchActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** The back key closes the screen in front first. */
    @Override
    public boolean onBackPress() {
        return coverFragmentManager != null && coverFragmentManager.onBackPress();
    }

    @Override
    public void onNightChanged() {
        super.onNightChanged();
        NightShadowListener night = getNightView();
        if (night != null) {
            night.changeNightMode(false);
        }
    }

    /** Starts activities on the real activity, bypassing the reader's cover routing. */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode, null);
    }
}
