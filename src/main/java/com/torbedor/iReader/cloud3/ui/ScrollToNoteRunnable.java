/*
 * Finds the visible list row that shows the given note, starts its removal animation, and animates
 * the rows below it upward by the removed row's height. Rows are matched through their
 * NoteCardHolder tag by equals plus equal start and end positions. If the next row is a date
 * label, the row after it is passed as the row to move, with the label passed alongside it.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;
import android.widget.ListView;

import com.torbedor.iReader.idea.bean.BaseIdea;

public class ScrollToNoteRunnable implements Runnable {

    public final BookNoteListFragment fragment;
    public final BaseIdea item;

    public ScrollToNoteRunnable(BookNoteListFragment fragment, BaseIdea item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        // 找出准备删除的view
        int count = BookNoteListFragment.getListView(fragment).getChildCount();

        // If no visible card matches, position stays 0 and the first visible row is the one
        // animated.
        int position = 0;
        NoteListAdapter.NoteCardHolder cardHolder = null;
        // 遍历views，找到需要删除的view，然后计算下该view之下的移动项
        for (int i = 0; i < count; i++) {
            Object tag = BookNoteListFragment.getListView(fragment).getChildAt(i).getTag();
            if (tag instanceof NoteListAdapter.NoteCardHolder) {
                cardHolder = (NoteListAdapter.NoteCardHolder) tag;
                if (cardHolder.item.equals(this.item) && cardHolder.item.positionS.equals(this.item.positionS) &&
                        cardHolder.item.positionE.equals(this.item.positionE)) {
                    position = i;
                    break;
                }
            }
        }

        View deleteView = BookNoteListFragment.getListView(fragment).getChildAt(position);

        // 过滤掉在最底下的
        ListView listView = BookNoteListFragment.getListView(fragment);
        View view = listView.getChildAt(position + 1);
        // No child after the matched row means it is the bottom visible row, so only its own
        // removal is animated.
        boolean isLast = view == null;
        BookNoteListFragment.animateRemovedView(fragment, deleteView, isLast, this.item);
        if (isLast) {
            // 是给定条目中最后一个
            return;
        }

        // 判断下一个是label还是board
        if (view.getTag() instanceof NoteListAdapter.NoteLabelHolder) {
            // getChildAt returns null when the label is the last visible row, and that null is
            // passed on as the view to move.
            View nextView = BookNoteListFragment.getListView(fragment).getChildAt(position + 2);
            BookNoteListFragment.animateFollowingViews(fragment, nextView, view, deleteView.getMeasuredHeight(), this.item);
        } else {
            BookNoteListFragment.animateFollowingViews(fragment, view, null, deleteView.getMeasuredHeight(), this.item);
        }
    }
}
