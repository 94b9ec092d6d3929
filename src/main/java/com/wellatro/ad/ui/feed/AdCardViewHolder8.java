/*
 * Renders a feed ad card with a logo image, a promotional image, up to three headlines and up to
 * three clickable subtitles separated by two divider lines. bindContent toggles the ad tag, then
 * fills the images, headlines and subtitles from the bound ad's arrays, capping each text array at
 * three entries. A subtitle click opens the URL at the same index of subtitle_urls through the ad
 * web view route, then reports the click and the landing page. A click on the ad layout instead
 * calls onAdDismissed, and both click paths first call onAdDisplayed.
 */
package com.wellatro.ad.ui.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdMonitorReporter;
import unnamed.AdReporter;
import unnamed.RouterHelper;

// ad_news_list_8.xml
public class AdCardViewHolder8 extends AdCardWithFeedbackViewHolder {
    public TextView[] headlineViews = new TextView[3];
    public TextView[] subtitleViews = new TextView[3];
    /**
     * Divider i-1 sits between subtitle i-1 and subtitle i, so two dividers serve three subtitles.
     */
    public View[] dividerLines = new View[2];
    public YdNetworkImageView logoImage;
    public YdNetworkImageView promoteImage;
    public LinearLayout adLayout;
    public View adTagView;

    public AdCardViewHolder8(ViewGroup container) {
        super(container, R.layout.ad_news_list_8);

        logoImage = (YdNetworkImageView) findView(R.id.logo_image);
        promoteImage = (YdNetworkImageView) findView(R.id.promote_image);
        adTagView = findView(R.id.ad_tag);
        titleView = (TextView) findView(R.id.title);
        // The three headline views are children of the single headlines_tv container, so they are
        // looked up inside it rather than from the root.
        headlineViews[0] = (TextView) findView(R.id.headlines_tv).findViewById(R.id.textView1);
        headlineViews[1] = (TextView) findView(R.id.headlines_tv).findViewById(R.id.textView2);
        headlineViews[2] = (TextView) findView(R.id.headlines_tv).findViewById(R.id.textView3);
        subtitleViews[0] = (TextView) findView(R.id.subtitles_tv1);
        subtitleViews[1] = (TextView) findView(R.id.subtitles_tv2);
        subtitleViews[2] = (TextView) findView(R.id.subtitles_tv3);
        // Subtitle clicks and ad layout clicks all reach this holder's onClick, which tells them
        // apart by view id.
        subtitleViews[0].setOnClickListener(this);
        subtitleViews[1].setOnClickListener(this);
        subtitleViews[2].setOnClickListener(this);
        dividerLines[0] = findView(R.id.vertical_divider_line1);
        dividerLines[1] = findView(R.id.vertical_divider_line2);

        adLayout = (LinearLayout) findView(R.id.layout_ad);
        adLayout.setOnClickListener(this);
    }

    @Override
    public int getTrackType() {
        return -1;
    }

    @Override
    public void bindContent() {
        if (adTagView != null) {
            adTagView.setVisibility(ad.noAdTag ? View.GONE : View.VISIBLE);
        }

        bindImages();
        bindHeadlines();
        bindSubtitles();
    }

    @Override
    public void onClick(View v) {
        // A subtitle opens only when subtitle_urls has an entry at its index; with two URLs,
        // tapping the third subtitle matches no branch and does nothing beyond onAdDisplayed.
        onAdDisplayed();
        String[] subtitleUrls = ad.subtitle_urls;
        int adCount = subtitleUrls.length;
        int id = v.getId();

        if (id == R.id.subtitles_tv1 && adCount >= 1) {
            openAdUrl(subtitleUrls[0]);
        } else if (id == R.id.subtitles_tv2 && adCount >= 2) {
            openAdUrl(subtitleUrls[1]);
        } else if (id == R.id.subtitles_tv3 && adCount >= 3) {
            openAdUrl(subtitleUrls[2]);
        } else if (id == R.id.layout_ad) {
            onAdDismissed();
        }
    }

    /**
     * Falls back to the ad's click URL when the given one is empty. It stops without navigating or
     * reporting when both URLs are empty or no ad is bound.
     */
    public final void openAdUrl(String url) {
        if (ad ==null) return ;
        if (TextUtils.isEmpty(url)) {
            url = ad.getClickUrl();
        }
        if (TextUtils.isEmpty(url)) return;

        // The same timestamp goes into the route extras and into the landing page report, which
        // lets the two be matched.
        long cid = System.currentTimeMillis();

        RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/adwebview");
        request.withSerializable("ad_card", ad);

        // The URL sent to the web view carries the ad id appended by AdMonitorReporter, while the
        // landing page report below receives the URL without it.
        String realUrl = AdMonitorReporter.appendParam(url, String.valueOf(ad.getAid()), true);
        request.withString("url", realUrl);
        request.withLong("cid", cid);
        request.navigate();

        AdReporter.reportClick(ad, true, null);
        AdReporter.reportLandingPage(ad, cid, url);
    }

    /**
     * Shows up to three headlines; an empty entry hides its view, and slots past the array length
     * are hidden. With no headlines at all the method returns early and the views keep whatever
     * they showed before.
     */
    public final void bindHeadlines() {
        int headlineCount = ad.multi_headlines.length;
        if (headlineCount < 1) {
            return ;
        }

        final int max = 3;
        headlineCount = Math.min(headlineCount, max);
        // bind text
        for (int i = 0; i < headlineCount; ++i) {
            if (TextUtils.isEmpty(ad.multi_headlines[i])) {
                headlineViews[i].setVisibility(View.GONE);
            } else {
                headlineViews[i].setText(ad.multi_headlines[i]);
                headlineViews[i].setVisibility(View.VISIBLE);
            }
        }
        for (int i = headlineCount; i < max; ++i) {
            headlineViews[i].setVisibility(View.GONE);
        }
    }

    /**
     * Caps subtitles the same way as headlines and also shows divider i-1 before each subtitle
     * after the first. With two subtitles, divider 0 is shown, then the trailing loop hides
     * subtitle 2 and divider 1. An empty subtitle hides its own view but leaves the divider before
     * it visible.
     */
    public final void bindSubtitles() {
        int subtitleCount = ad.multi_subtitles.length;
        if (subtitleCount < 1) {
            return ;
        }

        final int max = 3;
        subtitleCount = Math.min(subtitleCount, max);
        // bind text
        for (int i = 0; i < subtitleCount; ++i) {
            if (i > 0) {
                dividerLines[i - 1].setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(ad.multi_subtitles[i])) {
                subtitleViews[i].setVisibility(View.GONE);
            } else {
                subtitleViews[i].setText(ad.multi_subtitles[i]);
                subtitleViews[i].setVisibility(View.VISIBLE);
            }
        }
        // subtitleCount is at least 1 here because of the early return, so i - 1 never goes below
        // 0.
        for (int i = subtitleCount; i < max; ++i) {
            subtitleViews[i].setVisibility(View.GONE);
            dividerLines[i - 1].setVisibility(View.GONE);
        }
    }

    /**
     * Only exact counts are handled. Two URLs fill the logo and then the promote image, one URL
     * goes to the promote image, and any other count loads nothing and leaves both views as they
     * were.
     */
    public final void bindImages() {
        String[] imageUrls = ad.image_urls;
        int imageCount = imageUrls.length;

        if (imageCount == 2) {
            loadImage(logoImage, ad.image_urls[0], 0);
            loadImage(promoteImage, ad.image_urls[1], 0);
        }

        if (imageCount == 1) {
            loadImage(promoteImage, ad.image_urls[0], 0);
        }
    }
}
