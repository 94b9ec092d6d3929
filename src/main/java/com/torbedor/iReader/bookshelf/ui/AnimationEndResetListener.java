/*
 * Animator listener that, when an animation ends, sets the shelf's isAnimationFinished back to
 * true, reopening the gate that drag reordering checks before it moves a book.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndResetListener extends AnimatorListenerAdapter {

    public final AbsViewGridBookShelf shelf;

    public AnimationEndResetListener(AbsViewGridBookShelf shelf) {
        this.shelf = shelf;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        shelf.isAnimationFinished = true;
        super.onAnimationEnd(animation);
    }
}
