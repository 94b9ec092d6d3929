/*
 * The response passed to accept is ignored. The list supplied at construction is edited in place,
 * so the caller's own list loses the filtered cards.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

/**
 * 只保留直播视频卡片和广告卡片，其他卡片从list中移除
 */
public class FilterNonAdCardConsumer<NewsListApi extends ListRequestSupplier<GenericCard>, GenericCard extends com.wellatro.news.data.card.Card> implements Consumer<NewsListApi> {
    public List<GenericCard> list;

    public FilterNonAdCardConsumer(List<GenericCard> list) {
        this.list = list;
    }

    @Override
    public void accept(NewsListApi response) throws Exception {
        // A null list is skipped without error.
        if (list != null) {
            Iterator<GenericCard> iterator = list.iterator();
            while (iterator.hasNext()) {
                Card card = iterator.next();
                if (card instanceof VideoLiveCard)
                    continue;
                if (card instanceof AdvertisementCard)
                    continue;
                // Removing through the iterator instead of the list avoids
                // ConcurrentModificationException during the loop; for example, [ad, text, live]
                // becomes [ad, live].
                iterator.remove();
            }
        }
    }
}
