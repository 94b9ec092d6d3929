/*
 * The same card as AdCardViewHolder43, with its own layout, but a tap opens the super picture
 * gallery instead.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdSuperPictureGalleryActivity;

import unnamed.AdReporter;

public class AdCardViewHolder45 extends AdCardViewHolder43 {

    public AdCardViewHolder45(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_45);
        // This works because the parent's bindAd reads clickListener when a card is bound, and
        // that always happens after the constructor has replaced it.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdDisplayed();
                if (ad == null) {
                    return;
                }
                AdReporter.reportClick(ad, true, null);
                AdSuperPictureGalleryActivity.launchActivity(itemView.getContext(), ad);
            }
        };
    }
}
