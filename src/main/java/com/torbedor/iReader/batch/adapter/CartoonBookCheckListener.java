/*
 * Check-state callback for one CartoonChapter row. It stores the new state on the chapter as 1 for
 * checked or 0 for unchecked. Then, only when the adapter has a listener, it calls onAllChecked so
 * the owner can respond to the changed selection.
 */
package com.torbedor.iReader.batch.adapter;

import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.cartoon.CartoonChapter;

public class CartoonBookCheckListener implements ThreeStateCheckBox.OnCheckStateListener {

    public final CartoonDownloadBinder adapter;
    public final CartoonChapter book;

    public CartoonBookCheckListener(CartoonDownloadBinder adapter, CartoonChapter cartoonBook) {
        this.adapter = adapter;
        book = cartoonBook;
    }

    @Override
    public void onCheckStateChanged(boolean checked) {
        book.setCheckStatus(checked ? 1 : 0);
        if (adapter.listener != null) {
            adapter.listener.onAllChecked();
        }
    }
}
