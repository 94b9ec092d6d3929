/*
 * A process-wide receiver, created on the first getInstance call, that listens on
 * LocalBroadcastManager for the night-mode switch action. On each broadcast it reads the current
 * mode from NightModePrefs and passes it to every listener. Listeners in the strong set are told
 * first, then those held by weak reference. addListener stores only weak references, so
 * registering does not keep a listener alive, and cleared references are pruned before each add
 * and each notification.
 */
package com.wellatro.news.util.nightmodereceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArraySet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.ContextHolder4;
import unnamed.NightModeListener2;
import unnamed.NightModePrefs;

public final class NightModeObservable extends BroadcastReceiver {
    /**
     * Holds listeners strongly; ArraySet keeps each listener at most once.
     */
    public final Collection<NightModeListener2> listeners = new ArraySet<>();
    /**
     * Entries whose referent has been garbage-collected are pruned rather than notified.
     */
    public final List<WeakReference<NightModeListener2>> weakListeners = new ArrayList<>();

    public NightModeObservable() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH");
        // Registration happens once, in the constructor, using the context ContextHolder4 supplies
        // at that moment.
        LocalBroadcastManager.getInstance(ContextHolder4.getCurrentContext()).registerReceiver(this, intentFilter);
    }

    public static NightModeObservable getInstance() {
        return InstanceHolder.instance;
    }

    public void addListener(final NightModeListener2 listener) {
        if (listener == null) return;
        removeClearedReferences();
        for (WeakReference<NightModeListener2> reference : weakListeners) {
            NightModeListener2 tempListener = reference.get();
            // A listener already present, compared with equals, is not added twice.
            if (tempListener != null && tempListener.equals(listener)) return;
        }
        weakListeners.add(new WeakReference<NightModeListener2>(listener));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The mode is read from preferences, not from the intent, so every listener receives the
        // stored value.
        final boolean isNightMode = NightModePrefs.getInstance().isNightMode();
        for (NightModeListener2 listener : listeners) {
            if (listener != null) listener.onNightModeChange(isNightMode);
        }
        removeClearedReferences();
        for (WeakReference<NightModeListener2> reference : weakListeners) {
            NightModeListener2 tempListener = reference.get();
            if (tempListener != null) tempListener.onNightModeChange(isNightMode);
        }
    }

    public void removeListener(final NightModeListener2 listener) {
        if (listener == null) return;
        listeners.remove(listener);
        // Iterating backwards keeps indices not yet visited valid while removing; cleared
        // references are dropped on the same pass.
        for (int i = weakListeners.size() - 1; i >= 0; i--) {
            NightModeListener2 tempListener = weakListeners.get(i).get();
            if (tempListener == null || tempListener.equals(listener)) weakListeners.remove(i);
        }
    }

    public final void removeClearedReferences() {
        for (int i = weakListeners.size() - 1; i >= 0; i--) {
            if (weakListeners.get(i).get() == null) weakListeners.remove(i);
        }
    }

    /**
     * Holder idiom: the instance and its receiver registration are created when getInstance first
     * loads this class, and class initialisation makes that thread-safe.
     */
    public static class InstanceHolder {

        public static final NightModeObservable instance = new NightModeObservable();
    }
}
