/*
 * Keeps PluginSyncManager's caches in step with install broadcasts. When a plugin is reported
 * installed, its cached version is pinned to INSTALLED_VERSION and its stored download task is
 * dropped.
 */
package com.torbedor.iReader.plugin.dync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.idea.ActionObservable;

public class PluginInstallReceiver extends ActionObservable.ActionReceiver {
    public final PluginSyncManager manager;

    public PluginInstallReceiver(PluginSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null)
            return;
        String action = intent.getAction();
        // The manager also registers this receiver for action_plugin_download, but that action
        // changes nothing here.
        if ("action_plugin_install".equalsIgnoreCase(action)) {
            // The broadcast must carry a pluginId, since ConcurrentHashMap rejects a null key.
            String pid = extras.getString("pluginId");
            manager.pluginVersions.put(pid, new Double(PluginSyncManager.INSTALLED_VERSION));
            manager.downloadTasks.remove(pid);
        }
    }
}
