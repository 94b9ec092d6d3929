/*
 * Runs toggleFollow on CardActionLoader as a lifecycle use case and, for each emitted result,
 * refreshes the request's card in the card list that was current when the observable was built.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;

public class UpdateListCardUseCase extends LifecycleUseCase<ShareComment, CommentPair> {

    public final CardActionLoader repository = new CardActionLoader();

    public UpdateListCardUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    public Observable<CommentPair> buildUserCaseObservable(final ShareComment shareComment) {
        final CardListManager cardListManager = ListenerStack.getInstance().current();
        return repository
                .toggleFollow(shareComment)
                .doOnNext(new Consumer<CommentPair>() {
                    @Override
                    public void accept(CommentPair commentPair) {
                        Card card = shareComment.card;
                        // Requests without a card only run the repository call; the list update
                        // always passes code 6, whatever the result contains.
                        if (card == null) {
                            return;
                        }
                        cardListManager.updateListCard(card, 6);
                    }
                });
    }
}
