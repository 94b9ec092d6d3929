/*
 * Builds the set of player control views for one video type. A switch on the type picks the
 * type-specific controllers in a fixed order. A general confirm controller is then appended for
 * every type except VINE and AD_VINE. Each view gets frame layout params of the given size and the
 * player view as its presenter, and the returned list keeps the order in which the views were
 * created.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.view.controller.AdGifIconControllerView;
import com.wellatro.news.view.controller.AdLargeVideoControllerView;
import com.wellatro.news.view.controller.AdNormalVideoControllerView;
import com.wellatro.news.view.controller.AdThirdAdLogoVideoControllerView;
import com.wellatro.news.view.controller.AdVideoGuideControllerView;
import com.wellatro.news.view.controller.DoubleClickForwardControllerView;
import com.wellatro.news.view.controller.ImmerseVideoControllerView;
import com.wellatro.news.view.controller.LargeVideoControllerView;
import com.wellatro.news.view.controller.NormalVideoControllerView;
import com.wellatro.news.view.controller.VideoBackFlowControllerView;
import com.wellatro.news.view.controller.VideoConfirmControllerView;
import com.wellatro.news.view.controller.VideoContinueTipControllerView;
import com.wellatro.news.view.controller.VideoContinuousControllerView;
import com.wellatro.news.view.controller.VideoContinuousControllerViewV2;
import com.wellatro.news.view.controller.VideoErrorControllerView;
import com.wellatro.news.view.controller.VideoGuideControllerView;
import com.wellatro.news.view.controller.VideoImageAdControllerView;
import com.wellatro.news.view.controller.VideoRecommendControllerView;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.news.view.controller.VideoSubInfoControllerView;
import com.wellatro.news.view.controller.VineConfirmControllerView;
import com.wellatro.news.view.controller.VrFullVideoControllerView;
import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 生成播放控制器的工厂类
 */
public final class VideoControllerFactory {

