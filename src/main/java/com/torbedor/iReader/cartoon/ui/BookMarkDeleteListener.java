/*
 * Handles the choice made in the menu shown for one bookmark. The entry with id 1 removes that
 * bookmark, and the entry with id 2 asks for confirmation before removing all of them. After
 * removing one, it reloads the bookmarks from the database, shows the empty state when none
 * remain, and hands the fresh list to the bookmark adapter. The dialog is closed after any choice.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public class BookMarkDeleteListener implements OnZYItemClickListener {
    public final ActivityCartoonChapters chapters;
    public final BookMark mark;

    public BookMarkDeleteListener(ActivityCartoonChapters chapters, BookMark mark) {
        this.chapters = chapters;
        this.mark = mark;
    }

    @Override
    public void onItemClick(ZYDialog mDlg, AdapterView<?> parent, View view, int position, long id) {
        // The helper updates the row at the clicked position before the id is handled.
        ActivityCartoonChapters.getListDialogHelper(chapters).updateView(position);
        switch ((int) id) {
            // delete this bookmark
            case 1:
                // Called with the mark before its database row is deleted.
                ActivityCartoonChapters.invokeQueueMarkDownload(chapters, ActivityCartoonChapters.getCartoonId(chapters), mark);
                DBAdapter.getInstance().deleteBookMark(mark.mID);
                // The list is re-read from the database instead of removing the mark from memory,
                // so the adapter shows what is actually stored.
                BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(ActivityCartoonChapters.getCartoonId(chapters)));
                ActivityCartoonChapters.setBookMarks(chapters, DBAdapter.getInstance().queryBookMarksA(book.mID));
                // A null result and an empty result both count as no bookmarks.
                if (ActivityCartoonChapters.getBookMarks(chapters) == null  || ActivityCartoonChapters.getBookMarks(chapters).size() < 1) {
                    ActivityCartoonChapters.invokeShowEmptyMarks(chapters);
                }
                ActivityCartoonChapters.getMarkAdapter(chapters).setBookMarks(ActivityCartoonChapters.getBookMarks(chapters));
                break;
            // delete all bookmarks
            case 2:
                ActivityCartoonChapters.invokeShowClearDialog(chapters, APP.getString(R.string.tanks_tip_all_delete_mark));
                break;
        }

        // The check skips dismissing a dialog that is missing or no longer showing.
        if (mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }
    }
}
