/*
 * Variant of AdCardViewHolder3 with its own layout and a highlighted tag. After each bind it sizes
 * the title background to 35% of the large image's laid-out height. The image height is not known
 * at bind time, so the sizing waits for the next global layout pass.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;

/**
 * 卡片203：大图 + 标题背景，标题背景高度为大图高度的35%
 */
public class AdCardViewHolder203 extends AdCardViewHolder3 {

    public AdCardViewHolder203(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_203);
    }

    @Override
    public void bindContent() {
        super.bindContent();
        final ViewTreeObserver vto = titleBackground.getViewTreeObserver();
        // The listener runs once and removes itself after the first layout. For example, a 400 px
        // image gives a 140 px background. The API check picks the removal method available on
        // that platform level.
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
    public boolean isTagHighlighted() {
        return true;
    }

    @Override
    public int getTrackType() {
        return -1;
    }
}
