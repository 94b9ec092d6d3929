/*
 * Handles clicks on an advertisement card. Opening the ad goes to the download helper. A clicked
 * link ending in .apk tries reportMarketSuccess, then tryOpenScheme, and only after both fail
 * starts a download and reports the link. Other links go to openLink.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.util.SchemeUtil;

public class AdClickHandler3 extends AdCardBase {
    public AdClickHandler3(@NonNull final AdvertisementCard adCard) {
        super(adCard);
    }

    @Override
    public void release() {
    }

    @Override
    public void openAd(@NonNull final Context context, int theme_type, AdDownloadHelper.DownloadCallback downloadCallback) {
        if (adCard == null) {
            LogUtil2.log("AdvertisementLog", "AdvertiseCard or Context is null.");
            return;
        }
        if (!canOpen()) {
            return;
        }

        AdDownloadHelper.handleDownloadClick(context, adCard, theme_type, downloadCallback);
    }

    @Override
    public boolean canHandleLink(Context context, String link) {
        // tryOpenScheme runs, and may open the URL, only when reportMarketSuccess returns false.
        return reportMarketSuccess(context) || tryOpenScheme(context);
    }

    @Override
    public void handleLink(Context context, String link) {
        if (link.endsWith(".apk")) {
            if (reportMarketSuccess(context)) {
                return;
            } else if (tryOpenScheme(context)) {
                return;
            }

            // Theme type is fixed at 1 here, and no download callback is passed.
            AdDownloadHelper.handleDownloadClick(context, adCard, 1, null);

            AdMonitorReporter.reportUrls(new String[]{link}, String.valueOf(adCard.getAid()), false);
        } else {
            openLink(context, link);
        }
    }

    public final boolean tryOpenScheme(Context context) {
        // Needs a non-null open URL, skip type 1 and a URL that opens; only then is the deeplink
        // report sent.
        if (adCard.getOpenUrl() != null
                && adCard.getCardSkipType() == 1
                && SchemeUtil.openUrlIfResolvable(context, adCard.getOpenUrl())) {
            AdReporter.reportDeeplinkOpened(adCard);
            return true;
        }
        return false;
    }
}
