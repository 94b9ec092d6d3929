package unnamed;

import com.wellatro.video.model.IVideoData;

import java.util.List;

/**
 * The videos a player holds: the one playing, the one before it and the list played so far.
 * A holder whose isNullable is true is the empty placeholder from VideoDataHolderFactory; players
 * replace it by a VideoDataHolder2 before they keep a video.
 */
public interface VideoDataHolder extends NullableType {
    List<IVideoData> getVideoList();

    IVideoData getCurrentVideo();

    void setCurrentVideo(IVideoData currentVideo);

    void addVideo(IVideoData videoData);

    void setPrevVideo(IVideoData prevVideo);

    IVideoData getPrevVideo();
}
