/*
 * Horizontal list card for the theme center, built as a plain LinearLayout. Construction registers
 * it with the shared layout helper, and onInflated pads the header. setItemData accepts only a
 * ThemeCenterListCard, runs the one-time initViews, then binds the header, the adapter and the
 * snap behaviour. The action helper must be set through setThemeCenterActionHelper before the
 * first setItemData, because bindData calls it without a null check.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.ui.newslist.data.ThemeCenterListCard;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.news.ui.newthememode.widget.ScrollSpeedLinearLayoutManger;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.EndAwareSnapHelper;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.PreferenceStore;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.TextClickAction;
import unnamed.ThemeBaseViewHolder;
import unnamed.ThemeCardAdapter;

public class ThemeCenterListCardView extends LinearLayout implements ListLayoutHelper.LayoutInflatedListener, View.OnClickListener {
    public ThemeCenterListCard card;
    /**
     * Starts at -1 so the first bind sets up snapping, unless the card's own type is also -1.
     */
    public int displayType = -1;
    public TextClickAction actionHelper;
    public ThemeCardAdapter adapter;
    public Context context;
    public TouchEventDealSelfRecyclerView recyclerView;
    public ListViewItemData itemData;

    public ThemeCenterListCardView(Context context) {
        super(context);
        init(context);
    }

    public ThemeCenterListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeCenterListCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        NightModePrefs.getInstance().isNightMode();
        register();
    }

    public final void register() {
        ListLayoutHelper.getInstance().addListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_themecenter_cardview;
    }

    @Override
    public void onInflated() {
        // Pads the header left and right by the shared card width and keeps its top and bottom
        // padding.
        int paddingSpace = ThemeBaseViewHolder.cardWidth;
        headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);
        headerView.setPadding(paddingSpace, headerView.getPaddingTop(), paddingSpace, headerView.getPaddingBottom());
    }

    public final void initViews() {
        // Setup runs only once per view and later calls return at once, so rebinding does not
        // stack another spacing decoration or layout manager on the list.
        if (initialized) {
            return;
        }
        int paddingSpace = ThemeBaseViewHolder.cardWidth;

        initialized = true;
        headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);
        headerView.setOnClickListener(this);
        recyclerView = (TouchEventDealSelfRecyclerView) findViewById(R.id.rvList);
        adapter = new ThemeCardAdapter(context);
        recyclerView.addItemDecoration(new SpacingItemDecoration(channelDividerSpacing, paddingSpace, channelDividerSpacing));
        recyclerView.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.attachToRecyclerView(recyclerView);
        setOnClickListener(this);
    }

    /**
     * Re-creates the snap helper only when the card's display type differs from the last one
     * applied; rebinding a card of the same type keeps the existing helper.
     */
    public final void applyDisplayType() {
        int nowDisplayType = card.displayType;
        if (displayType != nowDisplayType) {
            // A RecyclerView holds a single fling listener, so the old one is cleared before the
            // new snap helper attaches in its place.
            recyclerView.setOnFlingListener(null);
            EndAwareSnapHelper endAwareSnapHelper = new EndAwareSnapHelper();
            endAwareSnapHelper.setExtraOffset(ThemeBaseViewHolder.cardWidth - channelDividerSpacing);
            endAwareSnapHelper.setSnapToEndEnabled(true);
            endAwareSnapHelper.attachToRecyclerView(recyclerView);

            // Plays only while the stored flag is false and then sets it to true. The holder
            // version reads and writes the same key, so whichever shows first uses it up.
            if (!PreferenceStore.getBoolean("show_animation_in_ThemeCenterListCardView", false)) {
                playScrollAnimation(recyclerView);
                PreferenceStore.setBoolean("show_animation_in_ThemeCenterListCardView", true);
            }
        }
        displayType = nowDisplayType;
    }

    public final void bindData() {
        //bind header title
        headerView.setIcon(card.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setTitle(card.mDisplayInfo.headerName, true)
                .setGetAllText(true, card.mDisplayInfo.footerTitle);

        actionHelper.setCard(card);

        adapter.setData(card, 0, card.contentList.size(), actionHelper);

        applyDisplayType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header:
                if (actionHelper != null) {
                    actionHelper.handleTextClick(context);
                }
            default:
        }
    }

    public void setItemData(final ListViewItemData itemData, int index) {
        // ListViewItemData.b holds the card data
        if (itemData == null || !(itemData.b instanceof ThemeCenterListCard)) {
            // Null data, or a card of another type, leaves the view's current state unchanged.
            return;
        }
        this.itemData = itemData;
        card = (ThemeCenterListCard) this.itemData.b;

        initViews();
        bindData();
    }

    public ThemeSepcialHeaderView headerView;
    public boolean initialized;

    public void setThemeCenterActionHelper(TextClickAction actionHelper) {
        this.actionHelper = actionHelper;
    }

    public static final int channelDividerSpacing = ScreenUtil.dimenToPixels(R.dimen.theme_channel_kuaishou_divider);

    public final void playScrollAnimation(final RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Scrolls forward to min(size, 3). For example, 2 items scroll to position 2 and 10 items
        // scroll to position 3.
        recyclerView.smoothScrollToPosition(Math.min(card.contentList.size(), 3));
        // Animates an int toward 200 over two seconds on a bounce curve; its values serve only as
        // a timer for the scroll back.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(200);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Once the value passes 150, three quarters of the range, the list scrolls back to
                // the start. The animator is cancelled so the return happens only once.
                if ((int) animation.getAnimatedValue() > 150) {
                    recyclerView.smoothScrollToPosition(0);
                    valueAnimator.cancel();
                }
            }
        });

        valueAnimator.start();
    }
}
