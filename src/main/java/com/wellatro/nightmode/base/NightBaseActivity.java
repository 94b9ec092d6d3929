/*
 * Base FragmentActivity that applies a subclass-chosen style for the global night-mode flag and
 * reacts to a local switch broadcast. At post-create it caches the decor view, updates the status
 * bar when allowSetStatusBar is true, and updates the cover. On each switch it re-reads the flag,
 * resets the theme, optionally sends an assist broadcast and pushes theme defaults through the
 * decor view. It then updates the status bar when both needChangeStatusBar and allowSetStatusBar
 * allow it, updates the cover, and calls onNightModeChanged last. The receiver lives from onCreate
 * to onDestroy.
 */
package com.wellatro.nightmode.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;

import unnamed.NightModeHelper;
import unnamed.NightModeManager;
import unnamed.ThemeViewFactory;

public abstract class NightBaseActivity extends FragmentActivity {
    /**
     * Kept so onDestroy can unregister it; set to null afterwards.
     */
    public BroadcastReceiver nightModeReceiver;

    public View decorView;

    /**
     * If true, it will update status bar color.
     */
    public boolean allowSetStatusBar = true;

    /**
     * Reads the shared manager each call; final so every subclass reports the same global mode.
     */
    public final boolean getCurNightMode() {
        return NightModeManager.getInstance().isNightMode();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate, so switches are received until onDestroy removes the
        // receiver.
        registerNightModeReceiver();
        super.onCreate(savedInstanceState);

        // The subclass maps the current mode to a style resource that is applied here.
        setTheme(getCurrentTheme(getCurNightMode()));
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        final View view = super.onCreateView(name, context, attrs);
        return ThemeViewFactory.processView(view, name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // The null check and reset make a repeated onDestroy skip unregistering.
        if (nightModeReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(nightModeReceiver);
            nightModeReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Cached for the receiver, which pushes theme defaults through this view on each switch.
        decorView = getWindow().getDecorView();
        // At post-create only allowSetStatusBar is consulted; needChangeStatusBar is checked only
        // on a switch. ignoreCheck is true here and false in the receiver.
        if (allowSetStatusBar) {
            updateStatusBar(this, getCurNightMode(), true);
        }

        updateCover(getCurNightMode());
    }

    /**
     * Implemented by the subclass; receives this activity, the mode, and ignoreCheck, which is
     * true at post-create and false on a switch.
     */
    public abstract void updateStatusBar(NightBaseActivity activity, boolean nightMode, boolean ignoreCheck);

    public abstract @StyleRes
    int getCurrentTheme(boolean nightMode);

    /**
     * Final, so subclasses cannot replace the switch handling; called from onCreate.
     */
    public final void registerNightModeReceiver() {
        nightModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The mode is re-read from the manager; nothing is taken from the intent.
                boolean isNightMode = getCurNightMode();

                // Reset first so getTheme() below returns the style for the new mode.
                setTheme(getCurrentTheme(isNightMode));

                if (needSendAssistNMBroadcast()) {
                    NightModeHelper.sendNightModeAssistSwitch();
                }

                NightModeHelper.applyThemeDefault(decorView, getTheme());

                // Both must be true; either one false skips the status bar on a switch, e.g.
                // needChangeStatusBar true but allowSetStatusBar false leaves it unchanged.
                if (needChangeStatusBar() && allowSetStatusBar) {
                    updateStatusBar(NightBaseActivity.this, isNightMode, false);
                }

                updateCover(isNightMode);

                // The hook runs after theme, decor, status bar and cover are all updated.
                onNightModeChanged(isNightMode);
            }
        };
        // Only in-process broadcasts with this exact action reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(nightModeReceiver,
                new IntentFilter("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH"));
    }

    /**
     * When activity night mode changed, do something not accomplished by default.
     */
    public void onNightModeChanged(boolean nightMode) {
    }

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
