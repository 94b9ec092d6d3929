/*
 * Renders a navigation card of channel items in one of two modes. When the card holds more than
 * five items, they go to a horizontal RecyclerView through RecommendedImageChannelAdapter;
 * otherwise up to five fixed slots inside itemGroup are filled directly. The constructor inflates
 * the layout and calls initViews, which prepares both modes once, and bind then picks the mode by
 * item count and switches which container is visible. Clicks from the adapter and from the slots
 * all arrive at onItemClick. clickHelper's report info is refreshed on every bind, so later clicks
 * report with the current context.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import unnamed.ContextHolder4;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import unnamed.AdvertisementCardDelegate;
import unnamed.AppContextProvider;
import unnamed.NaviItemClickHandler;
import unnamed.DimensionUtils;
import unnamed.UserViewHolder;

/**
 * Serves both as the card's holder and as the adapter's click listener, so adapter rows and fixed
 * slots share one click path.
 */
public class FullContentNaviRecommendImageChannelCardMiniViewHolder extends UserViewHolder<FullContentNaviCard, AdvertisementCardDelegate> implements
        RecommendedImageChannelAdapter.OnItemClickListener {
    /**
     * Horizontal list shown only for cards with more than five items; its adapter is replaced on
     * each such bind.
     */
    public RecyclerView groupList;

    /**
     * Holds the five fixed slots used for cards of one to five items; hidden whenever the list is
     * shown or the card is empty.
     */
    public YdLinearLayout itemGroup;

    /**
     * Slot N shows list position N; its image and name views are the matching itemImageN and
     * itemNameN fields below.
     */
    public LinearLayout itemLayout0;
    public LinearLayout itemLayout1;
    public LinearLayout itemLayout2;
    public LinearLayout itemLayout3;
    public LinearLayout itemLayout4;
    public YdRoundedImageView itemImage0;
    public YdTextView itemName0;
    public YdRoundedImageView itemImage1;
    public YdTextView itemName1;
    public YdRoundedImageView itemImage2;
    public YdTextView itemName2;
    public YdRoundedImageView itemImage3;
    public YdTextView itemName3;
    public YdRoundedImageView itemImage4;
    public YdTextView itemName4;
    /**
     * Passed to clickHelper with every click that is not routed to NaviItemClickHandler.
     */
    public int sourceType = 35;
    /**
     * One helper per holder; bind overwrites its report info, so it always reflects the most
     * recently bound card's context.
     */
    public FullContentNaviClickHelper clickHelper = new FullContentNaviClickHelper("recTabs");

    public FullContentNaviRecommendImageChannelCardMiniViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_rec_image_chn_top_mini);
        initViews();
    }

    /**
     * Runs once from the constructor and builds both display modes up front, so bind only has to
     * fill data and switch visibility.
     */
    public final void initViews() {
        groupList = (RecyclerView) findView(R.id.groupList);
        float density = DimensionUtils.getDensity();
        // The spacing values are 17 and 15 density-independent units converted to pixels and
        // truncated: density 1.5 gives 25 and 22, and density 3.0 gives 51 and 45.
        groupList.addItemDecoration(new SpacingItemDecoration((int) (density * 17), (int) (density * 15)));
        groupList.setLayoutManager(new LinearLayoutManager(ContextHolder4.getContext(), LinearLayoutManager.HORIZONTAL, false));


        itemGroup = (YdLinearLayout) findView(R.id.group_of_4_5);
        itemLayout0 = (LinearLayout) findView(R.id.item0);
        itemLayout1 = (LinearLayout) findView(R.id.item1);
        itemLayout2 = (LinearLayout) findView(R.id.item2);
        itemLayout3 = (LinearLayout) findView(R.id.item3);
        itemLayout4 = (LinearLayout) findView(R.id.item4);


        // Every slot has child views with the same ids, so each lookup is scoped to its slot
        // layout rather than to the whole card.
        itemImage0 = (YdRoundedImageView) itemLayout0.findViewById(R.id.imv_bg);
        itemName0 = (YdTextView) itemLayout0.findViewById(R.id.name);
        itemImage1 = (YdRoundedImageView) itemLayout1.findViewById(R.id.imv_bg);
        itemName1 = (YdTextView) itemLayout1.findViewById(R.id.name);
        itemImage2 = (YdRoundedImageView) itemLayout2.findViewById(R.id.imv_bg);
        itemName2 = (YdTextView) itemLayout2.findViewById(R.id.name);
        itemImage3 = (YdRoundedImageView) itemLayout3.findViewById(R.id.imv_bg);
        itemName3 = (YdTextView) itemLayout3.findViewById(R.id.name);
        itemImage4 = (YdRoundedImageView) itemLayout4.findViewById(R.id.imv_bg);
        itemName4 = (YdTextView) itemLayout4.findViewById(R.id.name);
    }

    /**
     * Fills slots in list order and returns at the end of the list or at the first null element,
     * leaving later slots with whatever they held before; for [a, null, c] only slot 0 is bound.
     * bind passes at most five items here, because longer lists go to the adapter.
     */
    public final void bindItems(final ArrayList<FullContentNaviItem> items) {
        if (items.size() < 1) {
            return;
        }
        if (items.get(0) == null) {
            return;
        }

        FullContentNaviItem item0 = items.get(0);
        // The image request is built from the item's icon as a partial URL with rounded corners of
        // 4.
        itemImage0.withImageSize(0).withImageUrl(item0.icon).withPartialUrl(true).withRoundedCorners(4).build();
        itemName0.setText(item0.title);
        // The listener captures the list, not the item, so it reads position 0 of that list at the
        // moment of the click.
        itemLayout0.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(items.get(0));
            }
        });

        if (items.size() < 2) {
            return;
        }

        if (items.get(1) == null) {
            return;
        }

        FullContentNaviItem item1 = items.get(1);
        itemImage1.withImageSize(0).withImageUrl(item1.icon).withPartialUrl(true).withRoundedCorners(4).build();
        itemName1.setText(item1.title);
        itemLayout1.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(items.get(1));
            }
        });

        if (items.size() < 3) {
            return;
        }

        if (items.get(2) == null) {
            return;
        }

        FullContentNaviItem item2 = items.get(2);
        itemImage2.withImageSize(0).withImageUrl(item2.icon).withPartialUrl(true).withRoundedCorners(4).build();
        itemName2.setText(item2.title);
        itemLayout2.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(items.get(2));
            }
        });

        if (items.size() < 4) {
            return;
        }

        if (items.get(3) == null) {
            return;
        }

        FullContentNaviItem item3 = items.get(3);
        itemImage3.withImageSize(0).withImageUrl(item3.icon).withPartialUrl(true).withRoundedCorners(4).build();
        itemName3.setText(item3.title);
        itemLayout3.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(items.get(3));
            }
        });

        // Reaching here means there are at least four items; exactly four stops after slot 3, so
        // slot 4 is filled only for a five-item list.
        if (items.size() == 4) {
            return;
        }

        if (items.size() < 5) {
            return;
        }

        if (items.get(4) == null) {
            return;
        }

        FullContentNaviItem item4 = items.get(4);
        itemImage4.withImageSize(0).withImageUrl(item4.icon).withPartialUrl(true).withRoundedCorners(4).build();
        itemName4.setText(item4.title);
        itemLayout4.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(items.get(4));
            }
        });
    }

    /**
     * Chooses the display mode by item count. Six or more items go to a fresh adapter in
     * groupList, one to five fill the fixed slots, and an empty list hides both containers. For
     * example, 7 items show the scrolling list, and 3 items show slots 0 to 2.
     */
    @Override
    public void bind(FullContentNaviCard card, AdvertisementCardDelegate context) {
        // Set before branching, so clicks from either mode use this bind's context.
        clickHelper.setReportInfo(context);
        if (card.contentList.size() > 5) {
            // A new adapter per bind means no items from an earlier card survive in the list.
            RecommendedImageChannelAdapter adapter = new RecommendedImageChannelAdapter(this);
            adapter.setItems(card.contentList);
            groupList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            itemGroup.setVisibility(View.GONE);
            groupList.setVisibility(View.VISIBLE);
        } else {
            if (!card.contentList.isEmpty()) {
                bindItems(card.contentList);
                groupList.setVisibility(View.GONE);
                itemGroup.setVisibility(View.VISIBLE);

                // Runs after bindItems and derives visibility from the list size alone, which also
                // hides slots left over from a previously bound, larger card.
                updateVisibility(card.contentList);
            } else {
                groupList.setVisibility(View.GONE);
                itemGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides all five slots, then shows the first N for a size N from one to five. A null list, an
     * empty list or a size above five leaves every slot hidden, because the switch has no other
     * case.
     */
    public final void updateVisibility(ArrayList<FullContentNaviItem> items) {
        itemLayout0.setVisibility(View.GONE);
        itemLayout1.setVisibility(View.GONE);
        itemLayout2.setVisibility(View.GONE);
        itemLayout3.setVisibility(View.GONE);
        itemLayout4.setVisibility(View.GONE);

        if (items == null || items.isEmpty()) {
            return;
        }

        switch (items.size()) {
            case 1:
                itemLayout0.setVisibility(View.VISIBLE);
                break;
            case 2:
                itemLayout0.setVisibility(View.VISIBLE);
                itemLayout1.setVisibility(View.VISIBLE);
                break;
            case 3:
                itemLayout0.setVisibility(View.VISIBLE);
                itemLayout1.setVisibility(View.VISIBLE);
                itemLayout2.setVisibility(View.VISIBLE);
                break;
            case 4:
                itemLayout0.setVisibility(View.VISIBLE);
                itemLayout1.setVisibility(View.VISIBLE);
                itemLayout2.setVisibility(View.VISIBLE);
                itemLayout3.setVisibility(View.VISIBLE);
                break;
            case 5:
                itemLayout0.setVisibility(View.VISIBLE);
                itemLayout1.setVisibility(View.VISIBLE);
                itemLayout2.setVisibility(View.VISIBLE);
                itemLayout3.setVisibility(View.VISIBLE);
                itemLayout4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reached from the adapter callback and from each fixed slot's listener. Items with the URL
     * template whose actionId contains the host string go to a new NaviItemClickHandler and return
     * early. All other items, including URL items with no actionId, go to clickHelper with
     * sourceType.
     */
    @Override
    public void onItemClick(FullContentNaviItem item) {
        // URL items pointing to this host get their own click handling
        if (item.template == FullContentNaviItem.TEMPLATE.URL) {
            String url = item.actionId;
            if (url != null && url.contains("signup.eventpromo.example")) {
                new NaviItemClickHandler(getContext()).onItemClick(item);
                return;
            }
        }
        clickHelper.click(getContext(), item, sourceType);
    }
}
