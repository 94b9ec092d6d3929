/*
 * Base for AppCompat activities that follow the global night-mode flag kept by the
 * NightModeManager singleton. On creation it applies the style the subclass picks for the current
 * flag and registers a local receiver for the switch action. Each switch re-reads the flag and
 * resets the theme. It may also send an assist broadcast, then pushes theme defaults through the
 * decor view, updates the subclass cover and calls onNightModeChanged. The receiver exists from
 * onCreate until onDestroy, and reads the decor view cached in onPostCreate.
 */
package com.wellatro.nightmode.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import unnamed.NightModeHelper;
import unnamed.NightModeManager;
import unnamed.ThemeViewFactory;

/**
 * The base activity with night mode support, which all pages need to extend it if want to support
 * night mode.
 */
public abstract class NightAppCompatActivity extends AppCompatActivity {
    public static final String COVER_TAG = "nightmode_cover";

    public View decorView;

    public BroadcastReceiver mNightModeReceiver;

    public boolean allowSetStatusBar = true;

    /**
     * Reads the shared manager on every call rather than caching, so each activity sees the
     * current global value; final so subclasses cannot report a different mode.
     */
    public final boolean getCurNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate, so the receiver exists for the whole time until
        // onDestroy unregisters it.
        registerNightModeReceiver();
        super.onCreate(savedInstanceState);

        // Asks the subclass for the style resource matching the current mode and applies it to
        // this activity.
        setTheme(getCurrentTheme(getCurNightMode()));
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The platform inflates the view first; ThemeViewFactory then receives that view with the
        // same tag name, context and attributes, and its result is what gets returned.
        final View view = super.onCreateView(name, context, attrs);
        return ThemeViewFactory.processView(view, name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        // The null check and the reset below make a repeated call skip unregistering.
        if (mNightModeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mNightModeReceiver);
            mNightModeReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Cached for the receiver, which applies theme defaults to this view on every switch.
        decorView = getWindow().getDecorView();
        // Lets the subclass set up its cover for the mode at creation time; later changes come
        // through the receiver.
        updateCover(getCurNightMode());
    }

    /**
     * Returns current activity theme.
     */
    @StyleRes
    public abstract int getCurrentTheme(boolean nightMode);

    private void registerNightModeReceiver() {
        mNightModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The intent carries nothing that is read; the mode is re-read from the manager,
                // so the broadcast only signals a change.
                boolean isNightMode = getCurNightMode();

                // Reset before the steps below so the getTheme() call further down returns the
                // style for the new mode.
                setTheme(getCurrentTheme(isNightMode));

                // Off by default; a subclass overrides needSendAssistNMBroadcast to forward the
                // switch.
                if (needSendAssistNMBroadcast()) {
                    NightModeHelper.sendNightModeAssistSwitch();
                }

                // Uses the decor view set in onPostCreate together with the freshly reset theme.
                NightModeHelper.applyThemeDefault(decorView, getTheme());

                updateCover(isNightMode);

                // The hook runs last, after theme, decor defaults and cover are already updated.
                onNightModeChanged(isNightMode);
            }
        };
        // LocalBroadcastManager delivers only broadcasts sent within this app process, and only
        // for this exact action string.
        LocalBroadcastManager.getInstance(this).registerReceiver(mNightModeReceiver,
                new IntentFilter("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH"));
    }

    /**
     * When activity night mode changed, do something not accomplished by default.
     */
    public void onNightModeChanged(boolean nightMode) {
    }

    /**
     * Called once at post-create and again on every switch with the newly read mode.
     */
    public abstract void updateCover(boolean nightMode);

    public boolean needChangeStatusBar() {
        return true;
    }

    /**
     * Check whether it needs to send night mode assist broadcast.
     */
    public boolean needSendAssistNMBroadcast() {
        // Default false, so no assist broadcast is sent unless a subclass opts in.
        return false;
    }
}
