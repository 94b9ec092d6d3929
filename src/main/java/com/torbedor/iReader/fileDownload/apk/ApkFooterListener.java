/*
 * Resumes a plugin download when the footer sends event type 11, passing the event object as its
 * identifier; all other event types do nothing.
 */
package com.torbedor.iReader.fileDownload.apk;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public final class ApkFooterListener implements IDefaultFooterListener {
    @Override
    public void onEvent(int type, Object obj) {
        if (type != 1) {
            if (type == 11) {
                PluginAutoDownloader.resumeDownload((String) obj);
            }
        }
    }
}
