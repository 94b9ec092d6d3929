/*
 * Deletes a card through the repository as a lifecycle-bound use case. For each result that
 * carries a card, it removes that card from favorites. Unless the caller asked to keep it, it also
 * removes the card from every list manager captured from the listener stack when the observable
 * was built.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class DeleteCardUseCase extends LifecycleUseCase<DeleteCardUseCase.Params, CardHolder> {
    public final CardRepository3 repository = new CardRepository3();

    public DeleteCardUseCase(LifecycleOwner lifecycleOwner, Scheduler forground, Scheduler backgroud) {
        super(lifecycleOwner, forground, backgroud);
    }

    @Override
    public Observable<CardHolder> buildUserCaseObservable(final Params params) {
        // The managers are captured when the observable is built, not when the delete result
        // arrives, so a manager pushed onto the stack afterward is not told about this deletion.
        final CardListManager[] managers = ListenerStack.getInstance().getRecent(ListenerStack.maxDepth);
        return repository.deleteCard(params).doOnNext(new Consumer<CardHolder>() {
            @Override
            public void accept(CardHolder cardHolder) throws Exception {
                // A result without a card skips both the favorite removal and the list updates.
                if (cardHolder.card == null) {
                    return;
                }
                FavoriteDao2.removeFavoriteCard(cardHolder.card);
                // With createKeeping this is false, so the card leaves favorites but stays in the
                // lists.
                if (params.deleteOriginal) {
                    for (CardListManager manager : managers) {
                        manager.deleteCard(cardHolder.card);
                    }
                }
            }
        });
    }

    public static final class Params {
        public Card card;
        public String sourceId;
        public String type;
        public String refId;
        /**
         * Stays true for createDeleting; only createKeeping sets it to false.
         */
        public boolean deleteOriginal = true;

        public static Params createDeleting(Card card, String refId, String sourceId, String type) {
            Params params = new Params();
            params.card = card;
            params.refId = refId;
            params.sourceId = sourceId;
            params.type = type;
            return params;
        }

        public static Params createKeeping(Card card, String refId, String sourceId, String type) {
            Params params = new Params();
            params.card = card;
            params.refId = refId;
            params.sourceId = sourceId;
            params.type = type;
            params.deleteOriginal = false;
            return params;
        }
    }
}
