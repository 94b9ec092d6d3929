/*
 * A single large-image ad card that shows how many pictures the ad has and opens a picture gallery
 * when tapped. bindAd sets the picture count label and then installs the clickListener field on
 * the whole card. A subclass can therefore change what a tap does by replacing that field before
 * binding.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.content.ad_picture_gallery.AdPictureGalleryActivity;

import unnamed.AdCardCallback;
import unnamed.AdReporter;

public class AdCardViewHolder43 extends AdCardViewHolder3 {

    public TextView pictureNumberView;

    public AdCardViewHolder43(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_43);
    }

    public AdCardViewHolder43(ViewGroup parent, int resId) {
        super(parent, resId);
        pictureNumberView = (TextView) findView(R.id.picture_number);
    }

    @Override
    public void loadImage() {
        // Replaces the parent's image loading: the ad image goes into largeImage with 7 as the
        // last argument.
        loadImage(largeImage, ad.getImageUrl(), 7);
    }

    @Override
    public void bindAd(AdvertisementCard adCard, AdCardCallback callback) {
        super.bindAd(adCard, callback);
        // The label counts the entries of multiClickType. For example, 3 entries shows "3图". A
        // null ad or an empty list hides it.
        if (this.ad == null || this.ad.multiClickType.size() <= 0) {
            pictureNumberView.setVisibility(View.GONE);
        } else {
            pictureNumberView.setVisibility(View.VISIBLE);
            pictureNumberView.setText(String.valueOf(this.ad.multiClickType.size()) + "图");
        }
        // The listener is read from the field on each bind, so the value current at bind time is
        // the one used.
        itemView.setOnClickListener(clickListener);
    }

    /**
     * Not final: AdCardViewHolder45 replaces it in its constructor. A tap reports the click and
     * then launches the gallery for the bound ad.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onAdDisplayed();
            if (ad == null) {
                return;
            }
            AdReporter.reportClick(ad, true, null);
            AdPictureGalleryActivity.launchActivity(itemView.getContext(), ad);
        }
    };

}
