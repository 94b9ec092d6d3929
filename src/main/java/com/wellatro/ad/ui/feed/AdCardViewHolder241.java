/*
 * Variant of the large image ad card that, only when the ad's template is 241, shows the title
 * background strip and sizes it to 35% of the image height after layout. It reports its tag as
 * highlighted and returns -1 as its track type.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;

public class AdCardViewHolder241 extends AdCardViewHolder41 {
    public AdCardViewHolder241(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_241);
    }

    @Override
    public void bindContent() {
        super.bindContent();

        // For any other template the strip's visibility is left as the layout and parent binding
        // set it, and no listener is added.
        if (ad.getTemplate() == 241) {
            titleBackground.setVisibility(View.VISIBLE);

            // The listener waits for a layout pass so the image height is real; a 500 px image
            // gives a 175 px strip, then the listener removes itself so it fires once per bind.
            titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                    params.height = (int) (largeImage.getHeight() * 0.35);
                    titleBackground.setLayoutParams(params);

                    // API 16 and later use removeOnGlobalLayoutListener; earlier releases only
                    // have removeGlobalOnLayoutListener.
                    if (Build.VERSION.SDK_INT >= 16) {
                        titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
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
