/*
 * Binds a CartoonDownloadBook to a shared download row. It sets a pressed-state background,
 * attaches new check, click and menu listeners bound to this book, and applies the edit-mode
 * layout. It then fills the cover, name, title and status text. Because each bind builds new
 * listener objects, a reused row acts on the book it was last bound to.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.cartoon.CartoonDownloadBook;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;

import unnamed.BookshelfSyncManager;

public class CartoonChapterAdapter extends BaseDownloadViewHolder<CartoonDownloadBook> {

    public CartoonChapterAdapter(Context context, DownloadItemLayout itemLayout) {
        super(context, itemLayout);
    }

    @Override
    public void bind(BaseDownloadViewHolder holder, final CartoonDownloadBook book, final boolean isEditMode) {
        holder.coverView.setDefaultCover(false);
        // The StateListDrawable has only a pressed state, so the row shows #f3f3f3 while pressed
        // and no background otherwise.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#f3f3f3")));
        holder.itemView.setBackgroundDrawable(drawable);
        holder.checkBox.setOnCheckStateListener(new CartoonChapterCheckListener(this, book));
        holder.itemView.setOnClickListener(new CartoonChapterClickListener(this, isEditMode, book, holder));
        holder.checkBox.setCheckedStatus(book.getCheckedStatus());
        // In edit mode the content shifts by downloadViewHeight and the checkbox becomes visible.
        // Outside edit mode the content returns to 0 and the checkbox is GONE.
        if (isEditMode) {
            holder.contentLayout.setTranslationX(downloadViewHeight);
        } else {
            holder.contentLayout.setTranslationX(0);
        }
        holder.checkBox.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

        holder.coverView.setCoverType(2);
        holder.coverView.setVisibility(View.VISIBLE);
        // An empty bookId maps to 0. Any other value must parse as an int, otherwise parseInt
        // throws NumberFormatException.
        String cover = BookshelfSyncManager.getCoverUrl(28, StringUtils2.isEmpty(book.bookId) ? 0 : Integer.parseInt(book.bookId));
        Util.setCover(holder.coverView, cover);

        // bookKey fills the secondary name line; when it is null or empty, that line is hidden
        // rather than left blank.
        if (!TextUtils.isEmpty(book.bookKey)) {
            holder.bookNameView.setText(book.bookKey);
            holder.bookNameView.setVisibility(View.VISIBLE);
        } else {
            holder.bookNameView.setVisibility(View.GONE);
        }

        holder.titleView.setText(book.bookName);
        holder.deleteIcon.setVisibility(View.GONE);
        holder.pauseHintView.setVisibility(View.GONE);
        // The status text is the status count, a unit label, spacing, and totalSize formatted by
        // Util.fastFileSizeToM.
        holder.statusView.setText(book.status + "话    " + Util.fastFileSizeToM(book.totalSize));
        // INVISIBLE, not GONE, keeps the menu icon's space in edit mode, so the row's layout width
        // stays the same.
        holder.selectIcon.setVisibility(isEditMode ? View.INVISIBLE : View.VISIBLE);
        holder.selectIcon.setOnClickListener(new CartoonChapterMenuListener(this, holder, book));
        holder.itemDivider.getLayoutParams().height = dividerHeight;
    }
}
