/*
 * Passes each emitted card list downstream unchanged while copying it into a list the caller
 * supplied, and turns an empty emission into a ReadFileCacheFailException error.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class CacheListTransformer<GenericCard extends Card> implements
    ObservableTransformer<List<GenericCard>, List<GenericCard>> {

    /**
     * Shared with the caller, who keeps the reference; it is rewritten in place on every non-empty
     * emission.
     */
    public final List<GenericCard> list;

    public CacheListTransformer(List<GenericCard> list) {
        this.list = list;
    }

    @Override
    public ObservableSource<List<GenericCard>> apply(Observable<List<GenericCard>> upstream) {
        return upstream.doOnNext(new Consumer<List<GenericCard>>() {
            @Override
            public void accept(List<GenericCard> presentationCards)
                throws Exception {
                // The exception thrown inside doOnNext becomes the stream's error, and the
                // mirrored list is left untouched, so its previous contents survive.
                if (presentationCards.isEmpty()) {
                    throw new ReadFileCacheFailException();
                }
                list.clear();
                list.addAll(presentationCards);
            }
        });
    }
}
