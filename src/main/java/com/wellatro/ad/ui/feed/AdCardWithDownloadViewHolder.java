/*
 * Ad card with a download progress button, wired through an AdDownloadButtonPresenter that
 * bindViews creates once and rebinds on later calls. The title is taken from the summary view, and
 * the count text is scaled from 12 to the user's font size. Available text width subtracts the
 * download button and the count view from the base width. Download events go to the base handler
 * and also to the icon button when one is present.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;

import unnamed.AdCardCallback;
import unnamed.AdConfig;
import unnamed.AdDownloadButtonPresenter;
import unnamed.AdDownloadBinder;
import unnamed.DownloadEvent;
import unnamed.FontSizeManager;

public class AdCardWithDownloadViewHolder extends AdCardWithFeedbackViewHolder {
    public AdDownloadProgressButton downloadButton;
    public AdDownloadWithIconButton iconButton;

    public AdCardWithDownloadViewHolder(ViewGroup container, int resId) {
        super(container, resId);

        // Replaces the title view found by the base class with the summary view, so title text
        // lands there.
        titleView = (TextView) findView(R.id.summary);
        float sz = FontSizeManager.getScaledSize(12.0f);
        if (countView != null) {
            countView.setTextSize(sz);
        }

        int appStoreJumpToStore = AdConfig.getInstance().appStoreJumpToStore;
    }

    @Override
    public float getAvailableTextWidth() {
        float width = super.getAvailableTextWidth();

        if (downloadButton != null) {
            width -= downloadButton.getWidth();
        }

        if (countView != null) {
            width -= countView.getWidth();
        }

        return width;
    }

    @Override
    public void bindViews() {
        toggleButton = findView(R.id.btnToggle);
        if (toggleButton != null) {
            toggleButton.setOnClickListener(this);
        }

        downloadButton = (AdDownloadProgressButton) findView(R.id.downloadBtn);
        // The presenter is kept across calls; a later bindViews only hands it the newly found
        // button instead of creating a second presenter.
        if (downloadButton != null && adExposureTracker == null) {
            adExposureTracker = new AdDownloadButtonPresenter(downloadButton);
        } else if (downloadButton != null) {
            adExposureTracker.setButton(downloadButton);
        }

        // The toggle and the presenter are in place before the base bindViews runs.
        super.bindViews();
    }

    @Override
    public void bindContent() {

    }

    @Override
    public void bindAd(AdvertisementCard ad, AdCardCallback adCallback) {
        super.bindAd(ad, adCallback);

        // The icon button is optional; when present it is made visible and bound to the same ad
        // and reporter.
        if (iconButton != null) {
            iconButton.setVisibility(View.VISIBLE);
            iconButton.bind(ad, adReporter);
        }
    }

    @Override
    public void dispatchAdEvent(DownloadEvent event) {
        super.dispatchAdEvent(event);
        AdDownloadBinder.applyDownloadUpdateToButton(ad, iconButton, event);
    }
}
