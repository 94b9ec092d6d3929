/*
 * Attaches six doOnNext consumers, in a fixed order, to each emitted news list response. The
 * deduplicator and the cache writer both receive the cards list held here.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 新闻流专用的Rx后处理逻辑类
 */
public class NewsListTransformer4<ChannelNewsListResponse extends PagedItems<GenericCard>, GenericCard extends Card>
        implements ObservableTransformer<ChannelNewsListResponse, ChannelNewsListResponse> {
    public final List<GenericCard> cards;

    public NewsListTransformer4(List<GenericCard> cards) {
        this.cards = cards;
    }

    @Override
    public ObservableSource<ChannelNewsListResponse> apply(Observable<ChannelNewsListResponse> upstream) {
        // doOnNext runs each consumer in turn on the same response, so their order matters. An
        // exception thrown by any consumer skips the rest and reaches subscribers as an error.
        return upstream
                .doOnNext(new ApiResponseErrorChecker<>())
                .doOnNext(new ResultLogger<>())
                .doOnNext(new StickyCardFilter2<>())
                .doOnNext(new CardDeduplicator<>(cards))
                .doOnNext(new NonEmptyResponseConsumer<>())
                .doOnNext(new CardCacheWriter<>(cards));
    }
}
