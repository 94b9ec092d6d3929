package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The shelf's bottom bar: clicks on its children go to one OnBottomClickListener (through
 * BottomClickListener, which looks the listener up at click time).
 */
public class BottomRelativeLayout extends RelativeLayout {

    /** Told which child of the bar was clicked. */
    public interface OnBottomClickListener {
        void onBottomClick(View v);
    }

    private OnBottomClickListener mListener;

    public BottomRelativeLayout(Context context) {
        super(context);
    }

    public BottomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static OnBottomClickListener getOnBottomClickListener(BottomRelativeLayout layout) {
        return layout.mListener;
    }

    public void setOnBottomClickListener(OnBottomClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new BottomClickListener(this));
    }
}
