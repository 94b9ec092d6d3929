/*
 * Handles the result of a BookDeleteTask. It always hides the progress dialog. Code 0 shows a
 * network error, and code 5 reports success, runs checkTable with the note ids and schedules row
 * removal. Any other code only hides the dialog.
 */
package com.torbedor.iReader.cloud3.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;

import unnamed.BookDeleteTask;
import unnamed.CloudBookDao;

public class DeleteResultListener2 implements BookDeleteTask.DeleteCallback {

    public final NoteAdapter adapter;

    public DeleteResultListener2(NoteAdapter loader) {
        adapter = loader;
    }

    @Override
    public void onDeleteResult(int clientId, String idNotes, String idBooks) {
        APP.hideProgressDialog();
        if (clientId == 0) {
            APP.showToast(R.string.tip_net_error);
        } else if (clientId == 5) {
            APP.showToast(R.string.cloud_book_delete_success);
            CloudBookDao.getInstance().checkTable(idNotes);
            // Row removal is posted to the application handler rather than done inside this
            // callback. The book ids string is passed through as the positions to remove.
            IreaderApplication.getInstance().getHandler().post(new DeleteRefreshTask(DeleteResultListener2.this, idBooks));
        }
    }
}
