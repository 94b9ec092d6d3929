/*
 * Loads a plugin for a waiting screen. onActivityCreated registers a PluginActionReceiver for
 * download, install and info actions, reads url, pluginId and pluginVersion from the fragment
 * arguments, requests the plugin and shows its default version, and onResume requests it again.
 * Results come back through PluginActionReceiver and PluginResultRunnable; failures reach
 * handleAction, which falls back to the url by opening ActivityOnline or a WebFragment, or else
 * calls onActionFailed. The receiver is unregistered in onDestroy.
 */
package com.torbedor.iReader.ui.presenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.idea.ActionObservable;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.plugin.dync.PluginSyncManager;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.activity.LoadPluginActivity;
import com.torbedor.iReader.ui.fragment.LoadPluginFragment;
import com.torbedor.iReader.ui.fragment.WebFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

public class LoadPluginPresenter extends FragmentPresenter<LoadPluginFragment> {
    public static final String URL_KEY = "url";
    public static final String PLUGIN_ID_KEY = "pluginId";
    public static final String PLUGIN_VERSION_KEY = "pluginVersion";
    public static final String ACTION_SUCCESS_KEY = "actionSuccess";
    public String url;
    public String pluginId;
    public double pluginVersion;
    /**
     * Set to true by PluginResultRunnable once a launch is attempted, so a repeated install
     * broadcast does not launch the plugin twice.
     */
    public boolean installing;
    /**
     * Created once per presenter so that the same instance is both registered and unregistered.
     */
    public ActionObservable.ActionReceiver actionReceiver = new PluginActionReceiver(this);

    public LoadPluginPresenter(LoadPluginFragment v) {
        super(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_plugin_download");
        intentFilter.addAction("action_plugin_install");
        intentFilter.addAction("action_plugin_info");
        ActionManager.registerBroadcastReceiver(actionReceiver, intentFilter);

        if (mView.getArguments() != null) {
            url = mView.getArguments().getString(URL_KEY);
            pluginId = mView.getArguments().getString(PLUGIN_ID_KEY);
            pluginVersion = mView.getArguments().getDouble(PLUGIN_VERSION_KEY);
        }

        // With no pluginId the screen is closed: the whole activity when it is a
        // LoadPluginActivity, otherwise this fragment through the cover manager if there is one.
        if (StringUtils2.isEmpty(pluginId)) {
            if (mView.getActivity() instanceof LoadPluginActivity) {
                mView.getActivity().finish();
            } else {
                if (mView.getCoverFragmentManager() != null) {
                    mView.getCoverFragmentManager().finishFragment((BaseFragment) mView);
                }
            }
        }

        // "isload" defaults to true, so the request is skipped only when the caller passes false
        // explicitly; onResume requests the plugin regardless.
        if (mView.getArguments().getBoolean("isload", true)) {
            PluginSyncManager.getInstance().requestPlugin(pluginId, pluginVersion, false);
        }

        // Shows the currently known version right away; PluginResultRunnable refreshes it once a
        // download succeeds.
        String defaultVersion = String.valueOf(PluginSyncManager.getInstance().getDefaultVersion(pluginId));

        mView.setVersionText(defaultVersion);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActionManager.unregisterBroadcastReceiver(actionReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        PluginSyncManager.getInstance().requestPlugin(pluginId, pluginVersion, false);
    }

    /**
     * Static entry point that lets PluginResultRunnable reach the private handleAction.
     */
    public static void dispatchAction(LoadPluginPresenter presenter, Intent intent) {
        presenter.handleAction(intent);
    }

    private void handleAction(Intent intent) {

        String action = intent.getAction();

        // The url fallback applies to an info action with noPlugin true, or to any install action;
        // for example, an info action with noPlugin false goes straight to onActionFailed.
        if (("action_plugin_info".equalsIgnoreCase(action) && intent.getBooleanExtra("noPlugin", false))
                || "action_plugin_install".equalsIgnoreCase(action)) {
            if (!StringUtils2.isEmpty(url)) {
                // Inside LoadPluginActivity any non-empty url opens ActivityOnline with no
                // transition and then finishes the activity; in a fragment host only a url
                // starting with "http" in any case replaces this fragment with a WebFragment built
                // from the same arguments.
                if (mView.getActivity() instanceof LoadPluginActivity) {
                    Intent i = new Intent(mView.getActivity(), ActivityOnline.class);
                    i.putExtra("url", url);
                    mView.startActivity(i);
                    Util.overridePendingTransition(mView.getActivity(), 0, 0);
                    mView.getActivity().finish();
                    return;
                } else {
                    if (mView.getCoverFragmentManager() != null) {
                        if (url.toLowerCase().startsWith("http")) {
                            mView.getCoverFragmentManager().replaceFragment((BaseFragment) mView, WebFragment.newInstance(mView.getArguments()));
                            return;
                        }
                    }
                }
            }
        }

        // Reached whenever neither fallback was started, including when the url is empty.
        mView.onActionFailed(action);
    }

    /**
     * Only info and download actions trigger a new request; install and any other action do
     * nothing.
     */
    public void reloadPlugin(String action) {
        if ("action_plugin_info".equalsIgnoreCase(action)
                || "action_plugin_download".equalsIgnoreCase(action)) {
            PluginSyncManager.getInstance().requestPlugin(pluginId, pluginVersion, false);
        }
    }
}
