/*
 * Reply to a comment, or to a topic answer when built with isTopic true. The flag picks the
 * reported code and the keys behind commentId and docid, so it must be set through the constructor
 * before parsing.
 */
package com.wellatro.news.data.message;

import org.json.JSONObject;

public class ReplyCommentMessage extends BaseMessage {

    public static final long serialVersionUID = -3197816139646819157L;
    public String commentId;
    public String comment;
    public String replyId;
    public String reply;
    public String utk;
    public String mediaAccountName;
    public String docid;
    public int plusV;
    public boolean isTopic;

    public ReplyCommentMessage() {
    }

    public ReplyCommentMessage(boolean isTopic) {
        this.isTopic = isTopic;
    }

    @Override
    public int getMessageType() {
        return isTopic ? REPLY_COMMENT_TOPIC : REPLY_COMMENT;
    }

    @Override
    public void parseFromJson(JSONObject object) {
        if (object == null) {
            return;
        }
        super.parseFromJson(object);
        utk = object.optString("utk");
        mediaAccountName = object.optString("media_name");
        // For topics commentId and docid both take answer_id; otherwise they read comment_id and
        // docid.
        commentId = isTopic ? object.optString("answer_id") : object.optString("comment_id");
        comment = object.optString("comment");
        replyId = object.optString("reply_id");
        reply = object.optString("reply");
        docid = isTopic ? object.optString("answer_id") : object.optString("docid");
        plusV = object.optInt("plus_v", 0);
    }
}
