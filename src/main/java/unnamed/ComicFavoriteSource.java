/*
 * Wraps the favorites and content HTTP services as RxJava Observables for four jobs: loading one
 * page of comic favorites, removing favorites in a batch, and liking or disliking a document. Each
 * call creates its service through ApiClient and applies RxTransformers.defaultTransformer().
 * Invalid input returns Observable.empty() before any service is created, so subscribers get
 * completion with no item.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * a stateless datasource for comic favorite feature.
 */
public class ComicFavoriteSource {
    /**
     * The service takes an end position, not a count: start 20 with pageSize 10 asks for 20 to 30.
     * The JSON reply is mapped to beans, and a missing or empty result array yields an empty list.
     */
    public Observable<List<ComicFavoriteBean>> getComicFavorites(ComicFavoriteView view, int start, int pageSize) {
        return ApiClient.create(FavoriteService.class)
                .getFavoriteList("comic", start, pageSize + start)
                .compose(RxTransformers.defaultTransformer())
                .map(new Function<JSONObject, List<ComicFavoriteBean>>() {
                    @Override
                    public List<ComicFavoriteBean> apply(JSONObject jsonObject) throws Exception {
                        List<ComicFavoriteBean> favoriteBeans = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.optJSONArray("result");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = jsonArray.optJSONObject(i);
                                // Entries that are not objects, or that parseJson turns into null,
                                // are dropped, so the list may be shorter than the page.
                                if (item != null) {
                                    ComicFavoriteBean bookDataInfo = ComicFavoriteBean.parseJson(item);
                                    if (bookDataInfo != null) {
                                        favoriteBeans.add(bookDataInfo);
                                    }
                                }
                            }
                        }
                        return favoriteBeans;
                    }
                });
    }

    public Observable<DislikeNewsBean> removeComicFavorites(DislikeParams param) {
        if (param == null || param.getFavoriteBeans() == null || param.getFavoriteBeans().isEmpty()) {
            return Observable.empty();
        }
        List<ComicFavoriteBean> favoriteBeans = param.getFavoriteBeans();
        // Ids are joined with semicolons in list order: favorites with ids a, b and c send a;b;c,
        // and a single favorite sends just its id.
        StringBuilder ids = new StringBuilder(favoriteBeans.get(0).mFavoriteId);
        for (int i = 1; i < favoriteBeans.size(); i++) {
            ids.append(';').append(favoriteBeans.get(i).mFavoriteId);
        }
        return ApiClient.create(FavoriteService.class)
                .removeFavorites(ids.toString())
                .compose(RxTransformers.defaultTransformer());
    }

    public Observable<LikeDocBean> likeDoc(DocRequest request) {
        if (request == null || TextUtils.isEmpty(request.getDocId())) {
            return Observable.empty();
        }
        QueryMap map = QueryMap.newInstance();
        // Only the doc id is checked for emptiness; the type goes into the query as given.
        map.putSafety("type", request.getType());
        map.putSafety("docid", request.getDocId());
        return ApiClient.create(ContentApi.class)
                .likeNews(map)
                .compose(RxTransformers.defaultTransformer());
    }

    public Observable<DislikeNewsBean> dislikeDoc(NamedValue param) {
        if (param == null || TextUtils.isEmpty(param.getValue())) {
            return Observable.empty();
        }
        QueryMap map = QueryMap.newInstance();
        // The NamedValue's value serves as the doc id, and no type is sent with it.
        map.putSafety("docid", param.getValue());
        return ApiClient.create(FavoriteService.class)
                .dislikeNews(map)
                .compose(RxTransformers.defaultTransformer());
    }
}
