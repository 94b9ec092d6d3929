/*
 * Card view for a channel recommendation: it shows a title and one of three image layouts chosen
 * by the card's style string. A click logs an event and opens either a live or TV page or the
 * channel itself. setItemData stores the card and only then hands the item to the base class;
 * refreshContent and onClick both read that stored cardData. The click path rewrites the card's
 * channel id in place before opening it, so each click changes the stored card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.ChannelRecommendCard;

import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;
import unnamed.PageTrackParams;
import unnamed.SessionState;
import unnamed.TvLiveRouter;

public class ChannelRecommendCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public View bottomImageArea;
    public YdNetworkImageView smallImage;
    public View multiImageArea;
    public YdRatioImageView largeImage;
    /**
     * Three thumbnails for the picture_3 style. refreshContent fills all three, so that style
     * needs at least three image URLs.
     */
    public final YdRatioImageView[] imageViews = new YdRatioImageView[3];
    public TextView titleView;
    /**
     * Set in setItemData from the item's card, cast to this type.
     */
    public ChannelRecommendCard cardData;

    public ChannelRecommendCardView(Context context) {
        this(context, null);
    }

    public ChannelRecommendCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelRecommendCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    @Override
    public void findViews() {
        // The view lookups run only while viewsInitialized is false.
        if (viewsInitialized) {
            return;
        }
        middleDivider = findViewById(R.id.middleDivider);
        titleView = (TextView) findViewById(R.id.news_title);
        multiImageArea = findViewById(R.id.multi_image);
        smallImage = (YdNetworkImageView) findViewById(R.id.small_image);
        bottomImageArea = findViewById(R.id.bottom_image_area);
        largeImage = (YdRatioImageView) findViewById(R.id.large_image);
        imageViews[0] = (YdRatioImageView) findViewById(R.id.news_img1);
        imageViews[1] = (YdRatioImageView) findViewById(R.id.news_img2);
        imageViews[2] = (YdRatioImageView) findViewById(R.id.news_img3);
        View leftContent = findViewById(R.id.small_left_content);
        // The left text column is made at least as tall as the small image, so a short title
        // beside a picture_1_small thumbnail does not make the row shorter than the picture.
        int i = smallImageHeight;
        leftContent.setMinimumHeight(i);
    }

    @Override
    public void refreshContent() {
        // hideDivider true makes the divider INVISIBLE, not GONE.
        if (!itemData.hideDivider) {
            // A hidden divider still keeps its space, so the card height does not change.
            middleDivider.setVisibility(View.VISIBLE);
        } else {
            middleDivider.setVisibility(View.INVISIBLE);
        }
        // An empty or null title hides the title view with GONE instead of leaving a blank line.
        if (!TextUtils.isEmpty(((Card) cardData).title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(((Card) cardData).title);
            // Text size is read from the global font setting on each refresh, so a changed setting
            // applies when the card is bound again.
            titleView.setTextSize(FontSizeManager.getTextSize());
            titleView.getPaint().setFakeBoldText(false);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // The style picks the layout: picture_1_small shows one side thumbnail, picture_1 one
        // large image, and picture_3 three thumbnails. Any other style shows the bottom area
        // without making either sub-layout visible here.
        if ("picture_1_small".equals(cardData.cardStyle)) {
            bottomImageArea.setVisibility(View.GONE);
            smallImage.setVisibility(View.VISIBLE);
            // The third argument is true only for plain http URLs; an https URL, for example,
            // passes false.
            smallImage.setImageUrl(cardData.imageUrls.get(0), 3, cardData.imageUrls.get(0).startsWith("http:"));
            // Width and height are reset to the shared small image size on every refresh.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smallImage.getLayoutParams();
            layoutParams.width = smallImageWidth;
            int i = smallImageHeight;
            layoutParams.height = i;
            smallImage.setLayoutParams(layoutParams);
        } else {
            smallImage.setVisibility(View.GONE);
            bottomImageArea.setVisibility(View.VISIBLE);
            if ("picture_1".equals(cardData.cardStyle)) {
                multiImageArea.setVisibility(View.GONE);
                largeImage.setVisibility(View.VISIBLE);
                largeImage.setImageUrl(cardData.imageUrls.get(0), 1, cardData.imageUrls.get(0).startsWith("http:"));
            } else if ("picture_3".equals(cardData.cardStyle)) {
                largeImage.setVisibility(View.GONE);
                multiImageArea.setVisibility(View.VISIBLE);
                int index = 0;
                // Fills every slot of imageViews in order, so index 2 requires imageUrls to hold
                // at least three entries.
                while (true) {
                    YdRatioImageView[] views = imageViews;
                    if (index >= views.length) {
                        break;
                    }
                    views[index].setVisibility(View.VISIBLE);
                    imageViews[index].setImageUrl(cardData.imageUrls.get(index), 3, cardData.imageUrls.get(index).startsWith("http:"));
                    index++;
                }
            }
        }
        // Runs last, after every child view has its content for this item.
        onContentRefreshed();
    }

    @Override
    public void onClick(View view) {
        PageEnumProvider pageEnumProvider;
        int i = 0;
        int id = view.getId();
        // The page id stays 0 when the context is not a PageEnumProvider.
        if ((getContext() instanceof PageEnumProvider) && (pageEnumProvider = (PageEnumProvider) getContext()) != null) {
            i = pageEnumProvider.getPageEnumId();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("cardStyle", cardData.cardStyle);
        // The event is logged before any id rewriting, so it reports the channel as the card
        // delivered it.
        LogReporter.logChannelCardEventDefault(i, 73, cardData.channel, cardData, null, null, contentValues);
        SessionState.setRegion(cardData.forceDocId);
        // If fromId and id differ, id is overwritten with fromId. A subscribed channel found by
        // name then replaces it with the local id, and that id is stored as the source name and
        // used to open the channel.
        if (!TextUtils.equals(cardData.channel.fromId, cardData.channel.id)) {
            cardData.channel.id = cardData.channel.fromId;
        }
        if (ChannelManager.getInstance().isSubscribed(cardData.channel)) {
            Channel localChannel = ChannelManager.getInstance().getChannelByName(cardData.channel.name);
            if (localChannel != null) {
                cardData.channel.id = localChannel.id;
            }
        }
        SessionState.setSourceName(cardData.channel.id);
        Channel channel = cardData.channel;
        // Only plugin channels go to the live pages, and only from an Activity context. Any other
        // context ends the click with nothing opened.
        if (!(channel == null || !"plugin".equals(channel.type))) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                PageTrackParams pageTrackParams = new PageTrackParams();
                pageTrackParams.page = 17;
                ChannelRecommendCard card = cardData;
                pageTrackParams.channelFromId = card.channelFromId;
                pageTrackParams.channelId = card.channelId;
                pageTrackParams.cardName = "tv_recommend_card";
                // A non-empty TV name opens that TV stream with card code 120; otherwise the
                // general live page opens with 121.
                if (!TextUtils.isEmpty(card.tvName)) {
                    pageTrackParams.card = 120;
                    TvLiveRouter.openTvLive(activity, pageTrackParams, cardData.tvName);
                    return;
                }
                pageTrackParams.card = 121;
                TvLiveRouter.openLive(activity, pageTrackParams);
                return;
            }
            return;
        }
        // Channels of any other type open through the normal channel launcher with an empty extra
        // argument.
        ChannelLauncher.openNormalChannel((Activity) getContext(), cardData.channel, "");
    }

    @Override
    public void setItemData(ListViewItemData listViewItemData, boolean z, int i) {
        // A null card returns before the base setItemData, so the view keeps whatever it showed
        // before.
        cardData = (ChannelRecommendCard) listViewItemData.card;
        if (cardData == null) {
            return;
        }
        super.setItemData(listViewItemData, z, i);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_channel_recommend;
    }
}
