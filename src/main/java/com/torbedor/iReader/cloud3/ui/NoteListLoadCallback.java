/*
 * Receives the note list load result. The progress dialog is hidden in every case, and on success
 * the result goes to DeliverNotesRunnable on the view's handler, but only while the view is
 * attached; an error shows a network toast.
 */
package com.torbedor.iReader.cloud3.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.vo.SyncCallback;

import java.util.ArrayList;

public class NoteListLoadCallback implements SyncCallback {
    public final BookNoteListPresenter presenter;

    public NoteListLoadCallback(BookNoteListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ArrayList result) {
        APP.hideProgressDialog();
        if (presenter.isViewAttached()) {
            presenter.getView().getHandler().post(new DeliverNotesRunnable(this, result));
        }
    }

    @Override
    public void onError(int errcode) {
        APP.showToast(R.string.tip_net_error);
        APP.hideProgressDialog();
    }
}
