/*
 * Wraps a Card and its ChannelInfo3 as a feed item of item type 108, using the card's id as the
 * document id.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public class ChannelCardItem implements FeedItem {
    public final Card card;
    public ChannelInfo3 channel;

    public ChannelCardItem(ChannelInfo3 channel, Card card) {
        this.channel = channel;
        this.card = card;
        // With a null card, cardId stays null and getDocId returns null.
        if (this.card != null) {
            this.cardId = this.card.id;
        }
    }

    @Override
    public String getDocId() {
        return this.cardId;
    }


    @Override
    public Card getCard() {
        return this.card;
    }

    public String cardId;

    @Override
    public ChannelInfo3 getChannel() {
        return channel;
    }

    @Override
    public int getItemType() {
        return 108;
    }
}
