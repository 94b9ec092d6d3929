/*
 * A profile list view holder for gallery cards that shows a title, one cover image, a
 * picture-count label and the shared bottom bar. The outer holder provides the content layout id
 * and builds the inner PictureGalleryViewHolder from the inflated content. The inner constructor
 * finds its views and sizes the image for the grid. bindExtras fills the title, shows or hides the
 * image through CardImageHelper, sets the count label, and binds the bottom bar.
 */
package com.wellatro.news.profile.viewholder.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.viewholder.BaseProfileViewHolder;
import com.wellatro.news.profile.viewholder.common.ProfileItemBottomView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.profile.data.ProfilePictureGalleryCard;

import unnamed.CardImageHelper;
import unnamed.CardPresenter7;
import unnamed.ProfileIconUtils;
import unnamed.TitleFormatter;

/**
 * 图集类型的item view holder，包含一张图
 */
public class PictureGalleryProfileViewHolder extends BaseProfileViewHolder<ProfilePictureGalleryCard> {

    public PictureGalleryProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfilePictureGalleryCard, ?> createContentViewHolder(View contentView) {
        return new PictureGalleryViewHolder(contentView);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.card_profile_picture_gallery_content_view;
    }

    public static class PictureGalleryViewHolder extends NewsBaseViewHolder<ProfilePictureGalleryCard,
            CardPresenter7<ProfilePictureGalleryCard>> {
        //标题
        public final TextView titleText;
        //图片
        public final YdNetworkImageView imageView;
        //张数
        public final TextView numberText;
        //最下方文字
        public final ProfileItemBottomView bottomView;

        public PictureGalleryViewHolder(View view) {
            super(view, CardPresenter7.create());
            //标题
            titleText = (TextView) view.findViewById(R.id.card_profile_picture_gallery_title_text_view);
            //图片
            imageView = (YdNetworkImageView) view.findViewById(R.id.card_profile_picture_gallery_image_view);
            // The grid size is set once on the image's layout params when the holder is created,
            // not on each bind.
            CardImageHelper.applyGridImageSize(imageView, imageView.getLayoutParams());
            //几张
            numberText = (TextView) view.findViewById(R.id.card_profile_picture_gallery_number_text_view);
            //最下方文字
            bottomView = (ProfileItemBottomView) view.findViewById(R.id.item_bottom_view);
        }

        @Override
        public void bindExtras() {
            titleText.setText(TitleFormatter.format(item.title));
            // CardImageHelper decides from the card whether to hide the image; otherwise the
            // card's image is bound through bindCardImage with the card passed as a plain Card.
            if (CardImageHelper.shouldHideImage(item)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                CardImageHelper.bindCardImage(imageView, (Card) item, item.image, 3);
            }
            // The count label appears only in light mode; otherwise it is hidden.
            if (ProfileIconUtils.isLightMode()) {
                int number = item.gallery_items.length;
                // With more than one item, the count fills the unit string; for example, 5 items
                // give the unit text formatted with "5". With 0 or 1 item, the fixed more-pictures
                // string is shown instead.
                if (number > 1) {
                    numberText.setText(getResources3().getString(R.string.picture_gallery_unit, String.valueOf(number)));
                } else {
                    numberText.setText(getResources3().getString(R.string.picture_gallery_more_picture));
                }
                numberText.setVisibility(View.VISIBLE);
            } else {
                numberText.setVisibility(View.GONE);
            }
            // The bottom bar may be absent from the layout, so binding is skipped when the lookup
            // returned null.
            if (bottomView != null) {
                bottomView.bindCard(item, true);
            }
        }
    }
}
