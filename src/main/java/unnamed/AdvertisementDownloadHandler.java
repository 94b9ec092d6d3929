/*
 * Handles the third-party ad data behind a download-type ad card. isCancelled runs cancel first,
 * which resolves the card's click URL through AdLogger and reports the click position under a
 * random UUID. For ad type 1 it then either resolves the download through ThirdAdTracker
 * (interactType 1) and continues in startDownload, or lets the downloader handle it. startDownload
 * opens the app when AdReporter allows, installs an APK it finds, or resets the download state and
 * goes to showWifiDialog. On wifi that dialog step downloads immediately; otherwise it asks first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.TencentAdData;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import java.util.UUID;

public class AdvertisementDownloadHandler implements Cancellable {

    public Context context;
    public AdvertisementCard card;
    public TencentAdData tencentAd;
    public AdCardBase downloader;

    public AdvertisementDownloadHandler(Context context, AdvertisementCard card, TencentAdData baseAdData) {
        this.context = context;
        this.card = card;
        this.tencentAd = baseAdData;
        bindDownloader(card);
    }

    /**
     * Keeps one downloader per handler: the first call creates it for the card, and later calls
     * rebind the same instance.
     */
    public AdCardBase bindDownloader(AdvertisementCard card) {
        if (downloader == null) {
            downloader = AdCardBase.create(card);
        } else {
            downloader.bind(card);
        }
        return downloader;
    }

    @Override
    public void cancel() {
        // Each call sends a new report with a new UUID, so two calls to isCancelled produce two
        // reports.
        card.setClickUrl(AdLogger.create(card).resolveUrl(card.thirdAdClickUrl, tencentAd));
        AdReporter.reportClickPosition(card, true, UUID.randomUUID().toString(), tencentAd.getClickData());
    }

    @Override
    public boolean isCancelled() {
        cancel();
        // Returns true for interactType 1, where the download continues later in the callback, or
        // when downloader.handleClick returns true. Otherwise it returns false, including for
        // every ad type other than 1.
        if (ThirdAdData.getAdType(card) == 1) {
            if (card.interactType == 1) {
                ThirdAdTracker.sendWithCallback(card.getClickUrl(), new ThirdAdTracker.DownloadCallback() {
                    @Override
                    public void onResult(TencentAdData.DownloadData data) {
                        // Only a non-empty action URL replaces card.actionUrl and attaches the
                        // download data; startDownload runs either way.
                        if (data != null && !TextUtils.isEmpty(data.getActionUrl())) {
                            card.actionUrl = data.getActionUrl();
                            tencentAd.setDownloadData(data);
                            card.thirdAdData = tencentAd;
                        }
                        startDownload();
                    }
                });
                return true;
            }
            if (downloader.handleClick(context)) {
                AdLogger.create(card).logUrl(card.getClickUrl(), false);
                return true;
            }
        }
        return false;
    }

    public final void showWifiDialog() {
        SimpleDialog.ButtonClickListener clickListener = new SimpleDialog.ButtonClickListener() {

            @Override
            public void onLeftClick(Dialog dialog) {
                dialog.dismiss();
            }

            // The right button ("继续") starts the download with the same arguments as the wifi
            // path; the left button only dismisses.
            @Override
            public void onRightClick(Dialog dialog) {
                downloader.download(context, 1, null);
                dialog.dismiss();
            }
        };

        // The network type is compared with "wifi" ignoring case; any other value, including null,
        // shows the confirmation dialog instead of downloading.
        if ("wifi".equalsIgnoreCase(NetworkUtil.getNetworkType())) {
            ToastUtil.showCustomToast("立即下载", true);
            downloader.download(context, 1, null);
        } else {
            SimpleDialog.Builder builder = new SimpleDialog.Builder();
            builder.setLeftText("取消");
            builder.setRightText("继续");
            builder.setMessage("您当前处于非wifi环境下，下载将消耗您的数据流量");
            builder.setListener(clickListener)
                    .build(context)
                    .show();
        }
    }

    public final void startDownload() {
        boolean canOpenAd = AdReporter.canOpenAd(card, context);
        if (canOpenAd) {
            // Status 102 is written before opening the app, 101 before installing, and 0 on reset.
            card.setDownloadStatus(102);
            downloader.openApp(context);
        } else {
            String apkPath = ApkInstaller2.findApkPath(card);
            if (!TextUtils.isEmpty(apkPath)) {
                card.setDownloadStatus(101);
                ApkInstaller2.install(context, apkPath, card, 1);
            } else {
                // With no local APK, records under the card's download id are dropped and status
                // and progress are reset to 0, so the download starts over through showWifiDialog.
                AdvertisementCardStore.removeRecordsByNewDownloadId(AdvertisementCardStore.getNewDownloadIdByAid(card));
                card.setDownloadStatus(0);
                card.setDownloadProgress(0);
                showWifiDialog();
            }
        }
    }
}
