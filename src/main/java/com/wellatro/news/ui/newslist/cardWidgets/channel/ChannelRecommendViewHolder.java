package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.app.Activity;
import android.content.ContentValues;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.ChannelRecommendCard;

import unnamed.CardItemView;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.FontSizeManager;
import unnamed.LogReporter;
import unnamed.NewsCardActionHelper;
import unnamed.PageEnumProvider;
import unnamed.PageTrackParams;
import unnamed.SessionState;
import unnamed.TvLiveRouter;

/**
 * Holder form of the channel recommend card. It follows the same style and click rules, and also
 * binds a bottom panel.
 */
public class ChannelRecommendViewHolder extends NewsBaseViewHolder<ChannelRecommendCard, NewsCardActionHelper<ChannelRecommendCard>> {

    public final YdRatioImageView[] pictureViews = new YdRatioImageView[3];

    public final ReadStateTitleView titleView;
    public final View multiImageArea;
    public final YdNetworkImageView smallImage;
    public final View bottomImageArea;
    public final YdRatioImageView largeImage;
    public final CardItemView<ChannelRecommendCard> bottomPanel;

    public ChannelRecommendViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_channel_recommend, new NewsCardActionHelper<ChannelRecommendCard>());
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        multiImageArea = findView(R.id.multi_image);
        smallImage = (YdNetworkImageView) findView(R.id.small_image);
        bottomImageArea = findView(R.id.bottom_image_area);
        largeImage = (YdRatioImageView) findView(R.id.large_image);
        pictureViews[0] = (YdRatioImageView) findView(R.id.news_img1);
        pictureViews[1] = (YdRatioImageView) findView(R.id.news_img2);
        pictureViews[2] = (YdRatioImageView) findView(R.id.news_img3);
        bottomPanel = (CardItemView<ChannelRecommendCard>) findView(R.id.bottom_panel);
        // The text column is at least as tall as the small thumbnail.
        findView(R.id.small_left_content).setMinimumHeight(smallImageHeight);
    }

    @Override
    public void bindExtras() {
        if (!TextUtils.isEmpty(card.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(card.title);
            titleView.setTextSize(FontSizeManager.getTextSize());
            titleView.getPaint().setFakeBoldText(false);

            // The bottom panel is bound only when the title is non-empty.
            bottomPanel.bindCard(card, true);
            bottomPanel.bindActions(actionHelper, actionHelper);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // Any other cardStyle shows the bottom area but leaves the large and multi image views
        // unchanged.
        if ("picture_1_small".equals(card.cardStyle)) {
            bottomImageArea.setVisibility(View.GONE);
            smallImage.setVisibility(View.VISIBLE);
            // The flag is true only for "http:" URLs; "https:" passes false.
            smallImage.setImageUrl(card.imageUrls.get(0), 3, card.imageUrls.get(0).startsWith("http:"));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smallImage.getLayoutParams();
            layoutParams.width = smallImageWidth;
            layoutParams.height = smallImageHeight;
            smallImage.setLayoutParams(layoutParams);
        } else {
            smallImage.setVisibility(View.GONE);
            bottomImageArea.setVisibility(View.VISIBLE);
            if ("picture_1".equals(card.cardStyle)) {
                multiImageArea.setVisibility(View.GONE);
                largeImage.setVisibility(View.VISIBLE);
                largeImage.setImageUrl(card.imageUrls.get(0), 1, card.imageUrls.get(0).startsWith("http:"));
            } else if ("picture_3".equals(card.cardStyle)) {
                largeImage.setVisibility(View.GONE);
                multiImageArea.setVisibility(View.VISIBLE);
                // Reads one URL per picture view, so imageUrls needs at least three entries.
                for (int i = 0; i < pictureViews.length; i++) {
                    pictureViews[i].setVisibility(View.VISIBLE);
                    pictureViews[i].setImageUrl(card.imageUrls.get(i), 3, card.imageUrls.get(i).startsWith("http:"));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int pageEnumId = 0;
        // The page id defaults to 0.
        if (getContext() instanceof PageEnumProvider) {
            PageEnumProvider provider = (PageEnumProvider) getContext();
            pageEnumId = provider.getPageEnumId();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("cardStyle", card.cardStyle);
        LogReporter.logChannelCardEventDefault(pageEnumId, 73, card.channel, card, null, null, contentValues);
        SessionState.setRegion(card.forceDocId);
        // id is first set to fromId. For a subscribed channel, a local channel matched by name
        // then overrides it.
        if (!TextUtils.equals(card.channel.fromId, card.channel.id)) {
            card.channel.id = card.channel.fromId;
        }
        if (ChannelManager.getInstance().isSubscribed(card.channel)) {
            Channel channelFromNet = ChannelManager.getInstance().getChannelByName(card.channel.name);
            if (channelFromNet != null) {
                card.channel.id = channelFromNet.id;
            }
        }
        SessionState.setSourceName(card.channel.id);
        // Plugin channels use TV routes: card 120 when tvName is present, 121 otherwise. A
        // non-Activity context opens nothing.
        if (card.channel != null && "plugin".equals(card.channel.type)) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                PageTrackParams pageTrackParams = new PageTrackParams();
                pageTrackParams.page = 17;
                pageTrackParams.channelFromId = card.channelFromId;
                pageTrackParams.channelId = card.channelId;
                pageTrackParams.cardName = "tv_recommend_card";
                if (!TextUtils.isEmpty(card.tvName)) {
                    pageTrackParams.card = 120;
                    TvLiveRouter.openTvLive(activity, pageTrackParams, card.tvName);
                } else {
                    pageTrackParams.card = 121;
                    TvLiveRouter.openLive(activity, pageTrackParams);
                }
            }
        } else {
            ChannelLauncher.openNormalChannel((Activity) getContext(), card.channel, "");
        }
    }
}
