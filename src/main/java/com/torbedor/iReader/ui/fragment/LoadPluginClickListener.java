/*
 * Retry click for plugin loading: hides the error view, shows and animates the loading view, then
 * asks the fragment's presenter to reload the plugin from the stored url.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.ui.presenter.LoadPluginPresenter;

public class LoadPluginClickListener implements View.OnClickListener {
    public final LoadPluginFragment fragment;
    public final String url;

    public LoadPluginClickListener(LoadPluginFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The views are swapped before the reload call, so the loading state is already on screen
        // when the request starts.
        LoadPluginFragment.getErrorView(fragment).setVisibility(View.GONE);
        LoadPluginFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        LoadPluginFragment.getLoadingView(fragment).startBallAnimation();
        ((LoadPluginPresenter) LoadPluginFragment.getPresenter(fragment)).reloadPlugin(url);
    }
}
