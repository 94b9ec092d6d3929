package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * First step after the log in the Migu TV channel list refresh (ChannelCardListPresenter):
 * prepares the fetched page for the list by dropping null entries from its cards, so the
 * later steps and the screens see only real cards. Nothing in the tree tells more of this step;
 * this is the plainest form of a card-list preprocessor.
 */
public class CardListPreprocessor<R extends PagedItems<? extends Card>> implements Consumer<R> {

    @Override
    public void accept(R page) throws Exception {
        List<? extends Card> cards = page.getItems();
        if (cards != null) {
            cards.removeAll(Collections.singleton(null));
        }
    }
}
