/*
 * Sorts notes by style in descending order. Both arguments are cast to BaseIdea, so any other
 * element type throws ClassCastException.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.idea.bean.BaseIdea;

import java.util.Comparator;

/**
 * Orders notes by larger style first. Equal values return 0.
 */
public class NoteStyleComparator implements Comparator {

    public final BookNoteListFragment fragment;

    public NoteStyleComparator(BookNoteListFragment fragment) {
        this.fragment = fragment;
    }

    public int compareStyle(BaseIdea t1, BaseIdea t2) {
        // Swapped arguments give descending order. For example, t1 style 5 and t2 style 9 gives
        // compare(9, 5) = 1, so t2 comes first.
        return Long.compare(t2.style, t1.style);
    }

    @Override
    public int compare(Object t1, Object t2) {
        return compareStyle((BaseIdea) t1, (BaseIdea) t2);
    }
}
