/*
 * Sizes a network image view to one of two fixed shapes derived from the screen width minus side
 * padding, then loads the image. Constructors cache both values through initDimens, and
 * setImageUrl picks the shape from the source's orientation, writes it to the layout params and
 * the base view's customised size, then starts the load.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ScreenUtil;

/**
 * YdNetworkImageView with dynamic ratio
 */
public class DynamicRatioSingleImageView extends YdNetworkImageView {

    public int padding;
    public int screenWidth;

    public DynamicRatioSingleImageView(Context context) {
        super(context);
        initDimens();
    }

    public DynamicRatioSingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    public DynamicRatioSingleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimens();
    }

    public final void initDimens() {
        screenWidth = ScreenUtil.getScreenWidth();
        padding = getResources().getDimensionPixelOffset(R.dimen.news_list_padding_left_ns);
    }

    public void setImageUrl(int imgWidth, int imgHeight, String defaultImageUrl, String remoteUrl) {
        int newWidth;
        int newHeight;
        if (imgWidth >= imgHeight) { // if the bigger size of (imgWidth, imgHeight) is the width
            // Landscape or square source: two thirds of the usable width at 4:3, so a 1080 screen
            // with padding 30 leaves 1020 and gives 680 by 510.
            newWidth = (screenWidth - padding * 2) * 2 / 3;
            newHeight = newWidth * 3 / 4;
        } else { // if the bigger size of (imgWidth, imgHeight) is the height
            // Portrait source: half the usable width at 10:16, so 1020 gives 510 by 816.
            newWidth = (screenWidth - padding * 2) / 2;
            newHeight = newWidth * 16 / 10;
        }

        // Layout params must already exist, so the view has to be in a parent before this call.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = newWidth;
        layoutParams.height = newHeight;
        setLayoutParams(layoutParams);
        setCustomizedImageSize(newWidth, newHeight);
        setImageUrl(remoteUrl, 5, defaultImageUrl, false);
    }
}
