/*
 * Handles taps on a splash screen ad shown by a SplashScreenFragment. handleAdClick branches on
 * the config's type to open a VR player, an ad web page or deep link, a channel, an article, a
 * mini program or an app action. onAdClick always opens the ad web page. handleMultiClick first
 * copies a chosen button's target into the shared splash config. Successful paths end in
 * reportAndShow, which reports the click and tells the SplashScreenHandler callback the splash is
 * done. Failures go through onAdError and notifyLoading. Configs are changed in place, so later
 * readers see rewritten click URLs and types.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.thirdad.TencentAdData;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.ad.ui.splash.SplashVideoView;
import com.wellatro.news.data.Channel;
import com.wellatro.news.view.VrVideoPlayerView;

import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 启动广告点击
 */
public class SplashAdClickHandler {

    public VideoPlayerPool stats;
    public SplashScreenConfig splashConfig;
    public SplashScreenHandler callback;
    public StatsReporter reporter;
    public SplashScreenFragment host;

    public SplashAdClickHandler(SplashScreenConfig splashScreenConfig,
                                SplashScreenHandler splashScreenHandler,
                                StatsReporter statsReporter, SplashScreenFragment fragment) {
        splashConfig = splashScreenConfig;
        callback = splashScreenHandler;
        reporter = statsReporter;
        this.host = fragment;
        stats = new VideoPlayerPool();
    }

    /**
     * Passes the flag to the fragment as the hidden state of its slide tip.
     */
    public void setHostLoading(boolean isLoading){
        host.setSlideTipHidden(isLoading);
    }

    /**
     * Opens the ad's click URL in the ad web view without branching on type; any exception along
     * the way ends in onAdError.
     */
    public void onAdClick(final SplashScreenConfig config, final AdStatsRecord statsRecord) {
        try {
            // A null config lets the callback move to the next screen and stops.
            if (config == null) {
                notifyLoading(true);
                return;
            }
            // Type 0 with no click URL only reports stats tag 101 and stops, leaving the splash
            // flow untouched.
            if (config.getType() == 0 && TextUtils.isEmpty(config.getClickUrl())) {
                if (reporter != null) {
                    reporter.reportText(101, "");
                }
                return;
            }
            Logger3.log("AdvertisementLog", "on click");
            // From here the click is taken: moving to the next screen is blocked and the fragment
            // is marked skipped before navigation starts.
            notifyLoading(false);
            host.setSkipped(true);
            final FragmentActivity activity = host.getActivity();
            // A detached fragment has no activity to navigate from, so the error path lets the app
            // move on instead.
            if (activity == null) {
                onAdError();
                return;
            }
            ThirdAdData thirdAdData = ThirdAdClickHelper.buildClickData(config, statsRecord);
            // The URL is resolved with the third-party click data and written back into config, so
            // the route and reports below use the resolved URL.
            String clickUrl = AdLogger.create(config).resolveUrl(config.getClickUrl(), thirdAdData);
            config.setClickUrl(clickUrl);

            final HashMap<String, String> openType = new HashMap<>();
            String toolbarType;
            openType.put("open_link_type", "h5_no_deeplink");
            // A progress bar value of 1 picks the fullscreen toolbar; any other value picks the
            // top one.
            if (config.getProgressBar() == 1) {
                toolbarType = "fullscreen";
            } else {
                toolbarType = "top";
            }
            RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/adwebview");
            request.withSerializable("ad_card", config);
            request.withString("url", config.getClickUrl());
            request.withBoolean("launchScreen", true);
            request.withLong("cid", System.currentTimeMillis());
            request.withString("webview_toolbar_type", toolbarType);
            request.withString("bg_color", config.getBgColor());
            request.navigate(activity, 304);
            // For this one ThirdAdData subclass, the click position is reported with a fresh
            // random UUID and its click data; any other click data is reported with the open type
            // map.
            if (thirdAdData instanceof TencentAdData) {
                AdReporter.reportClickPosition(config, true, UUID.randomUUID()
                        .toString(), thirdAdData.getClickData());
            } else {
                AdReporter.reportClickWithExtras(config, true, null, openType);
            }

            // isProcessed is true here, so reportAndShow sends no second plain click report; slide
            // is true only for type 8.
            reportAndShow(true, 101, true, config, config.getType() == 8);
        } catch (Exception e) {
            onAdError();
        }
    }

