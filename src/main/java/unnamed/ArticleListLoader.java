/*
 * Turns a callback-driven FmChannelListModel task into an RxJava Observable so that a page of a
 * channel list can be loaded by subscribing. Each subscription builds a fresh task, sets the error
 * message, offset and count on it, and dispatches it. When the task finishes, that task is emitted
 * once and the stream completes.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ArticleListLoader {
    private static final int LIMIT = 30;

    /**
     * The first page starts at offset 0 and holds up to LIMIT, which is 30 items.
     */
    public Observable<FmChannelListModel> loadFirstPage(final ErrorResult error) {
        return loadPage(error, 0, LIMIT);
    }


    public Observable<FmChannelListModel> loadPage(final ErrorResult error,final int offset, final int count) {
        return Observable.create(new ObservableOnSubscribe<FmChannelListModel>() {

            @Override
            public void subscribe(ObservableEmitter<FmChannelListModel> emitter) throws Exception {
                FmChannelListModel task = new FmChannelListModel(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // If the subscriber has already disposed, the late callback emits nothing.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((FmChannelListModel) task);
                            emitter.onComplete();
                        }
                    }
                });
                // The parameters are set before dispatch so the task runs with them.
                task.setRequestParams(error.getErrorMessage(), offset, count);
                task.dispatch();
            }
        });
    }
}
