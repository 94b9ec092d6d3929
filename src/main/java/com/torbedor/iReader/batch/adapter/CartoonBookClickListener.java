/*
 * Row tap handler for one CartoonChapter entry. In edit mode a tap flips the chapter's check
 * status and refreshes the checkbox. In either mode the adapter's listener, when one is set, then
 * receives onItemClicked with the chapter.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.View;

import com.torbedor.iReader.cartoon.CartoonChapter;

public class CartoonBookClickListener implements View.OnClickListener {

    public final CartoonDownloadBinder adapter;
    public final boolean isEditMode;
    public final CartoonChapter book;
    public final BaseDownloadViewHolder holder;

    public CartoonBookClickListener(CartoonDownloadBinder adapter, boolean isEditMode, CartoonChapter cartoonBook, BaseDownloadViewHolder holder) {
        this.adapter = adapter;
        this.isEditMode = isEditMode;
        book = cartoonBook;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (isEditMode) {
            // The toggle is based on the checkbox's current status: 1 becomes 0, and 0 or any
            // other value becomes 1. isEditMode is fixed when this listener is built, and the
            // status is stored before updateState runs.
            book.setCheckStatus(holder.checkBox.getCheckedStatus() == 1 ? 0 : 1);
            holder.checkBox.updateState();
        }
        if (adapter.listener != null) {
            adapter.listener.onItemClicked(book);
        }
    }
}
