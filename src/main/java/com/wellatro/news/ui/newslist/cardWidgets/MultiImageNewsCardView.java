/*
 * A news card that shows three images in a row under the base news card content. The constructor
 * inflates the day or night layout. initViews runs the parent setup first, then loads the first
 * three image URLs of doc when image loading is allowed. On screen widths that are not a multiple
 * of 360 px, each image is resized to the inherited cardWidth and cardHeight.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.NetUtil;

public class MultiImageNewsCardView extends NewsBaseCardView {

    private YdRoundedImageView firstImageView;
    private YdRoundedImageView secondImageView;
    private YdRoundedImageView thirdImageView;

    View imageContainer;

    public MultiImageNewsCardView(Context context) {
        this(context, null);
    }

    public MultiImageNewsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MultiImageNewsCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void initViews() {
        super.initViews();

        firstImageView = (YdRoundedImageView) findViewById(R.id.image_1);
        secondImageView = (YdRoundedImageView)findViewById(R.id.image_2);
        thirdImageView = (YdRoundedImageView)findViewById(R.id.image_3);

        imageContainer = findViewById(R.id.imageContainer);

        // The image row needs all three URLs; with null, fewer than three URLs, or image loading
        // disabled, the whole container is hidden. Any URLs after the third are ignored.
        if (NetUtil.canLoadImage() && doc.imageUrls != null && doc.imageUrls.size() >= 3) {
            imageContainer.setVisibility(View.VISIBLE);
            // Widths such as 720 or 1080 px give remainder 0 and keep the layout sizes; 768 px
            // gives remainder 48 and triggers the resize.
            if (displayMetrics.widthPixels % 360 != 0) {
                adjustImageSize(firstImageView);
                adjustImageSize(secondImageView);
                adjustImageSize(thirdImageView);
            }

            // All three images load with the same arguments.
            loadImage(firstImageView, doc.imageUrls.get(0), 3, true);
            loadImage(secondImageView, doc.imageUrls.get(1), 3, true);
            loadImage(thirdImageView, doc.imageUrls.get(2), 3, true);
        }else {
            imageContainer.setVisibility(View.GONE);
        }
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        nightMode = HipuApplication.getInstance().nightMode;
        if (nightMode) {
            inflater.inflate(R.layout.card_news_multi_image_mode, this);
        } else {
            inflater.inflate(R.layout.card_news_multi_image, this);
        }

    }

    /**
     * Casts to LinearLayout.LayoutParams, so each image view must sit directly inside a
     * LinearLayout. Width and height come from the inherited cardWidth and cardHeight fields.
     */
    @Override
    protected void adjustImageSize(YdRoundedImageView imageView) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)imageView.getLayoutParams();
        params.width = cardWidth;
        params.height = cardHeight;
        imageView.setLayoutParams(params);
    }

}
