package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Step of the Migu TV channel list refresh (ChannelCardListPresenter): a page without cards is a
 * failed fetch (NullDataException).
 */
public class CardListValidator<R extends PagedItems<? extends Card>> implements Consumer<R> {
    public CardListValidator() {
    }

    @Override
    public void accept(R resultModel) throws Exception {
        List<? extends Card> cards = resultModel.getItems();
        if (cards == null || cards.isEmpty()) {
            throw new NullDataException("");
        }
    }
}
