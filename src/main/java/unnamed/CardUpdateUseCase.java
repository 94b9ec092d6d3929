/*
 * Builds the Rx stream that sends a ShareComment through CardActionLoader.requestCardTask, keeps
 * only the comment from the response in a CommentPair, and on each emission refreshes the related
 * card in a list manager. Scheduling and lifecycle binding come from LifecycleUseCase.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class CardUpdateUseCase extends LifecycleUseCase<ShareComment, CommentPair> {

    public final CardActionLoader repository = new CardActionLoader();

    public CardUpdateUseCase(LifecycleOwner owner, Scheduler subscriberScheduler,
                             Scheduler observerScheduler) {
        super(owner, subscriberScheduler, observerScheduler);
    }

    @Override
    public Observable<CommentPair> buildUserCaseObservable(final ShareComment param) {
        // Read when the stream is built, not when it emits, so the update goes to the manager that
        // was current at build time even if another one has been pushed since.
        final CardListManager cardListManager = ListenerStack.getInstance().current();
        return repository.requestCardTask(param)
                .flatMap(new Function<AddCommentRequest, ObservableSource<CommentPair>>() {
                    @Override
                    public ObservableSource<CommentPair> apply(AddCommentRequest param) {
                        // Only the response's comment is kept; the other two CommentPair slots get
                        // null and an empty string.
                        return Observable.just(CommentPair.of(null, param.getComment(), ""));
                    }
                })
                .doOnNext(new Consumer<CommentPair>() {
                    @Override
                    public void accept(CommentPair commentPair) {
                        // Requests without a card still emit their CommentPair; only the list
                        // update is skipped.
                        if (param.card == null) {
                            return;
                        }
                        cardListManager.updateListCard(param.card, 4);
                    }
                });
    }
}
