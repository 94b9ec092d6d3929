package com.wellatro.news.ui.content.video;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.model.IVideoData;

import java.util.List;

/**
 * Contract of the immersive video screen (VideoImmerseActivity and its presenters).
 */
public interface VideoImmerseContract {
    /**
     * Contract for immersive video presenters. Positions index getDataList(), which mixes a header,
     * cards and a trailing Integer state. getType() is 0, 1 or 2 depending on the implementation.
     */
    public interface Presenter extends IRefreshPagePresenter<Card> {
        void preloadFollowing(Card card);

        Card getCardAt(int position);

        void reportPushPlay(IVideoData videoData, int pos);

        void reportPushClick(int pos);

        void refreshData();

        void reportExposures();

        void recordExposure(int pos);

        int getType();

        void reportEvent(String docId, int value);

        Channel getChannel();

        String getGroupId();

        List<Object> getDataList();

        String getTitle();
    }
}
