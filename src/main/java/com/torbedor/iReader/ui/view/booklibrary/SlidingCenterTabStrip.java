package com.torbedor.iReader.ui.view.booklibrary;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.ui.adapter.ChannelPagerAdapter;

/**
 * The book store's channel tabs: one text tab per page of the bound ViewPager, scrolled so the
 * selected tab sits in the middle. Taps go to the {@link OnTabClickListener}, which pages the
 * pager; the strip follows the pager's selection.
 */
public class SlidingCenterTabStrip extends HorizontalScrollView {

    /** Told when a tab is tapped. */
    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final LinearLayout mTabs;
    private ViewPager mViewPager;
    private OnTabClickListener mTabClickListener;
    private int mSelected = -1;
    private int mSelectedColor = 0xFFE8554D;
    private int mNormalColor = 0xFF666666;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingCenterTabStrip(Context context) {
        this(context, null);
    }

    public SlidingCenterTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabs = new LinearLayout(context);
        mTabs.setOrientation(LinearLayout.HORIZONTAL);
        mTabs.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        mTabClickListener = listener;
    }

    public void setTabColors(int normal, int selected) {
        mNormalColor = normal;
        mSelectedColor = selected;
        select(mSelected);
    }

    /** Builds one tab per page of the pager's adapter and follows the pager. */
    public void setViewPager(ViewPager pager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = pager;
        mTabs.removeAllViews();
        mSelected = -1;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(mPageListener);
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTabClickListener != null) {
                        mTabClickListener.onTabClick(position);
                    }
                    select(position);
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    /** The channel of the selected tab, or null. */
    public Channel getCurrentTab() {
        if (mViewPager == null || !(mViewPager.getAdapter() instanceof ChannelPagerAdapter)) {
            return null;
        }
        return ((ChannelPagerAdapter) mViewPager.getAdapter()).getChannel(mViewPager.getCurrentItem());
    }

    private void select(int position) {
        mSelected = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            TextView tab = (TextView) mTabs.getChildAt(i);
            tab.setTextColor(i == position ? mSelectedColor : mNormalColor);
            tab.getPaint().setFakeBoldText(i == position);
        }
        if (position < 0 || position >= mTabs.getChildCount()) {
            return;
        }
        final View tab = mTabs.getChildAt(position);
        post(new Runnable() {
            @Override
            public void run() {
                int x = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
                smoothScrollTo(Math.max(0, x), 0);
            }
        });
    }
}
