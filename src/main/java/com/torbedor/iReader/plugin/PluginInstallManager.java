/*
 * Process-wide coordinator that starts plug-in install and uninstall threads and reports install
 * failures. Each operation is guarded by the key '<pluginId>install' or '<pluginId>uninstall' in
 * pendingTasks. The key is put under the class lock before the thread starts and removed by that
 * thread when it finishes, so a repeat request for the same plug-in and operation is ignored in
 * between. A failure sets the task status, refreshes the task and broadcasts
 * 'action_plugin_install' with actionSuccess false.
 */
package com.torbedor.iReader.plugin;

import android.content.Intent;
import android.support.v4.util.ArrayMap;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.DownloadUtil;
import com.torbedor.iReader.idea.ActionManager;

public class PluginInstallManager {
    public static PluginInstallManager instance;
    /**
     * The values are placeholders; only whether a key is present matters. Every access locks
     * PluginInstallManager.class, the same lock the worker threads use when they remove their
     * keys.
     */
    public ArrayMap<String, Object> pendingTasks = new ArrayMap<>();

    public static ArrayMap getPendingTasks(PluginInstallManager manager) {
        return manager.pendingTasks;
    }

    public static void notifyInstallFailed(PluginInstallManager pluginInstallManager, AbsPlugin plugin, DownloadTask task) {
        pluginInstallManager.onInstallFailed(plugin, task);
    }

    private void onInstallFailed(AbsPlugin plugin, DownloadTask task) {
        Intent intent = new Intent("action_plugin_install");
        // The status becomes 0, or 7 when hasUpdate reports that the newest known version is newer
        // than the current one.
        task.mDownloadInfo.status = 0;
        if (plugin.hasUpdate(PluginUtil.getPluginNewestVersion(plugin.pluginId))) {
            task.mDownloadInfo.status = 7;
        }
        // Web plug-ins fail without a toast; all others show one.
        if (!PluginUtil.isWebPlugin(task.fileId)) {
            APP.showToast(R.string.install_fail);
        }
        DownloadUtil.refresh(task);
        intent.putExtra("pluginId", plugin.pluginId);
        intent.putExtra("pluginVersion", plugin.getCurrVersion());
        intent.putExtra("actionSuccess", false);
        ActionManager.sendBroadcast(intent);
    }

    /**
     * Created lazily under the class lock on the first call.
     */
    public static PluginInstallManager getInstance() {
        if (instance == null) {
            synchronized (PluginInstallManager.class) {
                if (instance == null) {
                    instance = new PluginInstallManager();
                }
            }
        }
        return instance;
    }

    public boolean isInstalling(AbsPlugin plugin) {
        boolean z;
        synchronized (PluginInstallManager.class) {
            z = this.pendingTasks.get(plugin.pluginId + "install") != null;
        }
        return z;
    }

    public void install(AbsPlugin plugin, DownloadTask task) {
        if (plugin != null && task != null) {
            synchronized (PluginInstallManager.class) {
                // The check and the insert sit in one locked block, so two concurrent calls cannot
                // both start a thread for the same plug-in.
                if (this.pendingTasks.get(plugin.pluginId + "install") != null) {
                    return;
                }
                this.pendingTasks.put(plugin.pluginId + "install", new Object());
            }
            task.mDownloadInfo.status = 4;
            DownloadUtil.refresh(task);
            new InstallThread(this, task, plugin).start();
        }
    }

    public void uninstallPlugin(AbsPlugin plugin, DownloadTask task, boolean showProgress) {
        if (plugin != null && task != null) {
            synchronized (PluginInstallManager.class) {
                if (this.pendingTasks.get(plugin.pluginId + "uninstall") != null) {
                    return;
                }
                this.pendingTasks.put(plugin.pluginId + "uninstall", new Object());
            }
            if (showProgress) {
                // The dialog is shown through the application handler, and UninstallThread later
                // hides it through the same handler.
                IreaderApplication.getInstance().getHandler().post(new UninstallProgressTask(this));
            }
            new UninstallThread(this, plugin, task).start();
        }
    }

    public void uninstall(AbsPlugin plugin, DownloadTask task) {
        uninstallPlugin(plugin, task, true);
    }
}
