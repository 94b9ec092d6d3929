/*
 * On a click, returns the shelf to Normal mode unless it is already there. It then always sends
 * message 1028756 with arg1 set to 1 to the fragment's handler.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.os.Message;
import android.view.View;

public class ShelfNormalModeClickListener implements View.OnClickListener {

    public final BookShelfFragment shelfFragment;

    public ShelfNormalModeClickListener(BookShelfFragment fragment) {
        shelfFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (shelfFragment.shelfMode != BookShelfFragment.ShelfMode.Normal) {
            shelfFragment.setMode(BookShelfFragment.ShelfMode.Normal, null, null);
        }
        // Message.obtain takes a message from Android's shared pool rather than allocating a new
        // one.
        Message message = Message.obtain();
        message.what = 1028756;
        message.arg1 = 1;
        shelfFragment.getHandler().sendMessage(message);

    }
}
