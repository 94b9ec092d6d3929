/*
 * A list presenter for Card items shown as CardItem3 that passes its data source and its UI and IO
 * schedulers straight to BaseListPresenter, and hands any transformer set on unchanged.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListPresenter8 extends BaseListPresenter<Card, ErrorCode, CardItem3> {
    public CardListPresenter8(TalkPageDataSource talkPageDataSource, Scheduler uiScheduler, Scheduler ioScheduler) {
        super(talkPageDataSource, uiScheduler, ioScheduler);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<CardItem3, CardItem3>> transformers) {
        super.setTransformers(transformers);
    }
}
