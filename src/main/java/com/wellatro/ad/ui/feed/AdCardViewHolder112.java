/*
 * Feed ad card that shows one image sized to the ad's own proportions and opens the vine screen on
 * tap. The constructor inflates the layout and finds the image, and bindContent sets the image
 * ratio and loads the image. onClick opens the feedback menu for the toggle button, and any other
 * tap reports the click and routes to the vine screen with the card's ids.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdAutoFitWidthImageView;

import java.util.UUID;

import unnamed.AdReporter;
import unnamed.RouterHelper;

public class AdCardViewHolder112 extends AdCardWithFeedbackViewHolder {

    public final YdAutoFitWidthImageView image;

    public AdCardViewHolder112(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_112);
        skipTagStyle = true;
        image = (YdAutoFitWidthImageView) itemView.findViewById(R.id.image);
    }

    @Override
    public void onClick(View view) {
        onAdDisplayed();
        if (view.getId() == R.id.btnToggle) {
            showFeedback(itemView, findView(R.id.btnToggle));
        } else {
            // Each click is reported with a fresh random UUID before navigating.
            AdReporter.reportClick(ad, true, UUID.randomUUID().toString());
            RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/vine");
            request.withInt("vine_type", 0);
            request.withString("vine_from_id", ad.channelFromId);
            request.withString("vine_play_card_id", ad.id);
            request.navigate(getContext());
        }
    }

    @Override
    public void bindContent() {
        if (ad.width > 0 && ad.height > 0) {
            // The ratio is height over width, so a 600x300 ad gives 300/600 = 0.5. A zero or
            // negative dimension falls back to 1.6.
            image.setLengthWidthRatio((float)ad.height / ad.width);
        } else {
            image.setLengthWidthRatio(1.6f);
        }
        loadImage(image, ad.getImageUrl(), 7);
    }

    @Override
    public int getTrackType() {
        return -1;
    }
}
