/*
 * Fetches one page of album favorites, ordered by updateTime, and turns the reply's result array
 * into XiMaFavoriteBean objects. fetchFavorites asks for the first page of 30, and
 * fetchFavoritesPage takes any offset and size.
 */
package unnamed;

import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XimaFavoriteFetcher {
    public Observable<List<XiMaFavoriteBean>> fetchFavorites(FavoriteRequest params) {
        return fetchFavoritesPage(params, 0, 30);
    }

    public Observable<List<XiMaFavoriteBean>> fetchFavoritesPage(FavoriteRequest params, int offset, int pageSize) {
        // The fields value joins seven names, the first bare and each later one as "&fields=name".
        // cend is an end index, not a count, so offset 30 with page size 30 asks for cstart 30 and
        // cend 60.
        QueryMap queryMap = QueryMap.newInstance()
                .putSafety("fields", "title&"
                + "fields=source&"
                + "fields=date&"
                + "fields=image&"
                + "fields=comment_count&"
                + "fields=like&"
                + "fields=url")
                .putSafety("cstart", offset)
                .putSafety("cend", offset + pageSize)
                .putSafety("orderby", "updateTime")
                .putSafety("ctype", "album");
        return ApiClient.create(MallApiService.class).fetchLikeStatus(queryMap)
                .compose(RxTransformers.responseTransformer())
                .map(new Function<JSONObject, List<XiMaFavoriteBean>>() {
                    @Override
                    public List<XiMaFavoriteBean> apply(JSONObject jsonObject) throws Exception {
                        JSONArray array = jsonObject.optJSONArray("result");
                        List<XiMaFavoriteBean> result;
                        // A reply without a result array gives an empty list rather than an error.
                        // Entries that are not objects, and objects that fromJSON turns into null,
                        // are skipped, so the list can be shorter than the page.
                        if (array == null) {
                            result = new ArrayList<>();
                        } else {
                            result = new ArrayList<>(50);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.optJSONObject(i);
                                if (object != null) {
                                    XiMaFavoriteBean bean = XiMaFavoriteBean.fromJSON(object);
                                    if (bean != null) {
                                        result.add(bean);
                                    }
                                }
                            }
                        }
                        return result;
                    }
                });
    }
}
