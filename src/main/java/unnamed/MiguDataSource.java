/*
 * Loads a page of favorited cards of one type from a remote endpoint, and removes favorites by id.
 * getCards builds the query, calls the service on the schedulers from RxTransformers, and maps the
 * JSON "result" array into card objects, choosing the card class by the model's type.
 * reportDislike joins ids with semicolons into a single removal call.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.migu.MiguChannelCard;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MiguDataSource {

    public Observable<List<Card>> getCards(final CardModel model) {
        // The default page is the first 30 items.
        return getCards(model, 0, 30);
    }


    public Observable<List<Card>> getCards(final CardModel model, int start, int count) {
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("fields", "title&fields=source&fields=date&fields=image&fields=" +
                        "comment_count&fields=like&fields=url")
                .putSafety("cstart", start)
                .putSafety("cend", start + count)
                .putSafety("orderby","updateTime")
                .putSafety("ctype", model.type);

        LikeApi likeApi = ApiClient.createService(LikeApi.class);
        return likeApi.getLikeStatus(queryMap).compose(RxTransformers.<JSONObject>applySchedulers()).map(new Function<JSONObject, List<Card>>() {
            @Override
            public List<Card> apply(JSONObject jsonObject) throws Exception {
                JSONArray data = jsonObject.optJSONArray("result");
                // A response without a result array yields an empty list rather than an error.
                if (data == null) {
                    return new ArrayList<>();
                }
                List<Card> list = new ArrayList<>();
                JSONObject item;
                for (int i = 0; i < data.length(); ++i) {
                    item = data.optJSONObject(i);
                    // Entries that are not JSON objects are skipped.
                    if (item != null) {
                        // Type "tvstation", in any case, gets a channel card whose display info is
                        // filled from the item, with actionType defaulting to "h5"; every other
                        // type gets a movie card. Both kinds are marked as favorites.
                        if ("tvstation".equalsIgnoreCase(model.type)) {
                            MiguChannelCard card = (MiguChannelCard)MiguChannelCard.parentCard(item);
                            CardDisplayInfo info = new CardDisplayInfo();
                            info.action = item.optString("tv_channel_id");
                            info.headerName = item.optString("title");
                            info.headerImage = item.optString("image");
                            info.url = item.optString("url");
                            info.actionType = item.optString("actionType", "h5");
                            card.mDisplayInfo = info;
                            card.isFavorite = true;
                            if (card != null) {
                                list.add(card);
                            }
                        } else {
                            MiGuMovieCard card = (MiGuMovieCard)MiGuMovieCard.parentCard(item);
                            card.isFavorite = true;
                            if (card != null) {
                                list.add(card);
                            }
                        }

                    }
                }
                return list;
            }
        });
    }

    public Observable<DislikeNewsBean> reportDislike(StringListRequest body) {
        // A null body, or null or empty items, skips the request and returns an empty Observable
        // that completes at once.
        if (body != null && body.items != null && !body.items.isEmpty()) {
            List<String> items = body.items;
            // For example, items [a, b, c] become "a;b;c".
            StringBuilder sb = new StringBuilder(items.get(0));
            for (int i = 1; i < items.size(); i++) {
                sb.append(';').append(items.get(i));
            }
            FavoriteService favoriteService = ApiClient.createService(FavoriteService.class);
            return favoriteService.removeFavorites(sb.toString())
                    .compose(RxTransformers.<DislikeNewsBean>applySchedulers());
        }
        return Observable.empty();
    }

}
