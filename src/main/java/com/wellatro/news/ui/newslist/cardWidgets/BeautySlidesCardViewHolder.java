/*
 * Shows a gallery card as one large cover image with a picture-count label, a read-state title and
 * an interaction panel. Click handling comes from NewsBaseViewHolder, and this class only adds
 * marking the title as read. bind sizes the cover from the screen on each call at a fixed 330:400
 * width-to-height ratio.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardPresenter7;
import unnamed.ProfileIconUtils;
import unnamed.ScreenUtil;

public class BeautySlidesCardViewHolder extends NewsBaseViewHolder<PictureGalleryCard, CardPresenter7<PictureGalleryCard>> implements View.OnClickListener {
    /**
     * Left padding in pixels, taken off both sides when the cover width is computed.
     */
    public final float padding = getResources3().getDimension(R.dimen.news_list_padding_left_ns);
    public YdNetworkImageView imageView;
    public TextView pageNumberView;
    public ReadStateTitleView titleView;
    public final CardUserInteractionPanel interactionPanel = (CardUserInteractionPanel) findView(R.id.user_interaction_panel);

    public BeautySlidesCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_beauty_slides, new CardPresenter7());
        imageView = (YdNetworkImageView) findView(R.id.imageView);
        pageNumberView = (TextView) findView(R.id.picture_number);
        titleView = (ReadStateTitleView) findView(R.id.news_title);
    }

    @Override
    public void onClick(View v) {
        // After the base click handling, the title switches to its read state.
        super.onClick(v);
        titleView.setRead(true);
    }

    @Override
    public void bind(PictureGalleryCard item, @Nullable AdvertisementCardDelegate dataHolder) {
        super.bind(item, dataHolder);
        interactionPanel.bind(item, dataHolder);
        titleView.setCard(item);
        // The cover and the count label are hidden when there are no image URLs or when
        // ProfileIconUtils.isLightMode returns false.
        if (item.imageUrls == null || item.imageUrls.size() == 0 || !ProfileIconUtils.isLightMode()) {
            imageView.setVisibility(View.GONE);
            pageNumberView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            int cardWidth = (int) (Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) - padding * 2);
            // 330:400 aspect ratio
            int cardHeight = cardWidth * 400 / 330;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = cardWidth;
            layoutParams.height = cardHeight;
            imageView.setLayoutParams(layoutParams);
            imageView.setCustomizedImageSize(cardWidth, cardHeight);
            imageView.setImageUrl(item.image, 5, false);
            pageNumberView.setVisibility(View.VISIBLE);
            // The count comes from gallery_items, while imageUrls was only checked for being
            // non-empty. More than one item shows the count string, and one or zero shows the
            // more-pictures string.
            int count = item.gallery_items.length;
            if(count > 1){
                pageNumberView.setText(getResources3().getString(R.string.picture_gallery_unit, String.valueOf(count)));
            }else{
                pageNumberView.setText(getResources3().getString(R.string.picture_gallery_more_picture));
            }
        }
    }
}
