/*
 * A player view callback that is also told when the video list changes, along with the video now
 * playing.
 */
package unnamed;

import com.wellatro.video.model.IVideoData;

import java.util.List;

public interface VideoListCallback extends PlayerQualitySpeedView {
    void onVideoListChanged(List<IVideoData> datas, IVideoData playingVideo);
}
