/*
 * Starts the APK download on the owner's web view when the dialog reports event id 11; every other
 * event id is ignored.
 */
package com.torbedor.iReader.ui.view;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class ApkDownloadDialogListener implements IDefaultFooterListener {
    public final ApkDownloadListener owner;

    public final String url;

    public ApkDownloadDialogListener(ApkDownloadListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onEvent(int id, Object obj) {
        switch (id) {
            case 11:
                owner.webView.downloadApk(url);
                break;
        }
    }
}
