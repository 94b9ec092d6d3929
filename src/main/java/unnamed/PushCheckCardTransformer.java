/*
 * Rx transformer that checks each emitted list and keeps a push-check card at the head of the
 * cards list given at construction, in step with push settings. An empty emitted list fails the
 * stream with ReadFileCacheFailException. If either system notifications or the app's push setting
 * is off, a push_check card is inserted at index 0 unless one is already there. When both are on,
 * an existing one is removed.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.PushHistoryCheckCard;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PushCheckCardTransformer<GenericCard extends Card> implements
        ObservableTransformer<List<GenericCard>, List<GenericCard>> {
    public final List<GenericCard> cards;
    /**
     * Holds the most recently inserted push-check card and is reassigned on each insert.
     */
    public PushHistoryCheckCard pushCheckCard;

    public PushCheckCardTransformer(List<GenericCard> cards) {
        this.cards = cards;
    }

    @Override
    public ObservableSource<List<GenericCard>> apply(Observable<List<GenericCard>> observable) {
        return observable.doOnNext(new Consumer<List<GenericCard>>() {
            @Override
            public void accept(List<GenericCard> list) throws Exception {
                if (list.isEmpty()) {
                    throw new ReadFileCacheFailException();
                }
                // System notifications are checked before the app setting, but both branches build
                // the same card, so either one being off is enough.
                if (!YdPushUtil.areNotificationsEnabled2() && cards != null && !(cards.get(0) instanceof PushHistoryCheckCard)) {
                    PushHistoryCheckCard.Builder builder = new PushHistoryCheckCard.Builder();
                    builder.setType("push_check");
                    pushCheckCard = builder.build();
                    // The cast is unchecked because of erasure, so the card is added whatever
                    // GenericCard is.
                    cards.add(0, (GenericCard) pushCheckCard);
                } else if (!PushHelper.getInstance().getPushEnabled() && cards != null && !(cards.get(0) instanceof PushHistoryCheckCard)) {
                    PushHistoryCheckCard.Builder builder = new PushHistoryCheckCard.Builder();
                    builder.setType("push_check");
                    pushCheckCard = builder.build();
                    cards.add(0, (GenericCard) pushCheckCard);
                } else if (cards.get(0) instanceof PushHistoryCheckCard && PushHelper.getInstance().getPushEnabled() && YdPushUtil.areNotificationsEnabled2()) {
                    // Removal needs both settings on; while either is off, an existing head card
                    // stays.
                    cards.remove(0);
                }
            }
        });
    }
}
