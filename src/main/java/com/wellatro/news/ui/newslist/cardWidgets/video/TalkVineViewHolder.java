/*
 * Shows a cover-only video cell using the same layout as the Kuaishou theme cell, and does the
 * same things. bind sets a fixed cover ratio and loads mCoverPicture. A tap opens the card detail
 * through the base presenter with the cover view, then logs a click event with the card's id,
 * impression id and channel data.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.StatisticsEvent;
import unnamed.VideoCardActionHandler;
import unnamed.VideoLiveCardHolder;
import unnamed.VideoLivePresenter;

/**
 * Has the same members and behaviour as KuaishouThemeVideoViewHolder, apart from its name.
 */
public class TalkVineViewHolder extends BaseItemViewHolderWithExtraData<BaseVideoLiveCard, VideoLivePresenter<BaseVideoLiveCard>>
        implements View.OnClickListener, VideoLiveCardHolder {
    public YdRatioImageView coverImage;
    public BaseVideoLiveCard card;

    public TalkVineViewHolder(ViewGroup parent) {
        // Inflates kuaishou_video_theme, the same layout the theme holder uses.
        super(parent, R.layout.kuaishou_video_theme, new VideoLivePresenter());


        coverImage = itemView.findViewById(R.id.image);

        itemView.setOnClickListener(this);
        new VideoCardActionHandler(getContext());
    }

    @Override
    public ImageView getVideoImageView() {
        return coverImage;
    }

    @Override
    public ImageView getPlayButton() {
        return null;
    }

    @Override
    public BaseVideoLiveCard getCard() {
        return card;
    }

    @Override
    public void releaseVideo() {

    }

    @Override
    public void onClick(View v) {
        // Reads the card stored by bind, so bind has to run before the first tap.
        actionHelper.openCardDetail(card, getVideoImageView());

        // The logged values are taken from the card stored by the most recent bind.
        new StatisticsEvent.EventBuilder(2502).setCategory(152)
                .setItemId(card.id)
                .setImpId(card.impId)
                .setChannelFromId(card.channelFromId)
                .setChannelName(card.channelName)
                .send();
    }

    @Override
    public void bind(BaseVideoLiveCard card, AdvertisementCardDelegate adCardDelegate) {
        super.bind(card, adCardDelegate);
        this.card = card;

        // Uses the same cover ratio as the theme holder.
        coverImage.setLengthWidthRatio(1.5833334f);
        coverImage.setImageUrl(this.card.mCoverPicture, 7, false);
    }

}
