/*
 * Shows a third-party feed ad inside a list row and reports its lifecycle. bindTemplate runs on
 * each bind: it moves this holder's listener registration from the previously bound ad to the
 * current one and places the ad view in adContainer. The ad then calls the listener methods. These
 * report clicks, views, downloads and installs through AdReporter, and post an AdvertisementEvent
 * when the user dislikes the ad or rendering fails. isDownloading and the static lastClickId
 * decide which download and install reports are sent.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class TouTiaoFeedViewHolder extends AdBaseViewHolder2 implements TouTiaoFeedAdData.FeedAdListener {
    public static final String TAG = TouTiaoFeedViewHolder.class.getSimpleName();

    public FrameLayout adContainer;

    /**
     * Set at the first 0% progress report of the last-clicked ad, and cleared by a show, idle,
     * failure, finish or rebind; this keeps the start report to one per download.
     */
    public boolean isDownloading;

    // Ad whose listener currently points at this holder
    private TouTiaoFeedAdData boundAd;

    public TouTiaoFeedViewHolder(View itemView) {
        super(itemView);
        adContainer = (FrameLayout) itemView.findViewById(R.id.ttNativeConatiner);

    }

    @Override
    public void bindTemplate() {
        isDownloading = false;
        // Unhooks the earlier ad only if its listener is still this holder, so an ad since bound
        // to another holder keeps that holder's listener.
        if (boundAd != null && boundAd.feedAdListener == this) {
            boundAd.setOnTTNativeFeedAdListener(null);
            boundAd = null;
        }
        // Ads of any other type leave the container as it was.
        if (advertisement.getTouTiaoAdData() != null && advertisement.getTouTiaoAdData() instanceof TouTiaoFeedAdData) {
            final TouTiaoFeedAdData ad = (TouTiaoFeedAdData) advertisement.getTouTiaoAdData();
            bindDislike3(ad);
            ad.setOnTTNativeFeedAdListener(this);
            boundAd = ad;

            // The ad view may still sit in another container, and Android rejects adding a view
            // that already has a parent, so it is detached first.
            if (ad.getFeedAd() != null && ad.getADView() != null) {
                removeFromParent(ad.getADView());
                adContainer.removeAllViews();
                adContainer.addView(ad.getADView());
            }
        }
    }

    public final void bindDislike3(TouTiaoFeedAdData ad) {
        // The dislike dialog needs an Activity context
        if (!(itemView.getContext() instanceof Activity)) return;
        if (ad != null && ad.getFeedAd() != null) {
            ad.getFeedAd().bindDislike(itemView.getContext());
        }


    }

    // Detaches the ad view from whatever container currently holds it
    public final void removeFromParent(View view) {
        // Clears every child of the parent, not only this view, and only for the three layout
        // types checked; any other parent type leaves the view attached.
        if (view.getParent() == null) {
            return;
        }
        if (view.getParent() instanceof FrameLayout) {
            FrameLayout parent = (FrameLayout) view.getParent();
            parent.removeAllViews();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout parent = (LinearLayout) view.getParent();
            parent.removeAllViews();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout parent = (RelativeLayout) view.getParent();
            parent.removeAllViews();
        }

    }


    public final void postAdEvent() {
        EventBus.getDefault().post(new AdvertisementEvent(advertisement, null, null));
    }

    @Override
    public void onAdClick() {
        LogUtils3.verbose(TAG, "onAdClick");
        if(advertisement!=null){
            // Static and shared by all holders, so install and download-start reports apply only
            // to the ad clicked most recently in any holder.
            TouTiaoFeedAdData.lastClickId=advertisement.getTouTiaoId();
            // Each click report gets a fresh random id.
            AdReporter.reportClick(advertisement, true, UUID.randomUUID().toString());
        }

    }

    @Override
    public void onAdShow() {
        LogUtils3.verbose(TAG, "onAdShow");
        isDownloading = false;
        AdReporter.reportView(advertisement);
    }

    @Override
    public void onDislikeClick() {
        LogUtils3.verbose(TAG, "onDislikeClick");
        postAdEvent();
    }

    @Override
    public void onDownloadFailed() {
        isDownloading = false;
        LogUtils3.verbose(TAG, "onDownloadFailed");
    }

    @Override
    public void onDownloadFinished() {
        LogUtils3.verbose(TAG, "onDownloadFinished");
        if(advertisement!=null) {
            AdReporter.reportDownloadSuccess(advertisement);
        }
        isDownloading = false;
    }

    @Override
    public void onDownloadPaused() {
        LogUtils3.verbose(TAG, "onDownloadPaused");
        // A pause is reported only after a download start was reported.
        if (advertisement != null && isDownloading) {
            AdReporter.reportDownloadPause(advertisement, 1);
        }
    }

    @Override
    public void onIdle() {
        isDownloading = false;
        LogUtils3.verbose(TAG, "onIdle");
    }

    @Override
    public void onInstalled() {
        LogUtils3.verbose(TAG, "onInstalled");
        if(advertisement!=null && TextUtils.equals(advertisement.getTouTiaoId(),TouTiaoFeedAdData.lastClickId)){
            AdReporter.reportInstallSuccess(advertisement);
        }
    }

    @Override
    public void onProgressUpdate(int percent) {
        // Example: the last-clicked ad reports 0% while isDownloading is false, so the start is
        // reported and the flag is set. Later 0% callbacks are ignored until something clears the
        // flag.
        if(advertisement!=null && TextUtils.equals(advertisement.getTouTiaoId(),TouTiaoFeedAdData.lastClickId)&& percent == 0 && !isDownloading) {
            isDownloading = true;
            LogUtils3.verbose(TAG, "onDownloadStart");
            AdReporter.reportAppStartDownload(advertisement, 1);
        }
    }

    @Override
    public void onRenderFail() {
        //模板渲染失败，回调给外层
        postAdEvent();
    }

    @Override
    public void onRenderSuccess(View view) {
        // A null view leaves the container unchanged.
        if (view == null) {
            return;
        }

        removeFromParent(view);
        adContainer.removeAllViews();
        adContainer.addView(view);

    }

}
