/*
 * Toggles one of three book check images when its container is tapped, then sets the confirm
 * button's background by whether any book is still checked. Each check ImageView keeps its checked
 * state as a Boolean tag. BookshelfAddBookWindow sets all three tags before attaching this
 * listener, and it passes the same check views to the confirm listener.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.View;
import android.widget.ImageView;

import com.chaozh.iReaderFree.R;

/**
 * 图书勾选点击监听
 */
public class BookCheckClickListener implements View.OnClickListener {
    public final BookshelfAddBookWindow owner;
    public final ImageView leftCheck;
    public final ImageView middleCheck;
    public final ImageView rightCheck;
    public final View confirmButton;

    public BookCheckClickListener(BookshelfAddBookWindow owner, ImageView imageView, ImageView middleCheckBox, ImageView rightCheckBox, View confirmBtn) {
        this.owner = owner;
        this.leftCheck = imageView;
        this.middleCheck = middleCheckBox;
        this.rightCheck = rightCheckBox;
        this.confirmButton = confirmBtn;
    }

    @Override
    public void onClick(View v) {
        // The left check is the default, so a click from an unknown id still toggles the left book
        // and checkView is never null.
        ImageView checkView = leftCheck;
        if (v.getId() == R.id.left_book_container) {
            checkView = leftCheck;
        } else if (v.getId() == R.id.middle_book_container) {
            checkView = middleCheck;
        } else if (v.getId() == R.id.right_book_container) {
            checkView = rightCheck;
        }

        // Each click flips the tag, and a missing tag counts as false. The image set alongside it
        // shows the new tag value.
        if (checkView.getTag() == null || !(boolean) checkView.getTag()) {
            checkView.setImageResource(R.drawable.bookshelf_edit_selected);
            checkView.setTag(true);
        } else {
            checkView.setImageResource(R.drawable.bookshelf_edit_unselected);
            checkView.setTag(false);
        }
        // These unboxing casts need a Boolean tag on every check view. buildAndShowWindow tags all
        // three, including hidden slots, so a null tag never reaches them.
        boolean leftFlag = (boolean) leftCheck.getTag();
        boolean middleFlag = (boolean) middleCheck.getTag();
        boolean rightFlag = (boolean) rightCheck.getTag();
        // Example: unchecking the only checked book leaves all three false, which selects the
        // cannot_click background. Only the background changes here; this class attaches and
        // removes no listeners.
        if (leftFlag || middleFlag || rightFlag) {
            confirmButton.setBackgroundResource(R.drawable.bg_shape_ring_blue_selector);
        } else {
            confirmButton.setBackgroundResource(R.drawable.bg_shape_ring_cannot_click);
        }
    }
}
