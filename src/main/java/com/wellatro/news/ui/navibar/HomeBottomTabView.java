/*
 * A horizontal tab bar of ChannelGroup items, held in a RecyclerView, with left and right scroll
 * arrows and an app-center button; the layout and colours depend on the application's night mode.
 * The constructors build the views and load the list, then refresh (the ChannelChangeListener
 * callback) reloads that list and re-selects the previous tab. selectApp records the selection,
 * slides the bar into view and either restores the highlight in place or scrolls to the tab. State
 * is shared through the flags isEditMode, isFrozen, hasPendingScroll and isShown. The view hands
 * itself to AppInstaller when it is attached to a window and again when it is detached.
 */
package com.wellatro.news.ui.navibar;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.List;

import unnamed.ActionReporter;
import unnamed.AppAdapterClickListener;
import unnamed.AppAdapterLongClickListener;
import unnamed.AppCenterLayoutClickListener;
import unnamed.AppInstaller;
import unnamed.AppManager;
import unnamed.AppTabAdapter;
import unnamed.BackgroundColorUpdateListener;
import unnamed.CardData;
import unnamed.ChannelChangeListener;
import com.wellatro.news.data.ChannelGroup;
import unnamed.HorizontalLayoutManager;
import unnamed.Logger;
import unnamed.OnAppCenterClickListener;
import unnamed.OnAppClickListener;
import unnamed.OnAppLongClickListener;
import unnamed.ScrollListener;
import unnamed.TabLayoutManager;
import unnamed.TabScrollListener;
import unnamed.TextColorUpdateListener;
import unnamed.ThemeManager;

public class HomeBottomTabView extends LinearLayout implements ChannelChangeListener {
    public static String TAG = HomeBottomTabView.class.getSimpleName();

    private RecyclerView recyclerView;

    private ImageView leftArrow;
    private ImageView rightArrow;

    private ImageView appCenterIcon;
    private ImageView appCenterBackground;
    private TextView appCenterText;
    private RelativeLayout appCenterLayout;

    private AppTabAdapter adapter;
    private HorizontalLayoutManager layoutManager;

    private OnAppCenterClickListener appCenterClickListener;
    private OnAppClickListener appClickListener;
    private OnAppLongClickListener appLongClickListener;

    private boolean nightMode = false;
    private boolean isEditMode = false;
    private boolean isFrozen = false;
    private boolean hasPendingScroll = false;
    /**
     * Duration in milliseconds of the app-center text and background colour animations.
     */
    private final int animDuration = 150;

    /**
     * Cached by selectApp and recomputed only while it is still zero or less, for example when the
     * RecyclerView had no width yet.
     */
    private int itemWidth = 0;
    private boolean isShown = true;

    /**
     * Static, so every instance shares it, and each initView outside the layout editor overwrites
     * it.
     */
    private static List<ChannelGroup> appList;
    private ChannelGroup selectedApp;
    private int selectedIndex = 0;
    /**
     * Lower bound of the range selectApp treats as already on screen.
     */
    private int firstVisiblePosition = 0;

    private ScrollListener scrollListener = new TabScrollListener(this);

    /**
     * Goes through init, which passes null attributes to the same initView the other constructors
     * use.
     */
    public HomeBottomTabView(Context context) {
        super(context);
        init(context);
    }

    public HomeBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @TargetApi(11)
    public HomeBottomTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void init(Context context) {
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Night mode is read once here; later colour and icon choices use this cached value.
        nightMode = HipuApplication.getInstance().nightMode;
        if (nightMode) {
            LayoutInflater.from(context).inflate(R.layout.new_top_bar_view, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.new_top_bar_view_top, this, true);
        }

        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view_app_list);
        recyclerView.setOnScrollListener(scrollListener);
        adapter = new AppTabAdapter(getContext());

        // In the layout editor the list is not loaded, so the adapter gets whatever appList
        // already holds.
        if (!isInEditMode()) {
            appList = AppManager.a().g().b();
        }

        adapter.a(appList);

        recyclerView.setAdapter(adapter);

        // The layout manager must exist before updateArrows below, which queries its visible
        // range.
        layoutManager = new TabLayoutManager(this, getContext(), 0, false);
        recyclerView.setLayoutManager(layoutManager);

        leftArrow = (ImageView) this.findViewById(R.id.left_arrow);
        rightArrow = (ImageView) this.findViewById(R.id.right_arrow);

