/*
 * Turns one network call for a content item's discover list into an RxJava Observable. Each
 * subscription builds and dispatches a new NewsListRequest2. Its completion callback emits the
 * finished request once and then completes, unless the subscriber has already disposed.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DiscoverListRequestFactory {

    public Observable<NewsListRequest2> fetchNewsList(final ContentItem item) {
        // Default page: start 0 and count 30.
        return fetchNewsList(item, 0, 30);
    }

    public final Observable<NewsListRequest2> fetchNewsList(final ContentItem item, final int start, final int count) {
        return Observable.create(new ObservableOnSubscribe<NewsListRequest2>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsListRequest2> emitter) throws Exception {
                NewsListRequest2 request = new NewsListRequest2(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // Only onNext and onComplete are signalled from this callback; the
                        // Observable has no onError path in this code.
                        if (!emitter.isDisposed()) {
                            NewsListRequest2 r = (NewsListRequest2) task;
                            emitter.onNext(r);
                            emitter.onComplete();
                        }
                    }
                });

                request.setEndpoint("channel/news-list-for-discover-list");
                // The count goes out as cend unchanged, so the defaults send cstart=0 and cend=30.
                request.addParamIfNotEmpty("cstart", String.valueOf(start));
                request.addParamIfNotEmpty("cend", String.valueOf(count));
                request.addParamIfNotEmpty("album_id", item.getTitle());
                request.addParamIfNotEmpty("contentids", item.getSubtitle());
                request.dispatch();
            }
        });
    }
}
