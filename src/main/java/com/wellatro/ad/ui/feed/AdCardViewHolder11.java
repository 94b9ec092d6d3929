/*
 * Ad card holder with a large image, a source line and an activity area whose icon and button text
 * come from the card's huodong fields. bindAd lets the base bind everything, including
 * bindContent, and then wires the activity area so that a click opens the ad web view and sends
 * reserve, click and landing-page reports.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCardCallback;
import unnamed.AdMonitorReporter;
import unnamed.AdReporter;
import unnamed.FontSizeManager;
import unnamed.RouterHelper;

public class AdCardViewHolder11 extends AdBaseViewHolder {
    public TextView sourceView3;
    public YdNetworkImageView largeImageView;
    public YdNetworkImageView activityIconView;
    public TextView activityNameView;

    public AdCardViewHolder11(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_11);
        largeImageView = (YdNetworkImageView) findView(R.id.large_image);
        activityIconView = (YdNetworkImageView) findView(R.id.activityIcon);
        activityNameView = (TextView) findView(R.id.activityName);
        activityNameView.setTextSize(FontSizeManager.getScaledSize(11));
        titleView.setTextSize(FontSizeManager.getTextSize());
        // R.id.source is the id the base bindViews uses for sourceView; bindContent runs after
        // bindAdContent, so the text and visibility set here are what remain.
        sourceView3 = (TextView) findView(R.id.source);
        sourceView3.setTextSize(FontSizeManager.getScaledSize(12));
    }

    @Override
    public void bindContent() {
        // Unlike the base, a source made only of whitespace is still shown here.
        if (TextUtils.isEmpty(ad.getSource())){
            sourceView3.setVisibility(View.GONE);
        }else {
            sourceView3.setVisibility(View.VISIBLE);
            sourceView3.setText(ad.getSource());
        }

        if (!TextUtils.isEmpty(ad.getImageUrl())){
            loadImage(largeImageView, ad.getImageUrl(), 7);
        }else {
            largeImageView.setVisibility(View.GONE);
        }

        // An empty icon URL or button name leaves those views as they were.
        if (!TextUtils.isEmpty(ad.huodongIconUrl)) {
            loadImage(activityIconView, ad.huodongIconUrl, 4);

        }

        if (!TextUtils.isEmpty(ad.huodongButtonName)) {
            activityNameView.setText(ad.huodongButtonName);
        }

    }

    @Override
    public void bindAd(final AdvertisementCard model, AdCardCallback adCallback) {
        super.bindAd(model, adCallback);
        // A new listener is set on every bind; it reads the holder's current ad when clicked.
        View activityContainer = findView(R.id.activity_container);
        activityContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "";
                // The form URL takes priority over the click URL for the web view, the emptiness
                // check and the landing-page report.
                if (!TextUtils.isEmpty(AdCardViewHolder11.this.ad.huodongFormUrl)) {
                    url = AdCardViewHolder11.this.ad.huodongFormUrl;
                } else {
                    url = AdCardViewHolder11.this.ad.getClickUrl();
                }

                // The literal string null counts as an empty URL, so nothing opens and nothing is
                // reported.
                if (TextUtils.isEmpty(url) || "null".equalsIgnoreCase(url)) {
                    return;
                }
                // One timestamp serves as the route's cid and as the landing-page report time, so
                // both carry the same value.
                long currentTimeMillis = System.currentTimeMillis();
                RouterHelper.RouteRequest builder =
                        RouterHelper.getInstance().build("/m/adwebview");
                builder.withSerializable("ad_card", AdCardViewHolder11.this.ad);
                // The web view gets the URL with the aid passed through
                // AdMonitorReporter.buildUrl, while the landing-page report receives the
                // unmodified url.
                builder.withString("url",
                        AdMonitorReporter.buildUrl(url, String.valueOf(AdCardViewHolder11.this.ad.getAid()),
                                true));
                builder.withLong("cid", currentTimeMillis);
                builder.navigate();
                AdReporter.reportReserve(AdCardViewHolder11.this.ad, null, null, null);
                AdReporter.reportClick(AdCardViewHolder11.this.ad, true, null);
                AdReporter.reportLandingPage(AdCardViewHolder11.this.ad, currentTimeMillis, url);
            }
        });
    }

}
