/*
 * Runs ApiResponseErrorChecker, ResponseValidator, NonEmptyResponseConsumer and then
 * ItemListCollector on each response, in that order. doOnNext passes each response on unchanged,
 * and an exception thrown in any step ends the stream with an error before the later steps run.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class NewsListTransformer<ChannelNewsListResponse extends PagedItems<Item>, Item> implements
        ObservableTransformer<ChannelNewsListResponse, ChannelNewsListResponse> {

    public final List<Item> items;

    public NewsListTransformer(List<Item> items) {
        this.items = items;
    }

    @Override
    public ObservableSource<ChannelNewsListResponse> apply(Observable<ChannelNewsListResponse> response) {
        return response
                .doOnNext(new ApiResponseErrorChecker<>())
                .doOnNext(new ResponseValidator<>())
                .doOnNext(new NonEmptyResponseConsumer<>())
                .doOnNext(new ItemListCollector<>(items));
    }
}