    /**
     * Each call creates new view instances, so the list is never shared between players; a null
     * videoType throws NullPointerException at the switch.
     */
    public static List<PlayerQualitySpeedView> createControllers(Activity activity,
                                                                 IVideoData.VideoType videoType,
                                                                 int width,
                                                                 int height,
                                                                 VideoPlayerView videoPlayerView) {
        List<PlayerQualitySpeedView> controlPanels = new ArrayList<>();
        // Counts before the appended confirm controller: FLOW 6, LARGE 8, ARTICLE_SCROLL 3, LOCAL
        // 3, ARTICLE_STICK 6, AD_LARGE 3, AD_FLOW 4, AD_FLOW_VINE 3, AD_CONTENT 3, VR 2, VR_FULL
        // 1, IMMERSE 4, ARTICLE_STICK_V2 7, ARTICLE_SCROLL_V2 4, VINE 1, AD_VINE 2, and any other
        // type 1.
        switch (videoType) {
            case FLOW:
                controlPanels.add(new NormalVideoControllerView(activity));
                controlPanels.add(new VideoGuideControllerView(activity));
                controlPanels.add(new DoubleClickForwardControllerView(activity));//双击
                controlPanels.add(new VideoShareControllerView(activity));//分享
                controlPanels.add(new VideoImageAdControllerView(activity));
                controlPanels.add(new VideoErrorControllerView(activity));//网络错误
                break;
            // LARGE replaces FLOW's guide with the recommend panel and adds sub-info and back-flow
            // panels, so with the confirm controller appended FLOW ends with 7 views and LARGE
            // with 9.
            case LARGE:
                controlPanels.add(new LargeVideoControllerView(activity));
                controlPanels.add(new VideoRecommendControllerView(activity));
                controlPanels.add(new DoubleClickForwardControllerView(activity));//双击
                controlPanels.add(new VideoShareControllerView(activity));//分享
                controlPanels.add(new VideoSubInfoControllerView(activity));
                controlPanels.add(new VideoImageAdControllerView(activity));
                controlPanels.add(new VideoErrorControllerView(activity));//网络错误
                controlPanels.add(new VideoBackFlowControllerView(activity));

                break;
            case ARTICLE_SCROLL:
                controlPanels.add(new VideoContinuousControllerView(activity));
                controlPanels.add(new DoubleClickForwardControllerView(activity));
                controlPanels.add(new VideoErrorControllerView(activity));
                break;
            case LOCAL:
                // LOCAL matches ARTICLE_SCROLL, except that its continuous controller is built
                // with the extra true argument.
                controlPanels.add(new VideoContinuousControllerView(activity, true));
                controlPanels.add(new DoubleClickForwardControllerView(activity));
                controlPanels.add(new VideoErrorControllerView(activity));
                break;
            // ARTICLE_STICK adds share, sub-info and image-ad panels to the ARTICLE_SCROLL set.
            case ARTICLE_STICK:
                controlPanels.add(new VideoContinuousControllerView(activity));
                controlPanels.add(new DoubleClickForwardControllerView(activity));
                controlPanels.add(new VideoShareControllerView(activity));//分享
                controlPanels.add(new VideoSubInfoControllerView(activity));
                controlPanels.add(new VideoImageAdControllerView(activity));
                controlPanels.add(new VideoErrorControllerView(activity));
                break;

            // The ad types use ad-specific controllers, and none of them gets an error or
            // double-click panel.
            case AD_LARGE:
                controlPanels.add(new AdLargeVideoControllerView(activity));
                controlPanels.add(new AdVideoGuideControllerView(activity));
                controlPanels.add(new AdThirdAdLogoVideoControllerView(activity));
                break;
            // AD_FLOW and AD_FLOW_SCALE_CHANGE share one four-controller set through the empty
            // case; AD_FLOW_VINE uses the same set without the guide.
            case AD_FLOW:
            case AD_FLOW_SCALE_CHANGE:
                controlPanels.add(new AdGifIconControllerView(activity));
                controlPanels.add(new AdNormalVideoControllerView(activity));
                controlPanels.add(new AdVideoGuideControllerView(activity));
                controlPanels.add(new AdThirdAdLogoVideoControllerView(activity));
                break;
            case AD_FLOW_VINE:
                controlPanels.add(new AdGifIconControllerView(activity));
                controlPanels.add(new AdNormalVideoControllerView(activity));
                controlPanels.add(new AdThirdAdLogoVideoControllerView(activity));
                break;
            // AD_CONTENT and AD_ARTICLE share one set, which is AD_FLOW's set without the GIF
            // icon.
            case AD_CONTENT:
            case AD_ARTICLE:
                controlPanels.add(new AdNormalVideoControllerView(activity));
                controlPanels.add(new AdVideoGuideControllerView(activity));
                controlPanels.add(new AdThirdAdLogoVideoControllerView(activity));
                break;
            // VR pairs the normal controller with the ad video guide, while VR_FULL has only its
            // own controller.
            case VR:
                controlPanels.add(new NormalVideoControllerView(activity));
                controlPanels.add(new AdVideoGuideControllerView(activity));
                break;
            case VR_FULL:
                controlPanels.add(new VrFullVideoControllerView(activity));
                break;
            case IMMERSE:
                controlPanels.add(new ImmerseVideoControllerView(activity));
                controlPanels.add(new DoubleClickForwardControllerView(activity));//双击
                controlPanels.add(new VideoSubInfoControllerView(activity));
                controlPanels.add(new VideoErrorControllerView(activity));//网络错误

                break;
            // The V2 article types use the V2 continuous controller and add a continue-tip panel
            // just before the error panel; apart from that, ARTICLE_STICK_V2 matches
            // ARTICLE_STICK.
            case ARTICLE_STICK_V2:
                controlPanels.add(new VideoContinuousControllerViewV2(activity));
                controlPanels.add(new DoubleClickForwardControllerView(activity));
                controlPanels.add(new VideoShareControllerView(activity));//分享
                controlPanels.add(new VideoSubInfoControllerView(activity));
                controlPanels.add(new VideoImageAdControllerView(activity));
                controlPanels.add(new VideoContinueTipControllerView(activity));
                controlPanels.add(new VideoErrorControllerView(activity));

                break;
            case ARTICLE_SCROLL_V2:

                controlPanels.add(new VideoContinuousControllerViewV2(activity));
                controlPanels.add(new DoubleClickForwardControllerView(activity));
                controlPanels.add(new VideoContinueTipControllerView(activity));
                controlPanels.add(new VideoErrorControllerView(activity));
                break;
            // VINE and AD_VINE use the vine confirm controller, and the check below skips the
            // general confirm controller for exactly these two types.
            case VINE:
                controlPanels.add(new VineConfirmControllerView(activity));
                break;
            case AD_VINE:
                controlPanels.add(new VineConfirmControllerView(activity));
                controlPanels.add(new AdThirdAdLogoVideoControllerView(activity));
                break;

            // Any other type gets only the normal controller, plus the confirm controller appended
            // below.
            default:
                controlPanels.add(new NormalVideoControllerView(activity));
                break;
        }


        // Because it is appended after the switch, the confirm controller is the last entry in the
        // list for every type other than the two vine types.
        if (videoType != IVideoData.VideoType.VINE && videoType != IVideoData.VideoType.AD_VINE) {
            controlPanels.add(new VideoConfirmControllerView(activity));
        }
        for (PlayerQualitySpeedView pe : controlPanels) {
            // Each view gets its own params object, with width and height used as given, so
            // constants such as MATCH_PARENT pass straight through. The cast requires every
            // controller to be a View, otherwise it throws ClassCastException.
            FrameLayout.LayoutParams layoutParamDp = new FrameLayout.LayoutParams(width, height);
            ((View) pe).setLayoutParams(layoutParamDp);
            // Every controller is given the same player view as its presenter.
            pe.setPresenter(videoPlayerView);
        }
        return controlPanels;
    }


}
