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
     * favorites). The caller does not name the path; it is GUESSED from the call's name.
     */
    @GET("interact/get-favorite-list")
    Observable<JSONObject> getFavoriteList(@Query("type") String type, @Query("start") int start, @Query("end") int end);
}
