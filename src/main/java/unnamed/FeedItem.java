/*
 * Feed entry exposing its channel, card, item type and document id.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface FeedItem {
    ChannelInfo3 getChannel();
    Card getCard();
    int getItemType();
    String getDocId();
}
