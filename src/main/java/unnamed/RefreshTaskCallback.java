/*
 * Bridges task completion to Rx for RefreshFetchSubscriber: it emits the request unless the
 * emitter is disposed, and never completes the stream.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.ObservableEmitter;

public class RefreshTaskCallback implements TaskCallback {


    public final RefreshFetchSubscriber outer;
    public final ObservableEmitter emitter;

    public RefreshTaskCallback(RefreshFetchSubscriber subscriber, ObservableEmitter emitter) {
        this.outer = subscriber;
        this.emitter = emitter;
    }

    @Override
    public void onTaskFinished(BaseTask task) {

        if (!emitter.isDisposed()) {
            emitter.onNext(outer.request);
        }
    }
}
