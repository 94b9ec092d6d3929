package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of text tabs above a ViewPager (the hot / mine tabs of HotThemeAndMyThemeActivity). Tapping a
 * tab turns the pager; turning the pager moves the highlight; every change of the selected index is
 * reported to the listener with the old and the new index.
 */
public class PagerIndicatorView extends LinearLayout {

    /** Told when the selected tab changes. */
    public interface OnIndicatorChangedListener {
        void onIndicatorChanged(int oldIndex, int newIndex);
    }

    private ViewPager viewPager;
    private OnIndicatorChangedListener listener;
    private int currentIndex;

    public PagerIndicatorView(Context context) {
        this(context, null);
    }

    public PagerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnIndicatorChangedListener(OnIndicatorChangedListener listener) {
        this.listener = listener;
    }

    /** Ties the tabs to the pager: page changes move the highlight. */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    /** One tab per text, in order. */
    public void setTextArray(CharSequence[] texts) {
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    getResources().getDisplayMetrics());
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndexWithViewPager(index);
                }
            });
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        updateTabs();
    }

    /** Two tabs share the row equally and sit centred. */
    public void setLayoutCenterWithTwoItems() {
        setGravity(Gravity.CENTER);
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.width = 0;
            lp.weight = 1;
            getChildAt(i).setLayoutParams(lp);
        }
    }

    /** Selects the tab and turns the pager to the same page. */
    public void setIndexWithViewPager(int index) {
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            // the pager's page listener then calls select
            viewPager.setCurrentItem(index);
        } else {
            select(index);
        }
    }

    private void select(int index) {
        int oldIndex = currentIndex;
        currentIndex = index;
        updateTabs();
        if (oldIndex != index && listener != null) {
            listener.onIndicatorChanged(oldIndex, index);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == currentIndex);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(i == currentIndex ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }
}
