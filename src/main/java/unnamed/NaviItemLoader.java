/*
 * Wraps a FullContentTask in an Observable. Each subscription starts a new task for the given
 * scope and template.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Loader to load full content navi items
 */
public class NaviItemLoader {

    public Observable<FullContentTask> loadNaviItems(final String scope,
                                                     final FullContentNaviItem.TEMPLATE template) {
        return Observable.create(new ObservableOnSubscribe<FullContentTask>() {
            @Override
            public void subscribe(final ObservableEmitter<FullContentTask> emitter) throws Exception {
                // Each subscription creates and executes its own task. The finished task is
                // emitted once and then the stream completes; no error is ever emitted.
                new FullContentTask(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // Disposal does not stop the task. It only keeps the result from being
                        // emitted once the task finishes.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((FullContentTask) task);
                            emitter.onComplete();
                        }
                    }
                }, template, scope).execute();
            }
        });
    }

}
