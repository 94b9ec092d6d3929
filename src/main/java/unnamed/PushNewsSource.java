package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Source of the push-news list (CardListPresenter10): fetches the cards of one pushed topic
 * ("channel/news-list-for-topic", TopicNewsList) once per subscription. A failed request ends the
 * stream with an ApiException carrying the server's code.
 */
public class PushNewsSource {

    public Observable<TopicNewsList> fetchCards(final String topicId) {
        return Observable.create(new ObservableOnSubscribe<TopicNewsList>() {
            @Override
            public void subscribe(final ObservableEmitter<TopicNewsList> emitter) {
                TopicNewsList request = new TopicNewsList(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        TopicNewsList result = (TopicNewsList) task;
                        if (result.getApiResult() != null && result.getApiResult().isSuccess()) {
                            emitter.onNext(result);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new ApiException(result.getApiResult() != null ? result.getApiResult().getCode() : 8));
                        }
                    }
                });
                request.setTopicId(topicId);
                request.dispatch();
            }
        });
    }
}
