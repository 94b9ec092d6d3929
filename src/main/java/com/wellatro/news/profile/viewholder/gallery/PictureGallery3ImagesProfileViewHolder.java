/*
 * A profile list view holder for gallery cards that shows a title, three images and the shared
 * bottom bar. The outer holder supplies the content layout id and builds the inner
 * PictureGallery3ImagesViewHolder from that content view. The inner holder's constructor finds its
 * views and applies the grid image size to each image. bindExtras then fills the title, decides
 * whether the three-image row appears, and hands the card to the bottom bar.
 */
package com.wellatro.news.profile.viewholder.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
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
 * 图集类型的item view holder，包含三张图
 */
public class PictureGallery3ImagesProfileViewHolder extends
        BaseProfileViewHolder<ProfilePictureGalleryCard> {

    public PictureGallery3ImagesProfileViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public BaseItemViewHolderWithExtraData<? super ProfilePictureGalleryCard, ?> createContentViewHolder(View contentView) {
        // The content view passed in comes from the layout returned by getContentLayoutId, so the
        // view ids looked up in the inner holder must exist there.
        return new PictureGallery3ImagesViewHolder(contentView);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.card_profile_picture_gallery_3_images_content_view;
    }

    public static class PictureGallery3ImagesViewHolder extends NewsBaseViewHolder<ProfilePictureGalleryCard,
            CardPresenter7<ProfilePictureGalleryCard>> {
        //标题
        public final TextView titleText;
        //第一张图
        public final YdNetworkImageView leftImageView;
        //第二张图
        public final YdNetworkImageView middleImageView;
        //第三张图
        public final YdNetworkImageView rightImageView;
        //bottom view
        public final ProfileItemBottomView bottomView;

        public PictureGallery3ImagesViewHolder(View view) {
            // Each inner holder gets its own presenter from CardPresenter7.create().
            super(view, CardPresenter7.create());
            //标题和第一张图
            titleText = (TextView) findView(R.id.card_profile_picture_gallery_3_images_title_text_view);
            leftImageView = (YdNetworkImageView) findView(R.id.card_profile_picture_gallery_3_images_left_image_view);
            // The grid size is applied to the layout params once at construction, before any image
            // is bound.
            CardImageHelper.applyGridImageSize(leftImageView, leftImageView.getLayoutParams());
            //第二张图
            middleImageView = (YdNetworkImageView) findView(R.id.card_profile_picture_gallery_3_images_middle_image_view);
            CardImageHelper.applyGridImageSize(middleImageView, middleImageView.getLayoutParams());
            //第三张图
            rightImageView = (YdNetworkImageView) findView(R.id.card_profile_picture_gallery_3_images_right_image_view);
            CardImageHelper.applyGridImageSize(rightImageView, rightImageView.getLayoutParams());

            //底部bar
            bottomView = (ProfileItemBottomView) view.findViewById(R.id.item_bottom_view);
        }

        @Override
        public void bindExtras() {
            titleText.setText(TitleFormatter.format(item.title));
            // The image row needs a non-null URL list with at least three entries and light mode
            // on. For example, a list of two URLs hides all three images. With five URLs, only the
            // first three are shown.
            if (item.imageUrls != null && item.imageUrls.size() >= 3 && ProfileIconUtils.isLightMode()) {
                leftImageView.setVisibility(View.VISIBLE);
                // All three images request the same fixed customized size, so the cells load at
                // matching dimensions.
                leftImageView.setCustomizedImageSize(300, 200);
                leftImageView.setImageUrl(item.imageUrls.get(0), 5, false);
                middleImageView.setVisibility(View.VISIBLE);
                middleImageView.setCustomizedImageSize(300, 200);
                middleImageView.setImageUrl(item.imageUrls.get(1), 5, false);
                rightImageView.setVisibility(View.VISIBLE);
                rightImageView.setCustomizedImageSize(300, 200);
                rightImageView.setImageUrl(item.imageUrls.get(2), 5, false);
            } else {
                // All three images are hidden together, so the row is never partly filled.
                leftImageView.setVisibility(View.GONE);
                middleImageView.setVisibility(View.GONE);
                rightImageView.setVisibility(View.GONE);
            }
            // The bottom bar is looked up with findViewById and may be absent from the layout, so
            // binding is skipped when it is null.
            if (bottomView != null) {
                // The card is bound with isOnline set to true; the bottom bar then sets its own
                // visibility from the card's date, comment count and sticky flag.
                bottomView.bindCard(item, true);
            }
        }
    }
}
