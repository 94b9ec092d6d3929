/*
 * Variant of AdCardViewHolder7 on its own layout, with video playback turned off and a highlighted
 * tag. The title background is forced visible and sized to 35% of the large image height after the
 * next layout pass.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;

/**
 * 这个样式不支持Vine动画效果
 */
public class AdCardViewHolder207 extends AdCardViewHolder7 {
    public AdCardViewHolder207(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_207);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        // The background is made visible before the listener is added, so it takes part in the
        // layout pass the listener waits for.
        titleBackground.setVisibility(View.VISIBLE);

        final ViewTreeObserver vto = titleBackground.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams lp = titleBackground.getLayoutParams();
                lp.height = (int) (largeImage.getHeight() * 0.35);
                titleBackground.setLayoutParams(lp);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

    }

    @Override
    public boolean canPlayVideo() {
        return false;
    }

    @Override
    public int getTrackType() {
        return -1;
    }

    @Override
    public boolean isTagHighlighted() {
        return true;
    }
}
