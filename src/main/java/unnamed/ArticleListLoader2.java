/*
 * Wraps the callback-based UserChannelListRequest in an RxJava Observable. Each subscription
 * builds and dispatches a new request with the given paging window, and the finished task is
 * emitted once, followed by completion. load asks for the first page of 30 items starting at
 * offset 0.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ArticleListLoader2 {
    public Observable<UserChannelListRequest> load(ErrorResult r) {
        return loadPage(r, 0, 30);
    }

    public Observable<UserChannelListRequest> loadPage(final ErrorResult r,
                                           final int offset, final int count) {
        return Observable.create(
                new ObservableOnSubscribe<UserChannelListRequest>() {
                    @Override
                    public void subscribe(final ObservableEmitter<UserChannelListRequest> emitter) {
                        UserChannelListRequest task = new UserChannelListRequest(new TaskCallback() {
                            @Override
                            public void onTaskFinished(BaseTask baseTask) {
                                // If the subscriber disposed before the task finished, the result
                                // is dropped; this callback only ever sends onNext and onComplete.
                                if (!emitter.isDisposed()) {
                                    emitter.onNext((UserChannelListRequest) baseTask);
                                    emitter.onComplete();
                                }
                            }
                        });
                        // Paging must be set before dispatch so the outgoing request carries these
                        // values.
                        task.setPagingParams(offset, count);
                        task.dispatch();
                    }
                });
    }
}
