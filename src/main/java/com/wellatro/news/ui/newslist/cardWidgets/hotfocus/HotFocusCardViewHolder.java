/*
 * Shows a feed card holding a horizontally scrolling list of theme cards, with a header button
 * that opens a web page of more items. The constructor wires the list once: spacing decoration,
 * horizontal layout manager and adapter. Each bind stores the card, resets scrolling when a
 * different card arrives, hands its content to the adapter and then rebuilds the snap helper if
 * the card's display type changed. Visible items are recorded whenever scrolling comes to rest and
 * half a second after attach; both read the bound card, so they rely on bind having run.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hotfocus;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.HotFocusCard;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.news.ui.newthememode.widget.ScrollSpeedLinearLayoutManger;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardItemHelper;
import unnamed.EndAwareSnapHelper;
import unnamed.ExposeReporter;
import unnamed.HotFocusActions;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeBaseViewHolder;
import unnamed.ThemeCardAdapter;

public class HotFocusCardViewHolder extends BaseItemViewHolderWithExtraData<HotFocusCard, HotFocusActions> implements View.OnClickListener {
    /**
     * Gap between list items in pixels, from 8dp; the snap helper's extra offset subtracts it
     * again from the card width.
     */
    public static final int dividerSpacing = ScreenUtil.dpToPx(8.0f);

    public final TouchEventDealSelfRecyclerView recyclerView;
    public View moreButton;
    public ThemeCardAdapter adapter;
    public HotFocusCard hotFocusCard;
    /**
     * Display type the current snap helper was built for; -1 means none has been built yet, so the
     * first bind whose card has any other type installs one.
     */
    public int displayType = -1;

    public HotFocusCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.hot_focus_layout, new HotFocusActions());
        moreButton = findView(R.id.header_more);
        moreButton.setOnClickListener(this);
        recyclerView = findView(R.id.item_list);

        adapter = new ThemeCardAdapter(getContext4());
        recyclerView.addItemDecoration(new SpacingItemDecoration(dividerSpacing, ThemeBaseViewHolder.cardWidth,
                ThemeBaseViewHolder.cardWidth));

        recyclerView.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext4(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.attachToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is recorded once each time scrolling stops instead of on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackExposure(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public final void updateSnapHelper() {
        int curDisplayType = hotFocusCard.displayType;
        if (displayType != curDisplayType) {
            // Drops the previous helper's fling listener before the new helper attaches, so only
            // one snap helper handles flings.
            recyclerView.setOnFlingListener(null);
            EndAwareSnapHelper snapHelper = new EndAwareSnapHelper();
            snapHelper.setExtraOffset(ThemeBaseViewHolder.cardWidth - dividerSpacing);
            snapHelper.setSnapToEndEnabled(true);
            snapHelper.attachToRecyclerView(recyclerView);

            displayType = curDisplayType;
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Counts visible items half a second after attach rather than at once.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                trackExposure(recyclerView.getLayoutManager());
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        actionHelper.openMoreWeb(true);
    }

    public final void trackExposure(RecyclerView.LayoutManager layoutManager) {
        ExposeReporter.getInstance().storeVisibleCardsDefault(itemData.refreshData, layoutManager, getLayoutPosition(), hotFocusCard, hotFocusCard.contentList);
    }

    @Override
    public void bind(HotFocusCard hotFocusCard, AdvertisementCardDelegate actionContext) {
        super.bind(hotFocusCard, actionContext);
        // Scroll returns to the start only when a different card object arrives; rebinding the
        // same object keeps the user's position.
        if (this.hotFocusCard != hotFocusCard) {
            recyclerView.scrollToPosition(0);
        }
        this.hotFocusCard = hotFocusCard;
        this.hotFocusCard.setParentCard();
        this.actionHelper.setCurrentCard(hotFocusCard);
        // The adapter gets the whole content list, from index 0 up to its size.
        adapter.setData(this.hotFocusCard, 0, hotFocusCard.contentList.size(), (CardItemHelper) actionHelper);

        updateSnapHelper();
    }
}
