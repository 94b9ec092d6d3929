package unnamed;

import com.wellatro.video.model.IVideoData;

/**
 * Player-view contract of the VR player (VrVideoPlayerView): the common VideoPlayerView2 calls plus
 * the preparing/resume/screen-switch callbacks it hands on to the VR plugin and the show/hide
 * calls that toggle the view.
 */
public interface CardViewContract extends VideoPlayerView2 {

    void onVideoPreparing(IVideoData videoData);

    void onVideoResume(IVideoData videoData);

    void onSwitchFullScreen(IVideoData videoData, boolean isExternal);

    void onSwitchNormalScreen(IVideoData videoData, boolean isExternal);

    void hideVideo(IVideoData data);

    void hideVideo();

    void collapse();

    void showVideo(IVideoData data);

    void showVideo();

    void onVideoEnd();
}
