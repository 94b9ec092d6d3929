package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * Tells the server that the user thumbed up a card (interact/thumbsup-news with the card's doc id,
 * meta, impression id and title variant). The caller has already changed the card's local state;
 * the result hands back the card of the snapshot once the server accepted it. Ends with the
 * lifecycle of the given owner.
 */
public class ThumbUpUseCase extends LifecycleUseCase<CardSnapshot, CardHolder> {

    public ThumbUpUseCase(LifecycleOwner lifecycleOwner, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(lifecycleOwner, threadScheduler, postThreadScheduler);
    }

    @Override
    public Observable<CardHolder> buildUserCaseObservable(CardSnapshot snapshot) {
        final Card card = snapshot.card;
        final int position = snapshot.position;
        return ApiClient.create(ContentApi.class)
                .thumbsUp(card.id, card.id, card.log_meta, card.impId, card.title_sn)
                .compose(RxTransformers.<JSONObject>checkResult())
                .map(new Function<JSONObject, CardHolder>() {
                    @Override
                    public CardHolder apply(JSONObject response) {
                        CardHolder holder = CardHolder.ofCard(card);
                        holder.position = position;
                        return holder;
                    }
                });
    }
}
