package com.wellatro.news.data;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user comment on a document, or a reply to one. A reply knows the comment it answers
 * ({@link #parent}) and the top comment of its thread ({@link #root}); a comment keeps the replies
 * loaded so far. Parsed from the comment objects of the comment APIs (comment_id, comment,
 * userid, nickname, profile, createAt, like, reply_n, replies ...).
 */
public class Comment implements Serializable {
    public static final long serialVersionUID = 1L;

    /** Stands for "replies to nobody": a reply text is not built for it. */
    public static final Comment NONE = new Comment();

    public String id;
    public String comment;
    public String commentGif;
    public String type;
    public String date;
    public String nickname;
    public String userId;
    public String profileIcon;
    public String mCommentUtk;
    public String mediaAccoutName;
    public String area;
    public String reply_id;
    public String reply_to;
    public String rootCommentId;
    /** The cursor of the hot comment list (the comment's hot score). */
    public String hotScore1;
    public int likeCount;
    public boolean isLike;
    public int commentCount;
    public int plusV;
    public int wonderful_type;
    public boolean verified;
    public boolean mbIsFollowed;
    public boolean showAuthorLogo;
    public boolean showWemediaLogo;
    public boolean isAuthor;
    /** Written by the current user. */
    public boolean mine;
    /** More replies than the ones loaded. */
    public boolean hasMore;

    public Comment parent;
    public Comment root;
    public List<Comment> replies = new ArrayList<>();

    /** Null for null input. */
    public static Comment fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        Comment c = new Comment();
        fromJSON(c, jo);
        return c;
    }

    /**
     * Fills {@code c} from a comment object, replies included (each reply gets {@code c} as its
     * root, and its parent is the reply it answers, or {@code c}).
     */
    public static void fromJSON(Comment c, JSONObject jo) {
        if (c == null || jo == null) {
            return;
        }
        c.id = jo.optString("comment_id", jo.optString("id"));
        c.comment = jo.optString("comment");
        c.commentGif = jo.optString("comment_gif");
        c.type = jo.optString("type");
        c.date = jo.optString("createAt", jo.optString("date"));
        c.nickname = jo.optString("nickname");
        c.userId = jo.optString("userid");
        c.profileIcon = jo.optString("profile");
        c.mCommentUtk = jo.optString("utk");
        c.mediaAccoutName = jo.optString("media_account_name");
        c.area = jo.optString("area");
        c.reply_id = jo.optString("reply_id");
        c.reply_to = jo.optString("reply_to");
        c.rootCommentId = jo.optString("root_comment_id");
        c.hotScore1 = jo.optString("hot_score");
        c.likeCount = jo.optInt("like");
        c.isLike = jo.optBoolean("is_like");
        c.commentCount = jo.optInt("reply_n");
        c.plusV = jo.optInt("plus_v");
        c.wonderful_type = jo.optInt("wonderful_type");
        c.verified = jo.optBoolean("verified", c.plusV > 0);
        c.mbIsFollowed = jo.optBoolean("is_followed");
        c.showAuthorLogo = jo.optBoolean("is_author");
        c.isAuthor = c.showAuthorLogo;
        c.showWemediaLogo = jo.optBoolean("is_wemedia");
        c.mine = jo.optBoolean("mine");
        c.addReplies(jo);
    }

    /**
     * Appends the "replies" of {@code jo} (a further page of this comment's thread) and takes its
     * reply count and has-more flag.
     */
    public void addReplies(JSONObject jo) {
        if (jo == null) {
            return;
        }
        JSONArray array = jo.optJSONArray("replies");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Comment reply = fromJSON(array.optJSONObject(i));
                if (reply == null) {
                    continue;
                }
                reply.root = this;
                reply.parent = findReply(reply.reply_to);
                replies.add(reply);
            }
        }
        if (jo.has("reply_n")) {
            commentCount = Math.max(jo.optInt("reply_n"), replies.size());
        }
        hasMore = jo.optBoolean("has_more", commentCount > replies.size());
    }

    private Comment findReply(String replyId) {
        if (!TextUtils.isEmpty(replyId)) {
            for (Comment r : replies) {
                if (replyId.equals(r.id)) {
                    return r;
                }
            }
        }
        return this;
    }

    /** The big-V badge goes beside writers that are verified but not the author or a we-media. */
    public boolean needShowAuthorVIcon() {
        return plusV > 0 && !showAuthorLogo && !showWemediaLogo;
    }
}
