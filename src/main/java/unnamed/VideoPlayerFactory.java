/*
 * Picks a player view class from the video type, attaches the presenter and sizes the view for a
 * FrameLayout parent. Each branch stores the same object in two variables, one typed as the player
 * and one as a FrameLayout. This lets the shared code after the switch call setPresenter and
 * setLayoutParams without casts.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.wellatro.news.view.AdFlowScalePlayerView;
import com.wellatro.news.view.CommonVideoPlayerView;
import com.wellatro.news.view.VrVideoPlayerView;
import com.wellatro.video.model.IVideoData;
import com.wellatro.vine.view.VinePlayerView;

public class VideoPlayerFactory {
    public static VideoPlayerView2 createPlayer(Activity context, IVideoData.VideoType videoType, int width, int height, VideoPlayerView presenter) {
        VideoPlayerView2 playerView;
        FrameLayout targetView;
        switch (videoType) {
            case VINE:
            case AD_VINE:
                VinePlayerView vinePlayerView = new VinePlayerView(context);
                playerView = vinePlayerView;
                targetView = vinePlayerView;
                break;
            case VR:
            case VR_FULL:
                // When the VR plugin is not installed, the VR types fall back to the common
                // player.
                if (VrVideoPlayerView.isVrPluginInstalled()) {
                    VrVideoPlayerView vr = new VrVideoPlayerView(context);
                    playerView = vr;
                    targetView = vr;
                } else {
                    CommonVideoPlayerView commonVideoPlayerView = new CommonVideoPlayerView(context);
                    playerView = commonVideoPlayerView;
                    targetView = commonVideoPlayerView;
                }
                break;
            case AD_FLOW_SCALE_CHANGE:
            case AD_FLOW_VINE:
                AdFlowScalePlayerView adFlowScalePlayerView = new AdFlowScalePlayerView(context);
                playerView = adFlowScalePlayerView;
                targetView = adFlowScalePlayerView;
                break;
            // Every type not listed above gets the common player.
            default:
                CommonVideoPlayerView commonVideoPlayerView = new CommonVideoPlayerView(context);
                playerView = commonVideoPlayerView;
                targetView = commonVideoPlayerView;
                break;
        }
        playerView.setPresenter(presenter);
        // Width and height are applied unchanged, so constants such as MATCH_PARENT work as well
        // as pixel sizes.
        targetView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        return playerView;
    }
}
