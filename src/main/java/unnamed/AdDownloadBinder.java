/*
 * Pushes a download event to an ad card, to a download button or to a progress callback, but only
 * when the event's package name equals the card's and either the status is 102 or the event's
 * download id matches the card. All three entry points apply the same filter, then differ only in
 * where the status goes. They also share the same follow-up step. When the status is 102 and the
 * event is not yet marked reported, the store records status 102 with progress 100 under the
 * card's new download id, and an install success is reported for the card.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.AdDownloadWithIconButton;

public class AdDownloadBinder {

    public static void applyDownloadUpdate(AdvertisementCard advertisementCard, DownloadEvent event) {
        if (advertisementCard != null && TextUtils.equals(advertisementCard.getPackageName(), event.packageName)) {
            // Status 102 skips the id match. An event for the right package but a different
            // download id still updates the card when it carries 102.
            if (event.status == 102 || matchesDownload(advertisementCard, event)) {
                advertisementCard.setDownloadStatus(event.status);
                // This method reads the reported flag but does not set it, so the store update and
                // the install report run once for every unreported 102 event that gets here.
                if (event.status == 102 && !event.reported) {
                    String downloadId = advertisementCard.getNewDownloadId();
                    AdvertisementCardStore.updateDownloadStatus(advertisementCard, downloadId, 102, 100);
                    AdReporter.reportInstallSuccess(advertisementCard);
                }
            }
        }
    }

    /**
     * Either id on the card may match. TextUtils.equals treats two nulls as equal, so a card with
     * a null actionUrl matches an event whose downloadId is null.
     */
    public static boolean matchesDownload(@NonNull AdvertisementCard advertisementCard, DownloadEvent event) {
        return TextUtils.equals(advertisementCard.actionUrl, event.downloadId)
                || TextUtils.equals(advertisementCard.getNewDownloadId(), event.downloadId);
    }

    public static void applyDownloadUpdateToButton(AdvertisementCard advertisementCard,
                                                   AdDownloadWithIconButton downloadButton, DownloadEvent event) {
        if (advertisementCard != null && TextUtils.equals(advertisementCard.getPackageName(), event.packageName)) {
            if (event.status == 102 || matchesDownload(advertisementCard, event)) {
                // A null button only skips the visual update. The 102 store update and report
                // below still run.
                if (downloadButton != null) {
                    downloadButton.updateButton(event.status, event.progress);
                }
                if (event.status == 102 && !event.reported) {
                    String downloadId = advertisementCard.getNewDownloadId();
                    AdvertisementCardStore.updateDownloadStatus(advertisementCard, downloadId, 102, 100);
                    AdReporter.reportInstallSuccess(advertisementCard);
                }
            }
        }
    }

    public static void applyDownloadUpdateToCallback(AdvertisementCard advertisementCard,
                                                     AdDownloadCallback callback, DownloadEvent event) {
        if (advertisementCard != null && TextUtils.equals(advertisementCard.getPackageName(), event.packageName)) {
            if (event.status == 102 || matchesDownload(advertisementCard, event)) {
                // A null callback only skips the progress text. The 102 handling below still
                // happens.
                if (callback != null) {
                    callback.updateProgressText(event.status, event.progress);
                }
                if (event.status == 102 && !event.reported) {
                    String downloadId = advertisementCard.getNewDownloadId();
                    AdvertisementCardStore.updateDownloadStatus(advertisementCard, downloadId, 102, 100);
                    AdReporter.reportInstallSuccess(advertisementCard);
                }
            }
        }
    }

}
