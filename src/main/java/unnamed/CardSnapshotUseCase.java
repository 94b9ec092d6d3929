package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

/**
 * Takes a card out of the user's favourites, the counterpart of RxTaskHelper (which adds it with
 * interact/like-news): asks interact/dislike-news for the card's doc id, as the album page's
 * un-favourite does, and then drops the local favourite record. Answers with a copy of the card
 * as it now stands (not liked, one like less); the snapshot's card itself is left for the caller
 * to update. Ends with the owner's lifecycle.
 */
public class CardSnapshotUseCase extends LifecycleUseCase<CardSnapshot, CardHolder> {

    public CardSnapshotUseCase(LifecycleOwner lifecycleOwner, Scheduler workScheduler, Scheduler uiScheduler) {
        super(lifecycleOwner, workScheduler, uiScheduler);
    }

    @Override
    public Observable<CardHolder> buildUserCaseObservable(CardSnapshot snapshot) {
        final Card card = snapshot.card;
        QueryMap queryMap = QueryMap.newInstance().putSafety("docids", card.id);
        return ApiClient.create(MallApiService.class)
                .fetchDislikeNews(queryMap)
                .compose(RxTransformers.<DislikeNewsBean>handleResponse())
                .map(new Function<DislikeNewsBean, CardHolder>() {
                    @Override
                    public CardHolder apply(DislikeNewsBean response) {
                        FavoriteDao2.removeFavorite(card.id, card instanceof JokeCard);
                        // The answer carries no count: the card as the server now holds it is a
                        // copy that is no longer liked and has one like less (never below 0).
                        Card remoteCard = (Card) card.clone();
                        remoteCard.isLike = false;
                        remoteCard.likeCount = Math.max(0, card.likeCount - 1);
                        return CardHolder.ofCard(remoteCard);
                    }
                });
    }
}
