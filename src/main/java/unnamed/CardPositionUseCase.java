/*
 * Finds the position of a snapshot's card in the list held by the current ListenerStack entry and
 * emits it as one CardHolder. When the card is absent it emits an error instead. Scheduling and
 * lifecycle binding come from the LifecycleUseCase constructor arguments.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.SpecificDocCannotFoundException;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class CardPositionUseCase extends LifecycleUseCase<CardSnapshot, CardHolder> {
    public CardPositionUseCase(LifecycleOwner lifecycleOwner,
                               Scheduler subscribeScheduler,
                               Scheduler observeScheduler) {
        super(lifecycleOwner, subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<CardHolder> buildUserCaseObservable(CardSnapshot holder) {
        int index = ListenerStack.getInstance().current().getCardPosInList(holder.card);
        // getCardPosInList returns -1 when the card is absent, so subscribers get
        // SpecificDocCannotFoundException instead of a position.
        if (index != -1) {
            return Observable.just(CardHolder.ofPosition(index));
        } else {
            return Observable.error(new SpecificDocCannotFoundException());
        }
    }
}
