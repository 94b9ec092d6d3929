/*
 * Draws a horizontally scrolling row of tabs bound to a ViewPager, with one item view per adapter
 * page built from the adapter's TabInfoProvider configs. Page callbacks from the pager flow
 * through the inner page-change handler, which updates the shared selectedPosition and
 * positionOffset, scrolls the strip, feeds a PageIndicatorHelper and then relays events to keyed
 * external listeners. The helper calls back into this view, which forwards each callback to the
 * matching tab child. Layout records tab bounds that the scroll logic reads, and onDraw paints an
 * underline between the current and next tab. setViewPager must run with an adapter before
 * refreshTabs, the onDraw path or the EventBus refresh event can work.
 */
package com.wellatro.news.ui.navibar.PagerTab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmptyIntEvent;
import unnamed.StatisticsEventPos;
import unnamed.NaviItemConfig;
import unnamed.PageIndicatorHelper;
import unnamed.PopularChannelTipsManager;
import unnamed.ScreenUtil;
import unnamed.ScrollUnregisterEvent;
import unnamed.TabRefreshEvent;
import unnamed.Themeable;
import unnamed.ThemeAttrUtils;

/**
 * Acts both as a Themeable, repainting its tabs in setTheme, and as the PageListener that
 * PageIndicatorHelper calls with page events.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements Themeable, PageIndicatorHelper.PageListener {

    /**
     * Index order matters: the constructor reads slot 0 as text size and slot 1 as text color from
     * this array.
     */
    private static final int[] textAppearanceAttrs = {android.R.attr.textSize, android.R.attr.textColor};

    /**
     * Shared by every instance. Normal tabs always get the regular face, and selected tabs get the
     * bold face only when boldSelected is set.
     */
    private final static Typeface regularTypeface = Typeface.create("miui", Typeface.NORMAL);
    private final static Typeface boldTypeface = Typeface.create("miui", Typeface.BOLD);
    /**
     * Read from styleable index 6 with a default of false; drawIndicator returns at once when it
     * is false.
     */
    private final boolean indicatorEnabled;
    private final boolean boldSelected;
    private final RectF indicatorRect;
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint;
    private final Paint dividerPaint;
    private final LinearLayout.LayoutParams tabLayoutParams;
    private final LinearLayout.LayoutParams expandedTabLayoutParams;
    /**
     * setTheme reapplies this background to every tab child.
     */
    protected int tabBackgroundRes = R.drawable.navi_tab;
    /**
     * -1 marks an attribute that was not resolved; setTheme checks these before it uses them.
     */
    private int textColorAttr = -1;
    private int backgroundAttr = -1;
    private int highLightAttr = -1;
    private boolean fillTabs;
    /**
     * Mirrors the adapter count from the last refreshTabs. Loops over tabs use it, not the
     * container's child count.
     */
    private int tabCount;
    private ViewPager viewPager;
    private PageIndicatorHelper indicatorManager;
    private final PageChangeHandler pageChangeHandler = new PageChangeHandler();
    /**
     * Keyed by string, so putting a second listener under the same key replaces the first. HashMap
     * iteration gives no fixed call order.
     */
    private Map<String, ViewPager.OnPageChangeListener> pageChangeListeners = new HashMap<>();
    /**
     * Set to the left page of the pair during a drag and to the chosen page on selection. onDraw
     * and drawIndicator read it.
     */
    private int selectedPosition;
    private float positionOffset;
    /**
     * These defaults are in dp or sp. The constructor converts them to pixels before attributes
     * override them, so a screen of density 2 turns 52 into 104 px.
     */
    private int scrollOffset = 52;
    private int textColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int highLightTextColor = 0xFF129AEE;
    private boolean allCaps = true;
    private boolean shouldExpand;
    /**
     * A negative value makes drawIndicator stretch the underline over the whole tab span.
     */
    private int underlineWidth = -1;
    private int underlineHeight = 2;
    private int dividerPadding = 12;
    private int tabPaddingLeftRight = 24;
    /**
     * Applied as left and right padding only in addTabView, so it affects tabs built after it is
     * set.
     */
    private int tabPaddingExtra = 0;
    private int dividerWidth = 1;

    private ScrollAnimation scrollAnimation;
    private TabClickListener tabClickListener;
    private int textSize = 16;
    private int selectedTextSize = 17;
    private int tabPaddingBottom = 0;
    /**
     * isAttrStable tests attribute bits against this mask.
     */
    private long attrStableMask;
    @ColorInt
    private int redPointColor = YdNaviItemView.defaultRedPointColor;
    /**
     * Holds a snapshot of tab bounds taken in onLayout. onPageScrolled uses the centers to work
     * out the strip's scroll position.
     */
    private List<TabItemInfo> itemInfos = new ArrayList<>();
    /**
     * Fraction of the strip width where the active tab's center is placed; 0.5 centers it.
     */
    private float scrollRatio = 0.5f;

    private Locale locale;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unit conversion runs before attributes are read, so each converted pixel value serves as the
     * fallback for a pixel attribute. For example, at a scaled density of 2 the default text size
     * of 16 sp becomes 32 px unless android:textSize is set.
     */
    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        PopularChannelTipsManager.isPopupVisible();

        // Stretches the container to the viewport width, which the weighted expanded layout params
        // need to share the width.
        setFillViewport(true);
        // Turns drawing back on for this view so onDraw runs and can paint the indicator.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);
        underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, underlineHeight, dm);
        dividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerPadding, dm);
        tabPaddingLeftRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingLeftRight, dm);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerWidth, dm);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);
        selectedTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, selectedTextSize, dm);
        tabPaddingBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPaddingBottom, dm);
        textColorAttr = ThemeAttrUtils.resolveTextColor(getContext(), attrs);
        backgroundAttr = ThemeAttrUtils.resolveBackground(getContext(), attrs);
        // get system attrs (android:textSize and android:textColor)

        TypedArray a = context.obtainStyledAttributes(attrs, textAppearanceAttrs);

        // Indices 0 and 1 follow the order of textAppearanceAttrs.
        textSize = a.getDimensionPixelSize(0, textSize);
        textColor = a.getColor(1, textColor);

        a.recycle();

        // get custom attrs

        a = context.obtainStyledAttributes(attrs, com.wellatro.news.R.styleable.PagerSlidingTabStrip);

        // Indices refer to positions in the custom styleable array, so they must follow its
        // declared order.
        dividerColor = a.getColor(1, dividerColor);
        underlineColor = a.getColor(13, underlineColor);
        // Read before underlineHeight is replaced on the next line, so its fallback is the
        // converted default height.
        underlineWidth = a.getDimensionPixelSize(15, underlineHeight);
        underlineHeight = a.getDimensionPixelSize(14, underlineHeight);
        dividerPadding = a.getDimensionPixelSize(2, dividerPadding);
        tabPaddingLeftRight = a.getDimensionPixelSize(8, tabPaddingLeftRight);
        tabBackgroundRes = a.getResourceId(7, tabBackgroundRes);
        shouldExpand = a.getBoolean(5, shouldExpand);
        scrollOffset = a.getDimensionPixelSize(4, scrollOffset);
        allCaps = a.getBoolean(9, allCaps);
        highLightTextColor = a.getColor(11, highLightTextColor);
        selectedTextSize = a.getDimensionPixelSize(12, selectedTextSize);
        fillTabs = a.getBoolean(0, fillTabs);
        indicatorEnabled = a.getBoolean(6, false);
        boldSelected = a.getBoolean(10, false);
        // Stores the theme attribute behind the highlight-color entry so that setTheme can
        // re-resolve the color on theme changes.
        highLightAttr = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs,
                com.wellatro.news.R.styleable.PagerSlidingTabStrip[11]);
        tabPaddingBottom = a.getDimensionPixelSize(3, tabPaddingBottom);

        a.recycle();
        indicatorRect = new RectF();
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        getResources().getDimension(R.dimen.page_sliding_padding);
        // Tabs normally wrap their content. The expanded params give zero width with weight 1, so
        // every tab gets an equal share.
        tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);

        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
        // EventBus rejects registering a subscriber twice, so the check guards against that.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // The helper turns page events into the selected, deselected and offset callbacks that
        // this view implements.
        indicatorManager = new PageIndicatorHelper();
        indicatorManager.setPageListener(this);
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerPadding() {
        return dividerPadding;
    }

    /**
     * Returns the last screen x that scrollListener recorded for the monitored tab, or
     * Integer.MAX_VALUE until a scroll records one.
     */
    public int getItemNeedMonitorPos() {
        return monitorLimit;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in the constructor, so refresh, scroll-unregister and
        // statistics events stop once the view leaves its window.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onDetachedFromWindow();
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public boolean getShouldExpand() {
        return shouldExpand;
    }

    public int getTabBackground() {
        return tabBackgroundRes;
    }

    public int getTabPaddingLeftRight() {
        return tabPaddingLeftRight;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public int getUnderlineHeight() {
        return underlineHeight;
    }

    public int getUnderlineWidth() {
        return underlineWidth;
    }

    @Override
    public boolean isAttrStable(long attr) {
        // Tests bits: with a mask of 0b101, attr 1 gives true and attr 2 gives false.
        return (attr & attrStableMask) != 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // Skips the indicator when there are no tabs or when the position points past the last
        // tab, for example after the adapter shrank.
        if (isInEditMode() || tabCount == 0 || selectedPosition >= tabCount) {
            return;
        }

        // Also cached for setTheme, which recolors this view with the highlight attribute.
        selectedTabView = tabsContainer.getChildAt(selectedPosition);
        drawIndicator(canvas);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabRefreshEvent event) {
        if (event == null)
            return;
        // Rebuilds every tab without keeping tab 0's red point, and relies on viewPager having
        // been set.
        refreshTabs(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch stops any running programmatic scroll, so the user's drag is not overridden by
        // the animation.
        if (scrollAnimation != null) {
            scrollAnimation.cancel();
        }
        return super.onInterceptTouchEvent(ev);
    }

    private View selectedTabView;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Bounds are recorded after each layout so the scroll math in onPageScrolled uses current
        // tab positions.
        if (tabCount > 0) {
            recordItemBounds();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {

        // Only the selected index is restored; the tabs themselves are rebuilt by refreshTabs.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        selectedPosition = ss.selectedPosition;
        requestLayout();
    }

    @Override
    protected Parcelable onSaveInstanceState() {

        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.selectedPosition = selectedPosition;
        return ss;
    }

    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerColorResource(int resId) {
        this.dividerColor = getResources().getColor(resId);
        invalidate();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    public void setHighLightTextColor(int highLightTextColor) {
        // Restyles only when the color really changes, which avoids a pass over every tab.
        if (highLightTextColor != this.highLightTextColor) {
            this.highLightTextColor = highLightTextColor;
            invalidateTabStyles();
        }
    }

    /**
     * -1 turns monitoring off in scrollListener. Otherwise it holds the child index whose screen x
     * is tracked.
     */
    private int monitorIndex = -1;
    private int monitorLimit = Integer.MAX_VALUE;

    /**
     * Resets the recorded x to Integer.MAX_VALUE, so getItemNeedMonitorPos reports no value until
     * the next scroll.
     */
    public void setItemNeedMonitor(int index) {
        monitorIndex = index;
        monitorLimit = Integer.MAX_VALUE;
    }

    public void setOnTabClickListener(TabClickListener listener) {
        tabClickListener = listener;
    }

    public void setRedPointColor(@ColorInt int color) {
        if (color != redPointColor) {
            redPointColor = color;
            invalidateTabStyles();
        }
    }

    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public void setTabBackground(int resId) {
        tabBackgroundRes = resId;
    }


    /**
     * Takes dp and stores pixels. Because only addTabView uses it, call it before setViewPager or
     * refreshTabs builds the tabs.
     */
    public void setTabPaddingEXtra(int extraPadding) {
        tabPaddingExtra = ScreenUtil.dp2px((float) extraPadding);
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        this.tabPaddingLeftRight = paddingPx;
        invalidateTabStyles();
    }

    public void setTextColor(int textColor) {
        if (textColor != this.textColor) {
            this.textColor = textColor;
            invalidateTabStyles();
        }
    }

    public void setTextColorResource(int resId) {
        this.textColor = getResources().getColor(resId);
        invalidateTabStyles();
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        invalidateTabStyles();
    }

    /**
     * Re-resolves the text color from the new theme and paints it on every tab along with the tab
     * background. It then optionally updates the strip background and highlight color, and finally
     * restyles all tabs with the new values.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void setTheme(Resources.Theme theme) {
        if (textColorAttr == -1 && !isAttrStable(1024L)) {
            return;
        }

        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{textColorAttr});
        // Falls back to the same grey as the field's default when the theme does not define the
        // attribute.
        textColor = typedArray.getColor(0, 0xFF666666);

        for (int i = 0; i < tabCount; i++) {

            View view = tabsContainer.getChildAt(i);
            view.setBackgroundResource(tabBackgroundRes);

            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(textColor);
            }
        }

        // The strip background follows the theme only when an attribute was resolved and bit 1 is
        // clear in the stable mask.
        if (backgroundAttr != -1 && !isAttrStable(1L)) {
            ThemeAttrUtils.applyBackground(this, theme, backgroundAttr);
        }
        if (highLightAttr != -1) {
            // The selected view is recolored straight from the theme, and highLightTextColor is
            // then refreshed so the restyle below uses the same color.
            if (selectedTabView instanceof YdTextView) {
                ThemeAttrUtils.applyTextColor((Themeable) selectedTabView, theme, highLightAttr);
            }
            applyHighLightColor(theme, highLightAttr);
        }
        typedArray.recycle();
        invalidateTabStyles();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineColorResource(int resId) {
        this.underlineColor = getResources().getColor(resId);
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setUnderlineWidth(int underlineWidthPx) {
        this.underlineWidth = underlineWidthPx;
        invalidate();
    }

    /**
     * Throws IllegalStateException when the pager has no adapter. Otherwise it hooks the
     * page-change handler and builds the tabs, keeping tab 0's red point.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;

        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        pager.addOnPageChangeListener(pageChangeHandler);
        refreshTabs(true);
    }

    /**
     * Icons live as view tags: the group_logo key holds the normal icon, and the
     * create_interest_folder_red key holds the selected one.
     */
    private void applyIconState(YdNaviItemView itemView, boolean selected) {
        Drawable iconDrawable;
        iconDrawable = (Drawable) itemView.getTag(selected ? R.drawable.create_interest_folder_red : R.drawable.group_logo);
        itemView.setChannelIconDrawable(iconDrawable, selected);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Forwards the helper's callback to the tab at that index when the tab listens itself.
     * getChildAt returns null for an out-of-range index, so such calls are ignored.
     */
    @Override
    public void onPageSelected2(int position, int totalCount) {
        if (tabsContainer == null) return;
        View childAt = tabsContainer.getChildAt(position);
        if (childAt instanceof PageIndicatorHelper.PageListener) {
            ((PageIndicatorHelper.PageListener) childAt).onPageSelected2(position, totalCount);
        }
    }

    @Override
    public void onPageDeselected(int position, int totalCount) {
        if (tabsContainer == null) return;
        View childAt = tabsContainer.getChildAt(position);
        if (childAt instanceof PageIndicatorHelper.PageListener) {
            ((PageIndicatorHelper.PageListener) childAt).onPageDeselected(position, totalCount);
        }
    }

    @Override
    public void onPageOffsetSet(int position, int totalCount, float positionOffset, boolean isScrollByTouch) {
        if (tabsContainer == null) return;
        View childAt = tabsContainer.getChildAt(position);
        if (childAt instanceof PageIndicatorHelper.PageListener) {
            ((PageIndicatorHelper.PageListener) childAt).onPageOffsetSet(position, totalCount, positionOffset, isScrollByTouch);
        }
    }

    @Override
    public void onPageOffsetChanged(int position, int totalCount, float positionOffset, boolean isScrollByTouch) {
        if (tabsContainer == null) return;
        View childAt = tabsContainer.getChildAt(position);
        if (childAt instanceof PageIndicatorHelper.PageListener) {
            ((PageIndicatorHelper.PageListener) childAt).onPageOffsetChanged(position, totalCount, positionOffset, isScrollByTouch);
        }
    }

    /**
     * Called only from tab clicks, before the pager is moved to the tapped page.
     */
    public interface TabClickListener {
        public void onTabClick(int position);
    }

    /**
     * Carries selectedPosition across state saving. writeToParcel and the Parcel constructor must
     * write and read fields in the same order.
     */
    static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int selectedPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            selectedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(selectedPosition);
        }
    }

    /**
     * The adapter must implement this for refreshTabs to build any tab views. A null config is
     * replaced by NaviItemConfig.createNoIcon(false).
     */
    public interface TabInfoProvider {
        NaviItemConfig getTabInfo(int positon);
    }

    /**
     * Bounds of one tab in container coordinates, as recorded during layout.
     */
    public static class TabItemInfo {

        public int getCenterX() {
            // Uses integer division: left 100 and right 151 give a width of 51 and a center of
            // 125.
            return left + getWidth() / 2;
        }

        public int getWidth() {
            return right - left;
        }

        public int left;
        public int top;
        public int right;
        public int bottom;


    }

    /**
     * Scrolls the strip over time. The second constructor argument is a distance, not a target
     * position.
     */
    private class ScrollAnimation extends Animation {

        private final int startX;
        private final int distance;

        private int currentX;

        public ScrollAnimation(int from, int to) {
            startX = from;
            distance = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // With startX 200, a distance of -120 and an interpolated time of 0.5, the strip
            // scrolls to x 140.
            int x = (int) (distance * interpolatedTime);
            currentX = startX + x;
            scrollTo(currentX, 0);
        }

        @Override
        public void cancel() {
            super.cancel();
            // Clearing the field tells animateScrollToTab and onInterceptTouchEvent that no
            // animation is running.
            scrollAnimation = null;
        }
    }

    /**
     * Handles the pager's page events. In each callback this strip updates its own state first,
     * then notifies the indicator helper, then relays the event to external listeners.
     */
    private class PageChangeHandler implements ViewPager.OnPageChangeListener {

        public PageChangeHandler() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

            // Once scrolling settles, a current item beyond the tab count schedules a jump back to
            // page 0.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                resetPagerIfOutOfRange(viewPager.getCurrentItem(), 0);
            }
            indicatorManager.setScrollState(state);
            for (ViewPager.OnPageChangeListener listener : PagerSlidingTabStrip.this.pageChangeListeners.values()) {
                listener.onPageScrollStateChanged(state);
            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            selectedPosition = position;
            PagerSlidingTabStrip.this.positionOffset = positionOffset;

            // Interpolates between the scroll positions that center the two tabs. With a width of
            // 1080 and a ratio of 0.5, centers at 700 and 900 and an offset of 0.25 give 160 and
            // 360, so the scroll is 210. On the last tab both indices clamp to the same tab, so
            // the strip does not move further.
            if (!itemInfos.isEmpty() && position >= 0 && position < itemInfos.size()) {
                int primaryIndex = Math.min(itemInfos.size() - 1, position);
                int secondaryIndex = Math.min(itemInfos.size() - 1, position + 1);
                TabItemInfo primaryInfo = itemInfos.get(primaryIndex);
                TabItemInfo secondaryInfo = itemInfos.get(secondaryIndex);

                float startScrollX = primaryInfo.getCenterX() - getWidth() * scrollRatio;
                float endScrollX = secondaryInfo.getCenterX() - getWidth() * scrollRatio;
                int scrollX = (int) (startScrollX + (endScrollX - startScrollX) * positionOffset);
                // HorizontalScrollView clamps this value to its scroll range, so negative results
                // near the first tab stop at 0.
                scrollTo(scrollX, 0);
            }

            indicatorManager.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // Redraws so the indicator follows the new offset.
            invalidate();

            for (ViewPager.OnPageChangeListener listener : PagerSlidingTabStrip.this.pageChangeListeners.values()) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Resets the offset to 0 so that drawIndicator draws the underline fully under the
            // chosen tab.
            resetPagerIfOutOfRange(position, 0);
            selectedPosition = position;
            PagerSlidingTabStrip.this.positionOffset = 0;

            PopularChannelTipsManager.setToPos(position);
            // Restyles all tabs with the chosen one highlighted before the helper and external
            // listeners hear about it.
            updateTabStates(position, 0);

            indicatorManager.setCurrentPosition(position);

            for (ViewPager.OnPageChangeListener listener : PagerSlidingTabStrip.this.pageChangeListeners.values()) {
                listener.onPageSelected(position);
            }
        }
    }

    public void unregisterScrollListener() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    /**
     * The drawable is sized to its intrinsic bounds and stored under the group_logo key, which
     * applyIconState reads as the normal icon.
     */
    private void setTabIconResource(YdNaviItemView itemView, @DrawableRes int resouceId) {
        Drawable drawable = getContext().getResources().getDrawable(resouceId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        itemView.setTag(R.drawable.group_logo, drawable);
    }

    /**
     * Stored under the key that applyIconState reads as the selected icon.
     */
    private void setItemIconResource(YdNaviItemView itemView, @DrawableRes int resouceId) {
        Drawable drawable = getContext().getResources().getDrawable(resouceId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        itemView.setTag(R.drawable.create_interest_folder_red, drawable);
    }

    /**
     * Stores the red-dot drawable, gives it to the view and applies the strip's current red-point
     * color.
     */
    private void setRedDotResource(YdNaviItemView itemView, @DrawableRes int resouceId) {
        Drawable drawable = getContext().getResources().getDrawable(resouceId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        itemView.setTag(R.drawable.red_dot, drawable);
        itemView.setRedPointDrawable(drawable);
        itemView.setRedPointColor(redPointColor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScrollUnregisterEvent event) {
        if (event == null)
            return;
        unregisterScrollListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatisticsEventPos event) {
        if (event == null)
            return;
        // Unlike setItemNeedMonitor, this keeps the last recorded x until the next scroll.
        monitorIndex = event.position;
    }

    /**
     * A null listener is ignored; a repeated key replaces the earlier listener.
     */
    public void putPageChangeListener(String key, ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            this.pageChangeListeners.put(key, listener);
        }
    }


    /**
     * Rebuilds every tab from the adapter and force-applies sizes, padding and typefaces.
     * needUpdate keeps the red point on tab 0 when it is the current tab. A one-shot layout
     * listener then syncs selectedPosition with the pager and resets it if it is out of range.
     */
    public void refreshTabs(boolean needUpdate) {
        tabsContainer.removeAllViews();
        tabCount = this.viewPager.getAdapter().getCount();
        indicatorManager.setPageCount(tabCount);
        for (int i = 0; i < this.tabCount; i++) {
            if (this.viewPager.getAdapter() instanceof PagerSlidingTabStrip.TabInfoProvider) {
                // A null page title becomes an empty label.
                String pageTitle = this.viewPager.getAdapter().getPageTitle(i) == null ? "" : this.viewPager.getAdapter().getPageTitle(i).toString();
                NaviItemConfig item = ((PagerSlidingTabStrip.TabInfoProvider) this.viewPager.getAdapter()).getTabInfo(i);
                if (item == null) {
                    item = NaviItemConfig.createNoIcon(false);
                }
                addTab(i, pageTitle, item);
            }
        }

        updateTabStyles(true, needUpdate);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {

                // removeOnGlobalLayoutListener exists only from Jelly Bean, so older devices use
                // the deprecated name. Removing the listener makes it run once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                selectedPosition = viewPager.getCurrentItem();
                resetPagerIfOutOfRange(selectedPosition, 0);
            }
        });
        // The scroll listener that tracks the monitored tab is attached only when tips are
        // supported.
        if (PopularChannelTipsManager.isTipsSupported()) {
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    private void applyHighLightColor(Resources.Theme theme, int attr) {
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{attr});
        // Falls back to 0, a fully transparent color, when the attribute is missing.
        highLightTextColor = typedArray.getColor(0, 0);
    }

    /**
     * Records the screen x of the monitored tab while scrolling and posts it as an event.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // With no monitored index set, scroll changes are ignored.
            if (monitorIndex == -1) {
                return;
            }
            // getChildAt returns null for an index past the last tab, and that case posts nothing.
            View tabItem = tabsContainer.getChildAt(monitorIndex);
            if (tabItem != null) {
                int[] locs = new int[2];
                tabItem.getLocationOnScreen(locs);

                monitorLimit = locs[0];
                // An event is posted only when the tab's screen y is nonzero.
                if (locs[1] != 0) {
                    EventBus.getDefault().post(new EmptyIntEvent(monitorLimit));
                }

            }
        }
    };

    /**
     * Title views get the shared style values and the normal color on every call, while size,
     * padding, typeface and caps are set only when forced. Other text views get all of these on
     * every call, with the bottom padding applied to the item view instead.
     */
    private void applyNormalStyle(YdNaviItemView itemView, boolean forceStyleUpdate) {
        TextView textView = itemView.getTextView();
        if (textView instanceof YdPagerTitleView) {
            YdPagerTitleView navi = (YdPagerTitleView) textView;
            applyTitleStyle(navi, navi.getAlignBottom());
            textView.setTextColor(textColor);
            if (forceStyleUpdate) {
                textView.setPadding(0, 0, 0, tabPaddingBottom);
                // Text size is set only when it differs, since setting it triggers a new layout
                // even when the value is the same.
                if (Double.compare(textView.getTextSize(), textSize) != 0) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                textView.setTypeface(regularTypeface);
                if (allCaps) {
                    textView.setAllCaps(true);
                }
            }
        } else {
            textView.setTextColor(textColor);
            itemView.setPadding(0, 0, 0, tabPaddingBottom);
            if (Double.compare(textView.getTextSize(), textSize) != 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            textView.setTypeface(regularTypeface);
            if (allCaps) {
                textView.setAllCaps(true);
            }
        }
    }

    /**
     * Restyles without forcing sizes and typefaces and without keeping tab 0's red point.
     */
    private void invalidateTabStyles() {
        updateTabStyles(false, false);
    }

    /**
     * The selected tab is taken from the pager's current item, not from selectedPosition. clear
     * forces full styling of size, padding and typeface.
     */
    private void updateTabStyles(boolean clear, boolean update) {
        for (int i = 0; i < tabCount; i++) {
            View view = tabsContainer.getChildAt(i);
            if (view instanceof YdNaviItemView) {
                YdNaviItemView navi = (YdNaviItemView) view;
                navi.setRedPointColor(redPointColor);
                if (viewPager != null && viewPager.getCurrentItem() == i) { //选中的项进行特殊处理
                    applySelectedStyle(navi, clear);
                    // The red point survives only when update is true and the selected tab is tab
                    // 0. For example, refreshTabs(true) on page 0 keeps it, while on page 2 it
                    // hides tab 2's red point.
                    if (!update || i != 0) {
                        resetItemView(navi);
                    }
                } else { //非选中项处理
                    applyNormalStyle(navi, clear);
                }
            }
        }
    }

    private void resetItemView(YdNaviItemView view) {
        view.hideRedPoint();
    }

    /**
     * Hides the red point of the tab at that index; non-item children and out-of-range indices are
     * ignored.
     */
    public void updateTabItem(int position) {
        View child = tabsContainer.getChildAt(position);
        if (child instanceof YdNaviItemView) {
            resetItemView((YdNaviItemView) child);
        }
    }

    /**
     * Mirrors applyNormalStyle but uses the highlight color, the selected size and zero bottom
     * padding. The bold face is applied only when boldSelected is set.
     */
    private void applySelectedStyle(YdNaviItemView itemView, boolean forceStyleUpdate) {
        TextView textView = itemView.getTextView();
        if (textView instanceof YdPagerTitleView) {
            YdPagerTitleView navi = (YdPagerTitleView) textView;
            applyTitleStyle(navi, navi.getAlignBottom());
            textView.setTextColor(highLightTextColor);
            if (forceStyleUpdate) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                textView.setPadding(0, 0, 0, 0);
                if (allCaps) {
                    textView.setAllCaps(true);
                }
                if (boldSelected) {
                    textView.setTypeface(boldTypeface);
                }
            }
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
            textView.setTextColor(highLightTextColor);
            itemView.setPadding(0, 0, 0, 0);
            if (allCaps) {
                textView.setAllCaps(true);
            }
            if (boldSelected) {
                textView.setTypeface(boldTypeface);
            }
        }
    }

    /**
     * Gives the title view both its normal and selected values so it can switch between them
     * itself. The selected typeface is bold only when boldSelected is set.
     */
    private void applyTitleStyle(YdPagerTitleView navi, boolean bottom) {
        navi.setNormalColor(textColor);
        navi.setSelectedColor(highLightTextColor);

        navi.setNormalSize(textSize);
        navi.setSelectedlSize(selectedTextSize);

        navi.setNormalTypeface(regularTypeface);

        navi.setHighTabPaddingBottom(tabPaddingBottom);
        navi.setAlignBottom(bottom);
        if (boldSelected) {
            navi.setSelectedTypeface(boldTypeface);
        } else {
            navi.setSelectedTypeface(regularTypeface);
        }
    }

    /**
     * Stores both icons as tags and shows the normal one first.
     */
    private void applyItemDrawables(YdNaviItemView itemView, NaviItemConfig item) {

        setTabIconResource(itemView, item.selectedIconRes);
        setItemIconResource(itemView, item.pressedIconRes);
        applyIconState(itemView, false);
    }

    /**
     * Builds one tab from its config: inflates the config's layout, sets the label gravity from
     * alignBottom, and adds icons only for style 0 with both icon ids valid. It shows a red dot
     * when iconRes is set and hides it otherwise, and keeps the config as a tag before inserting
     * the view.
     */
    private void addTab(final int position, String title, NaviItemConfig item) {
        YdNaviItemView itemView = new YdNaviItemView(getContext());
        itemView.inflateItem(item.layoutRes);
        TextView text = itemView.getTextView();
        text.setText(title);
        text.setSingleLine();
        if (item.alignBottom) {
            text.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            text.setGravity(Gravity.CENTER);
        }
        if (text instanceof YdPagerTitleView) {
            YdPagerTitleView pagerView = (YdPagerTitleView) text;
            applyTitleStyle(pagerView, item.alignBottom);
        }

        if (item.style == 0 && item.selectedIconRes > -1 && item.pressedIconRes > -1) {
            applyItemDrawables(itemView, item);
        }

        if (item.iconRes > -1) {
            setRedDotResource(itemView, item.iconRes);
        } else {
            resetItemView(itemView);
        }
        itemView.setTag(R.id.navi_tab_item_param, item);

        addTabView(position, itemView);
    }

    /**
     * The click handler captures the index given at creation, which stays valid because
     * refreshTabs rebuilds all tabs together. selectedPosition is updated on click only when a
     * click listener is set. The pager then jumps to the tab without a smooth scroll.
     */
    private synchronized void addTabView(final int position, View tab) {

        tab.setFocusable(true);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                    selectedPosition = position;
                }
                updateTabStates(position, 0);
                viewPager.setCurrentItem(position, false);
            }
        });
        tab.setPadding(tabPaddingExtra, 0, tabPaddingExtra, 0);
        // The layout-params choice follows shouldExpand at insertion time, so changing it later
        // does not affect existing tabs.
        tabsContainer.addView(tab, position, shouldExpand ? expandedTabLayoutParams : tabLayoutParams);
    }

    /**
     * Gives every tab other than the one at position the normal style and icon. The highlight then
     * goes to that tab when the offset is below 0.5, and otherwise to the next tab if there is
     * one. For example, an offset of 0.7 at position 3 of 5 highlights tab 4 and hides its red
     * point.
     */
    private void updateTabStates(int position, float offset) {

        View curView = tabsContainer.getChildAt(position);
        for (int i = 0, count = tabCount; i < count; i++) {

            View view = tabsContainer.getChildAt(i);
            if (view instanceof YdNaviItemView && view != curView) {
                YdNaviItemView navi = (YdNaviItemView) view;
                applyNormalStyle(navi, false);
                applyIconState(navi, false);
            }

        }
        if (curView instanceof YdNaviItemView) {
            if (offset < 0.5f) {
                YdNaviItemView navi = (YdNaviItemView) curView;
                applySelectedStyle(navi, false);
                applyIconState(navi, true);
            } else if (position < tabCount - 1) {
                View nextView = tabsContainer.getChildAt(position + 1);
                if (nextView instanceof YdNaviItemView) {
                    YdNaviItemView navi = (YdNaviItemView) nextView;
                    applySelectedStyle(navi, false);
                    applyIconState(navi, true);
                    resetItemView(navi);
                }
            }
        }

    }

    /**
     * Does nothing when there are no tabs. A position at or beyond the tab count schedules a jump
     * to page 0 after 200 ms on the UI thread, skipped if the pager is null by then.
     */
    private void resetPagerIfOutOfRange(int position, int force) {
        if (tabCount == 0) {
            return;
        }
        if (position >= tabCount) {
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0, false);
                    }

                }
            }, 200);
        }
    }

    /**
     * Animates the strip so that the target tab's left edge plus offset sits at the left of the
     * viewport. An out-of-range position targets tab 0 and also schedules the pager's reset to
     * page 0.
     */
    public void animateScrollToTab(int position, int offset, Interpolator interpolator, long duration) {
        if (tabCount == 0) {
            return;
        }
        if (position >= tabCount) {
            position = 0;
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0, false);
                    }

                }
            }, 200);
        }
        // Cancelling the old animation first keeps two animations from fighting over the scroll
        // position.
        if (scrollAnimation != null) {
            scrollAnimation.cancel();
            scrollAnimation = null;
        }
        //computing destination
        View toView = tabsContainer.getChildAt(position);

        // With the current scroll at 300, a tab left edge of 500 and an offset of -40, the
        // destination is 460 and the distance is 160.
        int destX = toView.getLeft() + offset;
        int currentX = getScrollX();
        if (destX == currentX) {
            return;
        }
        int distance = destX - currentX;
        scrollAnimation = new ScrollAnimation(currentX, distance);
        scrollAnimation.setDuration(duration);
        scrollAnimation.setInterpolator(interpolator);
        scrollAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scrollAnimation = null;
            }
        });
        startAnimation(scrollAnimation);
    }

    /**
     * Replaces the snapshot with one entry per tab. A missing child leaves an all-zero entry, so
     * the list size always equals tabCount.
     */
    private void recordItemBounds() {
        itemInfos.clear();

        for (int i = 0; i < tabCount; i++) {
            TabItemInfo info = new TabItemInfo();
            View childAt = tabsContainer.getChildAt(i);
            if (childAt != null) {
                info.left = childAt.getLeft();
                info.top = childAt.getTop();
                info.right = childAt.getRight();
                info.bottom = childAt.getBottom();
            }

            itemInfos.add(info);
        }
    }

    private void drawIndicator(Canvas canvas) {
        if (!indicatorEnabled)
            return;
        final int height = selectedTabView.getHeight();

        float left = selectedTabView.getLeft();
        float right = selectedTabView.getRight();
        // While dragging, both edges blend toward the next tab. With the current tab at 0–100, the
        // next at 100–220 and an offset of 0.5, the span is 50–160.
        if (positionOffset > 0f && selectedPosition < tabCount - 1) {
            final View nextTab = tabsContainer.getChildAt(selectedPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();
            left = (positionOffset * nextTabLeft + (1f - positionOffset) * left);
            right = (positionOffset * nextTabRight + (1f - positionOffset) * right);
        }
        indicatorPaint.setColor(underlineColor);
        int underLineWidthLimit = (int) (right - left);
        // A width above the span or below zero draws the underline across the full span.
        if (underlineWidth > underLineWidthLimit || underlineWidth < 0) {
            underlineWidth = underLineWidthLimit;
        }
        // Centers the underline in the span: a span of 110 with a width of 40 gives 85 to 125 when
        // the span starts at 50.
        indicatorRect.left = left + (underLineWidthLimit - underlineWidth) / 2;
        indicatorRect.top = height - underlineHeight;
        indicatorRect.right = right - (underLineWidthLimit - underlineWidth) / 2;
        indicatorRect.bottom = height;
        // The corner radius is half the height, using integer division, which gives pill-shaped
        // ends; a height of 5 gives a radius of 2.
        canvas.drawRoundRect(indicatorRect, underlineHeight / 2, underlineHeight / 2, indicatorPaint);
    }
}
