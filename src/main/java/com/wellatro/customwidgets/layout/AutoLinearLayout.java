package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A one-row horizontal LinearLayout that shows only the children that fit whole: a child whose
 * right edge (with its margin) would pass the padding edge is laid out empty, together with every
 * child after it, so a row of chips never shows a cut chip.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int limit = getWidth() - getPaddingRight();
        boolean overflow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (overflow || child.getRight() + lp.rightMargin > limit) {
                overflow = true;
                child.layout(0, 0, 0, 0);
            }
        }
    }
}
