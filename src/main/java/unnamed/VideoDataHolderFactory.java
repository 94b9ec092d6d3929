package unnamed;

import com.wellatro.video.model.IVideoData;

import java.util.Collections;
import java.util.List;

/**
 * Hands out the shared empty VideoDataHolder that players start with, so they never hold null;
 * its videos are the empty video data and it keeps nothing that is set on it.
 */
public final class VideoDataHolderFactory {
    public static final VideoDataHolder EMPTY = new EmptyHolder();

    private VideoDataHolderFactory() {
    }

    public static VideoDataHolder create() {
        return EMPTY;
    }

    public static VideoDataHolder createEmpty() {
        return EMPTY;
    }

    /** The empty holder: isNullable is true. */
    public static final class EmptyHolder implements VideoDataHolder {
        @Override
        public boolean isNullable() {
            return true;
        }

        @Override
        public List<IVideoData> getVideoList() {
            return Collections.emptyList();
        }

        @Override
        public IVideoData getCurrentVideo() {
            return VideoDataFactory.emptyData();
        }

        @Override
        public void setCurrentVideo(IVideoData currentVideo) {
        }

        @Override
        public void addVideo(IVideoData videoData) {
        }

        @Override
        public void setPrevVideo(IVideoData prevVideo) {
        }

        @Override
        public IVideoData getPrevVideo() {
            return VideoDataFactory.emptyData();
        }
    }
}
