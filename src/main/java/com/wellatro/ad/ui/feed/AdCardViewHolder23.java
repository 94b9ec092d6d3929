/*
 * Feed ad card that plays an animated GIF sized to the screen width minus the list padding on both
 * sides, at a 2:1 aspect.
 */
package com.wellatro.ad.ui.feed;

import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdGifView;

import unnamed.ScreenUtil;

public class AdCardViewHolder23 extends AdCardWithFeedbackViewHolder {
    public final YdGifView gifView;

    public AdCardViewHolder23(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_23);
        gifView = (YdGifView) findView(R.id.gif_frame);
        int screenWidth = ScreenUtil.getScreenWidth();
        int padding = getResources3().getDimensionPixelSize(R.dimen.ad_news_list_padding_ns);
        // For a 1080 px screen and 30 px padding the view is 1020 px wide and 1020 / 2 = 510 px
        // high.
        int width = screenWidth - padding * 2;
        gifView.setAspectSize(width, width / 2);
    }

    @Override
    public void bindContent() {
        gifView.setUrl(ad.gifUrl, 10, true);
        gifView.setSource(ad.gifUrl).setGifTimeout(10).setSkipMemoryCache(true).load();
    }
}
