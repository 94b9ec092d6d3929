/*
 * Single-image theme card for a list view: a cover at half the card width, a title, and a document
 * count with a label, plus click reporting. The constructor calls initViews to size the cover and
 * label box from a width shared by all instances and to load the count font. setItemData fills the
 * views and builds an OnlineEntity, which onClick later sends with a statistics event. setItemData
 * must run before a click for the card and entity to be present.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ActionLogger;
import unnamed.DateUtils;
import unnamed.ListLayoutHelper;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.ThemeSingleImageCardHandler;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class ThemeDiscoverListCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {

    /**
     * Receives the card click; while it is null, clicks are only logged.
     */
    public ThemeSingleImageCardHandler actionHelper;
    /**
     * Card from the last setItemData; onClick does nothing while it is null.
     */
    public ThemeRecommendSingleImageCard card;
    /**
     * Computed once when the class loads: the shorter screen side minus the list padding on both
     * sides, so it is the same in portrait and landscape. Example: a 1080 × 2340 screen with 45 px
     * padding gives 1080 − 90 = 990.
     */
    public static final int cardWidth = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) - 2 * ScreenUtil.getDimensionPixelSize(ListLayoutHelper.getInstance().getPaddingDimenRes());
    public YdRoundedImageView coverView;
    public YdTextView labelView;
    public YdTextView recommendNumView;
    public YdFrameLayout labelLayout;
    public Typeface typeface;
    /**
     * Log entity built in setItemData and reused by onClick, so clicks report the data of the last
     * bound card.
     */
    public OnlineEntity entity;

    public ThemeDiscoverListCardView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    public final void initViews() {
        // titleView is not declared in this class, so it is an inherited field; the layout must
        // contain every id looked up here.
        titleView = (TextView) findViewById(R.id.tvThemeTitle);
        coverView = (YdRoundedImageView) findViewById(R.id.ivThemeImage);
        labelLayout = (YdFrameLayout) findViewById(R.id.flLabelLayout);
        recommendNumView = (YdTextView) findViewById(R.id.tvThemeRecommendNum);
        labelView = (YdTextView) findViewById(R.id.tvLabel);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverView.getLayoutParams();
        layoutParams.width = cardWidth;
        // Keeps the cover at 2:1; with a 990 px card it is 990 × 495, and the image is requested
        // at that size.
        layoutParams.height = cardWidth / 2;
        coverView.setLayoutParams(layoutParams);
        coverView.setCustomizedImageSize(cardWidth, cardWidth / 2);

        RelativeLayout.LayoutParams labelLayoutParams = (RelativeLayout.LayoutParams) labelLayout.getLayoutParams();
        // Integer division happens first, so the label box grows in whole steps: 990 / 330 = 3
        // gives 126 × 156 px, while a 900 px card gives 2 and so 84 × 104.
        labelLayoutParams.width = cardWidth/330 * 42;
        labelLayoutParams.height = cardWidth/330 * 52;
        labelLayout.setLayoutParams(labelLayoutParams);

        // The font is loaded from assets for each new view and is used only for the count.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN Alternate Bold.ttf");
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
            // Each accepted click sends one statistics event and one action log entry, whether or
            // not an action helper is set.
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
            eventBuilder.setAction(5001);
            eventBuilder.setPage(2000);
            // A missing display info is logged as an empty action.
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

    public void setActionHelper(ThemeSingleImageCardHandler actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setItemData(ListViewItemData itemData) {
        if (itemData == null || itemData.card == null) {
            return;
        }
        // Throws ClassCastException if the item's card is another type, so only theme single-image
        // cards may be passed here.
        card = (ThemeRecommendSingleImageCard) itemData.card;

        coverView.setImageUrl(card.albumCover, 5, false);
        titleView.setText(((Card) card).title);
        // A zero count hides the number and raises the label text size from 10 to 12.
        if (card.docCnt == 0) {
            recommendNumView.setVisibility(GONE);
            labelView.setTextSize(12);
        } else {
            recommendNumView.setVisibility(VISIBLE);
            recommendNumView.setText(String.valueOf(card.docCnt));
            labelView.setTextSize(10);
        }

        // The whole card becomes the click target, handled by onClick above.
        this.setOnClickListener(this);

        OnlineAlgoMeta meta = null;
        // Algorithm metadata is attached only when the base card carries transInfo; otherwise the
        // entity's meta stays null.
        if (!TextUtils.isEmpty(baseCard.transInfo)) {
            ActionLogger.AlgoMetaBuilder metaBuilder = new ActionLogger.AlgoMetaBuilder();
            metaBuilder.put("jsonstring", baseCard.transInfo);
            meta = metaBuilder.build();
        }
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setDisplayAction(1, card.mDisplayInfo != null ? card.mDisplayInfo.action : "");
        entityBuilder.setDocId(((Card) card).id);
        entityBuilder.setCardType(card.cType);
        entityBuilder.setImpId(card.impId);
        entityBuilder.setPageId(card.pageId);
        entityBuilder.setAlgoMeta(meta);
        entityBuilder.setDisplayType(String.valueOf(((Card) card).displayType));
        entity = entityBuilder.build();

        String key = card.pageId + "_" + ((Card) card).id + "_" + card.impId+ "_" + card.albumCover;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_theme_recommend_single_image;
    }
}
