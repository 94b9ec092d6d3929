/*
 * Drives an icon-and-label download button for an ad card. bind attaches an AdvertisementCard and
 * a callback, creates a handler, and reconciles the card's stored download status with what is
 * installed or already downloaded on the device. Each click re-runs that reconciliation and then
 * pauses, resets, opens, installs, follows the open URL or starts a download through the handler.
 * updateButton maps each status code to a label, an optional percentage line and the left icon. It
 * writes status and progress back to both this view and the card, except for code 104.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.util.SchemeUtil;

import java.util.UUID;

import unnamed.AdCardBase;
import unnamed.AdDisplayController;
import unnamed.AdDownloadHelper;
import unnamed.AdInstalledDownloadHandler;
import unnamed.AdReporter;
import unnamed.AdvertisementModule;
import unnamed.ApkInstaller2;
import unnamed.FontSizeManager;

public class AdDownloadWithIconButton extends LinearLayout implements View.OnClickListener {
    public TextView statusText;
    public TextView progressText;
    public Drawable icon;
    public AdvertisementCard advertisement;
    public AdDisplayController actionCallback;
    public AdCardBase downloadHandler;
    /**
     * Mirrors the card's status after refreshStatus or updateButton; onClick branches on it.
     */
    public int downloadStatus = 0;

    public AdDownloadWithIconButton(Context context) {
        super(context);
        initView(context);
    }

    public AdDownloadWithIconButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDownloadWithIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_download_with_icon_btn, this);
        progressText = (TextView) findViewById(R.id.download_process);
        statusText = (TextView) findViewById(R.id.download_status);

        // Loaded once. updateButton attaches it in state 0 and detaches it otherwise.
        icon = getResources().getDrawable(R.drawable.ad_download_icon);
        statusText.setOnClickListener(this);

        progressText.setTextSize(FontSizeManager.getScaledSize(12.0F));
        statusText.setTextSize(FontSizeManager.getScaledSize(12.0F));

        downloadStatus = 0;
    }

    /**
     * Posted by updateButton after a failure (16) to return the button to idle after 1000 ms.
     */
    public final Runnable resetStatusRunnable = new Runnable() {
        @Override
        public void run() {
            updateButton(0, -1);
        }
    };

    public void bind(AdvertisementCard ad, AdDisplayController callback) {
        actionCallback = callback;
        advertisement = ad;
        // The default name is written into the card itself, so later updateButton(0, ...) calls
        // show it too.
        if (TextUtils.isEmpty(advertisement.huodongButtonName)) {
            advertisement.huodongButtonName = statusText.getResources().getString(R.string.ad_download_default);
        }
        // The label is set here only when idle; otherwise refreshStatus below picks it.
        if (downloadStatus == 0) {
            statusText.setText(advertisement.huodongButtonName);
        }

        downloadHandler = AdCardBase.createFor(advertisement);

        // Drops a pending reset from an earlier binding, so it cannot overwrite the label for this
        // card.
        statusText.removeCallbacks(resetStatusRunnable);

        refreshStatus(ad);
        // If the card still reports status 2 after reconciliation, the handler's startAction is
        // called again right away.
        if (advertisement.getDownloadStatus() == 2) {
            downloadHandler.startAction(getContext(), 1, null);
        }
    }

    /**
     * Checks run in order. An installed or openable app wins with 102 and progress 100. A local
     * APK file gives 103. A stale 102 falls back to 0, and 103, 8 or 101 without an APK also fall
     * back to 0. For example, a card saved as 102 whose app was removed and has no APK becomes 0.
     * The local variable holds the status from before these updates.
     */
    public final void refreshStatus(AdvertisementCard ad) {
        int downloadStatus = ad.getDownloadStatus();
        // When the package is not installed, the ad's id is removed from
        // AdDownloadHelper.pendingIds.
        if (!AdReporter.isPackageInstalled(ad.getPackageName(), statusText.getContext())) {
            if (AdDownloadHelper.pendingIds.contains(ad.getAid())) {
                AdDownloadHelper.pendingIds.remove(Long.valueOf(ad.getAid()));
            }
        }

        // && binds tighter than ||. When mobile download is allowed, the package check decides;
        // otherwise canOpenAd decides.
        if (isMobileDownloadAllowed() && AdReporter.isPackageInstalled(ad.getPackageName(), statusText.getContext())
                || !isMobileDownloadAllowed() && AdReporter.canOpenAd(ad, statusText.getContext())) {
            ad.setDownloadStatus(102);
            ad.setDownloadProgress(100);
            this.downloadStatus = ad.getDownloadStatus();
        } else if (!TextUtils.isEmpty(ApkInstaller2.getLocalApkPath(ad))) {
            ad.setDownloadStatus(103);
            ad.setDownloadProgress(100);
            this.downloadStatus = ad.getDownloadStatus();
        } else if (downloadStatus == 102) {
            ad.setDownloadStatus(0);
            ad.setDownloadProgress(0);
            this.downloadStatus = ad.getDownloadStatus();
        } else if (downloadStatus == 103 || downloadStatus == 8 || downloadStatus == 101) {

            if (TextUtils.isEmpty(ApkInstaller2.getLocalApkPath(advertisement))) {
                ad.setDownloadStatus(0);
                ad.setDownloadProgress(0);
                this.downloadStatus = ad.getDownloadStatus();
            }
        }

        updateButton(ad.getDownloadStatus(), ad.getDownloadProgress());
    }

    @Override
    public void onClick(View v) {
        // The callback fires before the null check, so it runs on every click.
        actionCallback.showAd();

        AdvertisementCard ad = advertisement;
        if (ad == null) {
            return;
        }

        // Reconciling first makes the branches below act on the device's current state, not on a
        // stale status.
        refreshStatus(ad);

        // A click during state 2 shows the paused look (4) and cancels the download, but only when
        // mobile download is not allowed.
        if (downloadStatus == 2 && !isMobileDownloadAllowed()) {
            updateButton(4, advertisement.getDownloadProgress());
            AdDownloadHelper.cancelDownload(advertisement);
            return;
        }

        // A click while the failure label shows resets to idle immediately, ahead of the delayed
        // reset.
        if (downloadStatus == 16) {
            updateButton(0, -1);
            return;
        }

        if (downloadStatus == 102) {
            AdReporter.reportClick(advertisement, true, null);
            AdReporter.reportReserve(advertisement, null, null, UUID.randomUUID().toString());
            AdCardBase.createFor(advertisement)
                    .handleClick(v.getContext());
            return;
        }

        // If the APK is still present, the install starts and the button shows 101. If the file is
        // gone, it drops back to 0.
        if (downloadStatus == 103 || downloadStatus == 8) {
            String localApkPath = ApkInstaller2.getLocalApkPath(ad);
            if (!TextUtils.isEmpty(localApkPath)) {
                ApkInstaller2.installApk(statusText.getContext(),
                        localApkPath, ad, 1);
                updateButton(101, 100);
            } else {
                updateButton(0,
                        0);
            }
            return;
        }

        // States not handled above first try the ad's open URL. If it resolves, only reports are
        // sent and no download starts.
        if (!TextUtils.isEmpty(ad.getOpenUrl()) && SchemeUtil.openUrlIfResolvable(v.getContext(), ad.getOpenUrl())) {
            AdReporter.reportClick(advertisement, true, null);
            AdReporter.reportMarketSuccess(advertisement);
            AdReporter.reportReserve(advertisement, null, null, UUID.randomUUID().toString());
            return;
        }

        if (downloadStatus == 0 || downloadStatus == 4) {
            // A click is reported only when getAdType returns 0; the reserve report is always
            // sent.
            if (ThirdAdData.getAdType(ad) == 0) {
                AdReporter.reportClick(advertisement, true, null);
            }
            AdReporter.reportReserve(advertisement, null, null, UUID.randomUUID().toString());

            if (!isMobileDownloadAllowed()) {
                // Shows pending (104) without saving it; updateButton skips persisting that code.
                updateButton(104, advertisement.getDownloadProgress());
            }

            downloadHandler.startAction(getContext(), 1, null);
        }
    }

    /**
     * Returns true if the module reports ready, or if the handler is an AdInstalledDownloadHandler
     * reporting the install as handled. |= evaluates both checks.
     */
    public final boolean isMobileDownloadAllowed() {
        boolean straightDownload = AdvertisementModule.getInstance().isAdReady();
        if (downloadHandler instanceof AdInstalledDownloadHandler) {
            straightDownload |= ((AdInstalledDownloadHandler) downloadHandler).isInstallHandled();
        }
        return straightDownload;
    }

    /**
     * Does nothing if either argument is null. Progress -1 hides the percentage line. Any code not
     * matched below counts as downloading; for example, (2, 35) shows the downloading prefix with
     * 35% and the pause label.
     */
    public void updateButton(Integer downloadStatus, Integer downloadProcess) {
        if (downloadStatus == null || downloadProcess == null) {
            return;
        }

        String oldText = statusText.getText().toString();
        String buttonText = "";
        String progressText = "";

        if (downloadStatus == 4) {
            buttonText = statusText.getResources().getString(R.string.ad_download_to_continue);
            if (downloadProcess >= 0) {
                progressText = "已下载" + downloadProcess + '%';
            }
        } else if (downloadStatus == 16) {
            buttonText = statusText.getResources().getString(R.string.ad_download_failed);
            // The reset is posted on statusText, which is also where bind removes it.
            statusText.postDelayed(resetStatusRunnable, 1000);
        } else if (downloadStatus == 1
                || downloadStatus == 104) {
            buttonText = statusText.getResources().getString(R.string.ad_download_pending);
        } else if (downloadStatus == 0) {
            buttonText = advertisement.huodongButtonName;
        } else if (downloadStatus == 102) {
            if (AdvertisementModule.getInstance().isAdReady()
                    && !AdReporter.isPackageInstalled(advertisement.getPackageName(), statusText.getContext())) {
                buttonText = advertisement.huodongButtonName;
            } else {
                buttonText = statusText.getResources().getString(R.string.ad_download_open);
            }
        } else if (downloadStatus == 101) {
            buttonText = statusText.getResources().getString(R.string.ad_download_installing);
        } else if (downloadStatus == 103
                || downloadStatus == 8) {
            // Without the APK file, this call is replaced by updateButton(0, -1) and returns, so
            // nothing below runs for it.
            if (!TextUtils.isEmpty(ApkInstaller2.getLocalApkPath(advertisement))) {
                buttonText = statusText.getResources().getString(R.string.ad_download_install);
            } else {
                updateButton(0, -1);
                return;
            }
        } else { // downloading
            if (downloadProcess >= 0) {
                progressText = "下载中" + downloadProcess + '%';
            }
            buttonText = getResources().getString(R.string.ad_download_to_pause);
        }

        if (downloadStatus != 104) {
            // pendingStatus 下不做持久保存
            this.downloadStatus = downloadStatus;
            advertisement.setDownloadStatus(downloadStatus);
            advertisement.setDownloadProgress(downloadProcess);
        }

        // The label changes only if the new one is non-empty and differs from the current one, so
        // an empty label keeps the previous text.
        if (!TextUtils.isEmpty(buttonText)
                && !oldText.equals(buttonText)) {
            statusText.setText(buttonText);
        }

        if (!TextUtils.isEmpty(progressText)) {
            this.progressText.setVisibility(VISIBLE);
            this.progressText.setText(progressText);
        } else {
            this.progressText.setVisibility(GONE);
        }

        // The icon appears only in the idle state.
        if (downloadStatus == 0) {
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            statusText.setCompoundDrawables(icon, null, null, null);
        } else {
            icon.setBounds(0, 0, 0, 0);
            statusText.setCompoundDrawables(null, null, null, null);
        }
    }
}
