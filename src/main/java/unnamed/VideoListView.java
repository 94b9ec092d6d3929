package unnamed;

import com.wellatro.video.model.IVideoData;

import java.util.List;

/**
 * Callbacks for a video list screen: list contents, paging, loading, favorite and button state.
 * Playback quality and speed controls come from PlayerQualitySpeedView.
 */
public interface VideoListView extends PlayerQualitySpeedView {
    void addVideo(IVideoData video);

    /** Hides a loading state of the list; none of the list views shows one, so nothing by default. */
    default void hideLoading2() {
    }

    void onLoadMoreFinished();

    void playVideo(IVideoData video);

    void removeVideo(IVideoData video);

    void setFavorite();

    void setLoadingMore(boolean loadingMore);

    void setUnFavorite();

    void setVideoList(List<IVideoData> videos);

    void showEmptyView();

    void showNoMore();

    void showVideoDetail2(IVideoData video);

    void showVideoList(boolean refresh, boolean hasMore, boolean success, List<IVideoData> videos, List<IVideoData> newVideos);

    void updateButtons(boolean firstEnabled, boolean secondEnabled, boolean thirdEnabled, boolean fourthEnabled);

    void updateFavoriteState(IVideoData video, boolean favorite);

    void updateVideo(IVideoData video, boolean firstFlag, boolean secondFlag);

    /** Hides the "no more videos" hint again (counterpart of showNoMore). */
    default void hideNoMore() {
    }

    /** Redraws the list part of the controller. */
    default void refreshView() {
    }
}
