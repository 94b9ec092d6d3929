/*
 * Shows one album card: a cover image plus a child layout with the title, a two-line summary, and
 * formatted listener and episode counts. bind() keeps the card in album, and a click anywhere on
 * the item passes it to the presenter's openAlbum.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.widget.xima.XiMaFMVerticalChildListContentLayout;

import unnamed.AdvertisementCardDelegate;
import unnamed.CountFormatter;
import unnamed.XimaAlbumCardPresenter;

/**
 * Description : fm album view holder
 */
public class XiMaFMAlbumViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMAlbumCard, XimaAlbumCardPresenter> implements View.OnClickListener {

    public YdNetworkImageView coverImage;
    public XiMaFMVerticalChildListContentLayout childListLayout;
    public XiMaFMAlbumCard album;

    /**
     * init() runs after super() so findView sees the inflated layout.
     */
    public XiMaFMAlbumViewHolder(final ViewGroup parent) {
        super(parent, R.layout.card_xima_fm_album, new XimaAlbumCardPresenter());
        init();
    }

    public final void init() {
        coverImage = findView(R.id.ivImage);
        childListLayout = findView(R.id.content_layout);
        // The whole item is the click target, not just the cover.
        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // album is null until the first non-null bind, so an early click does nothing.
        if (actionHelper != null && album != null)
            actionHelper.openAlbum(getContext4(), album);
    }

    @Override
    public void bind(final XiMaFMAlbumCard card, @Nullable AdvertisementCardDelegate extraData) {
        // A null card leaves the views and album from the previous bind in place.
        if (card == null) {
            return;
        }
        // The base bind runs first, then album is set, which the click handler reads.
        super.bind(card, extraData);
        album = card;

        // Loads the cover at a fixed 272×272 custom size with size type 5 and no direct URL.
        coverImage.setFallbackUrl2(album.image)
                .setImageSizeType(5)
                .setCustomizedSize(272, 272)
                .setDirectUrl(false)
                .build();
        childListLayout
                .setTitle(album.title)
                .setContent(album.summary, 2)
                .setListeners(CountFormatter.formatCount((long) album.playNumber))
                .setEpisodes(CountFormatter.formatCount(album.includeTrackCount));

    }
}
