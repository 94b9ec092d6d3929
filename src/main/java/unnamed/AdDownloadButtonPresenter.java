/*
 * Drives an ad's download button through its states: binding a card works out its status from
 * installed packages and downloaded APK files, shows matching text, and restarts a download left
 * in status 2. A click then pauses, resets, installs, opens a deep link, starts a download or
 * launches the installed app, depending on that status, and sends reports along the way.
 * updateProgressText, which overrides the download callback's method, is the single place that
 * renders text and stores status and progress, both here and back on the card. When a download
 * starts from the feed, a red dot flies along a curve from the button.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.util.SchemeUtil;

import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AdDownloadButtonPresenter implements View.OnClickListener, AdDownloadCallback {
    public AdDownloadProgressButton button;
    public AdCardBase adDownloader;
    public StatusListener statusListener;
    public AdvertisementCard adData;
    /**
     * Last status stored by updateProgressText or the refresh; it stays 0 until an ad is bound.
     */
    public int downloadStatus = 0;
    public AdDownloadHelper.DownloadCallback downloadListener;
    public ImageView tipView;
    /**
     * Display style: style 5 hides the background and tags click reports, while styles 3 and 4
     * always keep the background.
     */
    public int adStyle = 1;
    public String source;
    public int screenHeight = ScreenUtil.getScreenHeight();
    /**
     * X that the tip dot heads for, also used as the x of the curve's control point.
     */
    public float targetX;
    public AdDisplayController clickCallback;
    /**
     * Restores the default label; it is posted one second after a failure is shown.
     */
    public final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            AdDownloadButtonPresenter.this.updateProgressText(0, -1);
        }
    };

    public void bindAd(AdvertisementCard adCard, AdDisplayController callback) {
        bindAdWithStyle(adCard, callback, 1);
    }

    /**
     * Downloads count as enabled if the module reports ready, or, for an
     * AdInstalledDownloadHandler, if that handler can download even when the module is not.
     */
    public final boolean isDownloadEnabled() {
        boolean download = AdvertisementModule.getInstance().isAdReady();
        if (adDownloader instanceof AdInstalledDownloadHandler) {
            return download | ((AdInstalledDownloadHandler) adDownloader).canDownload();
        }
        return download;
    }

    /**
     * Registers itself as the button's click listener; a null button throws before any field is
     * set.
     */
    public AdDownloadButtonPresenter(AdDownloadProgressButton button) {
        if (button == null) {
            throw new NullPointerException("AdDownloadButton's TextView Can't Be Null");
        }
        this.button = button;
        this.button.setOnClickListener(this);
        int midX = AdvertisementModule.getInstance().getScreenWidth() / 2;
        // Screen width minus the module's screen height, minus half the module's screen width,
        // minus 2dp converted to pixels.
        this.targetX = ((float) (ScreenUtil.getScreenWidth() - AdvertisementModule.getInstance().getScreenHeight())) - ((float) midX) - ScreenUtil.dp2px(2.0f);
    }

    /**
     * The background is hidden only for a video channel card, the video_content source or style 5,
     * and even then it is kept for styles 3 and 4; for example, style 5 gives false, while style 4
     * with video_content gives true.
     */
    public final boolean shouldShowBackground() {
        if (AdPanelInflater.isVideoChannelCard(this.adData) || TextUtils.equals(this.source, "video_content") || this.adStyle == 5) {
            if (this.adStyle != 4 && this.adStyle != 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * Set the source before binding, because the background choice reads it only here.
     */
    public void bindAdWithStyle(AdvertisementCard adCard, AdDisplayController callback, int adStyle) {
        this.clickCallback = callback;
        this.adData = adCard;
        this.adStyle = adStyle;
        // A fresh listener for each bind; it plays the dot animation only when the card passes
        // isValidForDownload and the source is feed.
        this.downloadListener = new AdDownloadHelper.DownloadCallback() {
            @Override
            public void onDownloadStart() {
                if (AdDownloadHelper.isValidForDownload(AdDownloadButtonPresenter.this.adData, AdDownloadButtonPresenter.this.button.getContext()) && TextUtils.equals(AdDownloadButtonPresenter.this.source, "feed")) {
                    AdDownloadButtonPresenter.this.playDownloadAnimation();
                }
            }
        };
        // Removes the previous bind's dot from its parent so that rebinding does not pile up views
        // on the decor.
        if (this.tipView != null && this.tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.tipView.getParent()).removeView(this.tipView);
        }
        this.tipView = new ImageView(this.button.getContext());
        this.tipView.setImageResource(R.drawable.ad_circle_red);
        // -2 is WRAP_CONTENT. The tip view stays hidden until the animation starts.
        this.tipView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        this.tipView.setVisibility(View.GONE);
        // The dot is added only when the context is an Activity, and the decor view is cast to
        // FrameLayout.
        if (this.button.getContext() instanceof Activity) {
            ((FrameLayout) ((Activity) this.button.getContext()).getWindow().getDecorView()).addView(this.tipView);
        }
        // The label is filled before the refresh, because status 0 renders this name as the button
        // text.
        if (TextUtils.isEmpty(this.adData.huodongButtonName)) {
            this.adData.huodongButtonName = this.button.getResources().getString(R.string.ad_download_default);
        }
        this.adDownloader = AdCardBase.create(this.adData);
        // Drops a pending reset from an earlier failure so that it cannot overwrite the new card's
        // text.
        this.button.removeCallbacks(this.resetRunnable);
        this.button.setShowBackground(shouldShowBackground());
        refreshDownloadStatus(adCard);
        // A card still in status 2 after the refresh has its download restarted with the new
        // listener.
        if (this.adData.getDownloadStatus() == 2) {
            this.adDownloader.download(this.button.getContext(), adStyle, this.downloadListener);
        }
    }

    /**
     * Only swaps the button and its click listener; the dot, background and text are not redone.
     */
    public void setButton(AdDownloadProgressButton button) {
        this.button = button;
        this.button.setOnClickListener(this);
    }

    /**
     * The first matching rule wins: an installed app (or, with downloads disabled, an openable ad)
     * becomes 102 at 100; a downloaded APK becomes 103 at 100; a cached 102 with neither falls
     * back to 0; a cached 103, 8 or 101 with no APK path resets to 0. Otherwise the cached status
     * stays as it is.
     */
    public final void refreshDownloadStatus(AdvertisementCard adCard) {
        if (adCard != null) {
            int cacheDownloadStatus = adCard.getDownloadStatus();
            if (!AdReporter.isPackageInstalled(adCard.getPackageName(), this.button.getContext()) && AdDownloadHelper.pendingIds.contains(adCard.getAid())) {
                AdDownloadHelper.pendingIds.remove(Long.valueOf(adCard.getAid()));
            }
            if ((isDownloadEnabled() && AdReporter.isPackageInstalled(adCard.getPackageName(), this.button.getContext())) || (!isDownloadEnabled() && AdReporter.canOpenAd(adCard, this.button.getContext()))) {
                adCard.setDownloadStatus(102);
                adCard.setDownloadProgress(100);
                this.downloadStatus = adCard.getDownloadStatus();
            } else if (!TextUtils.isEmpty(ApkInstaller2.getDownloadedApkPath(adCard))) {
                adCard.setDownloadStatus(103);
                adCard.setDownloadProgress(100);
                this.downloadStatus = adCard.getDownloadStatus();
            } else if (cacheDownloadStatus == 102) {
                adCard.setDownloadStatus(0);
                adCard.setDownloadProgress(0);
                this.downloadStatus = adCard.getDownloadStatus();
            } else if ((cacheDownloadStatus == 103 || cacheDownloadStatus == 8 || cacheDownloadStatus == 101) && TextUtils.isEmpty(ApkInstaller2.getDownloadedApkPath(this.adData))) {
                adCard.setDownloadStatus(0);
                adCard.setDownloadProgress(0);
                this.downloadStatus = adCard.getDownloadStatus();
            }
            // Rendered whenever a card is given, even if no rule changed its status.
            updateProgressText(Integer.valueOf(adCard.getDownloadStatus()), Integer.valueOf(adCard.getDownloadProgress()));
        }
    }

    public void setSource(String source) {
        this.source = source;
        if (TextUtils.equals(this.source, "video_content")) {
            this.button.setDefaultTextColor(this.button.getResources().getColor(R.color.red_da3838));
        }
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * Starts at the button's left edge at half its height and ends at targetX, at the captured
     * screen height minus the module's screen density; the run lasts 300 ms.
     */
    public final void playDownloadAnimation() {
        int[] location = new int[2];
        this.button.getLocationOnScreen(location);
        ValueAnimator animator = ValueAnimator.ofObject(new PointEvaluator(), new Object[]{new PointF((float) location[0], (float) (location[1] + (this.button.getHeight() / 2))), new PointF(this.targetX, (float) (this.screenHeight - AdvertisementModule.getInstance().getScreenDensity()))});
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                AdDownloadButtonPresenter.this.tipView.setX(point.x);
                AdDownloadButtonPresenter.this.tipView.setY(point.y);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                AdDownloadButtonPresenter.this.tipView.setVisibility(View.GONE);
                // Only a completed run posts the end event; a cancel just hides the dot.
                EventBus.getDefault().post(new AdDownloadAnimationEndEvent(AdDownloadButtonPresenter.this.adData));
            }

            public void onAnimationCancel(Animator animation) {
                AdDownloadButtonPresenter.this.tipView.setVisibility(View.GONE);
            }

            public void onAnimationStart(Animator animation) {
                AdDownloadButtonPresenter.this.tipView.setVisibility(View.VISIBLE);
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    public void onClick(View v) {
        // Runs before the null check, so showAd fires even when no card is bound.
        if (this.clickCallback != null) {
            this.clickCallback.showAd();
        }
        if (this.adData == null) {
            return;
        }
        HashMap<String, String> extraParams = null;
        // Only style 5 adds click_type; every other style reports with null extras.
        if (this.adStyle == 5) {
            extraParams = new HashMap<>();
            extraParams.put("click_type", "full_screen_immersive");
        }
        if (this.statusListener != null) {
            this.statusListener.onAdClicked(this.adData);
        }
        // Refreshes first, so the branches below see the current installed and downloaded state.
        refreshDownloadStatus(this.adData);
        // Status 2 with downloads disabled pauses: the text switches to the paused string at the
        // current progress, and the download is cancelled. With downloads enabled, status 2 falls
        // through to the open-url attempt below.
        if (this.downloadStatus == 2 && !isDownloadEnabled()) {
            updateProgressText(Integer.valueOf(4), Integer.valueOf(this.adData.getDownloadProgress()));
            AdDownloadHelper.cancelDownload(this.adData);
        } else if (this.downloadStatus == 16) {
            updateProgressText(Integer.valueOf(0), Integer.valueOf(-1));
        } else if (this.downloadStatus != 102) {
            // An APK on disk is installed, and the button shows installing at 100; a missing path
            // resets the button to the default label.
            if (this.downloadStatus == 103 || this.downloadStatus == 8) {
                String apkPath = ApkInstaller2.getDownloadedApkPath(this.adData);
                if (TextUtils.isEmpty(apkPath)) {
                    updateProgressText(Integer.valueOf(0), Integer.valueOf(0));
                } else {
                    ApkInstaller2.installApk(this.button.getContext(), apkPath, this.adData, this.adStyle);
                    updateProgressText(Integer.valueOf(101), Integer.valueOf(100));
                }
            } else if (TextUtils.isEmpty(this.adData.getOpenUrl()) || !SchemeUtil.openUrlIfResolvable(v.getContext(), this.adData.getOpenUrl())) {
                if (this.downloadStatus == 0 || this.downloadStatus == 4) {
                    // The click report here is sent only for ad type 0, but every download start
                    // sends a reserve with a random UUID.
                    if (ThirdAdData.getAdType(this.adData) == 0) {
                        AdReporter.reportClickWithExtras(this.adData, true, null, extraParams);
                    }
                    AdReporter.reportReserve(this.adData, null, null, UUID.randomUUID().toString());
                    if (!isDownloadEnabled()) {
                        // Status 104 shows the pending text without being stored, so the stored
                        // value stays 0 or 4.
                        updateProgressText(Integer.valueOf(104), Integer.valueOf(this.adData.getDownloadProgress()));
                    }
                    this.adDownloader.download(this.button.getContext(), this.adStyle, this.downloadListener);
                }
            } else {
                AdReporter.reportClickWithExtras(this.adData, true, null, extraParams);
                AdReporter.reportMarketSuccess(this.adData);
                AdReporter.reportReserve(this.adData, null, null, UUID.randomUUID().toString());
            }
        } else {
            // Status 102: reports the click and reserve, then launches the app through a new
            // AdCardBase for this card.
            AdReporter.reportClickWithExtras(this.adData, true, null, extraParams);
            AdReporter.reportReserve(this.adData, null, null, UUID.randomUUID().toString());
            AdCardBase.create(this.adData).openApp(v.getContext());
        }
    }

    @Override
    public void updateProgressText(Integer downloadStatus, Integer progress) {
        if (downloadStatus != null && progress != null) {
            String currentText = this.button.getText().toString();
            String status = currentText;
            if (downloadStatus.intValue() == 4) {
                status = this.button.getResources().getString(R.string.ad_download_pasued);
            } else if (downloadStatus.intValue() == 16) {
                status = this.button.getResources().getString(R.string.ad_download_failed);
                // One second later the runnable renders status 0 with progress -1, which brings
                // back the default label.
                this.button.postDelayed(this.resetRunnable, 1000);
            } else if (downloadStatus.intValue() == 1 || downloadStatus.intValue() == 104) {
                status = this.button.getResources().getString(R.string.ad_download_pending);
            } else if (downloadStatus.intValue() == 0) {
                status = this.adData.huodongButtonName;
            } else if (downloadStatus.intValue() == 102) {
                status = this.button.getResources().getString(R.string.ad_download_open);
                if (this.statusListener != null) {
                    // Fires on every render of status 102, including each refresh of an already
                    // installed app.
                    this.statusListener.onAdOpened();
                }
            } else if (downloadStatus.intValue() == 101) {
                status = this.button.getResources().getString(R.string.ad_download_installing);
            } else if (downloadStatus.intValue() == 103 || downloadStatus.intValue() == 8) {
                String apkPath = ApkInstaller2.getDownloadedApkPath(this.adData);
                if (TextUtils.isEmpty(apkPath)) {
                    // A missing APK path renders status 0 instead and returns, so the 103 or 8 is
                    // never stored.
                    updateProgressText(Integer.valueOf(0), Integer.valueOf(-1));
                    return;
                }
                status = this.button.getResources().getString(R.string.ad_download_install);
            } else if (progress.intValue() >= 0) {
                status = progress + " %";
            }
            // Status 0 always redraws; any other status redraws only when the text or the stored
            // status changes.
            if (downloadStatus.intValue() == 0 || !TextUtils.equals(status, currentText) || downloadStatus.intValue() != this.downloadStatus) {
                this.button.setProgressText(downloadStatus, status, progress.intValue());
            }
            // Status 104 is display-only; every other status is stored here and written back to
            // the card.
            if (downloadStatus.intValue() != 104) {
                this.downloadStatus = downloadStatus.intValue();
                this.adData.setDownloadStatus(downloadStatus.intValue());
                this.adData.setDownloadProgress(progress.intValue());
            }
        }
    }

    /**
     * Moves the tip view along a quadratic Bezier curve whose control point lies at the
     * target x and the vertical center of the button.
     */
    public class PointEvaluator implements TypeEvaluator<PointF> {
        /**
         * At fraction 0.5 the weights are 0.25, 0.5 and 0.25, so the point is a quarter start,
         * half control and a quarter end. The button's location is read on each frame, so the
         * control y follows a button that moves.
         */
        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            float inverse = 1.0F - fraction;
            int[] location = new int[2];
            AdDownloadButtonPresenter.this.button.getLocationOnScreen(location);
            PointF control = new PointF();
            control.set(AdDownloadButtonPresenter.this.targetX, location[1] + AdDownloadButtonPresenter.this.button.getHeight() / 2);
            PointF result = new PointF();
            float startWeight = inverse * inverse;
            float controlWeight = inverse * 2.0F * fraction;
            float endWeight = fraction * fraction;
            result.x = startValue.x * startWeight + control.x * controlWeight + endValue.x * endWeight;
            result.y = startWeight * startValue.y + controlWeight * control.y + endWeight * endValue.y;
            return result;
        }
    }

    /**
     * Host callbacks for a click on the button and for each render of the open state.
     */
    public interface StatusListener {
        void onAdOpened();

        void onAdClicked(AdvertisementCard card);
    }
}
