package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;

import io.reactivex.Observable;

import org.json.JSONObject;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Removing favorites (comic favorites in ComicFavoriteSource, Migu items in MiguDataSource) through
 * interact/dislike-news, the endpoint the app's other "remove from favorites" call uses
 * (MallApiService.fetchDislikeNews, which DislikeRepository gives the ids as "uids").
 */
public interface FavoriteService {

    /** Removes several favorites at once: ids joined with ';'. */
    @Headers("ApiName:interact/dislike-news")
    @GET("interact/dislike-news")
    Observable<DislikeNewsBean> removeFavorites(@Query("uids") String ids);

    /** Removes one document from the favorites, by "docid" in the map. */
    @Headers("ApiName:interact/dislike-news")
    @GET("interact/dislike-news")
    Observable<DislikeNewsBean> dislikeNews(@QueryMap Map<String, String> params);

    /**
     * One page of the user's favorites of a kind ("comic"): items start to end ("result": the
     * favorites), through interact/get-like, the app's own favourites list that the audio and TV
     * favourites (XimaFavoriteFetcher, MiguDataSource) ask by ctype and the cstart..cend window.
     */
    @Headers("ApiName:interact/get-like")
    @GET("interact/get-like")
    Observable<JSONObject> getFavoriteList(@Query("ctype") String type, @Query("cstart") int start, @Query("cend") int end);
}
