package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Click helper of download ads (AdCardBase.create) that also knows when the ad's app is already
 * on the device: then a tap opens the app instead of downloading it, so the download buttons
 * need no mobile-data confirmation (AdDownloadButtonPresenter, AdDownloadWithIconButton).
 */
public class AdInstalledDownloadHandler extends AdClickHandler3 {
    public AdInstalledDownloadHandler(@NonNull AdvertisementCard adCard) {
        super(adCard);
    }

    /** True when the ad's app is installed, so acting on the ad downloads nothing. */
    public boolean canDownload() {
        return isInstallHandled();
    }

    /** True when the ad's app is installed and the tap is handled by opening it. */
    public boolean isInstallHandled() {
        return adCard != null && AdReporter.isPackageInstalled(adCard.getPackageName(), ContextHolder4.getContext());
    }
}
