package unnamed;

import com.wellatro.video.model.IVideoData;

/**
 * One entry of the video page stack (PageStackManager): a player and the video it showed when
 * another page's player took over, so that it can resume that video when the other one ends.
 * The several getters are the names the callers use for the same two values.
 */
public class PageItem {
    public final VideoPlayerView player;
    public final IVideoData videoData;

    public PageItem(VideoPlayerView player, IVideoData videoData) {
        this.player = player;
        this.videoData = videoData;
    }

    public VideoPlayerView getPlayer() {
        return player;
    }

    public VideoPlayerView getVideoPlayer() {
        return player;
    }

    public VideoPlayerView getPlayerView() {
        return player;
    }

    public IVideoData getVideoData() {
        return videoData;
    }

    /** The video to resume. */
    public IVideoData getResumeData() {
        return videoData;
    }
}
