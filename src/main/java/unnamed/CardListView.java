/*
 * Interface a card-list view implements so its holder can load, replace, remove and refresh Card
 * items, show or hide loading, and get a statistics event builder for a card at an adapter
 * position.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.model.IVideoData;

import java.util.List;

public interface CardListView {
    void clearCards();

    StatisticsEvent.EventBuilder getCardWrapper(Card card, int adapterPosition);

    Card getCard(int position);

    RefreshData getRefreshData();

    int getSource();

    int getType();

    void hideLoading();

    void notifyDataChanged();

    void onItemChanged(int sourcePosition);

    void onLoadStart();

    void refresh();

    void removeCard(Card card);

    void removeCardAt(int position);

    void setCards(List<Card> cards, int loadType);

    void updateData();

    void updateVideoData(IVideoData adVideoData, int position);

    void start();
}
