/*
 * Wraps a UgcJokeListData task in a cold Observable. Each subscription builds and dispatches a new
 * task, and the task's finish callback emits that task once and completes. When TextUtil reports
 * the id empty, as with loadTask's null, the callback-only constructor is used; otherwise the id
 * and true are passed too.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TaskLoader {
    public Observable<UgcJokeListData> loadTask() {
        return createTaskObservable(null);
    }

    public Observable<UgcJokeListData> loadTaskFor(String id) {
        return createTaskObservable(id);
    }

    public final Observable<UgcJokeListData> createTaskObservable(final String id){
        return Observable.create(new ObservableOnSubscribe<UgcJokeListData>() {
            @Override
            public void subscribe(ObservableEmitter<UgcJokeListData> emitter) {
                UgcJokeListData task = TextUtil.isEmpty(id) ? new UgcJokeListData(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // A subscriber that disposed before the task finished gets nothing,
                        // because emitting to a disposed emitter is skipped.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((UgcJokeListData) task);
                            emitter.onComplete();
                        }
                    }
                }) : new UgcJokeListData(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((UgcJokeListData) task);
                            emitter.onComplete();
                        }
                    }
                }, id, true);
                // Dispatch happens inside subscribe, so nothing runs before subscription, and two
                // subscribers dispatch two separate tasks.
                task.dispatch();
            }
        });
    }
}
