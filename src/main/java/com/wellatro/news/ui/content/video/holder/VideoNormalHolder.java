/*
 * List holder for a standard large-image live-video card inside the immersive list. It works only
 * when the item view is a VideoLiveWithLargeImageCardView; otherwise every view field stays null
 * and binding skips the card view. Taps on the info part start playback through the presenter,
 * while taps on the image or play button go to the VideoImmerseView listener. setRefreshData and
 * setActionHelper must be called before bindCard and onClick, which dereference those values.
 */
package com.wellatro.news.ui.content.video.holder;

import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithLargeImageCardView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.widgets.video.VideoInfoPartViewFlow;

import unnamed.VideoImmerseView;
import unnamed.VideoLivePresenter;

public class VideoNormalHolder extends BaseHolderIV<Card> implements View.OnClickListener {

    public VideoLiveWithLargeImageCardView cardView;

    public VideoInfoPartViewFlow infoPart;
    public ImageView videoImage;
    public ImageView playButton;
    public VideoLivePresenter actionHelper;
    public VideoImmerseView videoListener;
    public VideoLiveCard videoCard;
    public RefreshData refreshData;

    public VideoNormalHolder(View itemView) {
        super(itemView);
        if (itemView instanceof VideoLiveWithLargeImageCardView) {
            cardView = (VideoLiveWithLargeImageCardView) itemView;
            infoPart = cardView
                    .getInfoPart();
            infoPart.setOnClickListener(this);
            videoImage = cardView.getVideoImageView();
            videoImage.setOnClickListener(this);
            playButton = cardView.getPlayButton();
            playButton.setOnClickListener(this);
        }
    }

    @Override
    public void bind(Card type, Object payload) {

    }

    /**
     * The info part goes through actionHelper, which must already be set; all other registered
     * views, the image and the play button, use the listener with the flag true.
     */
    @Override
    public void onClick(View v) {
        if (v == infoPart) {
            actionHelper.startPlaybackDefault(videoCard, cardView, getAdapterPosition(), true);
        } else {
            if (videoListener != null) {
                videoListener.playVideo(itemView, videoCard, true);
            }
        }
    }

    /**
     * The immersive style is applied to the info part even when the card is not a VideoLiveCard,
     * in which case nothing else changes. The card is wrapped as a VIDEO_LIVE_LARGE item with the
     * refresh source type.
     */
    public void bindCard(Card type, int position) {
        if (infoPart != null) {
            infoPart.setImmerStyle();
        }
        if (!(type instanceof VideoLiveCard))
            return;
        videoCard = (VideoLiveCard) type;
        if (cardView != null) {
            cardView.setItemData(new ListViewItemData(ListViewItemData.DISPLAY_CARD.VIDEO_LIVE_LARGE, type), position, false,
                    refreshData.sourceType, false);
        }
    }

    public void setRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
    }

    public void setVideoListener(VideoImmerseView listener) {
        videoListener = listener;
    }

    /**
     * The same helper goes to the card view and its info part, so both trigger the same presenter.
     */
    public void setActionHelper(VideoLivePresenter helper) {
        actionHelper = helper;
        if (cardView != null)
            cardView.setVideoCardViewActionHelper(helper);
        if (infoPart != null) {
            infoPart.setVideoLiveCardViewActionHelper(helper);
        }
    }
}
