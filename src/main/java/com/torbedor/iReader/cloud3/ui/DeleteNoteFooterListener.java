/*
 * Confirms a note deletion from the dialog footer. Event 11 asks the sync manager to delete the
 * listed ids for the presenter's book, using type 2 for a highlight and 3 for any other note, and
 * reports to DeleteNoteCallback; other events are ignored.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import java.util.ArrayList;

import unnamed.CloudSyncManager;

public class DeleteNoteFooterListener implements IDefaultFooterListener {
    public final BookNoteListPresenter presenter;
    public final ArrayList idList;
    public final BaseIdea note;

    public DeleteNoteFooterListener(BookNoteListPresenter presenter, BaseIdea note, ArrayList idList) {
        this.presenter = presenter;
        this.note = note;
        this.idList = idList;
    }

    @Override
    public void onEvent(int what, Object param) {
        switch (what) {
            case 11:
                int type = note instanceof BookHighLight ? 2 : 3;
                CloudSyncManager.getInstance().deleteCloudItems(type, presenter.noteBook.bookUuid, idList, new DeleteNoteCallback(this));
                break;
        }
    }
}
