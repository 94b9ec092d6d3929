/*
 * Holds a play mode and a lazily created VideoLiveCardLoader for a test video activity.
 * loadRelated fetches recommendations, and the callback forwards the resulting cards to the
 * activity. The loader's first card is returned as the live card, and its second card is turned
 * into video data. buildRequest creates a player request from the mode.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.test.video.TestVideoActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.model.IVideoData;

import java.util.List;

public class VideoPlayerPresenter {
    public int mode;
    public TestVideoActivity activity;
    public VideoLiveCardLoader relatedRepository;

    public VideoPlayerPresenter() {
        // The mode is -2 until setMode is called, and only mode 1 makes buildRequest seek.
        mode = -2;
    }

    public IVideoData createVideoData() {
        final IVideoData iVideoData = toVideoData(getRelatedRepository().getSecondCard());
        // Video data built from the second card always starts flagged as loading.
        iVideoData.setLoading(true);
        return iVideoData;
    }

    public final VideoLiveCardLoader.CardsCallback relatedCallback = new VideoLiveCardLoader.CardsCallback() {
        @Override
        public void onCardsLoaded(List<Card> cards) {
            // Cards are dropped when no activity has been set, and failures are ignored.
            if (activity != null)
                activity.updateRelatedVideo(cards);
        }

        @Override
        public void onFailure(Throwable e) {

        }
    };

    public final IVideoData toVideoData(VideoLiveCard card) {
        return VideoDataMapper.convertToArticleVideo(card);
    }

    public final VideoLiveCardLoader getRelatedRepository() {
        // The loader is created on first use and reused afterwards, so the callback is attached to
        // it only once.
        if (relatedRepository == null) {
            relatedRepository = new VideoLiveCardLoader();
            relatedRepository.setListener(relatedCallback);
        }
        return relatedRepository;
    }

    public void loadRelated() {
        getRelatedRepository().fetchRecommendations();
    }

    public VideoLiveCard getLiveCard() {
        return getRelatedRepository().getFirstCard();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public MediaPlayerControl buildRequest(int startPosition) {
        MediaPlayerControl request = new VideoRequestImpl();
        // The mode value is passed as the volume. For example, mode 1 sets volume 1 and seeks to
        // startPosition, while the default -2 sets volume -2 and does not seek.
        request.setVolume(mode);
        if (mode == 1) {
            request.seekTo(startPosition);
        }
        return request;
    }

    public void setActivity(TestVideoActivity activity) {
        this.activity = activity;
    }
}
