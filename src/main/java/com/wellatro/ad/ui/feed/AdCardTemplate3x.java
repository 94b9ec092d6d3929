/*
 * Three-image version of AdCardBasedTemplate. initViews finds three image views and gives them a
 * common height derived from the screen width. bindData loads each non-empty URL into the image
 * view at the same index.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate3x extends AdCardBasedTemplate {
    YdNetworkImageView[] imageViews;

    public AdCardTemplate3x(Context context) {
        super(context);
    }

    public AdCardTemplate3x(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCardTemplate3x(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            imageViews = new YdNetworkImageView[3];
            imageViews[0] = (YdNetworkImageView) findViewById(2131624249);
            imageViews[1] = (YdNetworkImageView) findViewById(2131624250);
            imageViews[2] = (YdNetworkImageView) findViewById(2131624251);

            // The parent of the first image is treated as the row holding all three images, and it
            // is measured before the heights are set.
            View containerView = (View) imageViews[0].getParent();
            ViewGroup.LayoutParams containerLps = containerView.getLayoutParams();
            containerView.measure(containerLps.width, containerLps.height);
            float frameMarginHorizontal = getResources().getDimension(2131296515);
            float frameMarginVertical = getResources().getDimension(2131296516);
            float space = getResources().getDimension(2131296510);
            // The width left after two frame margins and two gaps, scaled by 219/909; e.g. 1080 px
            // with margins of 24 and gaps of 6 gives (1080 - 24 - 24 - 12) * 219 / 909 ≈ 245.7,
            // truncated to 245 px.
            float w = (HipuApplication.getInstance().screenWidth - frameMarginHorizontal - frameMarginVertical - 2 * space) * 219 / 909;
            for (YdNetworkImageView imageView : imageViews) {
                setViewHeight(imageView, (int) w);
            }
        }
    }

    /**
     * The params are cast to LinearLayout.LayoutParams, so the view must sit inside a
     * LinearLayout.
     */
    private void setViewHeight(View view, int h) {
        LayoutParams lps = (LayoutParams) view.getLayoutParams();
        lps.height = h;
        view.setLayoutParams(lps);
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (adData.imageUrls != null) {
            for (int i = 0; i < adData.imageUrls.length; i++) {
                String imageUrl = adData.imageUrls[i];
                // URL i goes to imageViews[i]; an empty entry is skipped, and that view keeps the
                // image from the last bind.
                if (!TextUtils.isEmpty(imageUrl)) {
                    YdNetworkImageView iv = imageViews[i];
                    loadImage(iv, imageUrl, 0);
                }
            }
        }
    }
}
