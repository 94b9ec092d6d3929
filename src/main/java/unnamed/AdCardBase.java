package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.feed.IAdViewHolder;

import java.util.HashMap;
import java.util.UUID;

/**
 * The actions behind an ad card, made for one ad: a click (reported, then the app's deep link, the
 * download of a download ad, or the landing page), opening the landing page or the installed
 * app, the download, calling the advertiser and submitting the ad's form. Download ads get
 * AdClickHandler3, which replaces openAd and the link handling with the download flow.
 */
public class AdCardBase implements IAdViewHolder {
    public AdvertisementCard adCard;

    public AdCardBase(AdvertisementCard adCard) {
        this.adCard = adCard;
    }

    /**
     * The helper for the ad: for ads whose template downloads an app, AdInstalledDownloadHandler
     * (the download flow of AdClickHandler3, aware of an already installed app).
     */
    public static AdCardBase create(AdvertisementCard card) {
        if (AdReporter.isDownloadSupported(card)) {
            return new AdInstalledDownloadHandler(card);
        }
        return new AdCardBase(card);
    }

    public static AdCardBase from(AdvertisementCard card) {
        return create(card);
    }

    public static AdCardBase createFor(AdvertisementCard card) {
        return create(card);
    }

    public static AdCardBase fromCard(AdvertisementCard card) {
        return create(card);
    }

    public static AdCardBase getClickHandler(AdvertisementCard card) {
        return create(card);
    }

    public static AdCardBase of(AdvertisementCard card) {
        return create(card);
    }

    /** Binds the helper to another ad (view holders reuse their helper). */
    public void bind(AdvertisementCard card) {
        this.adCard = card;
    }

    /** Forgets the ad when the holder lets it go. */
    public void release() {
        this.adCard = null;
    }

    /** Whether the ad can still be acted on: bound and not expired. */
    public boolean canOpen() {
        return adCard != null && adCard.isNotExpired();
    }

    /** Whether a click would lead somewhere: a landing page, a deep link or a download. */
    public boolean isClickable(Context context) {
        if (!canOpen()) {
            return false;
        }
        return !TextUtils.isEmpty(adCard.getClickUrl())
                || AdReporter.canHandleIntent(adCard.getDeeplinkUrl(), context)
                || AdReporter.isDownloadSupported(adCard);
    }

    public boolean handleClick(Context context) {
        return handleClick(context, (HashMap<String, String>) null);
    }

    /**
     * Reports the click (with the extra parameters), then opens the app by its deep link if it
     * can, else runs openAd (landing page, or download for download ads). False when nothing is
     * bound or the ad expired.
     */
    public boolean handleClick(Context context, HashMap<String, String> extras) {
        if (context == null || !canOpen()) {
            return false;
        }
        AdReporter.reportClickWithExtras(adCard, true, UUID.randomUUID().toString(), extras);
        if (!openDeeplink(context)) {
            openAd(context, 0, null);
        }
        return true;
    }

    public boolean handleClickWithParams(Context context, HashMap<String, String> extras) {
        return handleClick(context, extras);
    }

    /**
     * A click on a third-party ad: the ad view made for it carries the touch record and reports
     * it; the click then goes on like any other.
     */
    public boolean handleThirdAdClick(Context context, Cancellable adView) {
        if (adView != null && adView.isCancelled()) {
            return false;
        }
        return handleClick(context);
    }

    public boolean handleClick(Context context, Cancellable adView) {
        return handleThirdAdClick(context, adView);
    }

    /** The holders' name for a click on their ad view. */
    public boolean dismiss(Context context) {
        return handleClick(context);
    }

    public boolean openAd(Context context, Cancellable adView) {
        return handleThirdAdClick(context, adView);
    }

    /** Opens the ad: its landing page here; AdClickHandler3 starts the download instead. */
    public void openAd(Context context, int themeType, AdDownloadHelper.DownloadCallback downloadCallback) {
        openLandingPage(context);
    }

    /** Opens the ad's landing page (its click url) in the app's web view. */
    public void openLandingPage(Context context) {
        if (adCard != null) {
            openLink(context, adCard.getClickUrl());
        }
    }

    public void launch(Activity activity) {
        openLandingPage(activity);
    }

    public void open(Context context) {
        openLandingPage(context);
    }

    /** Whether the link can be opened by an app on the device (a deep link). */
    public boolean canHandleLink(Context context, String link) {
        return AdReporter.canHandleIntent(link, context);
    }

    /** Opens the link: by the app that handles it, else in the web view. */
    public void handleLink(Context context, String link) {
        if (canHandleLink(context, link) && startView(context, link)) {
            return;
        }
        openLink(context, link);
    }

