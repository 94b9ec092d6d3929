/*
 * After a note card's removal animation ends, removes the note from the adapter, tells the
 * fragment it was removed, refreshes the list, and closes the screen once no entries remain. The
 * start and repeat callbacks do nothing.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.animation.Animation;

import com.torbedor.iReader.idea.bean.BaseIdea;

public class NoteRemoveAnimationListener implements Animation.AnimationListener {

    public final BookNoteListFragment fragment;
    public final BaseIdea item;

    public NoteRemoveAnimationListener(BookNoteListFragment fragment, BaseIdea item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BookNoteListFragment.getAdapter(fragment).removeItem(item);
        BookNoteListFragment.onNoteRemoved(fragment, item);
        BookNoteListFragment.getAdapter(fragment).notifyDataSetChanged();
        // The count is read after removeItem, which may also have dropped the preceding date
        // label.
        if (BookNoteListFragment.getAdapter(fragment).getCount() == 0) {
            fragment.finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
