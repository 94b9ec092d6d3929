/*
 * Attaches a fixed chain of side-effect steps to every emitted response, run in this order:
 * account-deleted check, API error check, result-item consumer, non-empty check, then an
 * ItemListCollector given the list passed to the constructor. The values pass through unchanged,
 * and any step that throws ends the stream with that error.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class NewsListTransformer3<NewsListApi extends ListRequestSupplier<UniqueItem>, UniqueItem extends Identifiable>
        implements ObservableTransformer<NewsListApi,NewsListApi> {

    public final List<UniqueItem> processors;

    public NewsListTransformer3(List<UniqueItem> itemList){
        this.processors = itemList;
    }

    @Override
    public ObservableSource<NewsListApi> apply(Observable<NewsListApi> upstream) {
        return upstream.doOnNext(new AccountDeletedChecker<NewsListApi>())
                .doOnNext(new ApiResponseErrorChecker<NewsListApi>())
                .doOnNext(new ResultItemConsumer<NewsListApi>())
                .doOnNext(new NonEmptyResponseConsumer<NewsListApi>())
                .doOnNext(new ItemListCollector<NewsListApi, UniqueItem>(processors));
    }
}
