/*
 * Process-wide singleton that drives a splash "scale" ad. setScaleAd stores the config, derives
 * the timing, decides whether the ad is ready and starts a video download when no local copy
 * exists. initViews creates the video, header and tab views once, and attachViews adds them to the
 * activity's decor view and reports the ad. startZoomAnimation runs the zoom and playback on the
 * first click, and onAction hides the overlays and reports skips. The splashShown, scaleAdReady
 * and enabled flags together decide isScaleAdActive, while clicked makes zoom start happen once;
 * setScaleAd and initViews must run before attachViews and startZoomAnimation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.feed.ScaleVideoView;
import com.wellatro.ad.ui.splash.NormalSplashHeader;
import com.wellatro.ad.ui.splash.SplashScaleTabView;
import com.wellatro.ad.ui.widget.AdVideoReplyView;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SplashAdManager {
    /**
     * Created lazily by getInstance and cleared by reset().
     */
    public static SplashAdManager instance;
    /**
     * Left at its default value of 0.
     */
    public static int ACTION_NONE;
    public static int ACTION_CLICK = 1;
    public static int ACTION_SKIP = 2;
    public AdvertisementCard scaleAd;
    public ScaleAnimationHelper zoomAnimator;
    public ScaleVideoView scaleVideoView;
    public boolean videoPlaying;
    public boolean videoFailed;
    public SplashScaleTabView scaleTabView;
    public NormalSplashHeader splashHeader;
    public int zoomTime;
    public boolean splashShown;
    public boolean scaleAdReady;
    /**
     * Time before the zoom starts: the total delay minus zoomTime. For example, a delay of 5000
     * with zoomTime 1000 gives 4000; a zoom longer than the delay makes it negative.
     */
    public int displayDelay;
    /**
     * Set by the first onZoomStarted or startZoomAnimation and never cleared in this class.
     */
    public boolean clicked;
    public SplashScreenConfig screenConfig;
    public boolean adVisible;
    /**
     * Starts true and can only be switched off (see setEnabled).
     */
    public boolean enabled = true;

    public static SplashAdManager getInstance() {
        // Double-checked creation, so concurrent first callers share a single instance.
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * screenConfig must not be null, since it is dereferenced right away.
     */
    public void setScaleAd(SplashScreenConfig screenConfig, int delay) {
        this.screenConfig = screenConfig;
        this.scaleAd = screenConfig.scaleAd;
        this.zoomTime = screenConfig.getZoomTime();
        this.displayDelay = delay - this.zoomTime;
        if (this.scaleAd != null) {
            this.scaleAd.isScaleAd = true;
            this.scaleAd.setExpireTime(screenConfig.getEndTime());
            // Readiness needs template 7, an unexpired ad, an existing local video and the app
            // setting. It is evaluated before downloadVideo, so a video fetched by that download
            // only counts after setScaleAd runs again.
            this.scaleAdReady = this.scaleAd.getTemplate() == 7 && this.scaleAd.isNotExpired() && hasLocalVideo() && AppSettings.getInstance().isScaleAdEnabled();
            this.downloadVideo();
        } else {
            this.scaleAdReady = false;
        }
    }

    public void onZoomStarted() {
        // Only the first call posts SCALE_FINISHED; it also stops a later startZoomAnimation from
        // running.
        if (!this.clicked) {
            this.clicked = true;
            EventBus.getDefault().post(new AdEventCode(AdEventCode.SCALE_FINISHED));
        }
    }

    public void trackVideoEnd(boolean videoEnd) {
        Map hashMap = null;
        // true reports "video_finish" and false reports "video_end".
        if (videoEnd) {
            AdReporter.reportVideoEvent((AdvertisementCard) this.screenConfig, "video_finish", hashMap);
        } else {
            AdReporter.reportVideoEvent((AdvertisementCard) this.screenConfig, "video_end", hashMap);
        }
    }

    public void setVideoPlaying(boolean videoPlaying) {
        this.videoPlaying = videoPlaying;
        // Once set, videoFailed stays true; passing true does not clear it.
        if (!videoPlaying) {
            videoFailed = true;
        }
    }

    public void setAdVisible(boolean adVisible) {
        this.adVisible = adVisible;
        // Every hide posts SCALE_FINISHED, with no clicked guard.
        if (!adVisible) {
            EventBus.getDefault().post(new AdEventCode(AdEventCode.SCALE_FINISHED));
            if (this.splashHeader != null) {
                this.splashHeader.setVisibility(View.GONE);
            }
            if (this.scaleTabView != null) {
                this.scaleTabView.setVisibility(View.GONE);
            }
        }
    }

    public void setSplashShown(boolean splashShown) {
        this.splashShown = splashShown;
    }

    public final void ensureZoomAnimator() {
        if (this.zoomAnimator == null) {
            this.zoomAnimator = new ScaleAnimationHelper();
        }
    }

    public ScaleAnimationHelper getZoomAnimator() {
        return this.zoomAnimator;
    }

    public AdvertisementCard getActiveScaleAd() {
        // Null unless splash, readiness and enabled flags all hold.
        return this.isScaleAdActive()? this.scaleAd : null;
    }

    public ScaleVideoView getScaleVideoView() {
        return this.scaleVideoView;
    }

    public boolean isVideoFailed() {
        return this.videoFailed;
    }

    public final void initVideoView(Context context) {
        if (this.scaleVideoView == null) {
            this.scaleVideoView = new ScaleVideoView(context);
        }
        // Width is the screen width minus 15dp on each side, and height is 9/16 of that. For
        // example, a 1080px screen with 15dp = 45px gives 990 by 556 (990 × 0.5625 = 556.875,
        // truncated).
        int maxWidth = ScreenUtil.getScreenWidth() - 2 * ScreenUtil.dp2px(15.0f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(maxWidth, (int) (((float) maxWidth) * 0.5625f));
        this.scaleVideoView.setLayoutParams(layoutParams);
    }

    public final void initHeader(Context context) {
        if (this.splashHeader == null) {
            this.splashHeader = new NormalSplashHeader(context);
        }
    }

    public final void initTabView(Context context) {
        if (this.scaleTabView == null) {
            this.scaleTabView = new SplashScaleTabView(context);
        }
    }

    /**
     * Needs initViews first so the three views exist. Views are added and the ad reported only
     * when the decor view is a FrameLayout.
     */
    public void attachViews(final Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) decorView;
            frameLayout.addView(this.scaleVideoView);
            frameLayout.addView(this.splashHeader);
            frameLayout.addView(this.scaleTabView);
            AdDisplayController adDisplayController = new AdDisplayController();
            adDisplayController.setAdCard(this.screenConfig);
            adDisplayController.reportAd();
        }
    }

    public void startZoomAnimation(AdvertisementCard card, View clickedView) {
        // Only the first click animates and plays; zoomAnimator must already exist.
        if (!this.clicked) {
            this.clicked = true;
            this.zoomAnimator.animateShow(this.scaleVideoView, clickedView.getX(), clickedView.getY(), this.displayDelay, this.zoomTime);
            // Header and tab are bound, and "video_start" reported, only when playback started.
            if (this.prepareVideo(card)) {
                this.showSplashHeader(this.splashHeader);
                this.scaleTabView.bindAdvertisement(this.screenConfig);
                AdReporter.reportVideoEvent((AdvertisementCard) this.screenConfig, "video_start", (Map) null);
            }
        }
        // SCALE_STARTED is posted on every call, even after the first click.
        EventBus.getDefault().post(new AdEventCode(AdEventCode.SCALE_STARTED));
    }

    public final boolean hasLocalVideo() {
        if (this.screenConfig == null || this.scaleAd == null || TextUtils.isEmpty(this.scaleAd.videoUrl) || TextUtils.isEmpty(this.screenConfig.getVideoLocalPath())) {
            return false;
        }
        // Side effect: copies the config's local path into the ad before checking that the file
        // exists.
        this.scaleAd.videoLocalPath = this.screenConfig.getVideoLocalPath();
        return new File(this.scaleAd.videoLocalPath).exists();
    }

    public final void downloadVideo() {
        if (!this.hasLocalVideo()) {
            new SplashScreenManager.SplashDownloader(this.screenConfig, new SplashScreenManager.SplashDownloadListener() {
                @Override
                public void onDownloadFinished() {
                    // Records the downloaded path on the ad; a failed download changes nothing.
                    SplashAdManager.getScaleAd(SplashAdManager.this).videoLocalPath = SplashAdManager.getScreenConfig(SplashAdManager.this).getVideoLocalPath();
                }

                @Override
                public void onDownloadFailed() {
                }
            }).startDownload();
        }
    }

    /**
     * Every action hides the header and tab; only ACTION_SKIP is reported.
     */
    public void onAction(int action) {
        if (this.zoomAnimator != null) {
            this.zoomAnimator.updateMode(action);
        }
        if (this.splashHeader != null) {
            this.splashHeader.hide();
        }
        if (this.scaleTabView != null) {
            this.scaleTabView.setVisibility(View.GONE);
        }
        if (action == ACTION_SKIP) {
            AdReporter.reportSkip(this.screenConfig);
        }
    }

    public boolean canShowSplash() {
        return !this.isScaleAdActive() && !this.isVideoPlaying();
    }

    public boolean isScaleAdShowing() {
        return this.isScaleAdActive() && this.adVisible && !this.clicked;
    }

    public boolean isVideoPlaying() {
        return this.videoPlaying;
    }

    public boolean isClicked() {
        return this.clicked;
    }

    public boolean isScaleAdActive() {
        return this.splashShown && this.scaleAdReady && this.enabled;
    }

    public void setEnabled(boolean enabled) {
        // One-way switch: after enabled becomes false, later calls are ignored.
        if (this.enabled) {
            this.enabled = enabled;
        }
    }

    public void setSoundEnabled(boolean soundEnabled) {
        AppSettings.getInstance().setSoundEnabled(soundEnabled);
    }

    public boolean prepareVideo(AdvertisementCard card) {
        boolean success = false;
        try {
            String videoLocalPath = card.videoLocalPath;
            // videoPlaying becomes true whenever startPlayback returns, whatever its result; an
            // exception leaves it false, is logged, and makes this return false.
            success = this.scaleVideoView.startPlayback(this.screenConfig,videoLocalPath);
            this.videoPlaying = true;
        } catch (Exception e) {
            videoPlaying = false;
            LogUtils3.logException(e);
        }
        return success;
    }

    /**
     * The header is shown, then hidden together with the tab view when its animation ends or is
     * cancelled, or when it is clicked, which also triggers onAction(ACTION_CLICK).
     */
    public void showSplashHeader(final NormalSplashHeader header) {
        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                header.setVisibility(View.GONE);
                if (SplashAdManager.getScaleTabView(SplashAdManager.this) != null) {
                    SplashAdManager.getScaleTabView(SplashAdManager.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                header.setVisibility(View.GONE);
                if (SplashAdManager.getScaleTabView(SplashAdManager.this) != null) {
                    SplashAdManager.getScaleTabView(SplashAdManager.this).setVisibility(View.GONE);
                }
            }
        };
        header.setVisibility(View.VISIBLE);
        header.bindSplash(this.screenConfig, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                header.setVisibility(View.GONE);
                if (SplashAdManager.getScaleTabView(SplashAdManager.this) != null) {
                    SplashAdManager.getScaleTabView(SplashAdManager.this).setVisibility(View.GONE);
                }
                SplashAdManager.this.onAction(ACTION_CLICK);
            }
        }, this.displayDelay, animatorListenerAdapter);
    }

    public static void reset() {
        // The next getInstance builds a fresh manager with default state; views the old instance
        // added stay where they were attached.
        instance = null;
    }

    public AdVideoReplyView createReplyView(Context context) {
        return new AdVideoReplyView(context);
    }

    public ScaleVideoView createScaleVideoView(Context context) {
        // Same sizing as initVideoView, but a new view on each call that is not stored.
        ScaleVideoView scaleVideoView = new ScaleVideoView(context);
        int measuredWidth = ScreenUtil.getScreenWidth() - 2 * ScreenUtil.dp2px(15.0f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(measuredWidth, (int) (((float) measuredWidth) * 0.5625f));
        scaleVideoView.setLayoutParams(layoutParams);
        return scaleVideoView;
    }

    public void initViews(Activity activity) {
        // The animator and all three views are created here, and each only when still missing.
        this.initVideoView(activity);
        this.ensureZoomAnimator();
        this.initHeader(activity);
        this.initTabView(activity);
    }

    /**
     * Static accessors read the manager's fields from the anonymous listeners above.
     */
    public static AdvertisementCard getScaleAd(SplashAdManager kSplashAdManager) {
        return kSplashAdManager.scaleAd;
    }

    public static SplashScreenConfig getScreenConfig(SplashAdManager kSplashAdManager) {
        return kSplashAdManager.screenConfig;
    }

    public static SplashScaleTabView getScaleTabView(SplashAdManager kSplashAdManager) {
        return kSplashAdManager.scaleTabView;
    }
}
