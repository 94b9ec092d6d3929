/*
 * Turns a callback-driven GetPushRequest into an RxJava Observable. Each subscription builds and
 * dispatches a new request with the location, topic and page size. When the request finishes, the
 * callback emits the finished task once and completes. queryByTopic and queryByLocation pass null
 * for the other filter and a page size of 30.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NewsTaskObservables {

    public static final int DEFAULT_COUNT_PER_PAGE = 30;

    public Observable<GetPushRequest> queryByTopic(final String topic) {
        return query(null, topic, DEFAULT_COUNT_PER_PAGE);
    }

    public Observable<GetPushRequest> queryByLocation(final String location) {
        return query(location, null, DEFAULT_COUNT_PER_PAGE);
    }

    public final Observable<GetPushRequest> query(final String location,
                                                  final String topic,
                                                  final int countPerPage) {
        return Observable.create(new ObservableOnSubscribe<GetPushRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<GetPushRequest> emitter) {
                // The finished task is emitted whatever its outcome, and onError is never called,
                // so subscribers must check the request for success.
                GetPushRequest task = new GetPushRequest(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // After the subscriber disposes, the finished task is dropped and
                        // completion is not signalled.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((GetPushRequest) task);
                            emitter.onComplete();
                        }
                    }
                });
                task.addPagingParams(location, topic, countPerPage);
                task.dispatch();
            }
        });
    }
}
