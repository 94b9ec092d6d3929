/*
 * Cycles pages in a ViewPager that fills this frame, with an IndicatorView overlaid at a
 * configurable gravity and margins that follows the selected page. initViews must parse attributes
 * before building the indicator and handler, because both read the parsed fields. It must also
 * create the pager before the handler and the page listener that use it. A static Handler advances
 * the pager every interval milliseconds and wraps to the first page after the last. The page
 * listener pauses it while the user drags and reschedules it on every other scroll state.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.news.ui.widgets.IndicatorView;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.lang.ref.WeakReference;

import unnamed.ScreenUtil;
import unnamed.ThemeManager;

public class HorizontalCycleView extends YdFrameLayout {
    public YdViewPager viewPager;
    public IndicatorView indicator;

    // Indicator layout params
    public int gravity = Gravity.BOTTOM;
    /**
     * Without attributes, these field defaults configure the indicator. With attributes,
     * parseAttributes overwrites each of them.
     */
    public Rect indicatorMargins = new Rect(0, 0, 0, 0);
    /**
     * MATCH_PARENT, the same -1 that parseAttributes uses as its width fallback.
     */
    public int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int layoutHeight = ScreenUtil.dp2px(8.0F);
    public int dotWidth = 5;
    public int dotHeight = 5;
    public int shape = 1;
    public int dotPadding = 6;
    public boolean alignRight = true;
    public int color1 = ThemeManager.getInstance().getThemeColor();
    /**
     * This fallback differs from the parsed one: white here, but the half_alpha_white color
     * resource when attributes are given.
     */
    public int color2 = Color.WHITE;
    public int autoScrollInterval = 4500;

    public AutoScrollHandler autoScrollHandler;

    public HorizontalCycleView(@NonNull Context context) {
        super(context);
        initViews(context, null);
    }

    public HorizontalCycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public HorizontalCycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        parseAttributes(context, attrs);
        initViewPager(context);
        initIndicator(context);
        initAutoScroll();
        registerPageListener();
    }

    public final void parseAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HorizontalCycleView);

        // The styleable is read by index, and every fallback matches the field default above
        // except color2.
        gravity = arr.getInteger(1, Gravity.BOTTOM);
        indicatorMargins.left = arr.getDimensionPixelOffset(8, 0);
        indicatorMargins.top = arr.getDimensionPixelOffset(10, 0);
        indicatorMargins.right = arr.getDimensionPixelOffset(9, 0);
        indicatorMargins.bottom = arr.getDimensionPixelOffset(7, 0);
        layoutWidth = arr.getDimensionPixelOffset(13, -1);
        layoutHeight = arr.getDimensionPixelOffset(2, ScreenUtil.dp2px(8.0F));
        dotWidth = arr.getInteger(5, 5);
        dotHeight = arr.getInteger(3, 5);
        shape = arr.getInteger(4, 1);
        dotPadding = arr.getInteger(12, 6);
        alignRight = arr.getBoolean(0, true);
        color1 = arr.getColor(6, ThemeManager.getInstance().getThemeColor());
        color2 = arr.getColor(11, getResources().getColor(R.color.half_alpha_white));
        autoScrollInterval = arr.getInteger(14, 4500);

        arr.recycle();
    }

    public final void initViewPager(Context context) {
        viewPager = new YdViewPager(context);
        // -1 for both sizes is MATCH_PARENT, so the pager fills the frame. Adding it first makes
        // the indicator, a later child, draw on top.
        addView(viewPager, -1, -1);
    }

    public final void initIndicator(Context context) {
        indicator = new IndicatorView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
        layoutParams.leftMargin = indicatorMargins.left;
        layoutParams.topMargin = indicatorMargins.top;
        layoutParams.rightMargin = indicatorMargins.right;
        layoutParams.bottomMargin = indicatorMargins.bottom;
        layoutParams.gravity = gravity;

        indicator.setSize(dotWidth, dotHeight);
        indicator.setShape(shape);
        indicator.setPadding(dotPadding);
        indicator.setAlignRight(alignRight);
        indicator.setColors(color1, color2);

        addView(indicator, layoutParams);
    }

    public final void initAutoScroll() {
        // Needs the pager from initViewPager and the interval parsed earlier. The handler holds
        // the pager only weakly.
        autoScrollHandler = new AutoScrollHandler(viewPager);
        autoScrollHandler.setInterval(autoScrollInterval);
    }

    public final void registerPageListener() {
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Declared after the constructors but initialized before their bodies run, so
     * registerPageListener never adds null.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            indicator.setCurrentIndex(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (autoScrollHandler == null) {
                return;
            }
            // Dragging cancels the pending advance. Settling or idle schedules a fresh full
            // interval, so the next automatic page comes one interval after the user lets go.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                autoScrollHandler.removeMessages(AutoScrollHandler.AUTO_SCROLL_MESSAGE);
            } else {
                autoScrollHandler.scheduleNext();
            }
        }
    };

    /**
     * Static, with a weak pager reference, so queued delayed messages keep no strong reference to
     * the pager or this view. It runs on the Looper of the thread that constructs it.
     */
    public static class AutoScrollHandler extends Handler {
        static final int AUTO_SCROLL_MESSAGE = 1;

        public WeakReference<ViewPager> pagerRef;
        public long interval = 4500;

        public AutoScrollHandler(ViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AUTO_SCROLL_MESSAGE:
                    scrollToNext();
                    break;

                default:
                    break;
            }
        }

        public final void scrollToNext() {
            ViewPager pager = pagerRef.get();
            if (pager == null || pager.getAdapter() == null) {
                return;
            }

            // With 3 pages and page 2 current, next is 3, which wraps to 0, and the smooth scroll
            // returns to the first page.
            int next = pager.getCurrentItem() + 1;
            pager.setCurrentItem(next >= pager.getAdapter().getCount() ? 0 : next, true);
            // scheduleNext removes any queued message first, so repeated scheduling, here and from
            // the page listener, leaves at most one message pending.
            scheduleNext();
        }

        public void scheduleNext() {
            removeMessages(AUTO_SCROLL_MESSAGE);
            sendEmptyMessageDelayed(AUTO_SCROLL_MESSAGE, interval);
        }
    }

}
