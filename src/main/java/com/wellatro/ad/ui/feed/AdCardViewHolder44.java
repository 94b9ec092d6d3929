/*
 * A three-image ad card with a picture count label. After the parent binding, bindAd shows the
 * number of multiClickType entries, or hides the label when there are none. It then sets a tap on
 * the whole card to report the click and open the picture gallery.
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

public class AdCardViewHolder44 extends AdCardViewHolder3x {

    public TextView pictureNumberView;

    public AdCardViewHolder44(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_44);
        pictureNumberView = (TextView) findView(R.id.picture_number);
    }

    @Override
    public void bindAd(AdvertisementCard adCard, AdCardCallback callback) {
        super.bindAd(adCard, callback);
        // Unlike AdCardViewHolder43, this one also guards against a null multiClickType before
        // reading its size.
        if (this.ad != null && this.ad.multiClickType != null && this.ad.multiClickType.size() > 0) {
            pictureNumberView.setText(String.valueOf(this.ad.multiClickType.size()) + "图");
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            pictureNumberView.setVisibility(View.GONE);
        }
        // A new listener is created on every bind. It reads the ad field when tapped, so it uses
        // the ad bound at that time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdDisplayed();
                AdReporter.reportClick(ad, true, null);
                AdPictureGalleryActivity.launchActivity(itemView.getContext(), ad);
            }
        });
    }
}
