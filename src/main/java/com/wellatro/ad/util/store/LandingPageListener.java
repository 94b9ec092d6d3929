package com.wellatro.ad.util.store;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;

import unnamed.AdDownloadHelper;
import unnamed.AdReporter;
import unnamed.AdvertisementModule;

/**
 * Download listener of an ad's landing page (one per advertised package, AdCardManager2): when
 * the page starts an app download, the download runs as the ad's download (progress, install
 * tip and reports), as in YdWebViewFragment.startAppDownload.
 */
public class LandingPageListener implements DownloadListener {
    /** AdDownloadHelper's fromType for downloads started on a landing page. */
    public static final int FROM_LANDING_PAGE = 2;

    public AdvertisementCard adCard;

    public LandingPageListener(AdvertisementCard card) {
        this.adCard = card;
    }

    /** The ad whose page is shown now; the latest one for the package wins. */
    public void setAdCard(AdvertisementCard card) {
        this.adCard = card;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        if (adCard == null || TextUtils.isEmpty(url)) {
            return;
        }
        adCard.actionUrl = url;
        if (ThirdAdData.getAdType(adCard) == 0) {
            AdReporter.reportClick(adCard, true, null);
        }
        AdDownloadHelper.handleDownloadClick(AdvertisementModule.getAppContext(), adCard, FROM_LANDING_PAGE, null);
    }
}
