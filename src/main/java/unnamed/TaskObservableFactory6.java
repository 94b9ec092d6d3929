package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TaskObservableFactory6 {

    /**
     * Returns a cold Observable: no request exists until subscription, and each subscriber gets
     * its own new ProfileNewsListRequest. When that request's callback fires, the finished request
     * is emitted once and the stream completes, unless the subscriber has already disposed. The
     * emitter is only ever given onNext and onComplete here.
     */
    public Observable<ProfileNewsListRequest> createTaskObservable(final int start,
                                                                   final int count,
                                                                   final String sign,
                                                                   final String time) {
        return Observable.create(new ObservableOnSubscribe<ProfileNewsListRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<ProfileNewsListRequest> emitter) {
                ProfileNewsListRequest task = new ProfileNewsListRequest(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // After disposal the result is dropped. The dispatched request itself is
                        // not stopped here.
                        if (!emitter.isDisposed()) {
                            ProfileNewsListRequest request = (ProfileNewsListRequest) task;
                            emitter.onNext(request);
                            emitter.onComplete();
                        }
                    }
                });
                // The filter's second argument is an end index, not a count. Example: start 20 and
                // count 10 give 20 to 30.
                task.setFilter(start, start + count, sign, time);
                task.dispatch();
            }
        });
    }
}
