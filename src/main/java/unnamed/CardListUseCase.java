/*
 * Use case over cards, built from a ChannelCardListPresenter and two schedulers that go straight
 * to TransformingUseCase. Both overrides only call the superclass, so building the observable and
 * storing transformers behave exactly as they do there.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class CardListUseCase extends TransformingUseCase<Card,ChannelPayload, TransformerInput> {

    public CardListUseCase(ChannelCardListPresenter presenter,Scheduler scheduler,Scheduler scheduler1) {

        super(presenter,scheduler,scheduler1);

    }

    @Override
    public Observable<TransformerInput> buildUserCaseObservable(ChannelPayload params) {
        return super.buildUserCaseObservable(params);
    }
    @Override
    public void setTransformers(Set<ObservableTransformer<TransformerInput, TransformerInput>> transformers) {
        super.setTransformers(transformers);
    }


}
