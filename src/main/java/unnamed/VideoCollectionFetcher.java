/*
 * Fetches a video collection through ContentApi.getVideoCollection with the given query map,
 * applies RxTransformers.applySchedulers, and maps the JSON reply into a CardListPage. Each object
 * in result.sub_videos is parsed by CardParser3. Parsed VideoLiveCard items also get the
 * collection title and the c_vc_doc_ids count. The page's label3 and pageNumber take those same
 * two values from result.
 */
package unnamed;

import com.wellatro.network.QueryMap;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoCollectionFetcher {
    public Observable<CardListPage> fetchVideoCollection(CollectionRequest request, QueryMap queryMap) {
        return ApiClient.create(ContentApi.class)
                .getVideoCollection(queryMap)
                .compose(RxTransformers.applySchedulers())
                .map((Function<JSONObject, CardListPage>) data -> {
                    JSONObject result = data.optJSONObject("result");
                    // A reply without a result object yields an empty page with hasMore set to
                    // true.
                    if (result == null) {
                        return new CardListPage(new ArrayList<>(), true);
                    }
                    ArrayList<Card> items;
                    JSONArray itemList = result.optJSONArray("sub_videos");
                    // A missing sub_videos array gives an empty list, and entries that are not
                    // JSON objects are skipped.
                    if (itemList == null) {
                        items = new ArrayList<>();
                    } else {
                        items = new ArrayList<>(50);
                        for (int i = 0; i < itemList.length(); i++) {
                            JSONObject object = itemList.optJSONObject(i);
                            if (object != null) {
                                Card card = CardParser3.parseCard(object);
                                if (card instanceof VideoLiveCard) {
                                    VideoLiveCard videoLiveCard = (VideoLiveCard) card;
                                    videoLiveCard.setVideoCollectionTitle(result.optString("title"));
                                    videoLiveCard.setVideoCollectionCount(result.optInt("c_vc_doc_ids"));
                                }
                                items.add(card);
                            }
                        }
                    }
                    // has_more is read from the top-level object and defaults to false. The title
                    // and count come from result and default to "" and 0.
                    CardListPage cardListPage = new CardListPage(items, data.optBoolean("has_more"));
                    cardListPage.label3 = result.optString("title");
                    cardListPage.pageNumber = result.optInt("c_vc_doc_ids");
                    return cardListPage;
                });
    }
}
