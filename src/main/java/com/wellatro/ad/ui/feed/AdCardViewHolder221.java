/*
 * Feed ad card with download support that shows a large image under a title background strip sized
 * to 35% of the image height. bindContent first runs the parent binding, then registers a one-shot
 * layout listener for the strip, and finally either loads the image or hides it when the ad has no
 * image URL. It reports its tag as highlighted and returns -1 as its track type.
 */
package com.wellatro.ad.ui.feed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;

public class AdCardViewHolder221 extends AdCardWithDownloadViewHolder {

    /**
     * Field initializers run right after the superclass constructor returns, so these lookups
     * search the layout that super already inflated from ad_news_list_221.
     */
    public YdNetworkImageView largeImage = (YdNetworkImageView) findView(R.id.large_image);
    public View titleBackground = findView(R.id.title_background);

    public AdCardViewHolder221(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_221);
    }

    @Override
    public void bindAd(AdvertisementCard ad, AdCardCallback callback) {
        super.bindAd(ad, callback);
    }

    @Override
    public void bindContent() {
        super.bindContent();

        // Heights are read inside a global layout listener because they are zero before the first
        // layout pass; the listener removes itself so the strip is resized once per bind, e.g. a
        // 600 px image gives a 210 px strip.
        titleBackground.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = titleBackground.getLayoutParams();
                params.height = (int) (largeImage.getHeight() * 0.35);
                titleBackground.setLayoutParams(params);

                if (Build.VERSION.SDK_INT >= 16) {
                    titleBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    titleBackground.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // An empty or null URL hides the image with GONE so no blank frame is left; otherwise the
        // URL is loaded with type 0.
        if (TextUtils.isEmpty(ad.getImageUrl())) {
            largeImage.setVisibility(View.GONE);
        } else {
            loadImage(largeImage, ad.getImageUrl(), 0);
        }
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
