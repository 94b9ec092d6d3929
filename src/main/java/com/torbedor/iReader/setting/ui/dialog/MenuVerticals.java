package com.torbedor.iReader.setting.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;

import java.util.List;

/**
 * The body of a menu dialog: one {@link Line_SlideText} row per Aliquot, in a scrolling column.
 * A fragment height above 0 limits the list's height; the row at the default index is scrolled
 * into view.
 */
public class MenuVerticals extends ScrollView {

    private final LinearLayout mColumn;
    private ListenerSlideText mListener;
    private int mFragmentHeight;

    public MenuVerticals(Context context) {
        this(context, null);
    }

    public MenuVerticals(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        addView(mColumn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListenerSlideText(ListenerSlideText listener) {
        mListener = listener;
        for (int i = 0; i < mColumn.getChildCount(); i++) {
            ((Line_SlideText) mColumn.getChildAt(i)).setListenerSlideText(listener);
        }
    }

    /** Maximum height of the list in pixels; 0 or less: as tall as the rows. */
    public void setFragmentHeight(int height) {
        mFragmentHeight = height;
        requestLayout();
    }

    public void setBottomPadding(int padding) {
        mColumn.setPadding(mColumn.getPaddingLeft(), mColumn.getPaddingTop(), mColumn.getPaddingRight(), padding);
    }

    public void bindData(List<Aliquot> aliquots, final int defaultIndex) {
        mColumn.removeAllViews();
        if (aliquots == null) {
            return;
        }
        for (Aliquot aliquot : aliquots) {
            Line_SlideText row = new Line_SlideText(getContext());
            row.bind(aliquot);
            row.setListenerSlideText(mListener);
            int height = aliquot.mHeight > 0 ? aliquot.mHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            mColumn.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        if (defaultIndex >= 0 && defaultIndex < mColumn.getChildCount()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (defaultIndex < mColumn.getChildCount()) {
                        smoothScrollTo(0, mColumn.getChildAt(defaultIndex).getTop());
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFragmentHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mFragmentHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
