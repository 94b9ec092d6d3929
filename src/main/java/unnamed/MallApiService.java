/*
 * Retrofit GET endpoints for mall and interaction data, each returning an Observable of the parsed
 * response. Every method sends an "ApiName" header naming its endpoint. Three methods share the
 * mall/miscellaneous path and pass the same uri and params query values; they differ only in the
 * type the response is parsed into, so the caller picks the method that matches the expected body.
 * Methods with a QueryMap send each map entry as one query parameter.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.LikeDocBean;
import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaAlbumListBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankData;
import com.wellatro.apidatasource.api.xima.reponse.XimaRankListBean;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MallApiService {

    @Headers("ApiName:mall/rank-list")
    @GET("mall/rank-list")
    Observable<XimaRankData> getRankData();

    /**
     * Returns the raw JSONObject for miscellaneous responses that do not fit the two typed
     * variants below.
     */
    @Headers("ApiName:mall/miscellaneous")
    @GET("mall/miscellaneous")
    Observable<JSONObject> getMiscellaneousJson(@Query("uri") String uri, @Query("params") String params);

    @Headers("ApiName:mall/miscellaneous")
    @GET("mall/miscellaneous")
    Observable<XimaAlbumListBean> getAlbumList(@Query("uri") String uri, @Query("params") String params);

    @Headers("ApiName:mall/miscellaneous")
    @GET("mall/miscellaneous")
    Observable<XimaRankListBean> getRankList(@Query("uri") String uri, @Query("params") String params);

    @Headers("ApiName:mall/product-category")
    @GET("mall/product-category")
    Observable<JSONObject> getProductCategories();

    /**
     * The QueryMap form leaves the parameter names to the caller, so this interface does not fix
     * them.
     */
    @Headers("ApiName:mall/product-detail")
    @GET("mall/product-detail")
    Observable<XimaDetailBean> getProductDetail(@QueryMap Map<String, String> map);

    @Headers("ApiName:interact/update-like")
    @GET("interact/update-like")
    Observable<UpdateLikeBean> updateLike(@QueryMap Map<String, String> map);

    @Headers("ApiName:/mall/third-token")
    @GET("mall/third-token")
    Observable<JSONObject> getToken();

    @Headers("ApiName:interact/like-news")
    @GET("interact/like-news")
    Observable<LikeDocBean> fetchLikedNews(@QueryMap Map<String, String> paramMap);

    @Headers("ApiName:interact/dislike-news")
    @GET("interact/dislike-news")
    Observable<DislikeNewsBean> fetchDislikeNews(@QueryMap Map<String, String> paramMap);

    @Headers("ApiName:interact/get-like")
    @GET("interact/get-like")
    Observable<JSONObject> fetchLikeStatus(@QueryMap Map<String, String> paramMap);

    /**
     * Sends the caller's map as the query; the order details are read from the returned
     * JSONObject.
     */
    @Headers("ApiName:pay/order")
    @GET("pay/order")
    Observable<JSONObject> getPayOrder(@QueryMap Map<String, String> paramMap);

}
