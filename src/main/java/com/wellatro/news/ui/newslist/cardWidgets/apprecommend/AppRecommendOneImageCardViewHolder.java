/*
 * RecyclerView-holder form of the single-image app-recommendation card. The constructor finds the
 * image, title, shadow and homepage button and makes the holder the button's click listener.
 * bindExtraInfo shows the first channel's image with the shadow and title hidden, and bindFooter
 * styles the button.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.HomepageCardHandler;

public class AppRecommendOneImageCardViewHolder extends AppRecommendBaseCardViewHolder {

    public final YdNetworkImageView imageView;
    public final TextView titleView;
    public final View shadowView;
    public final Button homepageButton;

    public AppRecommendOneImageCardViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.card_app_recommend_one_image, new HomepageCardHandler<>());

        // These lookups search the whole item view for the first matching id instead of going
        // through an img1 container.
        imageView = (YdNetworkImageView) findView(R.id.image);
        titleView = (TextView) findView(R.id.txtTitle);
        shadowView = findView(R.id.image_shadow);
        homepageButton = (Button) findView(R.id.btn_append);

        homepageButton.setOnClickListener(this);
    }

    @Override
    public void bindExtraInfo() {
        // The shadow is hidden on every bind, before the channel check, so even a card whose first
        // channel is null has no shadow.
        shadowView.setVisibility(View.GONE);

        // Reading index 0 needs a non-empty chnList. When that entry is null, the method returns
        // and the image keeps its previous content.
        Channel channel = card.chnList.get(0);
        if (channel == null) return;

        if (imageView != null) {
            imageView.setImageUrl(channel.image, 1, false);
        }

        if (titleView != null) {
            // The title is always hidden; a non-null channel shows its image only.
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindFooter() {
        // The footer text comes from the holder's getContext, and its styling is reapplied on
        // every bind.
        homepageButton.setText(getContext().getString(R.string.app_recommend_goto_homepage));
        homepageButton.setTextColor(getResources().getColor(R.color.text_black));
        homepageButton.setBackgroundResource(R.drawable.grey_bt);
    }
}
