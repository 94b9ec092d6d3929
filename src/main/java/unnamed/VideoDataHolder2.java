/*
 * Holds the current video, the previous video and a list of videos. Each getter replaces a null
 * with a new value and keeps it: an empty ArrayList for the list, or a VideoDataFactory.create
 * result for either video. addVideo adds an item only when the list does not already contain it.
 */
package unnamed;

import com.wellatro.video.model.IVideoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放持有的当前的视频数据对象
 *
 */

public class VideoDataHolder2 implements VideoDataHolder {
    public IVideoData currentVideo;
    public IVideoData prevVideo;
    public List<IVideoData> videoList;

    public VideoDataHolder2(final IVideoData currentVideo) {
        this.currentVideo = currentVideo;
    }

    @Override
    public List<IVideoData> getVideoList() {
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        return videoList;
    }

    @Override
    public IVideoData getCurrentVideo() {
        if (currentVideo == null) {
            currentVideo = VideoDataFactory.create();
        }
        return currentVideo;
    }

    @Override
    public void setCurrentVideo(IVideoData currentVideo) {
        // Setting null here makes the next getCurrentVideo create and store a fresh object.
        this.currentVideo = currentVideo;
    }

    @Override
    public void addVideo(IVideoData videoData) {
        if (videoList == null) {
            videoList = new ArrayList<>();
        }

        // contains compares with equals and scans the whole list. An equal item that is already
        // present is skipped, so adding the same video twice keeps one entry.
        if (!videoList.contains(videoData)) {
            videoList.add(videoData);
        }
    }

    @Override
    public void setPrevVideo(IVideoData prevVideo) {
        this.prevVideo = prevVideo;
    }

    @Override
    public IVideoData getPrevVideo() {
        if (prevVideo == null) {
            prevVideo = VideoDataFactory.create();
        }
        return prevVideo;
    }

    @Override
    public boolean isNullable() {
        return false;
    }
}
