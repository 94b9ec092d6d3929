package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import java.util.List;

import io.reactivex.Observable;

/**
 * The news list of a channel as kept on the device, read by the channel list repositories
 * (CardListDataSource2) before they ask the server: loadList reads the list a cache request
 * points at, saveList keeps the list after a refresh of the request R, and isCacheValid tells
 * whether the kept list may be shown without refreshing the channel.
 *
 * @param <C> the cache request (group and channel of the list)
 * @param <R> the refresh request whose result is saved
 */
public interface LocalCardSource<C, R> {

    Observable<List<Card>> loadList(C request);

    void saveList(List<Card> cards, R request);

    boolean isCacheValid(Channel channel);
}
