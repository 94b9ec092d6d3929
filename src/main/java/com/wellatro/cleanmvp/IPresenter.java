package com.wellatro.cleanmvp;

import android.arch.lifecycle.LifecycleObserver;

/**
 * Base of the clean-MVP presenters: the page drives them through its own lifecycle, and a
 * presenter may also be registered as a LifecycleObserver (RefreshView adds its RefreshPresenter).
 */
public interface IPresenter extends LifecycleObserver {
    void create();

    void resume();

    void pause();

    void destroy();

    /**
     * Marker of the views that a presenter drives.
     */
    interface IView {
    }
}
