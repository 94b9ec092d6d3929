/*
 * Receives feed-ad callbacks for one AdvertisementCard, logs each one under TAG, and sends click,
 * view, download and install reports through AdReporter. Download pause and start are reported
 * only when this card's id equals the static lastClickId. Every instance shares that field and
 * onAdClick overwrites it, so only the most recently clicked ad gets these reports. The
 * downloading flag makes onProgressUpdate report a start just once; onAdShow, onDownloadFailed and
 * onDownloadFinished clear it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;

import java.util.UUID;

public class TouTiaoAdListener
        implements TouTiaoFeedAdData.FeedAdListener {
    public static final String TAG = "b41";
    public AdvertisementCard card;
    public boolean downloading; //下载开始后，本次下载结束前为true，避免重复上报下载开始统计

    public TouTiaoAdListener(AdvertisementCard card) {
        this.card = card;
    }

    @Override
    public void onAdClick() {
        LogUtils3.verbose(TAG, "onAdClicked");
        if (card != null) {
            // The field is static, so this marks the card as the last one clicked across all
            // listeners.
            TouTiaoFeedAdData.lastClickId = card.getTouTiaoId();
            // Each click is reported with a fresh random UUID.
            AdReporter.reportClick(card, true, UUID.randomUUID().toString());
        }
    }

    @Override
    public void onAdShow() {
        LogUtils3.verbose(TAG, "onAdShow");
        downloading = false;
        AdReporter.reportView(card);
    }

    @Override
    public void onDislikeClick() {
        LogUtils3.verbose(TAG, "onDislikeClick");
    }

    @Override
    public void onDownloadFailed() {
        LogUtils3.verbose(TAG, "onDownloadFailed");
        downloading = false;
    }

    @Override
    public void onDownloadFinished() {
        LogUtils3.verbose(TAG, "onDownloadFinished");
        if (card != null) {
            // Unlike pause and start, success is reported without checking lastClickId.
            AdReporter.reportDownloadSuccess(card);
        }
        downloading = false;
    }

    @Override
    public void onDownloadPaused() {
        LogUtils3.verbose(TAG, "onDownloadPaused");
        if (card != null && TextUtils.equals(card.getTouTiaoId(), TouTiaoFeedAdData.lastClickId)) {
            AdReporter.reportDownloadPause(card, 1);
        }
    }

    @Override
    public void onIdle() {
        LogUtils3.verbose(TAG, "onIdle");
    }

    @Override
    public void onInstalled() {
        LogUtils3.verbose(TAG, "onInstalled");
        if (card != null) {
            AdReporter.reportInstallSuccess(card);
        }
    }

    /**
     * 由于没有单独的开始下载回调，我们只能通过这种方法来判断下载开始。
     */
    @Override
    public void onProgressUpdate(int current) {
        if (card != null && TextUtils.equals(card.getTouTiaoId(), TouTiaoFeedAdData.lastClickId)) {
            // A progress of 0 counts as a start; further zeros are ignored until the flag is
            // cleared.
            if (current == 0 && !downloading) {
                downloading = true;
                AdReporter.reportAppStartDownload(card, 1);
            }
        }
    }

    @Override
    public void onRenderFail() {
        LogUtils3.verbose(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(View view) {
        LogUtils3.verbose(TAG, "onRenderSuccess");
    }
}
