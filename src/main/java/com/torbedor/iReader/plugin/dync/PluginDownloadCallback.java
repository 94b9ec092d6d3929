/*
 * Receives the outcome of one plugin-info request started by PluginSyncManager.requestPlugin. It
 * turns that outcome into an install broadcast, a failure broadcast, or a hand-off to the
 * manager's download handling. Whichever path runs, it clears the plugin id from the manager's
 * pendingIds, so a later request for the same plugin is not silently ignored.
 */
package com.torbedor.iReader.plugin.dync;

import android.content.Intent;

import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.idea.IdeaResult;
import com.torbedor.iReader.idea.PassThroughCallback;
import com.torbedor.iReader.plugin.PluginManager;

public class PluginDownloadCallback extends PassThroughCallback<DownloadTask> {
    public final PluginSyncManager manager;
    public final String pluginId;
    public final Double targetVersion;

    public PluginDownloadCallback(PluginSyncManager manager, String pluginId, Double targetVersion) {
        this.manager = manager;
        this.pluginId = pluginId;
        this.targetVersion = targetVersion;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // CODE_NOT_FOUND is 1. For that code the plugin is reported as installed at the requested
        // version rather than as a failure.
        if (errorCode == PluginSyncManager.CODE_NOT_FOUND) {
            manager.broadcastInstalled(pluginId, targetVersion);
        } else {
            Intent i = new Intent("action_plugin_info");
            i.putExtra("actionSuccess", false);
            i.putExtra("pluginId", pluginId);
            // noPlugin is false for code 0 and true for any other code that reaches this branch.
            i.putExtra("noPlugin", !(errorCode == 0));
            ActionManager.sendBroadcast(i);
        }
        manager.pendingIds.remove(pluginId);
    }

    @Override
    public void onSuccess(IdeaResult<DownloadTask> data) {
        DownloadTask task = data.data;
        // A missing task counts as installed, and so does an installed version already at or above
        // the offered one (installed 2.0, offered 2.0). Otherwise the task is stored under its
        // fileId so that handleDownloaded can find it.
        if (task == null || PluginManager.getPluginVersion(task.fileId) >= task.version) {
            manager.broadcastInstalled(pluginId, targetVersion);
        } else {
            manager.downloadTasks.put(task.fileId, task);
            manager.handleDownloaded(task.fileId);
        }
        manager.pendingIds.remove(pluginId);
    }
}
