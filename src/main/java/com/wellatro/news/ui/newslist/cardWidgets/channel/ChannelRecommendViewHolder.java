/*
 * Recycler holder for the channel recommendation card. The constructor looks up every child view
 * once. bindExtras fills the title, bottom panel and images from the item field supplied by the
 * base class, and onClick logs the tap and routes it. onClick rewrites the item's channel id in
 * place before launching, so a later click starts from the already rewritten id.
 */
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
 * Holder form of the channel recommend item. It follows the same style and click rules, and also
 * binds a bottom panel.
 */
public class ChannelRecommendViewHolder extends NewsBaseViewHolder<ChannelRecommendCard, NewsCardActionHelper<ChannelRecommendCard>> {

    /**
     * Slots for the picture_3 style. bindExtras fills all three, so that style needs at least
     * three image URLs.
     */
    public final YdRatioImageView[] pictureViews = new YdRatioImageView[3];

    public final ReadStateTitleView titleView;
    public final View multiImageArea;
    public final YdNetworkImageView smallImage;
    public final View bottomImageArea;
    public final YdRatioImageView largeImage;
    /**
     * Bound only when the item has a title. The branch without a title does not touch it.
     */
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
        // Keeps the text column at least as tall as the small picture, so a short title does not
        // make that row shorter than the image.
        findView(R.id.small_left_content).setMinimumHeight(smallImageHeight);
    }

    @Override
    public void bindExtras() {
        if (!TextUtils.isEmpty(item.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.title);
            titleView.setTextSize(FontSizeManager.getTextSize());
            titleView.getPaint().setFakeBoldText(false);

            // The panel is bound inside the title branch, and the same action helper is passed as
            // both of its action arguments.
            bottomPanel.bindCard(item, true);
            bottomPanel.bindActions(actionHelper, actionHelper);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // The style picks the layout: picture_1_small shows a side thumbnail, picture_1 one large
        // image, and picture_3 three thumbnails. Other styles show the bottom area with neither
        // sub-layout made visible.
        if ("picture_1_small".equals(item.cardStyle)) {
            bottomImageArea.setVisibility(View.GONE);
            smallImage.setVisibility(View.VISIBLE);
            // The last argument is true only for URLs starting with http:, so an https URL passes
            // false.
            smallImage.setImageUrl(item.imageUrls.get(0), 3, item.imageUrls.get(0).startsWith("http:"));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) smallImage.getLayoutParams();
            layoutParams.width = smallImageWidth;
            // The small image is reset to the shared size on each bind.
            layoutParams.height = smallImageHeight;
            smallImage.setLayoutParams(layoutParams);
        } else {
            smallImage.setVisibility(View.GONE);
            bottomImageArea.setVisibility(View.VISIBLE);
            if ("picture_1".equals(item.cardStyle)) {
                multiImageArea.setVisibility(View.GONE);
                largeImage.setVisibility(View.VISIBLE);
                largeImage.setImageUrl(item.imageUrls.get(0), 1, item.imageUrls.get(0).startsWith("http:"));
            } else if ("picture_3".equals(item.cardStyle)) {
                largeImage.setVisibility(View.GONE);
                multiImageArea.setVisibility(View.VISIBLE);
                // Indexes 0 to 2 are read from imageUrls, so a shorter list throws here.
                for (int i = 0; i < pictureViews.length; i++) {
                    pictureViews[i].setVisibility(View.VISIBLE);
                    pictureViews[i].setImageUrl(item.imageUrls.get(i), 3, item.imageUrls.get(i).startsWith("http:"));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int pageEnumId = 0;
        // The page id stays 0 when the context does not supply one.
        if (getContext() instanceof PageEnumProvider) {
            PageEnumProvider provider = (PageEnumProvider) getContext();
            pageEnumId = provider.getPageEnumId();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("cardStyle", item.cardStyle);
        // Logged before the id rewrite below, so the event carries the channel as delivered.
        LogReporter.logChannelCardEventDefault(pageEnumId, 73, item.channel, item, null, null, contentValues);
        SessionState.setRegion(item.forceDocId);
        // A differing fromId replaces id. If the channel is subscribed, the local channel with the
        // same name supplies the final id, which becomes the session source name.
        if (!TextUtils.equals(item.channel.fromId, item.channel.id)) {
            item.channel.id = item.channel.fromId;
        }
        if (ChannelManager.getInstance().isSubscribed(item.channel)) {
            Channel channelFromNet = ChannelManager.getInstance().getChannelByName(item.channel.name);
            if (channelFromNet != null) {
                item.channel.id = channelFromNet.id;
            }
        }
        SessionState.setSourceName(item.channel.id);
        // Plugin channels open a live page, but only from an Activity context. Other contexts do
        // nothing.
        if (item.channel != null && "plugin".equals(item.channel.type)) {
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                PageTrackParams pageTrackParams = new PageTrackParams();
                pageTrackParams.page = 17;
                pageTrackParams.channelFromId = item.channelFromId;
                pageTrackParams.channelId = item.channelId;
                pageTrackParams.cardName = "tv_recommend_card";
                // A TV name selects the TV stream with card code 120; without one the general live
                // page opens with 121.
                if (!TextUtils.isEmpty(item.tvName)) {
                    pageTrackParams.card = 120;
                    TvLiveRouter.openTvLive(activity, pageTrackParams, item.tvName);
                } else {
                    pageTrackParams.card = 121;
                    TvLiveRouter.openLive(activity, pageTrackParams);
                }
            }
        } else {
            // Any other channel type opens as a normal channel with an empty extra argument.
            ChannelLauncher.openNormalChannel((Activity) getContext(), item.channel, "");
        }
    }
}
