/*
 * Keeps only MiguProgramCard items in each emitted response, editing its item list in place, and
 * fails the stream with NullDataException when nothing is left. Items that are not a Card at all
 * are kept.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class NonMiguCardFilter<Response extends BaseItemList<Card>> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                removeNonMiguCards(response.items);
                if (response.items.isEmpty()) {
                    // Thrown inside doOnNext, so it reaches downstream as an error instead of an
                    // empty response.
                    throw new NullDataException("empty list");
                }
            }
        });
    }

    public final void removeNonMiguCards(List cards) {
        Iterator it = cards.iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof Card) {
                if (!(item instanceof MiguProgramCard)) {
                    it.remove();
                }
            }
        }
    }

}
