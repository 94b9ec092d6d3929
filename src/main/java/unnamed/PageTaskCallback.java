/*
 * Bridges task completion to Rx for PageFetchSubscriber: it emits the shared request unless the
 * emitter is disposed, and never completes the stream.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.ObservableEmitter;

public class PageTaskCallback implements TaskCallback {


    public final PageFetchSubscriber outer;
    public final ObservableEmitter emitter;


    public PageTaskCallback(PageFetchSubscriber outer, ObservableEmitter emitter) {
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
