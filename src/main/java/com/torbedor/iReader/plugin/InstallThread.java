/*
 * Background worker that installs one downloaded plug-in and reports the outcome. It checks that
 * the plug-in's zip exists and calls the plug-in's install. Then it either marks the task,
 * refreshes it and broadcasts 'action_plugin_install' with actionSuccess true, or hands the
 * failure to the manager. Whatever happens, the finally block removes the '<pluginId>install'
 * entry that PluginInstallManager.install added before starting this thread, so a later install of
 * the same plug-in is not refused.
 */
package com.torbedor.iReader.plugin;

import android.content.Intent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.DownloadUtil;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.tools.FILE;

public class InstallThread extends Thread {
    public final DownloadTask task;
    public final AbsPlugin plugin;
    public final PluginInstallManager manager;

    public InstallThread(final PluginInstallManager manager, final DownloadTask task, final AbsPlugin plugin) {
        this.manager = manager;
        this.task = task;
        this.plugin = plugin;
    }

    @Override
    public void run() {
        try {
            // If the zip is missing, a web plug-in has its download cancelled instead of a failure
            // report; any other plug-in is reported as failed.
            if (!FILE.isExist(PluginUtil.getZipPath(this.task.fileId))) {
                if (!PluginUtil.isWebPlugin(this.task.fileId)) {
                    PluginInstallManager.notifyInstallFailed(this.manager, this.plugin, this.task);
                    return;
                }
                FileDownloadManager.getInstance().cancel(this.task.getFilePath(), true);
                return;
            }
            else if (!this.plugin.install()) {
                PluginInstallManager.notifyInstallFailed(this.manager, this.plugin, this.task);
            }
            else {
                // PluginInstallManager.install already set status 4 before this thread started.
                this.task.mDownloadInfo.status = 4;
                // Plug-ins of type 4 or 5, and those for which PluginUtil.isHotFix is true,
                // install without a success toast.
                if (this.plugin.getType() != 4 && this.plugin.getType() != 5 && !PluginUtil.isHotFix(this.plugin.pluginId)) {
                    APP.showToast(this.task.name + APP.getResources().getString(R.string.install_success));
                }
                DownloadUtil.refresh(this.task);
                final Intent intent = new Intent("action_plugin_install");
                intent.putExtra("pluginId", this.plugin.pluginId);
                intent.putExtra("pluginVersion", this.plugin.getCurrVersion());
                intent.putExtra("actionSuccess", true);
                ActionManager.sendBroadcast(intent);
            }
        }
        catch (Exception ex) {
            PluginInstallManager.notifyInstallFailed(this.manager, this.plugin, this.task);
        }
        finally {
            synchronized (PluginInstallManager.class) {
                PluginInstallManager.getPendingTasks(this.manager).remove(this.plugin.pluginId + "install");
            }
        }
    }
}
