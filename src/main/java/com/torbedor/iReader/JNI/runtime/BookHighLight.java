package com.torbedor.iReader.JNI.runtime;

import android.text.TextUtils;

import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.ParagraphMark;

/**
 * A highlight (with or without a note) in a book: the engine's record of it plus the idea data of
 * the paragraph it belongs to. Type 1 is a highlight with a note, 0 a plain highlight.
 */
public class BookHighLight extends BaseIdea {

    public static final int TYPE_LINE = 0;
    public static final int TYPE_NOTE = 1;

    public int color;
    public boolean hasRemark;
    /** Start and end as character counts from the beginning of the book (cloud notes). */
    public long positionSL;
    public long positionEL;
    /** The paragraph idea this highlight belongs to (chapter, percent, state 1 private / 2 public). */
    public ParagraphMark mIdea;

    /** Type of a highlight with this note text. */
    public static int getType(String remark) {
        return TextUtils.isEmpty(remark) ? TYPE_LINE : TYPE_NOTE;
    }

    public int getType() {
        return getType(remark);
    }

    @Override
    public boolean isPrivate() {
        return mIdea != null && mIdea.state == 1;
    }

    @Override
    public int getChapterId() {
        return mIdea == null ? 0 : mIdea.chapterId;
    }

    /** Highlight ideas are grouped by their paragraph's position. */
    @Override
    public double getGroupId() {
        return mIdea == null ? 0 : mIdea.percent;
    }
}
