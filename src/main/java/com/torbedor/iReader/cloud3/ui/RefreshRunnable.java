/*
 * Runs after a successful delete. It asks the presenter to remove each item still marked selected,
 * then tells the selection listener whether the adapter's list is now empty.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.cloud3.vo.reserve.CloudBookItem;

public class RefreshRunnable implements Runnable {
    public final DeleteResultListener listener;

    public RefreshRunnable(DeleteResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.adapter.presenter != null) {
            for (int i = 0; i < listener.adapter.items.size(); i++) {
                CloudBookItem item = listener.adapter.items.get(i);
                if (item.mSelect) {
                    listener.adapter.presenter.removeItem(item);
                }
            }
        }
        if (listener.adapter.selectionListener != null) {
            // Emptiness is checked only after the removals, so the listener sees the list as the
            // presenter left it.
            listener.adapter.selectionListener.onListEmptyChanged(listener.adapter.items.size() == 0);
        }
    }
}
