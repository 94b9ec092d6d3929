/*
 * Reports a failed chapter-pack download from ChapPackDownloadTask as a toast of the task's
 * bookName followed by the download-failure text; a successful result shows nothing.
 */
package com.torbedor.iReader.Entrance;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

import unnamed.ObservableNotifier;
import unnamed.ResultCallback23;

public class ChapPackDownloadCallback implements ResultCallback23 {
    public final ChapPackDownloadTask owner;

    public ChapPackDownloadCallback(ChapPackDownloadTask chapPackDownloadTask) {
        this.owner = chapPackDownloadTask;
    }

    @Override
    public void onResult(ObservableNotifier o, boolean success, Object arg) {
        if(!success) {
            APP.showToast(owner.bookName + APP.getString(R.string.download_fail));
        }
    }
}
