package com.torbedor.iReader.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the reader's open screens when night mode is switched, so they redraw in the new theme.
 */
public class GlobalObserver {

    /** A screen that redraws itself when night mode changes. */
    public interface NightChangeObserver {
        void onNightChanged();
    }

    private static final GlobalObserver INSTANCE = new GlobalObserver();

    private final List<NightChangeObserver> mObservers = new ArrayList<>();

    public static GlobalObserver getInstance() {
        return INSTANCE;
    }

    public synchronized void registerNightChangeObserver(NightChangeObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void unRegisterNightChangeObserver(NightChangeObserver observer) {
        mObservers.remove(observer);
    }

    /** Calls every registered screen; a copy of the list lets observers unregister meanwhile. */
    public void notifyNightChange() {
        List<NightChangeObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(mObservers);
        }
        for (NightChangeObserver observer : copy) {
            observer.onNightChanged();
        }
    }
}
