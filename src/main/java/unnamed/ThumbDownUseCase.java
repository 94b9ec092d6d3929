package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * Tells the server that the user thumbed down a card (interact/thumbsdown-news with the card's doc
 * id, meta and impression id), the twin of ThumbUpUseCase. The caller has already changed the
 * card's local state; the result hands back the card of the snapshot once the server accepted it.
 * Ends with the lifecycle of the given owner.
 */
public class ThumbDownUseCase extends LifecycleUseCase<CardSnapshot, CardHolder> {

    public ThumbDownUseCase(LifecycleOwner lifecycleOwner, Scheduler threadScheduler, Scheduler postThreadScheduler) {
        super(lifecycleOwner, threadScheduler, postThreadScheduler);
    }

    @Override
    public Observable<CardHolder> buildUserCaseObservable(CardSnapshot snapshot) {
        final Card card = snapshot.card;
        final int position = snapshot.position;
        return ApiClient.create(ContentApi.class)
                .thumbsDown(card.id, card.id, card.log_meta, card.impId)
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
