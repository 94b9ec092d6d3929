/*
 * Use case that sends a ShareComment through CardActionLoader and emits the resulting comment as a
 * CommentPair, on the schedulers passed to the base class.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

public class AppRecommendUseCase extends LifecycleUseCase<ShareComment, CommentPair> {
    public final CardActionLoader repository;

    public AppRecommendUseCase(LifecycleOwner worker, Scheduler os, Scheduler coherenceThread) {
        super(worker, os, coherenceThread);
        // Each use case builds its own loader here instead of receiving one.
        repository = new CardActionLoader();
    }

    @Override
    public Observable<CommentPair> buildUserCaseObservable(ShareComment comment) {
        // Each AddCommentRequest from the loader becomes exactly one CommentPair holding null, the
        // request's comment and an empty string; errors from the loader pass through flatMap to
        // the subscriber.
        return repository.requestCardTask(comment)
                .flatMap(new Function<AddCommentRequest, ObservableSource<CommentPair>>() {
                    @Override
                    public ObservableSource<CommentPair> apply(AddCommentRequest request) {
                        return Observable.just(CommentPair.of(null, request.getComment(), ""));
                    }
                });
    }
}
