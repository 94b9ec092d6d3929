/*
 * Stream transformer that removes live video cards whose display type is not allowed, editing each
 * response's item list in place before passing it on. If no items remain, it throws
 * NullDataException. That ends the stream with an error instead of delivering the empty response.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DisplayTypeFilter <Response extends BaseItemList<Card>> implements ObservableTransformer<Response, Response> {
    /**
     * Only VideoLiveCard items are checked against this list; other cards always pass.
     */
    public List<Integer> allowedDisplayTypes;

    public DisplayTypeFilter(ArrayList displayTypes) {
        allowedDisplayTypes = displayTypes;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // 过滤掉样式不在允许列表内的直播卡片
                Iterator<Card> cardIterator = response.items.iterator();
                while (cardIterator.hasNext()) {
                    Card card = cardIterator.next();
                    if (card instanceof VideoLiveCard && !allowedDisplayTypes.contains(card.displayType)) {
                        cardIterator.remove();
                    }
                }
                // This also fires when the response arrived with no items at all.
                if (response.items.size() == 0) {
                    throw new NullDataException("empty list");
                }
            }
        });
    }
}
