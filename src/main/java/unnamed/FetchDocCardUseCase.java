/*
 * Asks the current ListenerStack entry for the full content of the snapshot's card. The result is
 * emitted wrapped in a CardHolder, or the observable fails with SpecificDocCannotFoundException
 * when nothing is returned.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.SpecificDocCannotFoundException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class FetchDocCardUseCase extends LifecycleUseCase<CardSnapshot, CardHolder> {

    public FetchDocCardUseCase(LifecycleOwner lifecycleOwner, Scheduler executorThread, Scheduler postExecutionThread) {
        super(lifecycleOwner, executorThread, postExecutionThread);
    }

    @Override
    public Observable<CardHolder> buildUserCaseObservable(CardSnapshot param) {
        // The fetch runs while the observable is being built, not on subscription, so it happens
        // on whichever thread calls this method.
        Card card = ListenerStack.getInstance().current().fetchCardContent(param.card);
        if (card != null) {
            return Observable.just(CardHolder.ofCard(card));
        } else {
            return Observable.error(new SpecificDocCannotFoundException());
        }
    }
}
