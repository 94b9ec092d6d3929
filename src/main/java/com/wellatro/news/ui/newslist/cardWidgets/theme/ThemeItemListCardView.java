/*
 * Shows up to four theme items in two rows under a header that has a title, an icon and a feedback
 * toggle. The constructor inflates the layout through the shared helper and collects the slot and
 * row views. setItemData accepts only a ThemeItemListCard and fills the slots and header from it.
 * The header toggle opens a dislike menu, and the chosen item is passed with the card to the
 * presenter set through setFeedBackActionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ThemeItemListCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import java.util.List;

import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ListLayoutHelper;
import unnamed.NewsListCardPresenter;
import unnamed.ResultCallback;

public class ThemeItemListCardView extends RelativeLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {
    // fields relative to views
    public final ThemeItemListCardItemView[] itemViews = new ThemeItemListCardItemView[4];
    /**
     * Two rows; bindContent shows as many rows as the item count needs.
     */
    public final ViewGroup[] lineViews = new ViewGroup[2];

    public ThemeSepcialHeaderView headerView;
    public NewsListCardPresenter feedBackHelper;
    public ThemeItemListCard card;


    /**
     * Kept in a field so the same listener goes to the header on every bind.
     */
    public ThemeSepcialHeaderView.ToggleListener headerListener = new ThemeSepcialHeaderView.ToggleListener() {
        @Override
        public void onToggle(View v) {
            showFeedBackMenu(v);
        }
    };

    public ThemeItemListCardView(Context context) {
        super(context);

        initView(context);
    }

    public ThemeItemListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ThemeItemListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    public final void initView(Context context) {
        // Inflation must happen before bindViews looks up the slots.
        ListLayoutHelper.getInstance().inflateInto(this);
        bindViews();
    }

    public final void bindViews() {
        headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);

        itemViews[0] = (ThemeItemListCardItemView) findViewById(R.id.one);
        itemViews[1] = (ThemeItemListCardItemView) findViewById(R.id.two);
        itemViews[2] = (ThemeItemListCardItemView) findViewById(R.id.three);
        itemViews[3] = (ThemeItemListCardItemView) findViewById(R.id.four);

        lineViews[0] = (ViewGroup) findViewById(R.id.one_line);
        lineViews[1] = (ViewGroup) findViewById(R.id.two_line);
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    public void setFeedBackActionHelper(NewsListCardPresenter helper) {
        this.feedBackHelper = helper;
    }

    public void setItemData(ListViewItemData data) {
        if (data == null) {
            return;
        }

        // Any other card type is ignored, and the previous content stays on screen.
        Card card = data.b;
        if (card instanceof ThemeItemListCard) {
            this.card = (ThemeItemListCard) card;
            bindContent();
        }
    }


    public final void bindContent() {
        // contentList is assumed not to be null. An empty list leaves the rows and slots as they
        // were last bound and only rebinds the header.
        List<ThemeItemListCard.ThemeItemListBean> contentList = card.contentList;

        if (!contentList.isEmpty()) {
            int n = Math.min(contentList.size(), itemViews.length);
            // At most four items are used, two per row. With n = 3, lineCount is 2, slots 0–2 are
            // shown and slot 3 is invisible. With n = 1, one row shows and slot 1 is invisible.
            // With n = 6, n is capped at 4.
            int lineCount = n / 2 + (n % 2 == 0 ? 0 : 1);
            for (int i = 0; i < lineViews.length; ++i) {
                if (i < lineCount) {
                    lineViews[i].setVisibility(View.VISIBLE);
                } else {
                    lineViews[i].setVisibility(View.GONE);
                }
            }
            // Only slots inside visible rows are touched, and slots that were not found in the
            // layout are skipped.
            for (int i = 0, length = lineCount * 2; i < length; ++i) {
                if (itemViews[i] != null) {
                    if (i < n) {
                        itemViews[i].setVisibility(View.VISIBLE);
                        itemViews[i].setData(contentList.get(i));
                    } else {
                        // INVISIBLE rather than GONE keeps the empty slot's space, so a lone item
                        // keeps its half-row width.
                        itemViews[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // The header is bound even when the list is empty. The toggle shows unless
        // newsFeedBackFobidden is set, and it calls showFeedBackMenu.
        headerView
            .setTitle(card.mDisplayInfo.headerName, false)
            .setIcon(card.mDisplayInfo.headerIcon, -2, -2, false)
            .setToggle(!card.newsFeedBackFobidden, headerListener, card);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A null button is ignored. The result is forwarded only when a presenter has been set, with
     * the card that is bound when the callback runs.
     */
    public void showFeedBackMenu(View btn) {
        if (btn == null) {
            return;
        }

        DislikeFeedbackProvider provider = new DislikeFeedbackProvider();

        provider.a(getContext(), card, btn, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem config) {
                if (feedBackHelper != null) {
                    feedBackHelper.b(card, config);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_item_list;
    }
}
