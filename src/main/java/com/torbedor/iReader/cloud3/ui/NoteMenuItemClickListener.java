/*
 * Handles a choice in the note list menu dialog. It first tells the fragment's menu controller
 * which row was picked, then runs the fragment handler for item id 5 or 6 with the bookmark given
 * at construction. Any other id only dismisses the dialog if it is still showing.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.cloud3.vo.CloudBookmark;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public class NoteMenuItemClickListener implements OnZYItemClickListener {

    public final BookNoteListFragment fragment;
    public final CloudBookmark bookInfo;

    public NoteMenuItemClickListener(BookNoteListFragment fragment, CloudBookmark bookInfo) {
        this.fragment = fragment;
        this.bookInfo = bookInfo;
    }

    @Override
    public void onItemClick(ZYDialog zyDialog, AdapterView<?> adapterView, View view,
                            int position, long id) {
        BookNoteListFragment.getMenuController(fragment).updateView(position);
        // The switch reads the item id, while updateView was given the row position; the two need
        // not be equal.
        switch ((int) id) {
            case 5:
                BookNoteListFragment.onMenuItemFive(fragment, bookInfo);
                break;
            case 6:
                BookNoteListFragment.onMenuItemSix(fragment, bookInfo);
                break;
            default:
                if (zyDialog != null) {
                    if (zyDialog.isShowing()) {
                        zyDialog.dismiss();
                    }
                }
        }
    }

}
