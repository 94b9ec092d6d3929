/*
 * Retrofit service interface whose methods each issue an HTTP GET on a relative path and deliver
 * the parsed reply as an RxJava Observable. Nothing is sent until that Observable is subscribed.
 * Query-annotated parameters become URL query parameters, and Retrofit leaves out any parameter
 * passed as null.
 */
package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.jili.response.CheckSilentEntry;
import com.wellatro.apidatasource.api.jili.response.GetInfoByInviteCodeResponse;
import com.wellatro.apidatasource.api.jili.response.MainEntry;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ActivityApi {
    /**
     * 根据口令码获取邀请信息
     * @param inviteCode 口令码
     * @param activityId 活动id
     */
    @GET("invite/get-invite-code-info")
    Observable<GetInfoByInviteCodeResponse> getInviteCodeInfo(@Query("invite_code") String inviteCode, @Query("activity_id") String activityId);

    /**
     * @param docId 卡片id
     */
    @GET("interact/read-doc")
    Observable<EmptyBean> readDoc(@Query("docid") String docId);


    //找找我入口主页接口
    @GET("activity/find-me-main")
    Observable<MainEntry> getFindMeMain();

    //检测任务中心通知接口
    @GET("activity/task-center-check-silent")
    Observable<CheckSilentEntry> checkSilent();
}
