/*
 * Implements the card list view with methods that do nothing: getType returns -1, getSource
 * returns 0, and every object lookup returns null. A caller can hold it as a view whose calls have
 * no effect, and a single shared instance is created lazily.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.model.IVideoData;

import java.util.List;

/**
 * 空实现
 */
public class NoOpChannelListener implements CardListView {

    public static NoOpChannelListener instance;

    /**
     * Creates the instance on first use, checking once outside the class lock and again inside it.
     */
    public static NoOpChannelListener getInstance() {
        if (instance == null) {
            synchronized (NoOpChannelListener.class) {
                if (instance == null) {
                    instance = new NoOpChannelListener();
                }
            }
        }
        return instance;
    }

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public Card getCard(int pos) {
        // Returns null for any position, so callers must handle a missing card.
        return null;
    }

    @Override
    public RefreshData getRefreshData() {
        return null;
    }

    @Override
    public StatisticsEvent.EventBuilder getCardWrapper(Card card, int clickPos) {
        return null;
    }


    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void clearCards() {

    }

    @Override
    public void removeCard(Card card) {

    }

    @Override
    public void setCards(List<Card> list, int source) {

    }

    @Override
    public void notifyDataChanged() {

    }

    @Override
    public void updateData() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onItemChanged(int pos) {

    }

    @Override
    public void start() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void removeCardAt(int pos) {
    }

    @Override
    public void updateVideoData(IVideoData videoData, int pos) {

    }
}
