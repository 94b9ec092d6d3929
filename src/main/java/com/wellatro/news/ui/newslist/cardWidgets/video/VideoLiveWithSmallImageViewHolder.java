/*
 * Shows a live video card as one row with a small image, using
 * SingleImageWithDynamicBottomPanelView, with VideoLiveCardBinder2 as the action helper. bind
 * copies the card's image into coverImage when coverImage is missing, fills the duration tag, and
 * binds the panel. A click marks the title read, recycles the bottom panel, and sets the report
 * action source from the refresh data before the base click runs. Through VideoLiveCardHolder it
 * exposes the bound card and the panel's single news image as both the play button and the video
 * image.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.AdvertisementCardDelegate;
import unnamed.BottomPanelFactory;
import unnamed.NumberAndTouchUtil;
import unnamed.ScreenUtil;
import unnamed.VideoLiveCardBinder2;
import unnamed.VideoLiveCardHolder;

public class VideoLiveWithSmallImageViewHolder extends NewsBaseViewHolder<VideoLiveCard, VideoLiveCardBinder2>
    implements VideoLiveCardHolder{
    /**
     * Panel that draws the image, title and bottom panel; its bottom panel comes from the
     * BottomPanelFactory set in the constructor.
     */
    public SingleImageWithDynamicBottomPanelView<VideoLiveCard, VideoLiveCardBinder2, VideoLiveCardBinder2> singleImagePanel;
    /**
     * The panel's corner tag, fetched once here and refilled with the duration on each bind.
     */
    public final TextView durationText;

    public VideoLiveWithSmallImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.small_video_card, new VideoLiveCardBinder2());
        singleImagePanel = (SingleImageWithDynamicBottomPanelView) findView(R.id.single_image_view);
        singleImagePanel.setBottomPanelFactory(new BottomPanelFactory<>());
        durationText = singleImagePanel.getCornerTextTag();
        // The whole row is clickable and routes to onClick below.
        itemView.setOnClickListener(this);
    }

    @Override
    public void releaseVideo() {
        // Calls actionHelper.play with the bound item.
        actionHelper.play(item);
    }


    public void updateFeedBackForbidden(boolean newsFeedBackFobidden) {
        // Stores the flag on the bound item, then reruns the base bindExtras to apply it.
        item.newsFeedBackFobidden = newsFeedBackFobidden;
        super.bindExtras();
    }

    public void resetPadding() {
        // Sets only the right padding to 0 and keeps the other three sides, then reruns
        // bindExtras.
        singleImagePanel.setPadding(singleImagePanel.getPaddingLeft(),
            singleImagePanel.getPaddingTop(), 0, singleImagePanel.getPaddingBottom());
        super.bindExtras();
    }

    @Override
    public BaseVideoLiveCard getCard() {
        return item;
    }

    @Override
    public ImageView getPlayButton() {
        // Returns the same ImageView as getVideoImageView; this layout has no separate play
        // button.
        return singleImagePanel.getNewsImage();
    }

    @Override
    public ImageView getVideoImageView() {
        return singleImagePanel.getNewsImage();
    }

    @Override
    public void onClick(View v) {
        // actionSrc is set before super.onClick, so the base click handling sees the new value.
        singleImagePanel.getTitleView().setRead(true);
        singleImagePanel.getBottomPanelView().recycle();
        updateActionSrc(item);
        super.onClick(v);
    }

    @Override
    public void bind(VideoLiveCard card, AdvertisementCardDelegate hh) {
        super.bind(card, hh);
        // The card object itself is changed. For example, an empty coverImage with image set to
        // some URL makes coverImage that URL, and bindCard below uses it.
        if(TextUtils.isEmpty(card.coverImage)&&!TextUtils.isEmpty(card.image)){
            card.coverImage = card.image;
        }

        // Registers this holder as the listener again on each bind, because a recycled holder
        // receives a new card.
        actionHelper.setListener(this);
        durationText.setText(String.valueOf(NumberAndTouchUtil.formatDuration(card.videoDuration)));
        // Puts the play icon to the left of the duration, with 2dp between them.
        durationText.setCompoundDrawablePadding(ScreenUtil.dp(2.0F));
        durationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_play_new_style, 0, 0, 0);
        durationText.setIncludeFontPadding(false);
        singleImagePanel.bindCard(card, card.coverImage, actionHelper, actionHelper);
    }

    /**
     * The order matters: a non-empty keyword gives "search_page". Otherwise a channel whose fromId
     * is "-999" gives "topNewsListView", and any other channel gives "newsListView". With no
     * keyword and a null channel, actionSrc is left as it was.
     */
    public final void updateActionSrc(VideoLiveCard card) {
        RefreshData refreshData = itemData.refreshData;
        if(!TextUtils.isEmpty(refreshData.keyword)){
            card.onlineReportData.actionSrc = "search_page";
        }else if(refreshData.channel!=null){
            if("-999".equals(refreshData.channel.fromId)){
                card.onlineReportData.actionSrc = "topNewsListView";
            }else{
                card.onlineReportData.actionSrc = "newsListView";
            }
        }
    }
}
