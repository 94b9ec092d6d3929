package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.ObservableEmitter;

/**
 * Emits a single task result and then completes.
 */
public class TaskResultEmitter implements TaskCallback {

    public final ObservableEmitter emitter;

    public TaskResultEmitter(ThemeNewsListLoader presenter, ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onTaskFinished(BaseTask t) {
        if (emitter.isDisposed()) {
            return;
        }
        // Assumes the finished task is a NewsListRequest2; any other type throws ClassCastException.
        emitter.onNext((NewsListRequest2) t);
        emitter.onComplete();
    }
}
