/*
 * Turns the download lifecycle callbacks for one advertisement card at one list position into
 * DownloadEvent posts on the default EventBus, status updates in AdvertisementCardStore and
 * reports through AdReporter. Every callback shares the card and context given to the constructor.
 * onFileReady can overwrite the card's package name, so events posted after it carry the name
 * parsed from the downloaded APK. When the file is ready it either finds the package already
 * installed or hands the file to ApkInstaller2 through tryInstall. Only when one of these succeeds
 * is the finish time set and the card dispatched.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class AdvertisementDownloadListener implements TransferListener {
    /**
     * Used to parse the APK, to check whether the package is installed and to start the installer.
     */
    public Context context;
    public AdvertisementCard card;
    /**
     * List position of the card, forwarded to AdReporter and to the card-aware installer overload.
     */
    public int position;

    public AdvertisementDownloadListener(Context context, @NonNull AdvertisementCard card, int position) {
        this.context = context;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onStart(String id) {
        EventBus.getDefault().post(new DownloadEvent(id,
                card.getPackageName(), 0, 0));

        AdvertisementCardStore.removeRecordsByNewDownloadId(id);

        AdReporter.reportDownloadCancel(card, position);

    }

    @Override
    public void onProgress(@NonNull String id, long bytesWritten, long totalSize, float progress) {
        // The float progress is truncated before it is stored with status 2, so 42.9 is saved as
        // 42.
        AdvertisementCardStore.updateDownloadStatus(card, id, 2, (int) progress);
    }

    @Override
    public void onSpeedUpdate(String id, long bytesWritten, long totalSize, float progress) {
        AdReporter.reportAppStartDownload(card, position);
        // 保存新下载记录
        AdvertisementCardStore.saveNewDownloadRecord(card, "app_start_download", id, true);
    }

    @Override
    public void onComplete(String id, long bytesWritten, long totalSize, float progress) {
        EventBus.getDefault().post(new DownloadEvent(id,
                card.getPackageName(), 2, (int) progress));
    }

    @Override
    public void onStop(String id) {
        // This callback carries no progress, so the event and the store both reuse the card's last
        // stored progress with status 4.
        EventBus.getDefault().post(new DownloadEvent(id,
                card.getPackageName(), 4, card.getDownloadProgress()));
        AdvertisementCardStore.updateDownloadStatus(card, id, 4, card.getDownloadProgress());

        AdReporter.reportDownloadPause(card, position);
    }

    @Override
    public void onFileReady(String id, File file) {
        // If the file is null or missing, the card keeps its earlier package name, and the
        // installed check below uses that name.
        if (file != null && file.exists()) {
            String packageName = ApkInstaller2.parsePackageName(context, file.getAbsolutePath());
            card.setPackageName(packageName);
        }
        boolean isInstall = false;
        if (AdReporter.isPackageInstalled(card.getPackageName(), context)) {
            // 广告已经安装
            EventBus.getDefault().post(new DownloadEvent(id,
                card.getPackageName(), 102, 100));
            isInstall = true;
        } else {
            // install
            isInstall = tryInstall(card, id);
        }
        // isInstall is true either after the already-installed branch has posted 102, or when
        // tryInstall started an install; both cases then post 8 at 100 and stamp the current time.
        if (isInstall) {
            EventBus.getDefault().post(new DownloadEvent(id,
                    card.getPackageName(), 8, 100));
            card.setDownloadFinishTime(System.currentTimeMillis());
            AdDownloadHelper.dispatchCard(card);
        }

        // Success is reported and stored with status 8 at 100 only for cards whose report event is
        // 1. A card with another value is still dispatched above but not recorded here.
        if (card.getReportEvent() == 1 && isInstall) {
            AdReporter.reportDownloadSuccess(card);
            card.setEvent("app_download_success");
            AdvertisementCardStore.updateDownloadStatus(card, id, 8, 100);
        }
    }

    /**
     * Looks the file up by download id through YDDownloadManager instead of using the File given
     * to onFileReady. It returns true once an installer call has been made; a missing file or any
     * exception returns false. A null card takes the plain installer overload. Otherwise the file
     * path is first registered under the card's package name and the card-aware overload is used.
     */
    public final boolean tryInstall(@Nullable AdvertisementCard card, String downloadId) {

        try {
            // check if download file exists.
            YDDownloadManager manager = YDDownloadManager.Companion.getInstance();
            File file = manager.getFile(downloadId, false);
            if (file != null && file.exists()) {
                String filePath = file.getAbsolutePath();
                if (card == null) {
                    ApkInstaller2.install(filePath, context, true);
                } else {
                    AdvertisementCardStore.addDownloadFile(card.getPackageName(), filePath);
                    ApkInstaller2.install(context, filePath, card, position);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onMessage(String id, String message) {
        // Posts the same status-0 event as onStart but leaves the store and the reports untouched.
        EventBus.getDefault().post(new DownloadEvent(id,
            card.getPackageName(), 0, 0));
    }
}
