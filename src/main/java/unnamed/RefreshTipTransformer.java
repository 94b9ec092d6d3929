/*
 * An RxJava transformer that passes every response through unchanged except for one channel, where
 * it compares the first quick-news card with a docid remembered in a static field. The first such
 * card ever seen is only stored. On later pages, a matching first docid sets the response label to
 * the empty-refresh string.
 */
package unnamed;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 快讯频道中第一条快讯的docid与上次记录的相同时，将label改为refresh_empty_list
 */
public class RefreshTipTransformer<Response extends PagedItemList> implements ObservableTransformer<Response, Response> {
    /**
     * Because this field is static, every transformer instance shares the remembered docid for the
     * life of the process. This code sets it only while it is empty and never replaces it
     * afterwards.
     */
    public static String firstQuickNewsDocId;
    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // Only NewsListRequest responses for the channel with this fromId are examined.
                if (response instanceof NewsListRequest) {
                    Channel channel = ((NewsListRequest) response).channel;
                    if (channel != null && TextUtils.equals("t2433472", channel.fromId)) {
                        List<Card> cards = ((NewsListRequest) response).cards;
                        if (cards != null) {
                            int size = cards.size();
                            String curFirstDocId = "";
                            for (int i = 0; i < size; i++) {
                                if (cards.get(i) instanceof QuickNewsCard) {
                                    if (TextUtils.isEmpty(firstQuickNewsDocId)) {
                                        firstQuickNewsDocId = cards.get(i).docid;
                                        return;
                                    }
                                    curFirstDocId = cards.get(i).docid;
                                    break;
                                }
                            }
                            // Only the first quick-news card in the list is compared; once a docid
                            // has been stored, a page without a quick-news card leaves the label
                            // unchanged.
                            if (TextUtils.equals(curFirstDocId, firstQuickNewsDocId)) {
                                response.label = ResourceUtils.getString(R.string.refresh_empty_list);
                            }
                        }
                    }
                }
            }
        });
    }
}
