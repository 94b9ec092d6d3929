/*
 * Row tap handler created by CartoonChapterAdapter.bind. With isEditMode true, it flips the book's
 * check status and refreshes the row checkbox. In every case it then reports the book through the
 * adapter listener's onItemClicked, when a listener is set.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.View;

import com.torbedor.iReader.cartoon.CartoonDownloadBook;

public class CartoonChapterClickListener implements View.OnClickListener {

    public final CartoonChapterAdapter adapter;
    public final boolean isEditMode;
    public final CartoonDownloadBook chapter;
    public final BaseDownloadViewHolder holder;

    public CartoonChapterClickListener(CartoonChapterAdapter adapter, boolean isEditMode, CartoonDownloadBook chapter, BaseDownloadViewHolder holder) {
        this.adapter = adapter;
        this.isEditMode = isEditMode;
        this.chapter = chapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (isEditMode) {
            // Status 1 flips to 0; 0 or any other status flips to 1. The model is updated before
            // updateState runs.
            chapter.setCheckStatus(holder.checkBox.getCheckedStatus() == 1 ? 0 : 1);
            holder.checkBox.updateState();
        }
        if (adapter.listener != null) {
            adapter.listener.onItemClicked(chapter);
        }
    }
}
