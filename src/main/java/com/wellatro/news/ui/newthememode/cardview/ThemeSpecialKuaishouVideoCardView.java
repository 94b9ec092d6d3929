/*
 * Renders a topic card as a header, one horizontal row of items that snaps, and a footer.
 * onInflated finds the header and pads it by cardWidth on both sides. initContent sets up the row
 * once with spacing, layout manager, adapter and snap helper. bindContent fills the header, binds
 * the item range and scrolls the row back to its start. dividerHeight and cardWidth together set
 * the item spacing, the header padding and the snap offset.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import unnamed.EndAwareSnapHelper;
import unnamed.ListLayoutHelper;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeBaseViewHolder;

public class ThemeSpecialKuaishouVideoCardView extends ThemeSpecialBaseCardView implements ListLayoutHelper.LayoutInflatedListener{
    public TouchEventDealSelfRecyclerView recyclerView;
    public ThemeSpecialFooterView footerView;

    /**
     * The minimum and target counts are both 4 and are passed to the adapter in bindContent; a
     * subclass can override either one.
     */
    public int getMinCardCount() {
        return 4;
    }

    public int getTargetCardCount() {
        return 4;
    }

    public ThemeSpecialKuaishouVideoCardView(Context context) {
        super(context);
    }

    public ThemeSpecialKuaishouVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeSpecialKuaishouVideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_themespecial_kuaishou_video_cardview;
    }

    /**
     * 分割线高度
     */
    public static final int dividerHeight = ScreenUtil.getDimensionPixelSize(R.dimen.theme_channel_kuaishou_divider);

    @Override
    public void onInflated() {
        // The header is looked up here, before initContent. Its left and right padding are
        // replaced by cardWidth, and its top and bottom padding are kept.
        headerView = (ThemeSepcialHeaderView)findViewById(R.id.header);
        headerView.setPadding(ThemeBaseViewHolder.cardWidth, headerView.getPaddingTop(), ThemeBaseViewHolder.cardWidth, headerView.getPaddingBottom());
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        // The arguments are divider, cardWidth and divider. The middle value is the same cardWidth
        // used for the header's side padding.
        return new SpacingItemDecoration(
                dividerHeight,
                ThemeBaseViewHolder.cardWidth,
                dividerHeight);
    }

    @Override
    public void initContent() {
        recyclerView = (TouchEventDealSelfRecyclerView) findViewById(R.id.rvList);
        recyclerView.addItemDecoration(getItemDecoration());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        adapter.attachToRecyclerView(recyclerView);
        footerView = (ThemeSpecialFooterView) findViewById(R.id.footer);
        EndAwareSnapHelper snapHelper = new EndAwareSnapHelper();
        snapHelper.setSnapToEndEnabled(true);
        // The offset is cardWidth minus the divider, for example 48 minus 8 gives 40 px. It
        // therefore depends on both the card width and the dimension resource.
        snapHelper.setExtraOffset(ThemeBaseViewHolder.cardWidth - dividerHeight);
        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void bindContent() {
        headerView.setTitle(card.mDisplayInfo.headerName, false)
                .setIcon(card.mDisplayInfo.headerIcon, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false)
                .setToggle(!card.newsFeedBackFobidden, headerClickListener, card);
        // Passes the content start, then the min and target counts from the two getters, so
        // overriding them changes how many items are bound.
        adapter.setData(card, 0, getMinCardCount(), getTargetCardCount(), actionHelper);
        // Scrolls back to the first item, so a reused view does not keep the previous card's
        // scroll position.
        recyclerView.smoothScrollToPosition(0);
        footerView.setTipText(card.mDisplayInfo.footerTitle, false);
    }
}
