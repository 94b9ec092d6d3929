/*
 * Feed ad card that runs its parent's binding with the ad_news_list_220 layout, then loads the ad
 * image into the inherited largeImage and stretches the inherited titleBackground strip to 35% of
 * that image's height once layout has run. It reports its tag as highlighted and returns -1 as its
 * track type.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;

public class AdCardViewHolder220 extends AdCardViewHolder20 {

    public AdCardViewHolder220(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_220);
    }

    @Override
    public void bindContent() {
        super.bindContent();

        // The image height is only known after a layout pass, so the resize runs in a global
        // layout listener that removes itself after the first call; a 400 px image gives a strip
        // of (int)(400 * 0.35) = 140 px.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                params.height = (int) (largeImage.getHeight() * 0.35);
                titleBackground.setLayoutParams(params);

                // removeOnGlobalLayoutListener exists from API 16; older releases only offer
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        loadImage(largeImage, ad.getImageUrl(), 7);
    }

    @Override
    public boolean isTagHighlighted() {
        return true;
    }

    @Override
    public int getTrackType() {
        return -1;
    }
}
