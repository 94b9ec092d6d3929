package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.functions.Consumer;

import java.util.List;

public class CardListValidator implements Consumer<NewsListRequest2> {
    public CardListValidator() {
    }

    @Override
    public void accept(NewsListRequest2 resultModel) throws Exception {
        List<Card> cards = resultModel.getItems();
        if (cards == null || cards.isEmpty()) {
            throw new NullDataException("");
        }
    }
}
