package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.comment.response.HotSpotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreHotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreMyAndHotCommentsResponse;
import com.wellatro.apidatasource.api.comment.response.MoreMyCommentsResponse;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Every endpoint is a GET, including like, delete and report, so the HTTP method does not tell
 * read calls from state-changing ones.
 */
public interface CommentApi {
    /**
     * 获取表情
     */
    @GET("contents/comments-expression")
    Observable<JSONObject> getExpressions();

    /**
     * 获取表情的内容
     * @param type 表情类型
     */
    @GET("contents/comments-expression")
    Observable<JSONObject> getExpressionsByType(@Query("type") String type);

    /**
     * 获取热点评论数据
     */
    @GET("contents/comments-hotspot")
    Observable<HotSpotCommentsResponse> getHotSpotComments(@Query("docid") String docid,
                                                           @Query("count") int count,
                                                           @Query("fromid") String fromid);

    /**
     * 获取我的和热门评论数据
     */
    @GET("contents/comments-by-hot")
    Observable<MoreMyAndHotCommentsResponse> getMyAndHotComments(@Query("docid") String docid,
                                                                 @Query("fromid") String fromid);

    /**
     * 获取热点评论分页数据
     */
    @GET("contents/comments-hotspot")
    Observable<HotSpotCommentsResponse> getHotSpotCommentsPaged(@Query("docid") String docid,
                                                                @Query("last_hot_score") String last_hot_score,
                                                                @Query("count") int count,
                                                                @Query("fromid") String fromid);

    /**
     * 评论举报
     * @param docid 文章id
     * @param reply_id 回复id
     * @param reason 举报原因
     */
    @GET("interact/report-comment")
    Observable<EmptyBean> reportComment(@Query("docid") String docid,
                                        @Query("reply_id") String reply_id,
                                        @Query("reason") String reason);

    /**
     * load more list of hot comments
     * @param docid doc id
     * @param last_hot_score score
     * @param fromid from id
     * @return observable of {@link MoreHotCommentsResponse}
     */
    @GET("contents/comments-by-hot?is_mine=false")
    Observable<MoreHotCommentsResponse> getHotComments(@Query("docid") String docid,
                                                       @Query("last_hot_score") String last_hot_score,
                                                       @Query("fromid") String fromid);

    /**
     * load more list of my comments
     * @param docid doc id
     * @param last_hot_score score
     * @param fromid fromid
     * @return observable of {@link MoreMyCommentsResponse}
     */
    @GET("contents/comments-by-hot?is_mine=true")
    Observable<MoreMyCommentsResponse> getMyComments(@Query("docid") String docid,
                                                     @Query("last_hot_score") String last_hot_score,
                                                     @Query("fromid") String fromid);

    /**
     * like comment api
     * @param comment_id comment id
     * @param reply_root_id reply root id
     * @param op operation
     * @return observable of {@link JSONObject}
     */
    @GET("interact/like-comment")
    Observable<JSONObject> likeComment(@Query("comment_id") String comment_id,
                                       @Query("reply_root_id") String reply_root_id,
                                       @Query("op") String op);

    /**
     * Delete comment api
     * @param docid doc id
     * @param itemid item id
     * @param reply_id reply id
     * @return observable of {@link JSONObject}
     */
    @GET("interact/del-comment")
    Observable<JSONObject> deleteComment(@Query("docid") String docid,
                                         @Query("itemid") String itemid,
                                         @Query("reply_id") String reply_id);

    /**
     * report comment api
     * @param docid doc id
     * @param comment_id comment id
     * @param reason reason id
     * @return observable of {@link EmptyBean}
     */
    @GET("interact/report-comment")
    Observable<EmptyBean> reportCommentById(@Query("docid") String docid,
                                            @Query("comment_id") String comment_id,
                                            @Query("reason") String reason);

    /**
     * delete comment api.
     * @param docid doc id
     * @param itemid item id
     * @param comment_id comment id
     * @return observable of {@link JSONObject}
     */
    @GET("interact/del-comment")
    Observable<JSONObject> deleteCommentById(@Query("docid") String docid,
                                             @Query("itemid") String itemid,
                                             @Query("comment_id") String comment_id);

}
