/*
 * Handles one plugin broadcast on the fragment's handler. A failed action, meaning actionSuccess
 * is false, goes to LoadPluginPresenter.dispatchAction, and a missing extra counts as success. A
 * successful download only refreshes the version text, a successful install launches the plugin
 * once under the installing guard, and other actions are ignored.
 */
package com.torbedor.iReader.ui.presenter;

import android.content.Intent;

import com.torbedor.iReader.plugin.dync.PluginLaunchInfo;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.plugin.dync.PluginSyncManager;
import com.torbedor.iReader.ui.activity.LoadPluginActivity;
import com.torbedor.iReader.ui.fragment.LoadPluginFragment;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

public class PluginResultRunnable implements Runnable {
    public final PluginActionReceiver receiver;
    public final Intent intent;

    public PluginResultRunnable(PluginActionReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The view may be gone by the time this posted task runs.
        if (receiver.presenter.mView == null) return;

        if (!intent.getBooleanExtra(LoadPluginPresenter.ACTION_SUCCESS_KEY, true)) {
            LoadPluginPresenter.dispatchAction(receiver.presenter, intent);
            return;
        }

        // 下载完成显示版本号
        if ("action_plugin_download".equalsIgnoreCase(intent.getAction())) {
            receiver.presenter.mView.setVersionText(String.valueOf(PluginSyncManager.getInstance().getDefaultVersion(receiver.presenter.pluginId)));
            return;
        } else if (!"action_plugin_install".equalsIgnoreCase(intent.getAction())) {
            return;
        }

        // 避免处理两次
        if (receiver.presenter.installing) return;

        // 插件加载完成
        PluginLaunchInfo pluginLaunchInfo = PluginLauncher.getLaunchInfo(receiver.presenter.url, receiver.presenter.mView.getArguments());

        if (pluginLaunchInfo != null && receiver.presenter.mView != null) {

            // Type 1 starts the plugin's activity unless the target is LoadPluginActivity itself,
            // and 400 ms later PluginCloseRunnable closes this screen. Type 2 replaces this
            // fragment with the plugin's fragment and carries over the request code. installing is
            // set only when the target is not the loading screen, so a same-class target leaves a
            // later install broadcast free to be handled.
            if (1 == pluginLaunchInfo.type) {
                if (pluginLaunchInfo.targetClass != LoadPluginActivity.class) {
                    receiver.presenter.mView.startActivity(pluginLaunchInfo.createIntent(receiver.presenter.mView.getActivity()));
                    receiver.presenter.mView.getActivity().overridePendingTransition(0, 0);
                    receiver.presenter.mView.getHandler().postDelayed(new PluginCloseRunnable(this), 400);
                    receiver.presenter.installing = true;
                }
            } else if (2 == pluginLaunchInfo.type) {
                if (pluginLaunchInfo.targetClass != LoadPluginFragment.class) {
                    BaseFragment frag = pluginLaunchInfo.createFragment();
                    if (frag != null) {
                        frag.setRequestCode(receiver.presenter.mView.getRequestCode());
                        receiver.presenter.mView.getCoverFragmentManager().replaceFragment((BaseFragment) receiver.presenter.mView, frag);
                    } else {
                        // A null fragment clears the pending plugin instead, and installing is
                        // still set below.
                        PluginSyncManager.getInstance().clearPendingPlugin(receiver.presenter.pluginId);
                    }
                    receiver.presenter.installing = true;
                }
            }
        }
    }
}
