/*
 * Renders a navigation card of image tiles in one of two layouts, chosen by item count. More than
 * five items go to a horizontal RecyclerView backed by a RecommendedImageChannelAdapter, while one
 * to five items fill a fixed row of five prebuilt slots. initViews, run lazily by setData, looks
 * up every slot view once; bindItems fills the slots in order and updateItemVisibility shows as
 * many slots as there are items. Taps from either layout reach onItemClick, which sends some URL
 * items to NaviItemClickHandler and all others to FullContentNaviClickHelper. As a
 * ListLayoutHelper listener, onInflated resets the fixed row's side margins.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.RecommendedImageChannelAdapter;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import unnamed.SpacingItemDecoration;
import unnamed.ListLayoutHelper;
import unnamed.NaviItemClickHandler;
import unnamed.ScreenUtil;

public class RecommendedImageChannelCardView extends LinearLayout
        implements RecommendedImageChannelAdapter.OnItemClickListener, ListLayoutHelper.LayoutInflatedListener {
    /**
     * Makes initViews run only once, so repeated setData calls neither stack spacing decorations
     * nor repeat the view lookups.
     */
    public boolean initialized;

    public RecyclerView recyclerView;
    public final Context context;
    public YdTextView title0;
    public YdTextView title1;
    public YdTextView title2;
    public YdTextView title3;
    public YdTextView title4;
    public YdLinearLayout groupOf45Layout;
    public LinearLayout itemLayout0;
    public LinearLayout itemLayout1;
    public LinearLayout itemLayout2;
    public LinearLayout itemLayout3;
    public LinearLayout itemLayout4;
    /**
     * Hidden when there are exactly four items and shown otherwise, while moreLeftView and
     * moreRightView do the opposite.
     */
    public View lastView;
    public View moreLeftView;
    public View moreRightView;
    public YdRoundedImageView image0;
    public YdRoundedImageView image1;
    public YdRoundedImageView image2;
    public YdRoundedImageView image3;
    public YdRoundedImageView image4;
    /**
     * Passed to the click helper for every item that is not routed to NaviItemClickHandler.
     */
    public int cardType = 34;
    public FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");

    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_rec_image_chn_top, this);
    }
    
    public void setData(FullContentNaviCard card) {
        if (card == null)
            return;
        initViews();
        // Six or more items scroll horizontally through a fresh adapter; five or fewer use the
        // fixed slots. For example, 6 items use the list and 5 use slots 0 to 4.
        if(card.contentList.size() > 5){
            RecommendedImageChannelAdapter adapter = new RecommendedImageChannelAdapter(this);
            adapter.setItems(card.contentList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            groupOf45Layout.setVisibility(GONE);
            recyclerView.setVisibility(VISIBLE);
        }else if (!card.contentList.isEmpty()) {
            // bindItems only sets content and click listeners; slot visibility comes afterwards
            // from updateItemVisibility.
            bindItems(card.contentList);
            recyclerView.setVisibility(GONE);
            groupOf45Layout.setVisibility(VISIBLE);
            // For a four-item card the last-slot view is hidden and both "more" views are shown;
            // for one to three or five items it is the reverse.
            lastView.setVisibility(card.contentList.size() == 4 ? GONE : VISIBLE);
            updateItemVisibility(card.contentList);
            moreLeftView.setVisibility(card.contentList.size() == 4 ? VISIBLE : GONE);
            moreRightView.setVisibility(card.contentList.size() == 4 ? VISIBLE : GONE);

        } else {
            // An empty list hides both layouts, so the card shows no items.
            recyclerView.setVisibility(GONE);
            groupOf45Layout.setVisibility(GONE);
        }
    }

    /**
     * Fills slots 0 to 4 in order and stops at the first index past the end of the list or at the
     * first null entry; the slots after that keep whatever they showed before.
     */
    public final void bindItems(final ArrayList<FullContentNaviItem> items) {

        if (items.size() < 1 || items.get(0) == null) {
            return;
        }
        FullContentNaviItem item = items.get(0);
        image0.setImageUrl(item.icon, 4, true);
        title0.setText(item.title);
        // The listener reads items.get(0) when tapped, from the list captured by this bindItems
        // call.
        itemLayout0.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(items.get(0));
            }
        });
        if (items.size() < 2 || items.get(1) == null) {
            return;
        }
        item = items.get(1);
        image1.setImageUrl(item.icon, 4, true);
        title1.setText(item.title);
        itemLayout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(items.get(1));
            }
        });
        if (items.size() < 3 || items.get(2) == null) {
            return;
        }
        item = items.get(2);
        image2.setImageUrl(item.icon, 4, true);
        title2.setText(item.title);
        itemLayout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(items.get(2));
            }
        });
        if (items.size() < 4 || items.get(3) == null) {
            return;
        }
        item = items.get(3);
        image3.setImageUrl(item.icon, 4, true);
        title3.setText(item.title);
        itemLayout3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(items.get(3));
            }
        });
        // Slot 4 is filled only when the list has at least five items, because a list of exactly
        // four also satisfies size() < 5.
        if (items.size() == 4 || items.size() < 5 || items.get(4) == null) {
            return;
        }
        item = items.get(4);
        image4.setImageUrl(item.icon, 4, true);
        title4.setText(item.title);
        itemLayout4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(items.get(4));
            }
        });
    }

    public RecommendedImageChannelCardView(Context context) {
        this(context, null);
    }

    public RecommendedImageChannelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    public RecommendedImageChannelCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflateLayout(context);
    }

    /**
     * All five slots are hidden first, and then the first n are shown for n from 1 to 5. A list of
     * six or more matches no case and leaves every slot hidden.
     */
    public final void updateItemVisibility(ArrayList<FullContentNaviItem> contentList) {
        itemLayout0.setVisibility(GONE);
        itemLayout1.setVisibility(GONE);
        itemLayout2.setVisibility(GONE);
        itemLayout3.setVisibility(GONE);
        itemLayout4.setVisibility(GONE);

        if (contentList == null || contentList.isEmpty()) {
            return;
        }
        switch (contentList.size()) {
            case 1:
                itemLayout0.setVisibility(VISIBLE);
                break;
            case 2:
                itemLayout0.setVisibility(VISIBLE);
                itemLayout1.setVisibility(VISIBLE);
                break;
            case 3:
                itemLayout0.setVisibility(VISIBLE);
                itemLayout1.setVisibility(VISIBLE);
                itemLayout2.setVisibility(VISIBLE);
                break;
            case 4:
                itemLayout0.setVisibility(VISIBLE);
                itemLayout1.setVisibility(VISIBLE);
                itemLayout2.setVisibility(VISIBLE);
                itemLayout3.setVisibility(VISIBLE);
                break;
            case 5:
                itemLayout0.setVisibility(VISIBLE);
                itemLayout1.setVisibility(VISIBLE);
                itemLayout2.setVisibility(VISIBLE);
                itemLayout3.setVisibility(VISIBLE);
                itemLayout4.setVisibility(VISIBLE);
                break;
        }
    }

    public final void initViews() {
        if (initialized)
            return;
        initialized = true;
        recyclerView = (RecyclerView) findViewById(R.id.groupList);
        float density = ScreenUtil.getDensity();
        // The spacing is smaller than in the image-header card; for example, a density of 2.0
        // gives 34 and 30 px.
        SpacingItemDecoration decoration =
                new SpacingItemDecoration(
                        (int)(17.0f*density),
                        (int)(15.0f*density)
                        );

        recyclerView.addItemDecoration(decoration);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // The fixed row and its five slot containers; each slot's image and title are looked up
        // inside its own container below.
        groupOf45Layout = (YdLinearLayout) findViewById(R.id.group_of_4_5);
        itemLayout0 = (LinearLayout) findViewById(R.id.item0);
        itemLayout1 = (LinearLayout) findViewById(R.id.item1);
        itemLayout2 = (LinearLayout) findViewById(R.id.item2);
        itemLayout3 = (LinearLayout) findViewById(R.id.item3);
        itemLayout4 = (LinearLayout) findViewById(R.id.item4);
        lastView = findViewById(R.id.last);
        moreLeftView = findViewById(R.id.more_left);
        moreRightView = findViewById(R.id.more_right);

        image0 = (YdRoundedImageView) itemLayout0.findViewById(R.id.imv_bg);
        title0 = (YdTextView) itemLayout0.findViewById(R.id.name);
        image1 = (YdRoundedImageView) itemLayout1.findViewById(R.id.imv_bg);
        title1 = (YdTextView) itemLayout1.findViewById(R.id.name);
        image2 = (YdRoundedImageView) itemLayout2.findViewById(R.id.imv_bg);
        title2 = (YdTextView) itemLayout2.findViewById(R.id.name);
        image3 = (YdRoundedImageView) itemLayout3.findViewById(R.id.imv_bg);
        title3 = (YdTextView) itemLayout3.findViewById(R.id.name);
        image4 = (YdRoundedImageView) itemLayout4.findViewById(R.id.imv_bg);
        title4 = (YdTextView) itemLayout4.findViewById(R.id.name);
    }

    @Override
    public void onInflated() {
        // Looks the row up by id instead of using groupOf45Layout, so this works even before
        // initViews has run.
        MarginLayoutParams l = (MarginLayoutParams) findViewById(R.id.group_of_4_5).getLayoutParams();
        // Both side margins come from the padding dimension that ListLayoutHelper currently
        // reports.
        l.leftMargin = l.rightMargin = getResources().getDimensionPixelOffset(ListLayoutHelper.getInstance().getPaddingDimenRes());
        findViewById(R.id.group_of_4_5).setLayoutParams(l);
    }

    @Override
    public void onItemClick(FullContentNaviItem item) {
        // Only URL-template items whose actionId contains a fixed host substring go to
        // NaviItemClickHandler; a null actionId, or any other item, falls through to the click
        // helper.
        if (item.template == FullContentNaviItem.TEMPLATE.URL) {
            String actionId = item.actionId;
            if (actionId != null && actionId.contains("apply.partner-site.example")) {
                NaviItemClickHandler handler = new NaviItemClickHandler(context);
                handler.onItemClick(item);
                return;
            }
        }
        clickHelper.click(context, item, cardType);
    }

    @Override
    public int getLayoutResId() {
        // The same layout resource that inflateLayout uses.
        return R.layout.card_rec_image_chn_top;
    }
}
