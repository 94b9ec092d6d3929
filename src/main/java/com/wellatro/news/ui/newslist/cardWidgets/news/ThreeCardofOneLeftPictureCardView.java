/*
 * Custom card view that shows three network images from the bound ContentCard's image URL list.
 * getLayoutResId supplies the layout, and findViews caches the three image views after the base
 * lookup. refreshImages either shows and loads all three images or hides them all.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import java.util.List;

import unnamed.ListLayoutHelper;
import unnamed.ProfileIconUtils;

public class ThreeCardofOneLeftPictureCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public YdNetworkImageView firstImage;
    public YdNetworkImageView secondImage;
    public YdNetworkImageView thirdImage;

    public ThreeCardofOneLeftPictureCardView(Context context) {
        this(context, null);
    }

    public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeCardofOneLeftPictureCardView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_three_pictures_of_left_one_big_picture;
    }

    @Override
    public void onInflated() {
    }

    @Override
    public void findViews() {
        super.findViews();
        firstImage = (YdNetworkImageView) findViewById(R.id.news_first_image);
        secondImage = (YdNetworkImageView) findViewById(R.id.news_second_image);
        thirdImage = (YdNetworkImageView) findViewById(R.id.news_third_image);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void refreshImages() {
        super.refreshImages();
        // Precondition: card must be a ContentCard, since the unchecked cast throws
        // ClassCastException for any other type.
        List<String> imageUrls = ((ContentCard) card).imageUrls;
        // All three images show only with at least three URLs and light mode on, and URLs past the
        // third are ignored. With fewer, e.g. two, every image is hidden rather than a partial set
        // being shown.
        if (imageUrls != null && imageUrls.size() >= 3 && ProfileIconUtils.isLightMode()) {
            firstImage.setVisibility(View.VISIBLE);
            // The first image gets size argument 9 and the other two get 3, the same values
            // ThreeCardofOneLeftPictureViewHolder passes to CardImageHelper.
            loadImage(firstImage, ((ContentCard) card).imageUrls.get(0), 9, false);
            secondImage.setVisibility(View.VISIBLE);
            loadImage(secondImage, ((ContentCard) card).imageUrls.get(1), 3, false);
            thirdImage.setVisibility(View.VISIBLE);
            loadImage(thirdImage, ((ContentCard) card).imageUrls.get(2), 3, false);
        } else {
            firstImage.setVisibility(View.GONE);
            secondImage.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
        }
    }
}
