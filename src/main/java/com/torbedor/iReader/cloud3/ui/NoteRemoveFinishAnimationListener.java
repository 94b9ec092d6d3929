/*
 * End-of-animation cleanup for a removed note. When the adapter is left empty, it finishes the
 * screen and returns before notifying the list, so the list is notified only while entries remain.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.animation.Animation;

import com.torbedor.iReader.idea.bean.BaseIdea;

public class NoteRemoveFinishAnimationListener implements Animation.AnimationListener {

    public final BookNoteListFragment fragment;
    public final BaseIdea item;

    public NoteRemoveFinishAnimationListener(BookNoteListFragment fragment, BaseIdea item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // removeItem may also drop the date label above the note, so the count can reach zero even
        // when labels were present.
        BookNoteListFragment.getAdapter(fragment).removeItem(item);
        BookNoteListFragment.onNoteRemoved(fragment, item);
        if (BookNoteListFragment.getAdapter(fragment).getCount() == 0) { // 当前书籍里面没有笔记，则关闭当前页面
            fragment.finish();
            return;
        }
        BookNoteListFragment.getAdapter(fragment).notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
