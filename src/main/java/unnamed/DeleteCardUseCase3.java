/*
 * When subscribed, deletes the snapshot's card from favorites, marks it deleted in the user data
 * store and removes it from each recent card list manager. It then emits the card wrapped in a
 * CardHolder and completes. The lifecycle owner and both schedulers go straight to
 * LifecycleUseCase.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;

public class DeleteCardUseCase3 extends LifecycleUseCase<CardSnapshot, CardHolder> {
    public DeleteCardUseCase3(LifecycleOwner lifecycleOwner, Scheduler scheduler, Scheduler scheduler2) {
        super(lifecycleOwner, scheduler, scheduler2);
    }

    @Override
    public Observable<CardHolder> buildUserCaseObservable(final CardSnapshot cardSnapshot) {
        // The managers are read when the observable is built, not when it is subscribed, so
        // managers pushed later are not reached.
        final CardListManager[] managers = ListenerStack.getInstance().getRecent(ListenerStack.maxDepth);
        return Observable.create(new ObservableOnSubscribe<CardHolder>() {
            @Override // io.reactivex.ObservableOnSubscribe
            public void subscribe(ObservableEmitter<CardHolder> emitter) throws Exception {
                Card card = cardSnapshot.card;
                // A null card emits nothing but still completes.
                if (card != null) {
                    FavoriteDao2.removeFavoriteCard(card);
                    UserDataStore.getInstance().markCardDeleted(cardSnapshot.card);
                    for (CardListManager manager : managers) {
                        manager.deleteCard(cardSnapshot.card);
                    }
                    emitter.onNext(CardHolder.ofCard(cardSnapshot.card));
                }
                emitter.onComplete();
            }
        });
    }
}
