package com.wellatro.cleanmvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * Base of the clean-MVP presenters: the page drives them through its own lifecycle, and a
 * presenter may also be registered as a LifecycleObserver (RefreshView adds its RefreshPresenter,
 * a refresh fragment its page presenter), which then hears the page's lifecycle events (a refresh
 * fragment sends ON_RESUME and ON_PAUSE as it becomes visible and hidden).
 */
public interface IPresenter extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void create();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    /**
     * Marker of the views that a presenter drives.
     */
    interface IView {
    }
}
