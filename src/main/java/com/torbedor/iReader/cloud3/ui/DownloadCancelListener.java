/*
 * When the cancel callback fires, cancels the adapter's delete task if one is set. The null check
 * means a cancel with no task pending does nothing.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.APP;

public class DownloadCancelListener implements APP.CancelCallback {

    public final NoteAdapter adapter;

    public DownloadCancelListener(NoteAdapter loader) {
        adapter = loader;
    }

    @Override
    public void onCancel(Object tag) {
        if( NoteAdapter.getDeleteTask(adapter) != null ){
            NoteAdapter.getDeleteTask(adapter).cancel();
        }
    }
}
