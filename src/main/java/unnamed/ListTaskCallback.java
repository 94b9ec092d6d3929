/*
 * Bridges task completion to Rx: when the task finishes, it emits the subscriber's request unless
 * the emitter is disposed. It calls neither onComplete nor onError.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.ObservableEmitter;

public class ListTaskCallback implements TaskCallback {


    public final ListFetchSubscriber outer;
    public final ObservableEmitter emitter;


    public ListTaskCallback(ListFetchSubscriber outer, ObservableEmitter emitter) {
        this.outer = outer;
        this.emitter = emitter;
    }

    @Override
    public void onTaskFinished(BaseTask task) {

        if (!emitter.isDisposed()) {
            emitter.onNext(outer.request);
        }
    }
}
