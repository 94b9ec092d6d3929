/*
 * Renders a related-article row as a custom card view. findViews looks up the divider, title,
 * hot-flag image and channel tag once, and bindCard fills them from the inherited card and
 * displayOptions. The title uses the global font size and gets a read or unread look from whether
 * its document was visited; for a sticky card the stickied document is checked instead. A
 * cardLabel text badge wins over a tag_icon image, and when neither is set both are hidden. Clicks
 * reach the base class only while a card is bound.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.ColorParser2;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.NewsListCardPresenter;
import unnamed.NightModePrefs;
import unnamed.TextFormatUtils;
import unnamed.UserDataStore;

/**新浏览相关推荐-列表形式*/
public class NewsSmallFrontCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    /**
     * Text badge shown when the card carries label text; it takes priority over hotFlagImage.
     */
    public TextView sourceChannelTag;
    public YdNetworkImageView hotFlagImage; //文章热闹爆款推荐标签

    public NewsSmallFrontCardView(Context context) {
        this(context, null);
    }

    /**
     * Used when inflating from XML; the one-argument constructor also ends up here, with null
     * attributes.
     */
    public NewsSmallFrontCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies(context);
    }

    public NewsSmallFrontCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDependencies(context);
    }

    @Override
    public int getLayoutResId() { return R.layout.card_small_front; }

    public final void initDependencies(Context context) {
        NightModePrefs.getInstance().isNightMode();
    }

    @Override
    public void findViews() {
        // The guard makes repeated calls cheap, because the view lookups run only on the first
        // call.
        if (initialized) {
            return;
        }
        dividerView = findViewById(R.id.middleDivider);
        initialized = true;
        titleView = (TextView) findViewById(R.id.news_title);
        hotFlagImage = (YdNetworkImageView) findViewById(R.id.hotFlag);
        sourceChannelTag = (TextView) findViewById(R.id.sourceChannelTag);
    }

    @Override
    public void bindCard() {
        // There is nothing to bind before a card is assigned, so the views keep whatever state
        // they had.
        if (card == null) {
            return;
        }
        if (dividerView != null ) {
            // INVISIBLE rather than GONE keeps the divider's space in the layout, so the row
            // height is the same whether or not it is drawn.
            if (displayOptions.hideDivider) {
                dividerView.setVisibility(INVISIBLE);
            } else {
                dividerView.setVisibility(VISIBLE);
            }
        }
        if (titleView != null) {
            titleView.setTextSize(FontSizeManager.getTextSize());
            titleView.setText(TextFormatUtils.formatTitle(card.title));
            // A sticky card looks up read state by its stickied document id rather than its own
            // id.
            boolean visitedStateDocId = card.isSticky() ? UserDataStore.getInstance().isDocVisited(card.getStickiedDocId()) : UserDataStore.getInstance().isDocVisited(card.id);
            setTitleState(titleView, visitedStateDocId);
        }

        /**文章热闹爆款推荐标签*/
        if (card != null && card.cardLabel != null && !TextUtils.isEmpty(card.cardLabel.text)) {
            if (sourceChannelTag != null) {
                sourceChannelTag.setVisibility(View.VISIBLE);
                // The color comes from the label's textColor, with the skin primary red passed to
                // the parser as the fallback.
                int color = ColorParser2.getColor(card.cardLabel.textColor, R.color.skin_primary_red);
                sourceChannelTag.setTextColor(color);
                sourceChannelTag.setText(card.cardLabel.text);
            }
            if (hotFlagImage != null){
                hotFlagImage.setVisibility(GONE);
            }
        }else if (!TextUtils.isEmpty(card.tag_icon)){
            if (hotFlagImage != null){
                hotFlagImage.setVisibility(View.VISIBLE);
                hotFlagImage.setDefaultImageResId(R.drawable.list_tag_recommend);
                hotFlagImage.setImageUrl(card.tag_icon, 0, true);
            }
            if (sourceChannelTag != null) {
                sourceChannelTag.setVisibility(View.GONE);
            }
        }else {
            if (hotFlagImage != null){
                hotFlagImage.setVisibility(GONE);
            }
            if (sourceChannelTag != null) {
                sourceChannelTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clicks are ignored while no card is bound, so the base handler is reached only when a card
     * is present.
     */
    @Override
    public void onClick(View view) {
        if (card != null){
            super.onClick(view);
        }
    }

    @Override
    public void onInflated() {

    }

    @Override
    public void setActionHelper(NewsListCardPresenter actionHelper) {
    }

    /**
     * Adapter-style overload that drops cardCount and forwards the item with the flag set to
     * false.
     */
    public void setItemData(ListViewItemData itemData, int itemCount, int cardCount) {
        setItemData(itemData, false, itemCount);
    }
}
