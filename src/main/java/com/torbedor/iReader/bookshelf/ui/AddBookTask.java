/*
 * Runnable for shelf menu item 10: it first reports a bookshelf click event with fixed arguments,
 * then opens the cloud page from the activity of the listener's fragment.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.Entrance.EntranceNavigator;
import com.torbedor.iReader.Platform.Collection.behavior.PageEventReporter;

public class AddBookTask implements Runnable {

    public final ShelfItemMenuListener listener;

    public AddBookTask(ShelfItemMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PageEventReporter.reportBookshelfClick("button", "", "我的书籍", "add", "添加", "");
        EntranceNavigator.openCloud(listener.fragment.getActivity());
    }
}
