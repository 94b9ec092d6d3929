/*
 * Stream transformer that, as each card list passes, removes radio station cards whose fm channel
 * ChannelManager does not contain. It edits the emitted list in place before downstream
 * subscribers see it.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FMStationCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

public class FmStationFilter<Response extends BaseItemList<Card>> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response cardListResult) {
                Iterator it = cardListResult.items.iterator();
                // Removal goes through the iterator so the list can shrink during the walk without
                // a ConcurrentModificationException.
                while (it.hasNext()) {
                    Card tmpCard = (Card) it.next();
                    if (tmpCard instanceof FMStationCard) {
                        // Cards with an empty id or an id starting with "f" are always kept; for
                        // example, id "123" is dropped unless an fm channel with id "123" is held,
                        // while "f123" stays.
                        if (!TextUtils.isEmpty(tmpCard.id) && !tmpCard.id.startsWith("f")) {
                            Channel channel = new Channel();
                            channel.type = "fm";
                            channel.id = tmpCard.id;
                            if (!ChannelManager.getInstance().containsChannel(channel)) {
                                it.remove();
                            }
                        }
                    }
                }
            }
        });
    }
}
