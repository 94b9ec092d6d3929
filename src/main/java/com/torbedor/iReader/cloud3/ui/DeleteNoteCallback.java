/*
 * Completes a note deletion started by DeleteNoteFooterListener. On success with the view
 * attached, it shows a toast, marks the presenter as having deleted, adds one to delCount and
 * removes the note from the list; on error it shows a network error toast.
 */
package com.torbedor.iReader.cloud3.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.vo.SyncCallback;

import java.util.ArrayList;

public class DeleteNoteCallback implements SyncCallback {
    public final DeleteNoteFooterListener listener;

    public DeleteNoteCallback(DeleteNoteFooterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ArrayList result) {
        if (listener.presenter.isViewAttached()) {
            APP.showToast(R.string.delete_bookNote_SUCC);
            listener.presenter.actionDel = true;
            listener.presenter.delCount = listener.presenter.delCount + 1;
            listener.presenter.getView().removeNote(listener.note);
            APP.hideProgressDialog();
        }
    }

    @Override
    public void onError(int errcode) {
        APP.showToast(R.string.tip_net_error);
        APP.hideProgressDialog();
    }
}
