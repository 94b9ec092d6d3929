package com.torbedor.iReader.Plug;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * Lifecycle hooks a plug-in (the common plug-in's CommonPlugin) attaches to every reader
 * fragment; BaseFragment calls them from its own lifecycle methods.
 */
public interface ILifeCycle {

    void onCreate(BaseFragment fragment);

    void onStart(BaseFragment fragment);

    void onResume(BaseFragment fragment);

    void onPause(BaseFragment fragment);

    void onStop(BaseFragment fragment);

    /** Spelt as BaseFragment calls it. */
    void onDestory(BaseFragment fragment);
}
