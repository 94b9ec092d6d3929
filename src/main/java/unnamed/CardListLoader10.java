/*
 * Paged list of news cards made through a fluent builder. Each builder setter returns the builder
 * for chaining, and build passes the builder's cards and autoRefresh flag to the PagedItemList
 * constructor.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

public class CardListLoader10 extends PagedItemList<Card> {

    /**
     * cards stays null and autoRefresh stays false unless their setters ran before build.
     */
    public CardListLoader10(CardListBuilder builder) {
        super(builder.cards, builder.autoRefresh);
    }

    public static CardListBuilder builder() {
        return new CardListBuilder();
    }

    public static final class CardListBuilder {

        public List<Card> cards;
        public Channel channel;
        public boolean autoRefresh;


        public CardListBuilder setChannel(Channel channel) {
            this.channel = channel;
            return this;
        }

        public CardListBuilder setAutoRefresh(boolean autoRefresh) {
            this.autoRefresh = autoRefresh;
            return this;
        }

        public CardListBuilder setCards(ArrayList<Card> cards) {
            this.cards = cards;
            return this;
        }

        public CardListLoader10 build() {
            return new CardListLoader10(this);
        }
    }


}
