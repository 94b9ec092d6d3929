package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguMovieHistory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Source of the Migu personal page's watch history (CardListRepository): the histories that
 * MiguHistoryManager keeps on the device, turned back into the cards they were taken from - TV
 * channels for the "tvstation" list, movies otherwise - newest first; and the removal of picked
 * entries (or of all of them) from the history.
 */
public class CardListApi {
    public static final String TYPE_TV_STATION = "tvstation";

    /** params.payload names the list: "tvstation" for TV channels, else movies. */
    public Observable<List<Card>> fetchCards(final LinkPayload params) {
        return Observable.fromCallable(new Callable<List<Card>>() {
            @Override
            public List<Card> call() {
                List<Card> cards = new ArrayList<>();
                if (TYPE_TV_STATION.equalsIgnoreCase(params.payload)) {
                    List<MiguChannelHistory> histories = MiguHistoryManager.getInstance().getChannelHistories();
                    if (histories != null) {
                        for (MiguChannelHistory history : histories) {
                            cards.add(toChannelCard(history));
                        }
                    }
                } else {
                    List<MiguMovieHistory> histories = MiguHistoryManager.getInstance().getMovieHistories();
                    if (histories != null) {
                        for (MiguMovieHistory history : histories) {
                            cards.add(toMovieCard(history));
                        }
                    }
                }
                return cards;
            }
        });
    }

    /**
     * Removes history entries: params.enabled picks the movie history (else the TV channel one);
     * fromCache means the whole history, else the entries keyed by params.ids. Completes without
     * a value.
     */
    public Observable<Void> reportAction(final ItemListParams params) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                MiguHistoryManager manager = MiguHistoryManager.getInstance();
                if (params.enabled) {
                    if (params.fromCache) {
                        manager.clearMovieHistories();
                    } else {
                        manager.deleteMovieHistories(params.ids);
                    }
                } else if (params.fromCache) {
                    manager.clearChannelHistories();
                } else {
                    manager.deleteChannelHistories(params.ids);
                }
            }
        }).toObservable();
    }

    public static Card toChannelCard(MiguChannelHistory history) {
        MiguChannelCard card = new MiguChannelCard();
        CardDisplayInfo info = new CardDisplayInfo();
        info.action = history.prdCount;
        info.headerName = history.title;
        info.headerImage = history.image;
        info.url = history.h5Url;
        info.actionType = history.videoPlayType;
        card.mDisplayInfo = info;
        card.id = history.prdCount;
        card.isFavorite = history.favorite;
        return card;
    }

    public static Card toMovieCard(MiguMovieHistory history) {
        MiGuMovieCard card = new MiGuMovieCard();
        card.docid = history.docId;
        card.id = history.docId;
        card.title = history.title;
        card.description = history.description;
        card.cover = history.image;
        card.url = history.h5Url;
        card.videoPlayType = history.videoPlayType;
        card.isFavorite = history.favorite;
        return card;
    }
}
