/*
 * Check-state callback for a CartoonDownloadBook row, set up by CartoonChapterAdapter.bind. It
 * stores the new state on the book as 1 or 0, and tells the adapter's listener, when present,
 * through onAllChecked.
 */
package com.torbedor.iReader.batch.adapter;

import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.cartoon.CartoonDownloadBook;

public class CartoonChapterCheckListener implements ThreeStateCheckBox.OnCheckStateListener {

    public final CartoonChapterAdapter adapter;
    public final CartoonDownloadBook chapter;

    public CartoonChapterCheckListener(CartoonChapterAdapter adapter, CartoonDownloadBook chapter) {
        this.adapter = adapter;
        this.chapter = chapter;
    }

    @Override
    public void onCheckStateChanged(boolean checked) {
        chapter.setCheckStatus(checked ? 1 : 0);
        if (adapter.listener != null) {
            adapter.listener.onAllChecked();
        }
    }
}
