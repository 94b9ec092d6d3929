package com.wellatro.news.profile.ui.widget.smarttablayout;

import android.content.Context;
import android.content.res.ColorStateList;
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

/**
 * Horizontally scrolling tab bar bound to a {@link ViewPager}: one tab per page, made by the
 * custom {@link TabProvider} or as a TextView with the page title. Tapping a tab selects its page;
 * page scrolls move the indicator of the {@link SmartTabStrip} and keep the current tab in view.
 */
public class SmartTabLayout extends HorizontalScrollView {

    /** Makes the view of the tab for one page of the pager. */
    public interface TabProvider {
        View createTabView(ViewGroup container, int position, PagerAdapter adapter);
    }

    /** Gives the indicator colour of a tab and the colour of the divider after it. */
    public interface TabColorizer {
        int getIndicatorColor(int position);

        int getDividerColor(int position);
    }

    private static final int DEFAULT_TAB_PADDING_DIPS = 16;
    private static final int DEFAULT_TAB_TEXT_SIZE_SP = 14;

    private final SmartTabStrip tabStrip;
    private final InternalViewPagerListener pageListener = new InternalViewPagerListener();
    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    };
    private ViewPager viewPager;
    private TabProvider tabProvider;
    private ColorStateList tabTextColors;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new SmartTabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SmartTabStrip getTabStrip() {
        return tabStrip;
    }

    /** Used for the tabs made by the next {@link #setViewPager}. */
    public void setCustomTabView(TabProvider provider) {
        tabProvider = provider;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.setCustomTabColorizer(colorizer);
    }

    /**
     * Binds the pager and (re)builds one tab per page of its adapter. The listener is added with
     * addOnPageChangeListener, so a listener the caller sets on the pager does not displace it.
     */
    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null && pager.getAdapter() != null) {
            pager.addOnPageChangeListener(pageListener);
            populateTabStrip();
        }
    }

    /** The tab view at {@code position}, or null when there is none. */
    public View getTabAt(int position) {
        return tabStrip.getChildAt(position);
    }

    /**
     * Sets the text colours of the tabs: applied to every TextView tab there is now (tabs keep the
     * colours they were made with, e.g. across a night-mode switch) and to default tabs made later.
     */
    public void setDefaultTabTextColor(ColorStateList colors) {
        tabTextColors = colors;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(colors);
            }
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = tabProvider == null
                    ? createDefaultTabView(adapter.getPageTitle(i))
                    : tabProvider.createTabView(tabStrip, i, adapter);
            tab.setOnClickListener(tabClickListener);
            tab.setSelected(i == current);
            tabStrip.addView(tab);
        }
        tabStrip.onViewPagerPageChanged(current, 0f);
    }

    private TextView createDefaultTabView(CharSequence title) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TAB_TEXT_SIZE_SP);
        if (tabTextColors != null) {
            textView.setTextColor(tabTextColors);
        }
        int padding = Math.round(DEFAULT_TAB_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0f);
        }
    }

    /** Scrolls so that the point {@code offset} of the way from tab to the next one is centred. */
    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabStrip.getChildAt(position + 1);
        if (next != null && offset > 0f) {
            center += ((next.getLeft() + next.getRight()) / 2f - center) * offset;
        }
        scrollTo(Math.round(center - getWidth() / 2f), 0);
    }

    /** Moves the indicator and the scroll position with the pager and marks the selected tab. */
    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position < 0 || position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            // A page chosen without a drag (a tab tap, setCurrentItem) jumps there directly.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0f);
            }
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(i == position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }
    }
}
