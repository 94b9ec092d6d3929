/*
 * Shows an image ad with title, source, tag, description and an action button inside a list cell
 * holder. The constructor looks up the views once and wraps the action view in an
 * AdActionButtonHelper. bind fills the text from adData, which the superclass bind sets, and
 * loadImage fetches the image as a separate step. onClick sends taps to the shared click helper by
 * view id, and status events for the same ad id update the button.
 */
package com.wellatro.ad.ui.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdActionButtonHelper;
import unnamed.AdImageCardViewHolder;
import unnamed.AdStatusEvent;
import unnamed.ShortVideoInfo;

public class DocAdCard105 extends AdImageCardViewHolder {
    public YdNetworkImageView imageView;
    public TextView titleView;
    public TextView sourceView;
    public TextView actionView;
    public TextView adTagView;
    public TextView descView;
    private AdActionButtonHelper buttonHelper = null;

    public DocAdCard105(View itemView) {
        super(itemView);

        itemView.setOnClickListener(this);
        imageView = (YdNetworkImageView) itemView.findViewById(2131624079);
        imageView.setDisposeImageOnDetach(false);
        titleView = (TextView) itemView.findViewById(2131624056);
        sourceView = (TextView) itemView.findViewById(2131624058);
        actionView = (TextView) itemView.findViewById(2131624081);
        // Created once per holder, so bind and onEventMainThread reuse the same helper for
        // whichever ad is bound at the time.
        buttonHelper = new AdActionButtonHelper(actionView);

        adTagView= (TextView) itemView.findViewById(2131624203);
        descView= (TextView) itemView.findViewById(2131624204);

    }

    @Override
    public void bind(ShortVideoInfo itemData, String docId) {
        super.bind(itemData, docId);
        // Title, tag and description are written only when non-empty, so an empty value leaves the
        // text from the previously bound ad in place; an empty source hides its view instead.
        if (!TextUtils.isEmpty(adData.title)) {
            titleView.setText(adData.title);
        }
        if(TextUtils.isEmpty(adData.source)){
            sourceView.setVisibility(View.GONE);
        }else{
            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText(adData.source);
        }
        if (!TextUtils.isEmpty(adData.tag)) {
            adTagView.setText(adData.tag);
        }
        if (!TextUtils.isEmpty(adData.description)) {
            descView.setText(adData.description);
        }
        if (buttonHelper != null) {
            buttonHelper.bind(adData);
        }
    }

    @Override
    public void loadImage() {
        // An empty URL hides the image view; otherwise the URL is passed with type 3.
        if (!TextUtils.isEmpty(adData.imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(adData.imageUrl, 3, true);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (adData != null) {
            Context context = rootView.getContext();
            // Only these two ids trigger an action; a click on any other view id, or any click
            // before an ad is bound, does nothing.
            if (vid == 2131624497) {
                getOrCreateHelper(adData).handleCardClick(context);
            } else if (vid == 2131624081) {
                getOrCreateHelper(adData).handleActionClick(context);
            }
        }
    }

    public void onEventMainThread(AdStatusEvent event) {
        // Events are matched on ad id, so only the cell showing that ad passes state and progress
        // to its button.
        if(adData!=null && adData.adId == event.adId){
            if (buttonHelper != null) {
                buttonHelper.updateStatus(event.state, event.progress);
            }
        }
    }
}
