/*
 * Dispatches edit-toolbar actions by the Integer tag of the tapped view: 1 opens the delete
 * confirm, 2 the move dialog, 3 the book detail, 11 creates a shortcut through ShortcutUtil, and
 * 12 sorts. Before dispatch, a tap is dropped in edit mode or during a quick repeat. A tap while
 * the drag view is active goes to the drag controller instead. Each action that runs then sends a
 * bookshelf report event.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.PageEventReporter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import unnamed.BookInfo2;
import unnamed.ShelfActionListener;

public class ShelfToolbarActionListener implements ShelfActionListener {

    public final BookShelfFragment shelfFragment;

    public ShelfToolbarActionListener(BookShelfFragment fragment) {
        shelfFragment = fragment;
    }

    @Override
    public void onActionClick(View actionView) {

        // Toolbar actions are ignored while the edit bar is still moving and whenever Util.inQuickClick(100) reports a
        // repeat tap.
        if (shelfFragment.isEditMode()) {
            return;
        }
        if (Util.inQuickClick(100)) {
            return;
        }
        // An active drag view takes the tap: it is passed to handleDragView and no toolbar action
        // runs.
        if (BookShelfFragment.getDragView(shelfFragment) != null && BookShelfFragment.getDragView(shelfFragment).isActive()) {
            BookShelfFragment.getDragController(shelfFragment).handleDragView(BookShelfFragment.getDragView(shelfFragment));
            return;
        }
        int shelfSize = BookShelfManager.getInstance().getShelfSize();
        // Every toolbar view needs an Integer tag, because the tag is cast and unboxed here.
        int action = (Integer) actionView.getTag();
        // action 12 (sort) works without a selection
        if ((shelfSize == 0) && (action != 12)) {
            APP.showToast(shelfFragment.getResources().getString(R.string.bookshelf__toast__request_select_book));
            return;
        }

        // The map is filled and sent only for action 2.
        ArrayMap<String, String> tpMapStr = new ArrayMap<String, String>();
        // Tags other than these five values do nothing once the checks above pass.
        switch (action) {
            case 1: {
                BookShelfFragment.showDeleteConfirm(shelfFragment, shelfFragment.getActivity(), true, R.string.bookshelf_dialog_delete_book);
                PageEventReporter.reportBookshelfClick("delete","","","","","edit");
                break;
            }
            case 2: {
                tpMapStr.put("num", String.valueOf(shelfSize));
                BookShelfFragment.showMoveDialog(shelfFragment, shelfSize);
                BEvent.event("ps0601", tpMapStr);
                PageEventReporter.reportBookshelfClick("move","","","","","edit");
                break;
            }
            case 3: {
                BEvent.event("mu0204");
                // Actions 3 and 11 act on whichever book the map's iterator returns first.
                BookInfo2 book =  (BookInfo2) BookShelfManager.getInstance().getBooks().entrySet().iterator().next().getValue();
                // A null book returns early, so no report event is sent.
                if (book != null) {
                    BookShelfFragment.showBookDetail(shelfFragment, book);//详情
                } else {
                    return;
                }
                PageEventReporter.reportBookshelfClick("details","","","","","edit");
                break;
            }
            case 11: {
                BookInfo2 book =  (BookInfo2) BookShelfManager.getInstance().getBooks().entrySet().iterator().next().getValue();
                if (book != null) {
                    com.torbedor.iReader.widget.ShortcutUtil.createShortcut(book);
                } else {
                    return;
                }
                PageEventReporter.reportBookshelfClick("join_table","","","","","edit");
                break;
            }
            case 12: {
                BookShelfFragment.sortBooks(shelfFragment);
                PageEventReporter.reportBookshelfClick("order","","","","","edit");

            }
        }
    }
}
