/*
 * Wraps UserFollowingFeedTask runs in RxJava Observables: each subscription builds a new task with
 * a callback, sets its parameters and dispatches it, and the callback emits the finished task once
 * and completes. The two methods differ only in the boolean passed to setParams alongside the id.
 * Nothing runs until subscription, and every subscriber starts its own task.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TaskObservableFactory5 {

    /**
     * The second setParams argument is false here and true in fetchTaskCached.
     */
    public Observable<UserFollowingFeedTask> fetchTask(final long taskId) {
        return Observable.create(new ObservableOnSubscribe<UserFollowingFeedTask>() {
            @Override
            public void subscribe(final ObservableEmitter<UserFollowingFeedTask> emitter) {
                UserFollowingFeedTask response = new UserFollowingFeedTask(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // Once the subscriber has disposed, the finished task is dropped and
                        // nothing is emitted.
                        if (!emitter.isDisposed()) {
                            // The cast assumes the callback receives the UserFollowingFeedTask that was
                            // dispatched.
                            emitter.onNext((UserFollowingFeedTask) task);
                            emitter.onComplete();
                        }
                    }
                });
                // The callback is attached at construction, so it is in place before dispatch
                // starts the task.
                response.setParams(taskId, false);
                response.dispatch();
            }
        });
    }

    public Observable<UserFollowingFeedTask> fetchTaskCached(final long taskId) {
        return Observable.create(new ObservableOnSubscribe<UserFollowingFeedTask>() {
            @Override
            public void subscribe(final ObservableEmitter<UserFollowingFeedTask> emitter) {
                UserFollowingFeedTask response = new UserFollowingFeedTask(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((UserFollowingFeedTask) task);
                            emitter.onComplete();
                        }
                    }
                });
                response.setParams(taskId, true);
                response.dispatch();
            }
        });
    }

}
