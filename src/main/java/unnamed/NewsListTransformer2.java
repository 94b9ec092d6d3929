/*
 * Passes each list response unchanged through a chain of side-effect steps that check it and then
 * append its items to the shared list. When enabled, a duplicate filter against that list runs
 * just before the append. The choice is made once, when apply builds the chain, so setEnabled must
 * be called before apply.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class NewsListTransformer2<NewsListApi extends ListRequestSupplier<UniqueItem>, UniqueItem extends Identifiable> implements
        ObservableTransformer<NewsListApi, NewsListApi> {

    public boolean enabled = true;
    public final List<UniqueItem> items;

    public NewsListTransformer2(List<UniqueItem> list) {
        this.items = list;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public ObservableSource<NewsListApi> apply(Observable<NewsListApi> upstream) {
        if (enabled) {
            // Order matters here. The error, validity and emptiness checks run before any item
            // reaches the list, so a check that throws stops the append and turns into an onError.
            return upstream
                    .doOnNext(new ApiResponseErrorChecker<>())
                    .doOnNext(new ResponseValidator<>())
                    .doOnNext(new NonEmptyResponseConsumer<>())
                    .doOnNext(new DuplicateItemFilter<>(items))
                    .doOnNext(new ListAppendingConsumer<>(items));
        }
        return upstream
                .doOnNext(new ApiResponseErrorChecker<>())
                .doOnNext(new ResponseValidator<>())
                .doOnNext(new NonEmptyResponseConsumer<>())
                .doOnNext(new ListAppendingConsumer<>(items));
    }
}
