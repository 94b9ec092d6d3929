/*
 * Loads comments for a document from the contents/comments API. The caller fills docid, count and
 * an optional last_comment_id through fillRequestParams. parseResponse then splits the reply into
 * hot comments and regular comments, passing each through CommentSpanHelper before it is kept.
 * Nothing clears the two lists, so they keep growing across responses on the same loader.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Comment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListLoader extends BaseApiTask {
    /**
     * The initial capacity of 40 only presizes the list; it does not cap how many comments are
     * kept.
     */
    public ArrayList<Comment> comments = new ArrayList<>(40);
    public ArrayList<Comment> hotComments = new ArrayList<>();

    public CommentListLoader(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("contents/comments");
        taskName = "get-comments";
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public void fillRequestParams(String docId, String lastCommentId, int count) {
        apiUrlBuilder.putParam("docid", docId);
        apiUrlBuilder.putParam("count", count);
        // Left out when null or empty, so the request then carries no cursor.
        if (!TextUtils.isEmpty(lastCommentId)) {
            apiUrlBuilder.putParam("last_comment_id", lastCommentId);
        }
    }

    @Override
    public void parseResponse(JSONObject data) {

        if (data == null) {
            return;
        }


        // Each section has its own try, so a missing or malformed hot_comments array does not stop
        // the regular comments from being read. A failure partway through keeps the items added
        // before it.
        try {
            JSONArray array = data.getJSONArray("hot_comments");
            for (int i = 0; i < array.length(); i++) {
                Comment comment = Comment.fromJSON(array.getJSONObject(i));
                CommentSpanHelper.processComment(comment);
                // Entries for which fromJSON returns null are skipped.
                if (null != comment){
                    hotComments.add(comment);
                }
            }
        } catch (JSONException ignored) {
        }

        JsonUtils.optInt(data, "total", -1);

        JSONArray array = null;
        try {
            array = data.getJSONArray("comments");
            for (int i = 0; i < array.length(); i++) {
                Comment comment = Comment.fromJSON(array.getJSONObject(i));
                CommentSpanHelper.processComment(comment);
                if (null != comment){
                    comments.add(comment);
                }
            }
        } catch (JSONException ignored) {
        }


    }
}
