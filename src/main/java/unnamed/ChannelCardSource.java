/*
 * Declares an asynchronous source that emits the cards for a channel as one Observable list,
 * selected by loadType.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface ChannelCardSource {

    Observable<ArrayList<Card>> loadCards(Channel channel, int loadType);
}
