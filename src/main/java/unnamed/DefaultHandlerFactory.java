/*
 * Builds the fixed list of feature and experiment configuration objects. Each one is constructed
 * with its no-argument constructor and added in the order shown, and the list keeps that order for
 * whoever iterates it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DefaultHandlerFactory {

    /**
     * Returns a new list holding one instance of each experiment feature, for ExperimentManager to
     * register by key and by class. Each call builds fresh instances in a new list, so callers may
     * change it freely.
     */
    public static List<Object> createDefaultHandlers() {
        // The list is typed as Object, so receivers must check or cast each element's class.
        List<Object> typeHandlers = new ArrayList<>();
        typeHandlers.add(new VendorPrivacyConfig());
        typeHandlers.add(new News2HotNewsConfig());
        typeHandlers.add(new CardWebViewExperiment());
        typeHandlers.add(new ShareIconExperiment());
        typeHandlers.add(new ResidentNotificationConfig());
        typeHandlers.add(new DivertSwitch());
        typeHandlers.add(new PictureLoadReportConfig());
        typeHandlers.add(new SplashInterestConfig());
        typeHandlers.add(new MiniAutoplayConfig());
        typeHandlers.add(new TingyunConfig());
        typeHandlers.add(new InteractPushTestConfig());
        typeHandlers.add(new SearchBoxAnimationFeature());
        typeHandlers.add(new RedPointConfig());
        typeHandlers.add(new PreloadConfig());
        typeHandlers.add(new RxNetTestConfig());
        typeHandlers.add(new HotModeConfig());
        typeHandlers.add(new NewUserTestFeature());
        typeHandlers.add(new AutoPlayConfig());
        typeHandlers.add(new VideoPlayTest());
        typeHandlers.add(new H5DirectBackFeature());
        typeHandlers.add(new BackgroundServiceConfig());
        typeHandlers.add(new RebootInterestChoice());
        typeHandlers.add(new RelatedDocConfig());
        typeHandlers.add(new DiversionLocalPopupConfig());
        typeHandlers.add(new SystemAlertStore());
        typeHandlers.add(new LockscreenRecommendationConfig());
        typeHandlers.add(new WechatMiniProgramFeature());
        typeHandlers.add(new PabtBubbleExperiment());
        typeHandlers.add(new CommentCardConfig());
        typeHandlers.add(new DiscoverConfig());
        typeHandlers.add(new ExperimentFlag());
        typeHandlers.add(new CdnXunleiConfig());
        typeHandlers.add(new HomeSettingState());
        typeHandlers.add(new SilentPlayExperiment());
        typeHandlers.add(new RecommendSwitch());
        typeHandlers.add(new PushSwitchModule());
        // CardWebViewExperiment and ShareIconExperiment are added a second time here, so the list
        // holds two separate instances of each and 46 entries in all.
        typeHandlers.add(new CardWebViewExperiment());
        typeHandlers.add(new ShareIconExperiment());
        typeHandlers.add(new WebResourceExperiment());
        typeHandlers.add(new VideoLiveExperiment());
        typeHandlers.add(new SilentPlaySwitch());
        typeHandlers.add(new PrivacyConfig());
        typeHandlers.add(new PopularExperiment());
        typeHandlers.add(new PhoneStateFeature());
        typeHandlers.add(new NaviLoginConfig());
        typeHandlers.add(new BucketFeature());
        return typeHandlers;
    }
}
