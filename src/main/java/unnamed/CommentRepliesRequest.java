/*
 * Builds and parses an API request for the replies to one comment. A caller sets it up in one of
 * two ways. setComment sends comment_id, count and an optional last_reply_id and position, and
 * marks the request as a continuation when a last reply id is given. loadByCommentId sends the
 * same fields without a last reply id. parseResponse follows that mode: a continuation merges the
 * returned replies into the held comment and processes only those after the last known one, while
 * a fresh load replaces the comment and builds the news card from the response's document.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommentRepliesRequest extends BaseApiTask {
    public Comment comment;
    public News news;
    public String commentId;
    public String lastReplyId;
    /**
     * Set only by setComment when a non-empty last reply id is given, and cleared by
     * loadByCommentId; parseResponse reads it to choose between merging and replacing.
     */
    public boolean hasLastReply;
    public boolean showGifEmotion;

    public CommentRepliesRequest(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("contents/comment-replies");
        taskName = "comment-replies";
    }

    public Card getCard() {
        return news;
    }

    public Comment getComment() {
        return comment;
    }

    // Replies that come after the one with lastReplyId, in their original order
    public ArrayList<Comment> getNewReplies() {
        ArrayList<Comment> newReplies = new ArrayList<>();
        // Walks backward and prepends each reply, so the original order is kept. With replies a,
        // b, c, d and lastReplyId b, it visits d then c, stops at b and returns c, d. If no id
        // matches, every reply is returned, and null entries are included.
        for (int i = comment.replies.size() - 1; i >= 0; i--) {
            Comment r = comment.replies.get(i);
            if (r != null && TextUtils.equals(r.id, lastReplyId)) {
                break;
            }
            newReplies.add(0, r);
        }
        return newReplies;
    }

    public boolean hasLastReply() {
        return hasLastReply;
    }

    public void setComment(Comment comment, int count, String lastReplyId, String position) {
        if (comment == null) {
            return;
        }
        this.comment = comment;

        this.commentId = comment.id;
        this.lastReplyId = lastReplyId;

        apiUrlBuilder.putParam("comment_id", commentId);
        apiUrlBuilder.putParam("count", count);

        if (!TextUtils.isEmpty(lastReplyId)) {
            apiUrlBuilder.putParam("last_reply_id", lastReplyId);
            hasLastReply = true;
        }
        if (!TextUtils.isEmpty(position)) {
            apiUrlBuilder.putParam("position", position);
        }
    }

    @Override
    public void parseResponse(JSONObject object) {
        if (object == null) {
            return;
        }

        if (hasLastReply) {
            comment.addReplies(object.optJSONObject("comment"));
            for (Comment r : getNewReplies()) {
                if (r != null) {
                    CommentSpanHelper.processComment(r);
                }
            }
        } else {
            object.optInt("reply_n");
            comment = Comment.fromJSON(object.optJSONObject("comment"));
            JSONObject docJson = object.optJSONObject("document");
            if (docJson != null) {
                news = News.fromJSON(docJson);
                ((Card) news).showGifEmotion = showGifEmotion;
            }
            CommentSpanHelper.processComment(comment);
        }
    }

    /**
     * The flag is copied onto the news card inside parseResponse, so it must be set before the
     * response is parsed.
     */
    public void setShowGifEmotion(boolean show) {
        showGifEmotion = show;
    }

    public void loadByCommentId(String commentId, int count, String position) {
        this.commentId = commentId;
        apiUrlBuilder.putParam("comment_id", commentId);
        apiUrlBuilder.putParam("count", count);
        if (!TextUtils.isEmpty(position)) {
            apiUrlBuilder.putParam("position", position);
        }
        hasLastReply = false;
    }
}