        // initAppCenter attaches listeners to the adapter, so it must run after the adapter is
        // created.
        initAppCenter();
        updateArrows();
    }

    private void initAppCenter() {
        appCenterLayout = (RelativeLayout) this.findViewById(R.id.layout_app_center);
        appCenterIcon = (ImageView) this.findViewById(R.id.btn_app_center);
        appCenterText = (TextView) this.findViewById(R.id.top_bar_app_center_text);

        boolean isRetrenchment = ThemeManager.a().d();
        if (isRetrenchment) {
            appCenterText.setText(R.string.channel_mine);
        } else {
            appCenterText.setText(R.string.app_center);
        }

        appCenterBackground = (ImageView) this.findViewById(R.id.btn_app_center_bg);

        appCenterLayout.setOnClickListener(new AppCenterLayoutClickListener(this));

        // The adapter's click and long-click listeners are wired to this view, which stores the
        // external listeners through the setters below.
        adapter.a(new AppAdapterClickListener(this));
        adapter.a(new AppAdapterLongClickListener(this));
    }

    /**
     * clicked selects the forward icon and white text colour, and otherwise the reverse icon and
     * tag colour, each in a day or night variant. In day mode a click also passes the
     * enter_app_center action (801, 17) to ActionReporter.a.
     */
    private void updateAppCenterState(boolean clicked) {
        Resources r = getResources();
        int color;
        if (clicked) {
            if (nightMode) {
                appCenterIcon.setImageResource(R.drawable.btn_add_new_night);
                color = r.getColor(R.color.white_text_color_night);
            } else {
                appCenterIcon.setImageResource(R.drawable.btn_add_new);
                ActionReporter.a(801, 17, (CardData) null, "enter_app_center", (ContentValues) null);
                color = r.getColor(R.color.white_text_color);
            }

            if (Build.VERSION.SDK_INT >= 11) {
                animateTextColor(appCenterText, animDuration, true);
            }

        } else {
            if (nightMode) {
                appCenterIcon.setImageResource(R.drawable.btn_add_new_reverse_night);
                color = r.getColor(R.color.new_tag_bg_night);
            } else {
                appCenterIcon.setImageResource(R.drawable.btn_add_new_reverse);
                color = r.getColor(R.color.new_tag_bg);
            }

            if (Build.VERSION.SDK_INT >= 11) {
                animateTextColor(appCenterText, animDuration, false);
            }

        }

        // The final colour is applied at once, whether or not the animations ran.
        appCenterText.setTextColor(color);

        if (Build.VERSION.SDK_INT >= 11) {
            animateBackgroundColor(appCenterBackground, animDuration, false);
        }
    }

    @TargetApi(11)
    private void animateBackgroundColor(final View view, final int duration, boolean reverse) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }

        if (view == null) {
            return;
        }

        int colorFrom, colorTo;
        if (nightMode) {
            colorFrom = getContext().getResources().getColor(R.color.top_bar_item_background);
            colorTo = getContext().getResources().getColor(R.color.top_bar_item_background_night);
        } else {
            colorFrom = getContext().getResources().getColor(R.color.top_bar_item_background_top);
            colorTo = getContext().getResources().getColor(R.color.top_bar_item_background_night);
        }

        ValueAnimator colorAnimation;
        if (reverse) {
            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        } else {
            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorTo, colorFrom);
        }

        colorAnimation.setDuration(duration);
        colorAnimation.addUpdateListener(new BackgroundColorUpdateListener(this, view, colorAnimation));
        colorAnimation.start();
    }

    @TargetApi(11)
    private void animateTextColor(final TextView view, final int duration, boolean reverse) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return;
        }

        if (view == null) {
            return;
        }

        int colorFrom, colorTo;
        if (nightMode) {
            colorFrom = getResources().getColor(R.color.new_tag_bg_night);
            colorTo = getContext().getResources().getColor(R.color.white_text_color_night);

        } else {
            colorFrom = getResources().getColor(R.color.new_tag_bg);
            colorTo = getContext().getResources().getColor(R.color.white_text_color);
        }

        ValueAnimator colorAnimation;

        if (reverse) {
            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        } else {
            colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorTo, colorFrom);
        }

        colorAnimation.setDuration(duration);

        colorAnimation.addUpdateListener(new TextColorUpdateListener(this, view, colorAnimation));

        colorAnimation.start();
    }

    /**
     * The left arrow shows once the first visible position is past 0. The right arrow shows while
     * a later item exists: if adapter.a() returns 10 and the last visible position is 6, 7 < 10
     * shows it, but at position 9, 10 < 10 hides it.
     */
    private void checkArrowsVisibility(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        Log.v(TAG, "checkArrowsVisibility:" + firstVisibleItemPosition + ", " + lastVisibleItemPosition);
        if (firstVisibleItemPosition > 0) {
            leftArrow.setVisibility(View.VISIBLE);
        } else {
            leftArrow.setVisibility(View.GONE);
        }

        if (lastVisibleItemPosition > 0 && (lastVisibleItemPosition + 1) < adapter.a()) {
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.GONE);
        }
    }

    private void updateArrows() {
        try {
            // Any exception from the visible-range queries is printed and swallowed, so initView
            // and refresh carry on.
            checkArrowsVisibility(layoutManager.getFirstVisibleItem(), layoutManager.getLastVisibleItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(11)
    public void showBar() {
        if (Build.VERSION.SDK_INT < 11) {
            this.setVisibility(View.VISIBLE);
            return;
        }

        // Skipped in edit or frozen mode, and when the bar is already shown, so repeated calls
        // don't restart the slide.
        if (isEditMode || isFrozen || isShown) {
            return;
        }
        // Slides up from one full height below its resting place to 0 over 300 ms, decelerating
        // with factor 0.8.
        ObjectAnimator tAnimator = ObjectAnimator.ofFloat(this, "translationY", getHeight(), 0);
        tAnimator.setInterpolator(new DecelerateInterpolator(0.8f));
        tAnimator.setDuration(300);
        tAnimator.start();
        isShown = true;
    }

    public void setOnAppClickListener(OnAppClickListener listener) {
        appClickListener = listener;
    }

    public void setOnAppCenterClickListener(OnAppCenterClickListener listener) {
        appCenterClickListener = listener;
    }

    public void setOnAppLongClickListener(OnAppLongClickListener listener) {
        appLongClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppInstaller.a().a(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        AppInstaller.a().b(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void refresh() {

        int curPosition = 0;

        Logger.debug(TAG, "firstvisibleposition" + firstVisiblePosition);
        AppManager appManager = AppManager.a();
        List<ChannelGroup> list = appManager.g().b();
        adapter.a(list);
        if (isEditMode || isFrozen) {
            adapter.d();
            updateArrows();
            return;
        }

        if (selectedApp != null) {
            for (int i = 0; i < list.size(); i++) {
                ChannelGroup app = list.get(i);
                if ((selectedApp != null && selectedApp.c != null) && (app != null && selectedApp.c.equals(app.c))) {
                    curPosition = i;
                    break;
                }
            }
        }
        if (list != null && curPosition < list.size()) {
            ChannelGroup app = list.get(curPosition);
            selectApp(app);
        }
    }

    /**
     * Resolves app to an index in the adapter's list by field b and stores that entry as the
     * selection. A groupurl item is only passed to the adapter. Any other item is either restored
     * in place when its index is within view, or scrolled to before the adapter is updated and the
     * arrows are rechecked. Either way edit mode ends.
     */
    public void selectApp(ChannelGroup app) {

        if (app == null) {
            return ;
        }

        if (itemWidth <= 0) {
            // For example, a width of 720 with AppTabAdapter.b of 6 gives 120; the int cast
            // truncates any fraction.
            itemWidth = (int) ((float) recyclerView.getWidth() / AppTabAdapter.b);
            Log.v(TAG, "mItemWidth:" + itemWidth);

        }

        // indexOfApp falls back to 0, so an id that is not found selects the first tab.
        int curPositionStored = indexOfApp(app.b);

        List<ChannelGroup> list = adapter.e();

        selectedIndex = curPositionStored;
        selectedApp = list.get(curPositionStored);

        // Consumed by restoreSelection, which acts only while this flag is set.
        hasPendingScroll = true;

        showBar();

        if (app.p.equals("groupurl")) {
            adapter.a(this.selectedApp);
            return;
        }

        // This local hides the isShown field. It is true when selectedIndex lies in
        // firstVisiblePosition through firstVisiblePosition + AppTabAdapter.b - 1; with first 3
        // and b 5 that is 3 to 7, so index 8 scrolls.
        boolean isShown = firstVisiblePosition + AppTabAdapter.b - 1 >= selectedIndex && firstVisiblePosition <= selectedIndex;

        if (isShown) {
            restoreSelection();
            isEditMode = false;
            return;
        }

        Log.v(TAG, "smoothScrollToPosition:" + curPositionStored);

        recyclerView.smoothScrollToPosition(curPositionStored);

        adapter.a(selectedApp.b);
        adapter.d();
        updateArrows();
        // Resetting the app-center appearance is needed only when leaving edit mode.
        if (isEditMode) {
            updateAppCenterState(false);
        }

        isEditMode = false;

    }

    /**
     * Linear search by field b; returns 0 for a null id or when no entry matches.
     */
    private int indexOfApp(String appId) {
        if (appId == null) return 0;

        List<ChannelGroup> list = adapter.e();
        for (int i=0; i<list.size(); i++) {
            ChannelGroup app = list.get(i);
            if (app != null && appId.equals(app.b)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Clearing the flag makes repeated calls do nothing until selectApp sets it again.
     */
    private void restoreSelection() {
        if (!hasPendingScroll) {
            return;
        }

        if (isEditMode) {
            updateAppCenterState(false);
            isEditMode = false;
        }
        adapter.a(selectedApp);
        hasPendingScroll = false;
    }
}