    /**
     * Shows the link on the ad's landing page (the route the feed's ad holders open, with the ad
     * and the aid appended to the link), and reports the landing page.
     */
    public void openLink(Context context, String link) {
        if (context == null || adCard == null || TextUtils.isEmpty(link)) {
            return;
        }
        long openTime = System.currentTimeMillis();
        RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/adwebview");
        request.withSerializable("ad_card", adCard);
        request.withString("url", AdMonitorReporter.appendParam(link, String.valueOf(adCard.getAid()), true));
        request.withLong("cid", openTime);
        request.navigate(context);
        AdReporter.reportLandingPage(adCard, openTime, link);
    }

    /** Opens the ad's deep link if an app handles it, reporting the launch. */
    public boolean openDeeplink(Context context) {
        String deeplink = adCard.getDeeplinkUrl();
        if (!AdReporter.canHandleIntent(deeplink, context)) {
            return false;
        }
        AdReporter.reportLaunchStart(adCard, 1);
        if (startView(context, deeplink)) {
            AdReporter.reportLaunchSuccess(adCard, 1);
            return true;
        }
        AdReporter.reportLaunchFail(adCard, 1);
        return false;
    }

    /**
     * Opens the advertised app when it is installed: by the deep link, else by the package's
     * launch intent. True when it was opened.
     */
    public boolean openApp(Context context) {
        if (context == null || adCard == null) {
            return false;
        }
        if (openDeeplink(context)) {
            return true;
        }
        String packageName = adCard.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        AdReporter.reportLaunchStart(adCard, 2);
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            AdReporter.reportLaunchSuccess(adCard, 2);
            return true;
        } catch (ActivityNotFoundException e) {
            AdReporter.reportLaunchFail(adCard, 2);
            return false;
        }
    }

    public boolean canHandle(Context context) {
        return adCard != null && AdReporter.canOpenAd(adCard, context);
    }

    /** Opens the app store page of the advertised app when the ad asks for it; reports success. */
    public boolean reportMarketSuccess(Context context) {
        if (context == null || adCard == null || adCard.getStartAppStore() != 1
                || TextUtils.isEmpty(adCard.getPackageName())) {
            return false;
        }
        if (startView(context, "market://details?id=" + adCard.getPackageName())) {
            AdReporter.reportMarketSuccess(adCard);
            return true;
        }
        return false;
    }

    /** Starts the download of the advertised app (fromType: where it was started). */
    public void download(Context context, int fromType, AdDownloadHelper.DownloadCallback callback) {
        if (context != null && canOpen()) {
            AdDownloadHelper.handleDownloadClick(context, adCard, fromType, callback);
        }
    }

    public void startAction(Context context, int fromType, AdDownloadHelper.DownloadCallback callback) {
        download(context, fromType, callback);
    }

    /** Calls the advertiser's phone number (call ads), reporting it as the ad's click. */
    @Override
    public void startCall(Context context) {
        if (context == null || adCard == null || TextUtils.isEmpty(adCard.phoneNumber)) {
            return;
        }
        AdReporter.reportClick(adCard, true, UUID.randomUUID().toString());
        startIntent(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + adCard.phoneNumber)));
    }

    /** The action of the ad's button: a call for call ads, else the click. */
    public void performAction(Context context) {
        if (adCard != null && !TextUtils.isEmpty(adCard.phoneNumber)) {
            startCall(context);
        } else {
            handleClick(context);
        }
    }

    /**
     * Opens the ad after a click from a web page, the download (if any) counted for fromType:
     * the deep link when an app handles it, else openAd.
     */
    public void openWithFromType(Context context, int fromType) {
        if (context == null || !canOpen()) {
            return;
        }
        AdReporter.reportClick(adCard, true, UUID.randomUUID().toString());
        if (!openDeeplink(context)) {
            openAd(context, fromType, null);
        }
    }

    /**
     * A reservation made on the ad's web page (channelId: the page's ad channel): reported, then
     * the page's reservation url is shown.
     */
    public void reserve(String channelId, String url, Context context) {
        if (adCard == null) {
            return;
        }
        if (!TextUtils.isEmpty(channelId)) {
            adCard.setAdChannelId(channelId);
        }
        AdReporter.reportReserve(adCard, null, null, UUID.randomUUID().toString());
        openLink(context, url);
    }

    /** Sends the name and phone number entered in the ad's form (a reservation). */
    public void submit(String name, String phone, Context context) {
        if (adCard != null) {
            AdReporter.reportReserve(adCard, name, phone, UUID.randomUUID().toString());
        }
    }

    public final boolean startView(Context context, String url) {
        return startIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public final boolean startIntent(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
