/*
 * When the cancel callback fires, cancels the adapter's download task if one is set. The null
 * check means a cancel with no task pending does nothing.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;

public class UploadCancelListener implements APP.CancelCallback {

    public final NoteAdapter adapter;

    public UploadCancelListener(NoteAdapter loader) {
        adapter = loader;
    }

    @Override
    public void onCancel(Object tag) {
        if( NoteAdapter.getDownloadTask(adapter) != null ){
            NoteAdapter.getDownloadTask(adapter).cancel();
        }
    }
}
