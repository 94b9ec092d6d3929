package com.torbedor.iReader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of a note card's quoted text or remark. It disappears when the note has no such text;
 * while its text is collapsed (shown in collapsedMaxLines lines) its bottom edge fades out, as a
 * hint that a tap shows the rest.
 */
public class BookNoteFrameLayout extends FrameLayout {

    private boolean mSpread;
    private int mCollapsedMaxLines = 2;

    public BookNoteFrameLayout(Context context) {
        super(context);
    }

    public BookNoteFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true: the text is shown in full. */
    public void setSpread(boolean spread) {
        mSpread = spread;
        updateFade();
    }

    public void setCollapsedMaxLines(int lines) {
        mCollapsedMaxLines = Math.max(1, lines);
        updateFade();
    }

    /** No text of this kind: the frame takes no space. */
    public void setEmpty(boolean empty) {
        setVisibility(empty ? GONE : VISIBLE);
    }

    private void updateFade() {
        setVerticalFadingEdgeEnabled(!mSpread);
        // About half a line of the collapsed text fades; more lines shown, a longer fade.
        float density = getResources().getDisplayMetrics().density;
        setFadingEdgeLength(mSpread ? 0 : (int) (density * (8 + 4 * mCollapsedMaxLines)));
        invalidate();
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        return 0f;
    }
}
