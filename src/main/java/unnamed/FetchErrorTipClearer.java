/*
 * Transforms a paged card stream so that any BaseFetchDataFailException passing through has its
 * refresh tip set to empty before the error continues downstream. doOnError does not consume the
 * error, and other throwables and normal items pass through unchanged.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class FetchErrorTipClearer implements ObservableTransformer<PagedItemList<Card>,
        PagedItemList<Card>> {
    @Override
    public ObservableSource<PagedItemList<Card>> apply(Observable<PagedItemList<Card>>
                                                               upstream) {
        return upstream.doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof BaseFetchDataFailException) {
                    ((BaseFetchDataFailException) throwable).setRefreshTip("");
                }
            }
        });
    }

}
