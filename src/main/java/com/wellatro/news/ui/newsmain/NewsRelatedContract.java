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
        /** The page with the related section is going away. */
        void onRelatedDestroyed(String impId);
        /** The related section came into view (impression id of the related list). */
        void onRelatedExposed(String impId);
        void setSessionId(String sessionId);
        void setRefreshing(boolean isRefreshing);
        void loadMore();
        String getDocId();
        List<Card> getCards();
        void onCardClicked(Card card);
        /** The id of the current related request, sent with the ad requests of the same page. */
        String getImpId();
        void setChannelFromId(String channelFromId);
        /** The we-media account of the article, sent with the related request. */
        void setWeMediaId(String weMediaId);
        /** Whether the related list belongs to an article (news) page. */
        void setIsNewsPage(boolean isNewsPage);
    }
}
