/*
 * Background worker that uninstalls one plug-in. On success it cancels the plug-in's download at
 * its full download path; on failure it shows a toast, and exceptions are swallowed. The finally
 * block clears the '<pluginId>uninstall' guard under the class lock and posts HideProgressTask,
 * which runs even when no progress dialog was shown.
 */
package com.torbedor.iReader.plugin;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.FileDownloadManager;

public class UninstallThread extends Thread {
    public final AbsPlugin plugin;
    public final DownloadTask task;
    public final PluginInstallManager manager;

    public UninstallThread(final PluginInstallManager manager, final AbsPlugin plugin, final DownloadTask task) {
        this.manager = manager;
        this.plugin = plugin;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (this.plugin.uninstall()) {
                FileDownloadManager.getInstance().cancel(FileDownloadConfig.getDownloadFullPath(this.plugin.pluginId), true);
            }
            else {
                APP.showToast(APP.getString(R.string.uninstall_failed));
            }
        }
        catch (Exception ex) {
            // ignored; the pending entry is cleared and the dialog hidden below
        }
        finally {
            synchronized (PluginInstallManager.class) {
                PluginInstallManager.getPendingTasks(this.manager).remove(this.plugin.pluginId + "uninstall");
            }
            // The dialog is hidden through the application handler, the same way
            // PluginInstallManager showed it.
            IreaderApplication.getInstance().getHandler().post(new HideProgressTask(this));
        }
    }
}
