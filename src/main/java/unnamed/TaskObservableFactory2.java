/*
 * Turns the callback-based NewsListRequest2 into an Observable. Nothing is requested until
 * subscription, and each subscription dispatches a fresh request for the item's key, then emits
 * the finished task once before completing.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TaskObservableFactory2 {
    @SuppressWarnings("WeakerAccess")
    public Observable<NewsListRequest2> loadFirstPage(final KeyedItem item){
        // The first page is the first 30 entries, starting at offset 0.
        return loadPage(item, 0, 30);
    }

    @SuppressWarnings("WeakerAccess")
    public Observable<NewsListRequest2> loadPage(final KeyedItem item, final int start, final int size){
        return Observable.create(new ObservableOnSubscribe<NewsListRequest2>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsListRequest2> emitter) throws Exception {
                NewsListRequest2 task = new NewsListRequest2(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask finishedTask) {
                        // If the subscriber has disposed while the request ran, the result is
                        // dropped without being emitted.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((NewsListRequest2) finishedTask);
                            emitter.onComplete();
                        }
                    }
                });
                task.requestChannelNews("", item.getKey(), start, size, true, true, false, false, null);
                task.dispatch();
            }
        });
    }
}
