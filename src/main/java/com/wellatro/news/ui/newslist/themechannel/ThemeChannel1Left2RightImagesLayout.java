/*
 * A compound view that inflates a three-image layout into itself: one large image on the left, two
 * smaller ones stacked on the right, and a picture-count label. Every constructor calls initViews,
 * which caches the child views so setData can fill them later from a ContentCard. setData sends
 * the first three image URLs to the three images, and shows the label only for picture-gallery
 * cards in light mode.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import unnamed.ProfileIconUtils;

public class ThemeChannel1Left2RightImagesLayout extends LinearLayout {
    public YdRatioImageView leftImage;
    public YdNetworkImageView rightTopImage;
    public YdNetworkImageView rightBottomImage;
    public TextView pictureNumber;
    public ContentCard card;

    public ThemeChannel1Left2RightImagesLayout(@NonNull Context context) {
        super(context);

        initViews(context);
    }

    public ThemeChannel1Left2RightImagesLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public ThemeChannel1Left2RightImagesLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * The layout is inflated with this as the root, so its children are attached here and
     * findViewById can find them straight away. Every constructor path reaches this method before
     * setData can run.
     */
    public final void initViews(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_themechannel_1_left_2_right_images_item, this);
        this.leftImage = (YdRatioImageView) this.findViewById(R.id.news_img1);

        LinearLayout rightImagesLayout = (LinearLayout) this.findViewById(R.id.right_image_layout);

        this.rightTopImage = (YdNetworkImageView) this.findViewById(R.id.news_img2);

        this.rightBottomImage = (YdNetworkImageView) this.findViewById(R.id.news_img3);

        pictureNumber = (TextView) findViewById(R.id.picture_number);
    }

    /**
     * Reads imageUrls at indexes 0, 1 and 2, so the list needs at least three entries. Both
     * multi-image card classes check for size >= 3 before calling this.
     */
    public void setData(@NonNull ContentCard card) {
        this.card = card;

        leftImage.setVisibility(View.VISIBLE);
        // The left image is requested at 900 by 600 and each right image at 300 by 200: the same
        // 3:2 shape at a third of the width.
        leftImage.setCustomizedImageSize(900, 600);
        leftImage.setImageUrl(this.card.imageUrls.get(0), 5, false);

        rightTopImage.setVisibility(View.VISIBLE);
        rightTopImage.setCustomizedImageSize(300, 200);
        rightTopImage.setImageUrl(this.card.imageUrls.get(1), 5, false);

        rightBottomImage.setVisibility(View.VISIBLE);
        rightBottomImage.setCustomizedImageSize(300, 200);
        rightBottomImage.setImageUrl(this.card.imageUrls.get(2), 5, false);
        // The count label appears only for a PictureGalleryCard in light mode. Every other case
        // sets it to GONE, so calling setData again with a different card does not leave the
        // earlier label showing.
        if (card instanceof PictureGalleryCard && ProfileIconUtils.isLightMode()) {
            pictureNumber.setVisibility(View.VISIBLE);
            int size = ((PictureGalleryCard) card).gallery_items.length;
            // With more than one gallery item the label shows the count; for example, 5 items
            // fills the unit string with "5". With one item or none, it uses the generic
            // more-pictures string instead.
            if (size > 1) {
                pictureNumber.setText(getResources().getString(R.string.picture_gallery_unit, String.valueOf(size)));
            } else {
                pictureNumber.setText(getResources().getString(R.string.picture_gallery_more_picture));
            }
        } else {
            pictureNumber.setVisibility(View.GONE);
        }
    }
}
