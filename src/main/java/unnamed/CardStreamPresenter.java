/*
 * Fixes the PagedUseCase type arguments to Card, ErrorCode and CardItem3 and passes the data
 * source and both schedulers straight to the base class. Its setTransformers override only
 * delegates to super.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardStreamPresenter extends PagedUseCase<Card, ErrorCode, CardItem3> {
    public CardStreamPresenter(TalkPageDataSource dataSource, Scheduler scheduler1, Scheduler scheduler2) {
        super(dataSource, scheduler1, scheduler2);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<CardItem3, CardItem3>> transformers) {
        super.setTransformers(transformers);
    }
}
