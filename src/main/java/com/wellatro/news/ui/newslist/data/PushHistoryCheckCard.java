package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

/**
 * A client-made card at the top of the push history list that asks the user to switch push
 * notifications on.
 */
public class PushHistoryCheckCard extends Card {
    public static final long serialVersionUID = 1L;

    /** Builds the card; the type becomes its ctype. */
    public static class Builder {
        private String type;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public PushHistoryCheckCard build() {
            PushHistoryCheckCard card = new PushHistoryCheckCard();
            card.cType = type;
            card.id = "fake_" + type;
            return card;
        }
    }
}
