/*
 * Feed ad card for an app-style ad: an icon, a name line from the ad title and an optional source
 * line, plus a download button when the layout provides one. The constructor sets text sizes and
 * attaches a download button presenter as the exposure tracker; bindContent fills the texts and
 * loads the icon from the ad's image URL.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.FontSizeManager;
import unnamed.AdDownloadButtonPresenter;
import unnamed.AdConfig;

public class AdCardViewHolder25 extends AdCardWithFeedbackViewHolder {
    public TextView nameText, sourceText;
    public YdNetworkImageView iconImage;
    public AdDownloadProgressButton downloadButton;

    public AdCardViewHolder25(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_25);
        iconImage = (YdNetworkImageView) findView(R.id.imgIcon);
        nameText = (TextView) findView(R.id.name);
        // Name uses the default feed text size and the source uses a scaled 12 sp so both follow
        // the user's font size setting.
        nameText.setTextSize(FontSizeManager.getDefaultTextSize());
        sourceText = (TextView) findView(R.id.source);
        // The source starts hidden and is only shown by bindContent when the ad has a source.
        sourceText.setVisibility(View.GONE);
        sourceText.setTextSize(FontSizeManager.scaleTextSize(12f));

        downloadButton = (AdDownloadProgressButton) findView(R.id.downloadBtn);
        int appStoreJumpAction = AdConfig.getInstance().appStoreJumpToStore;
        // Only layouts that contain downloadBtn get a presenter; without one adExposureTracker
        // keeps whatever the parent set.
        if (downloadButton != null) {
            adExposureTracker = new AdDownloadButtonPresenter(downloadButton);
        }
    }

    @Override
    public void bindContent() {
        nameText.setText(((Card) ad).title);
        // The else branch is needed because a recycled holder may still show the source of a
        // previous ad.
        if (!TextUtils.isEmpty(ad.getSource())) {
            sourceText.setVisibility(View.VISIBLE);
            sourceText.setText(ad.getSource());
        } else {
            sourceText.setVisibility(View.GONE);
        }

        // The ad's image URL is used as the icon image.
        this.loadImage(iconImage, ad.getImageUrl(), 0);
    }
}
