/*
 * Receives plugin broadcasts for one LoadPluginPresenter, drops any without extras or whose
 * pluginId differs, ignoring case, from the presenter's, and posts the rest to the fragment's
 * handler as a PluginResultRunnable.
 */
package com.torbedor.iReader.ui.presenter;

import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.idea.ActionObservable;

public class PluginActionReceiver extends ActionObservable.ActionReceiver {
    public final LoadPluginPresenter presenter;

    public PluginActionReceiver(LoadPluginPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras() == null) return;

        // 下载回来的插件不是自己的不处理
        if (!intent.getExtras().getString("pluginId").equalsIgnoreCase(presenter.pluginId)) return;

        presenter.mView.getHandler().post(new PluginResultRunnable(this, intent));
    }

}
