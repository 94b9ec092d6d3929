/*
 * Wraps a NewsListRequest2 in a cold Observable, where each subscription builds and dispatches a
 * new request. When the task finishes, the request is emitted once and the stream completes,
 * unless the subscriber has already disposed.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TaskObservableFactory3 {

    public Observable<NewsListRequest2> createTaskObservable(
            final int page,
            final String contentType,
            final String groupId,
            final String loadTag,
            final boolean isBackRequest) {
        return Observable.create(new ObservableOnSubscribe<NewsListRequest2>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsListRequest2> emitter) {
                NewsListRequest2 newsListRequest = new NewsListRequest2(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((NewsListRequest2) task);
                            emitter.onComplete();
                        }
                    }
                });
                // Passes page and page + 30 as the range, so page 0 asks for 0 to 30. The emitter
                // is never given onError here.
                newsListRequest.requestVerticalNews(contentType, groupId, loadTag, page,
                        page + 30, isBackRequest);
                newsListRequest.dispatch();
            }
        });
    }
}
