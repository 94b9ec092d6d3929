/*
 * Binds a location ad card with a large image, a distance label, a business-centre label and a
 * bottom panel that has its own landing URL. bindContent fills the labels, rebuilds
 * click_url_bottom from origin_click_url_bottom with the business name and coordinates, and then
 * loads the image. A click on the bottom panel opens that URL through the ad web view route and
 * reports both the click and the landing page; other clicks go to the parent.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.UUID;

import unnamed.AdReporter;
import unnamed.RouterHelper;
import unnamed.AdCardCallback;

public class AdCardViewHolder73 extends AdCardViewHolder3 {
    public TextView distanceView;
    public TextView businessView;
    public YdRatioImageView largeImage3;
    /** The feedback toggle (btnToggle), found in bindViews. */
    public View bottomButton;

    public AdCardViewHolder73(ViewGroup parent) {
        this(parent, R.layout.ad_news_list_73);
    }

    public AdCardViewHolder73(ViewGroup parent, int layout) {
        super(parent, layout);
        largeImage3 = (YdRatioImageView) findView(R.id.large_image);
        View infoView = findView(R.id.title_background);

        distanceView = (TextView) findView(R.id.distance);
        businessView = (TextView) findView(R.id.business_center);
    }

    @Override
    public int getTrackType() {
        return 1;
    }

    /**
     * Does not call the parent's bindContent; this override alone fills the labels and loads the
     * image.
     */
    @Override
    public void bindContent() {
        // A negative distance leaves the label untouched. Values under 1 are shown in metres, so
        // 0.3456 becomes 345m.
        if (ad.distance >= 0) {
            if (ad.distance < 1) {
                distanceView.setText(String.format("%sm", (int) (ad.distance * 1000)));
            } else {
                // 保留两位小数
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                // Rounded to two places with ROOT symbols and parsed back to a double, so 1.234
                // shows as 1.23km but 2.5 shows as 2.5km, because the double drops trailing zeros.
                double distance = Double.valueOf(df.format(ad.distance));

                distanceView.setText(String.format("%skm", distance));
            }
        }

        if (!TextUtils.isEmpty(ad.businessCenter)) {
            businessView.setText(ad.businessCenter);
        }
        appendClickParams();
        loadImage();
    }


    @Override
    public void bindViews() {
        // Looked up on every bind; the panel container also gets click and touch handling before
        // the parent's bindViews runs.
        bottomButton = findView(R.id.btnToggle);
        if (bottomButton != null) {
            bottomButton.setOnClickListener(this);
        }
        adPanelContainer.setOnClickListener(this);
        adPanelContainer.setOnTouchListener(this);
        super.bindViews();
    }

    @Override
    public void bindAd(AdvertisementCard ad, AdCardCallback callback) {
        super.bindAd(ad, callback);
    }

    @Override
    public void loadImage() {
        loadImage(largeImage3, ad.getImageUrl(), 7);
    }

    @Override
    public void onClick(View v) {
        String landingPageUrl = ad.click_url_bottom;
        if (v.getId() == R.id.bottom_ad_panel && !TextUtils.isEmpty(landingPageUrl)) {
            onAdDisplayed();
            // The same timestamp is passed both to the route and to the landing-page report.
            long cid = System.currentTimeMillis();
            RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/adwebview");
            request.withSerializable("ad_card", ad);
            request.withString("url", landingPageUrl);
            request.withLong("cid", cid);
            request.navigate();
            AdReporter.reportClick(ad, true, UUID.randomUUID().toString());
            AdReporter.reportLandingPage(ad, cid, landingPageUrl);
        } else {
            super.onClick(v);
        }
    }

    public final void appendClickParams() {
        // Always rebuilt from the origin URL, so repeated binds do not stack parameters. For
        // example, origin a/b with business "X Y" yields a/b?name=X+Y&latitude=...&longitude=...,
        // and & is used instead of ? when a query already exists. A null business name encodes as
        // an empty value.
        if (!TextUtils.isEmpty(ad.origin_click_url_bottom)) {
            StringBuilder sb = new StringBuilder(ad.origin_click_url_bottom);
            if (!ad.origin_click_url_bottom.contains("?")) {
                sb.append("?");
            } else {
                sb.append("&");
            }
            sb.append("name=");
            try {
                String encodeName = URLEncoder.encode(ad.businessCenter == null ? "" : ad.businessCenter, "utf-8");
                sb.append(encodeName);
            } catch (UnsupportedEncodingException e) {
                // On an encoding failure the name value stays empty, and latitude and longitude
                // are still appended.
                sb.append("");
                e.printStackTrace();
            }
            sb.append("&latitude=").append(ad.latitude);
            sb.append("&longitude=").append(ad.longitude);

            ad.click_url_bottom = sb.toString();
        }
    }
}
