/*
 * A paged use case for Card items that passes its loader and schedulers to PagedUseCase. The
 * setTransformers override only calls the superclass.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class ImmerseCardPresenter extends PagedUseCase<Card, NewsListRequest3, NewsListRequest> {
    public ImmerseCardPresenter(ChannelFeedLoader newsloader2, Scheduler subscribe, Scheduler observe) {
        super(newsloader2, subscribe, observe);
    }

    @Override
    public void setTransformers(Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        super.setTransformers(transformers);
    }
}
