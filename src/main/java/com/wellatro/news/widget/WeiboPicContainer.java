/*
 * Binds a list of image URL strings into picture item views, one child per position, inside a
 * generic picture container. The parent container calls createView to build each child and
 * onBindChild to fill it. onBindChild first clears the GIF badge, clears the remaining-count badge
 * and sets crop scaling, then loads the image. On the last child only, it may turn those badges
 * back on, using the total image count and GIF mark from the container's extra-info bundle.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboMultiPicItemView;

import java.util.List;

/**
 * WeiboPage display pic view
 */

public class WeiboPicContainer extends YdPicContainerBackUp<String, WeiboMultiPicItemView> {
    /**
     * Set through setmRemainImageCount and kept apart from the bundle's totalImageCount, which is
     * what onBindChild reads.
     */
    public int remainImageCount;

    public WeiboPicContainer(Context context) {
        super(context);
    }

    public int getmRemainImageCount() {
        return remainImageCount;
    }

    @Override
    public void setData(List<String> data) {
        super.setData(data);
    }

    public void setmDisplayBg(boolean displayBg) {

    }

    public void setmRemainImageCount(int remainImageCount) {
        this.remainImageCount = remainImageCount;
    }

    public WeiboPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onBindChild(Context context, WeiboMultiPicItemView child, int position, List<String> data) {
        // Both badges are cleared before any check, so a child at a non-last position shows
        // neither; only the last-position branches below turn them back on.
        child.setGifVisible(false);
        child.setRemainCount(false, 0);
        child.getNetworkImageItemView().setmScaleType(ImageView.ScaleType.CENTER_CROP);

        // A null list or a position past the end leaves the child cleared and with no image.
        if (data != null && position <= data.size() - 1) {
            String url = data.get(position);
            Bundle bundle = getExtraInfo();
            // Without an extra-info bundle the total stays 0 and the GIF mark stays null, so
            // neither badge can appear.
            int count = 0;
            String gifMark = null;
            if (bundle != null) {
                count = bundle.getInt("totalImageCount");
                gifMark = bundle.getString("gifMark");
            }


            if (!TextUtils.isEmpty(url)) {
                child.getNetworkImageItemView().setCustomizedImageSize(
                        490, 490);
                // The two branches differ only in the third argument to setImageUrl, which is true
                // only for URLs beginning with "http:".
                if (url.startsWith("http:")) {
                    child.getNetworkImageItemView().setImageUrl(url, 5, true);
                    if (position == data.size() - 1 && gifMark != null && TextUtils.equals(gifMark, "tag_gif")) {
                        child.setGifVisible(true);
                    }
                    // With 3 URLs and a total of 9, the child at position 2 shows 9 - 2 - 1 = 6
                    // more images; if the total does not exceed the list size, no count is shown.
                    if ((count > data.size()) && (position == data.size() - 1))
                        child.setRemainCount(true, count - position - 1);

                } else {
                    child.getNetworkImageItemView().setImageUrl(url, 5, false);
                    if (position == data.size() - 1 && gifMark != null && TextUtils.equals(gifMark, "tag_gif")) {
                        child.setGifVisible(true);
                    }
                    if ((count > data.size()) && (position == data.size() - 1))
                        child.setRemainCount(true, count - position - 1);
                }
            }
        }
    }

    @Override
    public WeiboMultiPicItemView createView(Context context) {
        return new WeiboMultiPicItemView(context);
    }

    @Override
    public void initView(WeiboMultiPicItemView child) {

    }


}
