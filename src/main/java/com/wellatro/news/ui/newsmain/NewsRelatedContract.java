package com.wellatro.news.ui.newsmain;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

/**
 * Contract of the related-news list under an article (NewsActivity, NewsContentView).
 */
public interface NewsRelatedContract {
    /**
     * Presenter for related-news cards. The doc, channel, source, keyword and session setters define
     * which related list is loaded and refreshed.
     */
    public interface Presenter extends IRefreshPagePresenter<Card> {
        void bindViewHolder(RecyclerView.ViewHolder cardViewHolder, int position);
        void setDocId(String docId);
        void setChannelId(String channelId);
        void setSource(String source);
        void setPageSource(String source);
        void setKeyword(String keyword);
        void setSessionId(String sessionId);
        void setRefreshing(boolean isRefreshing);
        void loadMore();
        String getDocId();
        List<Card> getCards();
        void onCardClicked(Card card);
        /** The id of the current related request, sent with the ad requests of the same page. */
        String getImpId();
        void setChannelFromId(String channelFromId);
    }
}
