/*
 * Fetches feed ads as an RxJava Observable. It builds FeedAdService through ApiClient, calls fetch
 * with the query and the app-wide common params, and turns the response into a JSONObject. A new
 * NewsListParser then converts it into a ListResponseWrapper. On error the stream switches to the
 * one supplied by ErrorResumeFunction.
 */
package unnamed;

import com.wellatro.network.QueryMap;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class FeedAdRepository {

    public Observable<ListResponseWrapper> fetchAds(QueryMap queryMap) {
        return ApiClient.create(FeedAdService.class)
                .fetch(queryMap, AppConfig.getInstance().getCommonParams())
                .compose(RxTransformers.toJsonObject())
                .map(new Function<JSONObject, ListResponseWrapper>() {
                    @Override
                    public ListResponseWrapper apply(JSONObject jsonObject) {
                        NewsListParser parser = new NewsListParser();
                        return parser.parse(jsonObject);
                    }
                })
                .onErrorResumeNext(new ErrorResumeFunction());
    }
}
