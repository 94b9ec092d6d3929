/*
 * Recycler-view holder form of the column card: a title bar above a horizontal list of the card's
 * children. The presenter created in the constructor handles channel navigation. Each bind first
 * hands the card to the presenter and then rebuilds the list adapter. Exposure of the visible
 * children is reported through reportExposure in two cases: when the inner list stops scrolling,
 * and half a second after the holder is attached.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.ColumnCardAdapter;
import com.wellatro.news.ui.newslist.data.ColumnCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.ColorParser2;
import unnamed.ColumnCardPresenter;
import unnamed.ContextHolder4;
import unnamed.ExposeReporter;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeManager;

public class ColumnCardViewHolder extends BaseItemViewHolderWithExtraData<ColumnCard, ColumnCardPresenter> {

    public ImageView titleImage;
    public TextView titleText;
    public View titleBar;
    public RecyclerView groupList;

    public ColumnCard columnCard;

    public ColumnCardViewHolder(ViewGroup parent) {
        // Views are looked up here once, with no initialization flag, since a holder's constructor
        // runs only once.
        super(parent, R.layout.card_column_common, ColumnCardPresenter.create());
        initViews();
    }

    @Override
    public void bind(ColumnCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        columnCard = card;
        // The presenter must get the card before bindContent, so the adapter and the title-bar
        // click act on the card just bound.
        actionHelper.setColumn(columnCard);
        bindContent();
    }

    public final void bindContent() {
        titleImage.setImageDrawable(ColorParser2.getThemedDrawable(R.drawable.fm_list_icon, ThemeManager.getInstance().getThemeName()));
        // A fresh adapter on each bind replaces the one from the card this recycled holder showed
        // before.
        ColumnCardAdapter adapter = new ColumnCardAdapter(getContext4(), actionHelper);
        titleText.setText(columnCard.mBannerName);
        adapter.setItems(columnCard.getChildren());
        groupList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionHelper.openChannel();
            }
        });
    }

    public void initViews() {
        titleImage = (ImageView) findView(R.id.titleImage);
        titleText = (TextView) findView(R.id.titleText);
        titleText.setTextSize(FontSizeManager.getScaledSize(13));
        titleBar = findView(R.id.title_bar);
        groupList = (RecyclerView) findView(R.id.groupList);
        int contentPadding = (int) (getResources3().getDimension(ListLayoutHelper.getInstance()
                .getPaddingDimenRes()));
        groupList.addItemDecoration(new SpacingItemDecoration(contentPadding));
        groupList.setLayoutManager(new HeightDetectedLinearLayoutManager(ContextHolder4.getCurrentContext(), LinearLayoutManager.HORIZONTAL, false));
        groupList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is taken only when scrolling settles, so a report reflects where the
                // list came to rest rather than each scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure(recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Runs 500 ms after attach, so the first report covers what is visible without waiting for
        // the user to scroll.
        groupList.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportExposure(groupList.getLayoutManager());
            }
        }, 500);
    }

    /**
     * Passes the bound item's refresh data, this holder's position in the outer list, the card and
     * its content list together with the inner list's layout manager.
     */
    public final void reportExposure(RecyclerView.LayoutManager layoutManager) {
        ExposeReporter.getInstance().storeVisibleCardsDefault(
                itemData.refreshData,
                layoutManager,
                getLayoutPosition(),
                columnCard,
                columnCard.contentList
        );
    }
}
