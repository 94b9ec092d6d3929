/*
 * Shows a picture gallery card as a single image with a dynamic bottom panel and a corner tag. The
 * constructor gives the image view a bottom panel factory and makes the whole item clickable. bind
 * loads the card's image and fills the tag, and onClick hands the bound item to the shared action
 * helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.picturegallery;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.BottomPanelFactory;
import unnamed.CardActionHelper;
import unnamed.ProfileIconUtils;

public class PictureGalleryOutsideChannelSmallPictureViewHolder extends BaseItemViewHolderWithExtraData<PictureGalleryCard,CardActionHelper<PictureGalleryCard>>
        implements View.OnClickListener {
    public final SingleImageWithDynamicBottomPanelView<PictureGalleryCard,CardActionHelper<PictureGalleryCard>,CardActionHelper<PictureGalleryCard>> singleImageView;


    public PictureGalleryOutsideChannelSmallPictureViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_picturegallery_outsidechannel_smallimage_ns, new CardActionHelper());
        singleImageView = (SingleImageWithDynamicBottomPanelView<PictureGalleryCard,CardActionHelper<PictureGalleryCard>,CardActionHelper<PictureGalleryCard>>) findView(R.id.single_image_view);
        singleImageView.setBottomPanelFactory(new BottomPanelFactory<PictureGalleryCard>());
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The title is marked read first; the helper then both handles and reports the click for
        // the currently bound item.
        singleImageView.getTitleView().setRead(true);
        actionHelper.onCardClick(item);
        actionHelper.reportCardClick(item);
    }

    @Override
    public void bind(PictureGalleryCard card, @Nullable AdvertisementCardDelegate advertisementCardDelegate) {
        super.bind(card, advertisementCardDelegate);
        // The same action helper instance fills both helper roles of the view.
        singleImageView.bindCardAndLoadImage(card, card.image, actionHelper, actionHelper);
        if (ProfileIconUtils.isLightMode()) {
            singleImageView.showCornerTextTag();
            // The tag text depends on gallery size: 5 items fill the unit string with "5", while 0
            // or 1 items use the generic more-pictures string.
            int len = card.gallery_items.length;
            if (len > 1) {
                singleImageView.getCornerTextTag().setText(getResources().getString(R.string.picture_gallery_unit, String.valueOf(len)));
            } else {
                singleImageView.getCornerTextTag().setText(getResources().getString(R.string.picture_gallery_more_picture));
            }
        } else {
            singleImageView.hideCornerTextTag();
        }
    }
}
