/*
 * Runnable for shelf menu item 15 that opens the order page through EntranceNavigator, using the
 * activity of the listener's fragment.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.Entrance.EntranceNavigator;

public class OpenEntranceTask implements Runnable {

    public final ShelfItemMenuListener listener;

    public OpenEntranceTask(ShelfItemMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        EntranceNavigator.openOrderPage(listener.fragment.getActivity());
    }
}
