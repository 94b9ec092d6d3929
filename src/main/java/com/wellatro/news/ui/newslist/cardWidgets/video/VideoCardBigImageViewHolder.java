/*
 * Shows a video card as a title, a large cover image and a bottom panel of card actions. Both
 * constructors run init to look up the views. bindExtras fills the views from the current item and
 * wires the panel's callbacks to the presenter. A click marks the title as read and recycles the
 * panel, and only then lets the base class handle it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.VideoCard;

import unnamed.CardImageHelper;
import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.CardPresenter7;
import unnamed.ProfileIconUtils;

public class VideoCardBigImageViewHolder extends NewsBaseViewHolder<VideoCard,
        CardPresenter7<VideoCard>> {
    public ReadStateTitleView titleView;
    public YdNetworkImageView largeImage;
    public CardItemView<VideoCard> bottomPanel;

    public VideoCardBigImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_big_image, new CardPresenter7<VideoCard>());
        init();
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        titleView.setCard(item);
        bottomPanel.bindCard(item, true);
        // The presenter is cast to both callback types, so whatever presenter reaches this holder
        // must implement CardItemCallback and CardListener3.
        bottomPanel.bindActions((CardItemCallback) actionHelper, (CardListener3) actionHelper);

        // The large image appears only when the card has a cover and isLightMode returns true;
        // otherwise it is removed from the layout.
        if (TextUtils.isEmpty(item.coverImage) || !(ProfileIconUtils.isLightMode())) {
            //no image, or night mode
            largeImage.setVisibility(View.GONE);

        } else {
            largeImage.setVisibility(View.VISIBLE);
            // Asks for a 960x540 image before binding the cover with image type 5.
            largeImage.setCustomizedImageSize(960, 540);

            CardImageHelper.bindCardImage(largeImage, (Card) item, item.coverImage, 5);
        }

    }

    /**
     * Shared by both constructors so every instance has its views resolved before binding.
     */
    public final void init() {
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        largeImage = (YdNetworkImageView) findView(R.id.large_news_image);
        bottomPanel = (CardItemView<VideoCard>) findView(R.id.bottom_panel);
        // Gives the bottom panel the view it uses for its expanded feedback area.
        bottomPanel.setExpandAreaFeedbackView(findView(R.id.expand_feedback_view));
    }

    @Override
    public void onClick(View itemView) {
        // The read state and panel recycling happen before the base click handling runs.
        titleView.setRead(true);
        bottomPanel.recycle();
        super.onClick(itemView);
    }

    /**
     * Lets callers supply an already inflated view and their own presenter.
     */
    public VideoCardBigImageViewHolder(View view, CardPresenter7<VideoCard> presenter) {
        super(view, presenter);
        init();
    }
}
