/*
 * Retrofit interface for the feedback endpoints. Each method returns an RxJava Observable that
 * performs its HTTP request when subscribed. The calls cover uploading an attachment, sending a
 * message, paging messages in either direction by message id, and setting a nickname.
 */
package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.user.response.FeedbackMessageResponse;
import com.wellatro.news.data.FeedbackMessageWrapper;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FeedbackApi {

    /**
     * Multipart upload with gzip disabled through a header. Query values go into the URL as given,
     * without being encoded again.
     */
    @Headers({
            "ApiName:feedback/upload-file",
            "DisableGzip:true"
    })
    @Multipart
    @POST("feedback/upload-file")
    Observable<EmptyBean> uploadFeedbackFile(@QueryMap(encoded = true) Map<String, String> queryParams, @Part MultipartBody.Part file);


    @POST("feedback/send-feedback")
    Observable<FeedbackMessageWrapper> sendFeedback(@Body JSONObject jsonObject);

    /**
     * Both paging calls hit feedback/get-feedback. lt_msgid asks for messages older than the given
     * id and gt_msgid for newer ones, each limited by count.
     */
    @GET("feedback/get-feedback")
    Observable<FeedbackMessageResponse> getOlderFeedback(@Query("lt_msgid") String latestMsgId, @Query("count") int latestCount);

    @GET("feedback/get-feedback")
    Observable<FeedbackMessageResponse> getNewerFeedback(@Query("gt_msgid") String gtMsgId, @Query("count") int latestCount);

    @GET("user/set-nickname")
    Observable<EmptyBean> setNickname(@Query("nickname") String nickname);

}
