/*
 * Fills a card of up to four theme items, laid out as two rows of two, under a header whose toggle
 * opens a dislike-feedback menu. The constructor looks up the header, four item views and two row
 * containers, and builds the toggle listener. bind stores the card, shows only the rows the item
 * count needs, fills the items and sets the header. The toggle calls showMenu, which reads the
 * stored card, so bind must run before any toggle tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.data.ThemeItemListCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardActionHelper;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;

public class ThemeItemListViewHolder extends NewsBaseViewHolder<ThemeItemListCard, CardActionHelper<ThemeItemListCard>> {

    public final ThemeSepcialHeaderView headerView;
    public final ThemeItemListCardItemView[] itemViews;
    public final ViewGroup[] lineViews;

    public ThemeItemListCard card;
    public final ThemeSepcialHeaderView.ToggleListener headerListener;

    public ThemeItemListViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_theme_item_list, new CardActionHelper<>());

        headerListener = new ThemeSepcialHeaderView.ToggleListener() {
            @Override
            public void onToggle(View view) {
                showMenu(view);
            }
        };

        headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);
        itemViews = new ThemeItemListCardItemView[4];
        itemViews[0] = (ThemeItemListCardItemView) findViewById(R.id.one);
        itemViews[1] = (ThemeItemListCardItemView) findViewById(R.id.two);
        itemViews[2] = (ThemeItemListCardItemView) findViewById(R.id.three);
        itemViews[3] = (ThemeItemListCardItemView) findViewById(R.id.four);
        lineViews = new ViewGroup[2];
        lineViews[0] = (ViewGroup) findViewById(R.id.one_line);
        lineViews[1] = (ViewGroup) findViewById(R.id.two_line);

        // Removes the root view's click listener, so a tap on the card outside its items is not
        // handled by one here.
        itemView.setOnClickListener(null);
    }

    @Override
    public void bind(ThemeItemListCard card, AdvertisementCardDelegate source) {
        super.bind(card, source);
        // Kept for showMenu, which runs later from the header toggle and has no other way to reach
        // the card.
        this.card = card;
        List<ThemeItemListCard.ThemeItemListBean> videoItems = card.contentList;
        // With an empty list, rows and item views keep whatever visibility they already had; the
        // header is still set below.
        if (!videoItems.isEmpty()) {
            // Caps the count at the four item views, so a list of six fills only four.
            int itemSize = Math.min(videoItems.size(), itemViews.length);
            // Two items per line, rounded up
            int lineNum = itemSize / 2 + (itemSize % 2 == 0 ? 0 : 1);
            // With three items lineNum is 2 and both rows show; with one item it is 1 and the
            // second row is GONE.
            for (int i = 0; i < lineViews.length; i++) {
                if (i < lineNum) {
                    lineViews[i].setVisibility(View.VISIBLE);
                } else {
                    lineViews[i].setVisibility(View.GONE);
                }
            }
            // Covers every slot in the visible rows: three items give four slots, and slot 3
            // becomes INVISIBLE, not GONE, so it still takes up room beside the third item.
            int validItemSize = lineNum * 2;
            for (int i = 0; i < validItemSize; i++) {
                if (itemViews[i] != null) {
                    if (i < itemSize) {
                        itemViews[i].setVisibility(View.VISIBLE);
                        itemViews[i].setData(videoItems.get(i));
                    } else {
                        itemViews[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // The icon is sized from 19 by 21 dp converted to pixels, and the toggle is enabled unless
        // the card forbids feedback.
        headerView.setTitle(card.mDisplayInfo.headerName, false)
                .setIcon(card.mDisplayInfo.headerIcon, ScreenUtil.dpToPx(19.0F), ScreenUtil.dpToPx(21.0F), false)
                .setToggle(!card.newsFeedBackFobidden, headerListener, card);
    }

    /**
     * A null anchor shows nothing; otherwise the option the user picks is passed with the stored
     * card to the action helper, if there is one.
     */
    public final void showMenu(View v) {
        if (v == null) {
            return;
        }
        new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, v, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem item) {
                if (actionHelper != null) {
                    actionHelper.dispatchCard(card, item);
                }
            }
        });
    }
}
