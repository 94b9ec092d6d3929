/*
 * RecyclerView holder for a single-image theme card in the theme discovery list: a cover at half
 * the card width, a title, and a document count with a label, plus click and exposure reporting.
 * The constructor sizes the views once and loads the count font. bind fills the views and builds
 * an OnlineEntity, then stores it with ExposeReporter under the refresh's uniqueId and a per-card
 * key. onClick sends that same entity with a statistics event, so bind must run before a click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionLogger;
import unnamed.AdvertisementCardDelegate;
import unnamed.DateUtils;
import unnamed.ExposeReporter;
import unnamed.ListLayoutHelper;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.ThemeSingleImageCardHandler;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

/**
 * 主题发现栏目 单图主题卡 ViewHolder
 */
public class ThemeDiscoverListViewHolder extends BaseItemViewHolderWithExtraData<ThemeRecommendSingleImageCard, ThemeSingleImageCardHandler>
        implements View.OnClickListener {
    /**
     * Card from the last bind; onClick ignores clicks while it is null.
     */
    public ThemeRecommendSingleImageCard card;
    /**
     * Shorter screen side minus the list padding on both sides, computed once when the class
     * loads; for example 1080 − 2 × 45 = 990 px.
     */
    public static final int cardWidth = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) - 2 * ScreenUtil.getDimensionPixelSize(ListLayoutHelper.getInstance().getPaddingDimenRes());
    public YdRoundedImageView coverView;
    public YdTextView titleView;
    public YdTextView labelView;
    public YdTextView recommendNumView;
    public YdFrameLayout labelLayout;
    public Typeface typeface;
    /**
     * Entity from the last bind, shared by the exposure store and the click log.
     */
    public OnlineEntity entity;

    public ThemeDiscoverListViewHolder(ViewGroup parent) {
        // The base holder receives the layout and a new handler, which becomes actionHelper for
        // clicks.
        super(parent, R.layout.card_theme_recommend_single_image, ThemeSingleImageCardHandler.create());
        initViews();
    }

    public final void initViews() {
        titleView = (YdTextView) findView(R.id.tvThemeTitle);
        coverView = (YdRoundedImageView) findView(R.id.ivThemeImage);
        labelLayout = (YdFrameLayout) findView(R.id.flLabelLayout);
        recommendNumView = (YdTextView) findView(R.id.tvThemeRecommendNum);
        labelView = (YdTextView) findView(R.id.tvLabel);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        layoutParams.width = cardWidth;
        // Keeps the cover at 2:1; a 990 px width gives 990 × 495, and the image is requested at
        // that size.
        layoutParams.height = cardWidth / 2;
        coverView.setLayoutParams(layoutParams);
        coverView.setCustomizedImageSize(cardWidth, cardWidth / 2);

        RelativeLayout.LayoutParams labelLayoutParams = (RelativeLayout.LayoutParams) labelLayout.getLayoutParams();
        // cardWidth / 330 is integer division, so the box grows in whole steps: 990 px gives 3 ×
        // 42 = 126 wide and 3 × 52 = 156 tall; widths under 330 give 0.
        labelLayoutParams.width = cardWidth / 330 * 42;
        labelLayoutParams.height = cardWidth / 330 * 52;
        labelLayout.setLayoutParams(labelLayoutParams);

        // The font is loaded from assets for each new holder and is used only for the count.
        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        recommendNumView.setTypeface(typeface);
    }

    @Override
    public void onClick(View v) {
        // A click within 500 ms of the previous one is dropped, so a double tap does not open the
        // card or log twice.
        if (DateUtils.isFastClick(500L)) {
            return;
        }
        if (card != null) {
            if (actionHelper != null) {
                actionHelper.onCardClick(card);
            }
            // Each accepted click sends one statistics event and one action log entry with the
            // entity from bind, even without an action helper.
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
            eventBuilder.setAction(5001);
            eventBuilder.setPage(2000);
            eventBuilder.setDisplayAction(card.mDisplayInfo != null ? card.mDisplayInfo.action : "");
            eventBuilder.setImpId(card.impId);
            eventBuilder.setTitle(((Card) card).title);
            eventBuilder.send();
            ActionLogger.ActionEventBuilder actionEventBuilder = new ActionLogger.ActionEventBuilder(3);
            actionEventBuilder.setEntity(entity);
            actionEventBuilder.setActionType(2);
            actionEventBuilder.send();
        }
    }

    @Override
    public void bind(ThemeRecommendSingleImageCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        this.card = card;

        // The card is read without a null check, so bind needs a non-null card.
        coverView.setImageUrl(this.card.albumCover, 5, false);
        titleView.setText(((Card) this.card).title);
        // A zero count hides the number and raises the label text size from 10 to 12.
        if (this.card.docCnt == 0) {
            recommendNumView.setVisibility(View.GONE);
            labelView.setTextSize(12);
        } else {
            recommendNumView.setVisibility(View.VISIBLE);
            recommendNumView.setText(String.valueOf(this.card.docCnt));
            labelView.setTextSize(10);
        }

        // Setting the listener on every bind keeps the whole item tappable after reuse.
        this.itemView.setOnClickListener(this);

        OnlineAlgoMeta meta = null;
        // Algorithm metadata is attached only when the card carries transInfo; otherwise the
        // entity's meta stays null.
        if (!TextUtils.isEmpty(this.card.transInfo)) {
            ActionLogger.AlgoMetaBuilder metaBuilder = new ActionLogger.AlgoMetaBuilder();
            metaBuilder.put("jsonstring", this.card.transInfo);
            meta = metaBuilder.build();
        }
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setDisplayAction(1, this.card.mDisplayInfo != null ? this.card.mDisplayInfo.action : "");
        entityBuilder.setDocId(((Card) this.card).id);
        entityBuilder.setCardType(this.card.cType);
        entityBuilder.setImpId(this.card.impId);
        entityBuilder.setPageId(this.card.pageId);
        entityBuilder.setAlgoMeta(meta);
        entityBuilder.setDisplayType(String.valueOf(((Card) this.card).displayType));
        entity = entityBuilder.build();

        // Joins page id, doc id, impression id and cover URL with underscores, for example
        // p1_d9_i3_c.jpg; a null part appears as the text null.
        String key = this.card.pageId + "_" + ((Card) this.card).id + "_" + this.card.impId + "_" + this.card.albumCover;
        ExposeReporter exposeReporter = ExposeReporter.getInstance();
        // Stores the entity for exposure reporting under this refresh's uniqueId; delegate and its
        // refreshData must be non-null.
        exposeReporter.storeCardViewInfo(delegate.refreshData.uniqueId, key, entity);
    }
}
