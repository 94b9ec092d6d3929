package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

public class DeleteCardUseCase2 extends LifecycleUseCase<Object, Object> {
    protected DeleteCardUseCase2() {
        super(null, null);
    }

    /**
     * Deletes through whichever listener is currently on top of ListenerStack.
     */
    public static boolean deleteCard2(Card card) {
        return ListenerStack.getInstance().current().deleteCard(card);
    }

    /** As a use case: deletes the card given as the request and emits whether that worked. */
    @Override
    public Observable<Object> buildUserCaseObservable(final Object request) {
        return Observable.fromCallable(() -> (Object) deleteCard2((Card) request));
    }
}
