/*
 * Binds an app-style ad card: an icon, a name, a summary, a source line, a count line and a
 * download progress button. The constructor finds these views, reuses titleView for the name view,
 * scales the text sizes through FontSizeManager, and attaches a download button presenter as the
 * exposure tracker when the button exists. bindContent does not call the parent version. It fills
 * every text from the ad, hides the summary and source when they are empty, and loads the ad image
 * into the icon.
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

import unnamed.AdConfig;
import unnamed.AdDownloadButtonPresenter;
import unnamed.FontSizeManager;

public class AdCardViewHolder5 extends AdCardWithDownloadViewHolder {

    public YdNetworkImageView iconImage;
    public TextView summaryView;
    public TextView sourceView2;
    public TextView countView2;
    public AdDownloadProgressButton downloadButton2;

    public AdCardViewHolder5(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_5);
    }

    public AdCardViewHolder5(ViewGroup parent, int resId) {
        super(parent, resId);
        iconImage = (YdNetworkImageView) findView(R.id.imgIcon);
        // Replaces the inherited titleView with this layout's name view, so anything that uses
        // titleView afterwards works on the name.
        titleView = (TextView) findView(R.id.name);
        titleView.setTextSize(FontSizeManager.getTitleTextSize());
        summaryView = (TextView) findView(R.id.summary);
        sourceView2 = (TextView) findView(R.id.source);
        // The source starts hidden. bindContent shows it only when the ad has a source.
        sourceView2.setVisibility(View.GONE);
        countView2 = (TextView) findView(R.id.txtCount);
        // Both small lines use a base size of 12, scaled by the user's font setting.
        sourceView2.setTextSize(FontSizeManager.getScaledTextSize(12.0F));
        countView2.setTextSize(FontSizeManager.getScaledTextSize(12.0F));
        downloadButton2 = (AdDownloadProgressButton) findView(R.id.downloadBtn);
        int opt = AdConfig.getInstance().appStoreJumpToStore;
        // The tracker is set only when the layout contains a download button. Otherwise
        // adExposureTracker keeps whatever value the parent gave it.
        if (downloadButton2 != null) {
            this.adExposureTracker = new AdDownloadButtonPresenter(downloadButton2);
        }
    }

    @Override
    public void bindContent() {
        // Reads the title through the Card type, so the ad must also be a Card instance, or this
        // cast fails.
        titleView.setText(((Card) ad).title);
        if (TextUtils.isEmpty(ad.summary)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(ad.summary);
        }

        // Unlike the summary, the source line is never left visible from a previous binding: it is
        // hidden whenever the source is empty.
        if (!TextUtils.isEmpty(ad.getSource())) {
            sourceView2.setVisibility(View.VISIBLE);
            sourceView2.setText(ad.getSource());
        } else {
            sourceView2.setVisibility(View.GONE);
        }
        // An empty actionDescription clears the count text.
        if (!TextUtils.isEmpty(ad.actionDescription)) {
            countView2.setText(ad.actionDescription);
        } else {
            countView2.setText("");
        }
        // The ad's main image URL goes into the small icon view with 0 as the last argument.
        loadImage(iconImage, ad.getImageUrl(), 0);
    }


}
