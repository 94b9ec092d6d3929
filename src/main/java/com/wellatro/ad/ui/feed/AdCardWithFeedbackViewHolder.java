/*
 * Base class for feed ad cards that offer a dislike feedback toggle. Any click marks the ad
 * displayed; a click on the toggle opens the dislike popup, and any other click calls
 * onAdDismissed. The toggle's visibility follows the callback's isVisible at bind time. The text
 * width available in the bottom panel subtracts the tag, source and toggle widths.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.video.VideoManager;

import unnamed.AdCardCallback;
import unnamed.AdDislikeProvider;
import unnamed.AdPanelInflater;
import unnamed.AdReporter;
import unnamed.ResultCallback15;
import unnamed.TextHolder;

public abstract class AdCardWithFeedbackViewHolder extends AdBaseViewHolder {
    public View toggleButton;

    public AdCardWithFeedbackViewHolder(ViewGroup container, int resId) {
        super(container, resId);

        toggleButton = findView(R.id.btnToggle);
        if (toggleButton != null) {
            toggleButton.setOnClickListener(this);
        }
    }

    @Override
    public float getAvailableTextWidth() {
        // Returns 0 when there is no bottom panel. For example, a 300px panel with a 40px tag, a
        // 60px source and a 20px toggle leaves 180px; for the video-button panel type the source
        // is not subtracted, leaving 240px.
        if (bottomPanel == null) return 0;

        float width = bottomPanel.getWidth();

        if (tagView != null) {
            width -= tagView.getWidth();
        }
        if (sourceView != null && (AdPanelInflater.getPanelType(ad) != AdPanelInflater.TYPE_VIDEO_BUTTON)) {
            width -= sourceView.getWidth();
        }
        if (toggleButton != null) {
            width -= toggleButton.getWidth();
        }

        return width;
    }

    @Override
    public void onClick(View v) {
        onAdDisplayed();

        int id = v.getId();
        if (id == R.id.btnToggle) {
            showFeedback(itemView, findView(R.id.btnToggle));
        } else {
            onAdDismissed();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void bindAd(AdvertisementCard ad, AdCardCallback adCallback) {
        super.bindAd(ad, adCallback);

        if (toggleButton != null && this.adCallback != null) {
            // INVISIBLE rather than GONE keeps the toggle's space in the layout, so its width
            // still counts in getAvailableTextWidth.
            toggleButton.setVisibility(this.adCallback.isVisible() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void showFeedback(final View anchor, View button) {
        // When the user picks a reason, the callback receives the card's root view and the ad, and
        // any playing video is released. A dislike report is sent only if the chosen item is
        // enabled.
        new AdDislikeProvider().showDislikeFeedback(getContext4(), ad, button, new ResultCallback15<TextHolder>() {
            @Override
            public void onResult(TextHolder pair) {
                adCallback.onAdActionClick(anchor, ad);
                VideoManager.getInstance().hideAndReleaseVideoView();
                if (pair.isEnabled()) {
                    AdReporter.reportDislike(ad, pair.getLabel(), pair.getText());
                }
            }
        });
    }
}
