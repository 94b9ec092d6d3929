/*
 * Applies a checked state to the shelf only when the dialog returns command 11, the extra is a
 * non-null Boolean and the listener was built with enabled true. Any other command, a null extra
 * or enabled false is ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class ShelfDialogConfirmListener implements IDefaultFooterListener {

    public final BookShelfFragment shelfFragment;
    public final boolean enabled;

    public ShelfDialogConfirmListener(BookShelfFragment f, boolean v) {
        shelfFragment = f;
        enabled = v;
    }

    @Override
    public void onEvent(int command, Object extra) {
        boolean isOk = command == 11;
        if (isOk && extra != null && enabled) {
            BookShelfFragment.applyChecked(shelfFragment, (boolean) extra);
        }
    }
}
