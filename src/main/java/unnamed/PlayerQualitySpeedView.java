package unnamed;

import com.wellatro.video.model.IVideoData;

/**
 * View contract for quality and speed pickers on a video player.
 */
public interface PlayerQualitySpeedView extends VideoPlayerView2 {

    void showQualities();

    void hideQualities();

    boolean isQualityAvailable(IVideoData videoData);

    void showSpeedList();

    void hideSpeedList();

    void showLoading2();

    void hideLoading();

}
