/*
 * Builds and sends a request to the "interact/add-comment" endpoint for a comment, a reply, or a
 * published answer with images or video, and keeps the comment the server returns. A caller picks
 * one of the two constructors, fills parameters with a fill or publish method, and then the base
 * task calls writeBody and parseResponse. Query parameters go into apiUrlBuilder, while the token,
 * image and video data collect in jsonBody, which writeBody gzips as the body. Only the token
 * constructor stores a token and sets POST, caching and enabledFlag.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.data.Comment;
import com.wellatro.news.tasks.TaskExecuteException;
import com.wellatro.news.ui.publishjoke.TuWenPublishData;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentRequest extends BaseApiTask {
    public String docId;
    /**
     * Set by parseResponse from the response's "comment" object; it stays at its previous value,
     * null at first, when parsing fails.
     */
    public Comment comment;
    /**
     * Neither fill method touches this, so after them the gzipped body is just the text {}; only
     * publishAnswerWithMedia adds keys.
     */
    public JSONObject jsonBody;
    /**
     * Set only by the second constructor; with the first constructor publishAnswerWithMedia puts a
     * null token.
     */
    public String token;

    public Comment getComment() {
        return comment;
    }

    /**
     * Sets no HTTP method, cacheable flag or enabledFlag, so whatever the base task defaults to
     * applies.
     */
    public AddCommentRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("interact/add-comment");
        jsonBody = new JSONObject();
        taskName = "add-comment";
    }

    /**
     * docId is sent twice, as docid and itemid; show_media_name is added only when true and impid
     * only when non-empty, while title_sn is always sent. Coordinates become decimal strings, e.g.
     * 31.5 is sent as "31.5".
     */
    public void fillCommentParams(String docId, String comment_content, String meta, String impid, boolean showMediaName,
                                  int titleSN, double theLongitude, double theLatitude) {
        if (showMediaName) {
            apiUrlBuilder.putParam("show_media_name", showMediaName);
        }
        this.docId = docId;

        // The one-argument URLEncoder.encode uses the platform default charset, e.g. a space in
        // the comment becomes '+'.
        String param = URLEncoder.encode(comment_content);
        apiUrlBuilder.putParam("comment", param);
        apiUrlBuilder.putParam("docid", docId);
        apiUrlBuilder.putParam("meta", meta);
        apiUrlBuilder.putParam("title_sn", titleSN);
        if (!TextUtils.isEmpty(impid)) {
            apiUrlBuilder.putParam("impid", impid);
        }
        apiUrlBuilder.putParam("itemid", docId);

        apiUrlBuilder.putParam("longitude", String.valueOf(theLongitude));
        apiUrlBuilder.putParam("latitude", String.valueOf(theLatitude));
    }

    public void setType(String type) {
        apiUrlBuilder.putParam("type", type);
    }

    /**
     * getJSONObject throws rather than returning null when "comment" is missing, and the catch
     * swallows that and any failure in fromJSON or processComment, leaving comment unchanged.
     */
    @Override
    public void parseResponse(JSONObject jsonObject) {
        try {
            JSONObject commentObj = jsonObject.getJSONObject("comment");
            if (commentObj != null) {
                comment = Comment.fromJSON(commentObj);
                CommentSpanHelper.processComment(comment);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Same setup as the other constructor plus the stored token, POST, cacheable and enabledFlag.
     */
    public AddCommentRequest(@NonNull String token, TaskCallback callback) {
        super(callback);
        this.token = token;
        apiUrlBuilder = new ApiRequest("interact/add-comment");
        jsonBody = new JSONObject();
        taskName = "add-comment";

        enabledFlag = true;
        apiUrlBuilder.setMethod("POST");
        apiUrlBuilder.setCacheable(true);
    }

    /**
     * Mirrors fillCommentParams, adding the replied-to comment id as "reply" and sending no
     * title_sn.
     */
    public void fillReplyParams(String docId, String commentContent, String commentId, String meta, String impId, boolean showMediaName,
                                double longitude, double latitude) {
        if (showMediaName) {
            apiUrlBuilder.putParam("show_media_name", showMediaName);
        }
        this.docId = docId;

        String param = URLEncoder.encode(commentContent);
        apiUrlBuilder.putParam("comment", param);
        apiUrlBuilder.putParam("docid", docId);
        apiUrlBuilder.putParam("reply", commentId);
        apiUrlBuilder.putParam("meta", meta);
        if (!TextUtils.isEmpty(impId)) {
            apiUrlBuilder.putParam("impid", impId);
        }
        apiUrlBuilder.putParam("itemid", docId);

        apiUrlBuilder.putParam("longitude", String.valueOf(longitude));
        apiUrlBuilder.putParam("latitude", String.valueOf(latitude));
    }

    public void publishAnswer(@NonNull String channelId, @NonNull String content, List<TuWenPublishData> images, int titleId) {
        // Passes a null video URL, so content or at least one image must be given to fill the
        // comment parameters.
        publishAnswerWithMedia(channelId, content, images, titleId, null);
    }

    public void publishAnswerWithMedia(@NonNull String channelId, @NonNull String content, List<TuWenPublishData> images, int titleId, String videoUrl) {
        // content和图文不可同时为空
        try {
            // assertIt receives false only when content, images and video are all empty; the same
            // condition below decides whether comment, docid and deviceId are put.
            DebugException.assertIt(TextUtils.isEmpty(content) && (images == null || images.isEmpty()) && TextUtils.isEmpty(videoUrl) ?
                    false : true, "发布段子content不能为空串或者要带图");

            // With everything empty, type, token and any title are still set, but comment and
            // docid are not.
            if (!(TextUtils.isEmpty(content) && (images == null || images.isEmpty()) && TextUtils.isEmpty(videoUrl))) {
                docId = channelId;
                // Unlike the fill methods, the content goes in without URL encoding.
                apiUrlBuilder.putParam("comment", content);
                apiUrlBuilder.putParam("docid", docId);
                apiUrlBuilder.putParam("deviceId", DeviceInfoUtil2.getOperatorKey());
            }

            jsonBody.put("token", token);
            apiUrlBuilder.putParam("type", "answer");
            if (images != null && !images.isEmpty()) {
                JSONObject image_urls = new JSONObject();
                JSONArray image_order = new JSONArray();

                TuWenPublishData data;
                for (int i = 0; i < images.size(); i++) {
                    data = images.get(i);
                    // Only NORMAL items with a non-empty content key and a json value are kept,
                    // and the original list index is used, so skipped items leave null slots; e.g.
                    // [NORMAL a, other b, NORMAL c] gives image_order [a, null, c].
                    if (data.type == TuWenPublishData.Type.NORMAL && !TextUtils.isEmpty(data.content) && data.json != null) {
                        image_urls.put(data.content, data.json);
                        image_order.put(i, data.content);
                    }
                }
                // Both are filled in the same step, so they are either both empty or both
                // non-empty.
                if (image_urls.length() != 0 && image_order.length() != 0) {
                    jsonBody.put("image_urls", image_urls);
                    jsonBody.put("image_order", image_order);
                }
            }
            // title_sn is sent only for 1 or 2; any other id, such as 0, leaves it out.
            if (titleId == 1 || titleId == 2) {
                apiUrlBuilder.putParam("title_sn", titleId);
            }
            if (!TextUtils.isEmpty(videoUrl)) {
                // The video goes into the body as a one-element array holding {"url": videoUrl}.
                JSONArray videoUrlJson = new JSONArray();
                JSONObject o = new JSONObject();
                o.put("url", videoUrl);
                videoUrlJson.put(o);
                jsonBody.put("video_urls", videoUrlJson);
            }
        } catch (JSONException e) {
            // A JSON failure is printed and the remaining steps are skipped, so the body may be
            // partly built.
            e.printStackTrace();
        }
    }

    @Override
    public int writeBody(OutputStream outputStream) throws TaskExecuteException {
        // Only the JSON body is gzipped here, encoded with the platform default charset; the query
        // parameters travel in apiUrlBuilder.
        return writeGzipBody(outputStream, jsonBody.toString().getBytes());
    }
}