    /**
     * zoom is the URL opened for the web and VR types. statsTag starts at 100, and each branch
     * that navigates replaces it with its own tag, which reportAndShow sends with the ad id.
     * Example: a type 2 config opens the article by doc id and sets canShow and tag 104; with
     * isProcessed still false, reportAndShow also sends a plain click report.
     */
    public void handleAdClick(final SplashScreenConfig config,
                              final SplashVideoView videoView,
                              final String zoom) {
        try {
            if (config == null) {
                notifyLoading(true);
                return;
            }
            int statsTag = 100;
            // Type -1 reports a click and tag 100, then returns without navigating or finishing
            // the splash.
            if (config.getType() == -1) {
                AdReporter.reportClick(config, true, null);
                if (reporter != null) {
                    reporter.reportText(100, "");
                }
                return;
            }
            // These guards stop type 0 without a URL and type 3 without a panorama URL; each
            // reports its own tag, 101 or 102 respectively.
            if (config.getType() == 0 && TextUtils.isEmpty(zoom)) {
                if (reporter != null) {
                    reporter.reportText(101, "");
                }
                return;
            }
            if (config.getType() == 3 && TextUtils.isEmpty(config.getPanoramaUrl())) {
                if (reporter != null) {
                    reporter.reportText(102, "");
                }
                return;
            }
            Logger3.log("AdvertisementLog", "on click");
            notifyLoading(false);
            host.setSkipped(true);
            // Playback of the splash video is ended before leaving the screen.
            if (videoView != null) {
                videoView.finishPlayback(false);
            }
            final FragmentActivity activity = host.getActivity();
            if (activity == null) {
                onAdError();
                return;
            }
            boolean canShow = false;
            boolean isProcessed = false;
            // Type 3 without the VR plugin matches none of the branches below, so it reaches
            // reportAndShow with canShow false: a plain click report is sent but the splash is not
            // finished.
            if (config.getType() == 3 && VrVideoPlayerView.isVrPluginInstalled()) {
                config.setClickUrl(zoom);
                AdReporter.reportVideoClick(config, UUID.randomUUID().toString());
                RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/vr");
                request.withSerializable("card", config);
                request.withLong("cid", System.currentTimeMillis());
                request.navigate(activity, 304);
                // isProcessed stays false, so reportAndShow adds a plain click report after the
                // video click report.
                isProcessed = false;
                canShow = true;
            } else if (config.getType() == 0) {
                final HashMap<String, String> openType = new HashMap<>();
                // A deep link is tried only when restriction is off or its lower-cased scheme is
                // whitelisted. A successful open reports tag 105 and returns. A parse error, a
                // failed open or a blocked scheme falls through to the web page, with open type
                // h5_deeplink_fail.
                if (!TextUtils.isEmpty(config.getDeeplinkUrl())) {
                    try {
                        Uri uri = Uri.parse(config.getDeeplinkUrl());
                        String scheme = uri.getScheme();
                        scheme = scheme == null ? null : scheme.toLowerCase();
                        if (!AppSettings.getInstance().isDeeplinkRestricted()
                                || AdGlobalPreferences.getInstance().getWhiteList().contains(scheme)) {
                            // 打开已安装APP，直接返回
                            if (AdCardBase.create(config).openDeeplink(activity)) {
                                openType.put("open_link_type", "deeplink");
                                AdReporter.reportClickWithExtras(config, true, null, openType);
                                reportAndShow(true, 105, true, config, false);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Logger4.logException(e);
                    }
                    openType.put("open_link_type", "h5_deeplink_fail");
                } else {
                    openType.put("open_link_type", "h5_no_deeplink");
                }

                // The ad id is appended to the zoom URL before it is routed.
                String url = AdUrlUtil.appendAid(zoom, String.valueOf(config.getAid()));
                String toolbarType;
                if (config.getProgressBar() == 1) {
                    toolbarType = "fullscreen";
                } else {
                    toolbarType = "top";
                }
                RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/adwebview");
                request.withSerializable("ad_card", config);
                request.withString("url", url);
                request.withBoolean("launchScreen", true);
                request.withLong("cid", System.currentTimeMillis());
                request.withString("webview_toolbar_type", toolbarType);
                request.withString("bg_color", config.getBgColor());
                request.navigate(activity, 304);
                AdReporter.reportClickWithExtras(config, true, null, openType);

                // The click was already reported with its open type, so isProcessed makes
                // reportAndShow skip the plain click report.
                isProcessed = true;
                canShow = true;
                statsTag = 101;
            } else if (config.getType() == 1) {
                // The channel's fromId is set to its id; the other fields come from the ad config.
                Channel channel = new Channel();
                channel.id = config.getAdChannelId();
                channel.fromId = channel.id;
                channel.name = config.getAdChannelName();
                channel.type = config.getAdChannelType();
                channel.image = config.getAdChannelImage();
                RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/channel");
                request.withBoolean("key_ad", true);
                request.withSerializable("key_channel", channel);
                request.withLong("key_cid", System.currentTimeMillis());
                request.navigate(activity, 304);
                canShow = true;
                statsTag = 103;
            } else if (config.getType() == 2) {
                RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/article");
                request.withString("docid", config.getDocId());
                request.withLong("cid", System.currentTimeMillis());
                request.navigate(activity, 304);
                canShow = true;
                statsTag = 104;
            } else if (config.getType() == 4) {
                // Type 4 tries the deep link first, without the restriction check of type 0, and
                // then the mini program. Only when there is no program id or the launch fails does
                // it fall back to the web page with tag 101. When the mini program opens, the tag
                // stays 100 and isProcessed stays false.
                final HashMap<String, String> openType = new HashMap<>();
                // 打开已安装APP，直接返回
                if (AdCardBase.create(config).openDeeplink(activity)) {
                    openType.put("open_link_type", "deeplink");
                    AdReporter.reportClickWithExtras(config, true, null, openType);
                    reportAndShow(true, 105, true, config, false);
                    return;
                }
                if (TextUtils.isEmpty(config.getMiniProgramId())
                        || !WeChatMiniProgramHelper.launchMiniProgram(config.getMiniProgramId(), config.getMiniProgramPath())) {
                    openType.put("open_link_type", "h5_deeplink_fail");
                    String url = AdUrlUtil.appendAid(zoom, String.valueOf(config.getAid()));
                    String toolbarType;
                    if (config.getProgressBar() == 1) {
                        toolbarType = "fullscreen";
                    } else {
                        toolbarType = "top";
                    }
                    RouterHelper.RouteRequest request = RouterHelper.getInstance().build("/m/adwebview");
                    request.withSerializable("ad_card", config);
                    request.withString("url", url);
                    request.withBoolean("launchScreen", true);
                    request.withLong("cid", System.currentTimeMillis());
                    request.withString("webview_toolbar_type", toolbarType);
                    request.withString("bg_color", config.getBgColor());
                    request.navigate(activity, 304);
                    AdReporter.reportClickWithExtras(config, true, null, openType);
                    isProcessed = true;
                    statsTag = 101;
                }
                canShow = true;
            } else if (config.getType() == 8) {
                // Session 2 hands the action straight to the app's card handler, if one is set;
                // other sessions post it as a sticky event that later EventBus subscribers still
                // receive.
                if (config.session == 2) {
                    if (AppConfig.getInstance().cardHandler != null) {
                        AppConfig.getInstance().cardHandler.handle(activity, config,
                                config.getAction(), config.getActionParams());
                    }
                } else {
                    EventBus.getDefault().postSticky(new AdActionEvent(config,
                            config.getAction(), config.getActionParams()));
                }
                canShow = true;
                statsTag = 108;
            }

            // 广告点击消息播报
            if (!TextUtils.isEmpty(config.getAdMessage())) {
                // Posted for every branch that reaches this point, including type 3 without the VR
                // plugin.
                EventBus.getDefault().postSticky(new AdMessageEvent(config.getAdMessage()));
            }

            reportAndShow(canShow, statsTag, isProcessed, config, config.getType() == 8);
        } catch (Exception e) {
            onAdError();
        }
    }

    /**
     * The click URL that selectMultiClick just wrote into the shared config becomes the zoom URL
     * for handleAdClick.
     */
    public void handleMultiClick(SplashVideoView videoView, int buttonId) {
        SplashScreenConfig config = selectMultiClick(buttonId);
        handleAdClick(config, videoView, config.getClickUrl());
    }

    public SplashScreenConfig selectMultiClick(int buttonId) {
        // An id beyond the list leaves the shared config unchanged, and it is returned and used as
        // is; a valid id overwrites the config's own target fields, so later readers also see the
        // chosen button's target.
        if (buttonId < splashConfig.multiClickType.size()) {
            AdvertisementCard.MultiClickTypeEntity multiClickTypeEntity = splashConfig.multiClickType.get(buttonId);
            splashConfig.setDeeplinkUrl(multiClickTypeEntity.deepLinkUrl);
            splashConfig.setClickUrl(multiClickTypeEntity.url);
            splashConfig.setType(multiClickTypeEntity.clickType);
            splashConfig.setAdChannelType(multiClickTypeEntity.channelType);
            splashConfig.setAdChannelId(multiClickTypeEntity.channelId);
            splashConfig.setAdChannelName(multiClickTypeEntity.channelName);
            splashConfig.setAdChannelImage(multiClickTypeEntity.channelImage);
            splashConfig.setDocId(multiClickTypeEntity.docId);
        }
        return splashConfig;
    }

    /**
     * The request is finished first; the fail reason is added and reported only when it is not
     * empty.
     */
    public void onDownloadFailed(String downloadFailReason) {
        if (callback != null) {
            callback.requestFinish();
            if (!TextUtils.isEmpty(downloadFailReason)) {
                callback.addFailReason("download_fail");
                callback.reportFailReason(downloadFailReason);
            }
        }
    }

    public void notifyCallbackResult(String downloadFailReason, boolean isRichMediaError) {
        if (callback != null) {
            callback.reportError(downloadFailReason, isRichMediaError);
        }
    }

    /**
     * Lets the app move to the next screen and clears the callback's skip-ad flag.
     */
    public final void onAdError() {
        notifyLoading(true);
        if (callback != null) {
            callback.setSkipAd(false);
        }
    }

    /**
     * The flag goes straight to setCanGoNextScreen: error and null paths pass true, and false is
     * passed once a click is accepted.
     */
    public final void notifyLoading(boolean isLoading) {
        if (callback != null) {
            callback.setCanGoNextScreen(isLoading);
        }
    }

    /**
     * Sends a plain click report unless the caller already reported the click. When canShow is
     * set, it reports the stats tag with the ad id and signals a finished splash: after 500 ms for
     * session 3, at once otherwise. One second later, the fragment's splash background is made
     * visible if it and the activity still exist.
     */
    public final void reportAndShow(boolean canShow, int statsTag, boolean isProcessed, final AdvertisementCard config, final boolean slide) {
        if (!isProcessed) {
            AdReporter.reportClick(config, true, null);
        }
        if (canShow) {
            if (reporter != null) {
                reporter.reportText(statsTag, String.valueOf(config.getAid()));
            }

            if (config.session == 3) {
                // new Handler() binds to the calling thread's Looper, so this must be called on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        callback.onSplashResult(true, slide);
                    }
                }, 500);
            } else {
                callback.onSplashResult(true, slide);
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked when the Runnable runs, because the fragment may have lost its
                    // activity during the delay.
                    if (host.getSplashBackground() != null && host.getActivity() != null) {
                        host.getSplashBackground().setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
        }
    }
}
