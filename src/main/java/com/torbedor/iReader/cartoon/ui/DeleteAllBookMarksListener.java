/*
 * Confirms the delete-all-bookmarks dialog: on footer event 11 it deletes every bookmark of the
 * cartoon's book and refreshes the bookmark list.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class DeleteAllBookMarksListener implements IDefaultFooterListener {
    public final ActivityCartoonChapters chapters;

    public DeleteAllBookMarksListener(ActivityCartoonChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public void onEvent(int id, Object obj) {
        if (id == 11) {
            // The value returned here is the book id whose bookmarks are deleted.
            long bookId = ActivityCartoonChapters.invokeQueueBookDownload(chapters, ActivityCartoonChapters.getCartoonId(chapters));
            // The in-memory list is cleared and the empty view shown only when the database delete
            // reports success; the adapter is refreshed either way.
            if (DBAdapter.getInstance().deleteBookMarkByBookId(bookId)) {
                ActivityCartoonChapters.getBookMarks(chapters).clear();
                ActivityCartoonChapters.invokeShowEmptyMarks(chapters);
            }
            ActivityCartoonChapters.getMarkAdapter(chapters).setBookMarks(ActivityCartoonChapters.getBookMarks(chapters));
        }
    }
}
