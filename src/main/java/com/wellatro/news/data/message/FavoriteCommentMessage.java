/*
 * Like on a comment, or on a topic answer when built with isTopic true. The flag picks the
 * reported code and also decides which JSON keys fill docid and commentId.
 */
package com.wellatro.news.data.message;

import org.json.JSONObject;

public class FavoriteCommentMessage extends BaseMessage {

    public static final long serialVersionUID = 4472635854391324419L;

    public FavoriteCommentMessage() {
    }

    /**
     * isTopic is read during parseFromJson, so it has to be set through this constructor before
     * parsing.
     */
    public FavoriteCommentMessage(boolean isTopic) {
        this.isTopic = isTopic;
    }

    public String utk;
    public String mediaAccountName;
    public String docid;
    public String comment;
    public String commentId;
    public int titleSN;
    public int plusV;
    public boolean isTopic;

    @Override
    public int getMessageType() {
        return isTopic ? FAVORITE_COMMENT_TOPIC : FAVORITE_COMMENT;
    }

    @Override
    public void parseFromJson(JSONObject object) {
        if (object == null) {
            return;
        }
        super.parseFromJson(object);
        utk = object.optString("utk");
        mediaAccountName = object.optString("media_name");
        // For topics both docid and commentId come from answer_id, so the two hold the same value;
        // otherwise they read docid and comment_id.
        docid = isTopic ? object.optString("answer_id") : object.optString("docid");
        comment = object.optString("comment");
        commentId = isTopic ? object.optString("answer_id") : object.optString("comment_id");
        plusV = object.optInt("plus_v", 0);
        titleSN = object.optInt("title_sn");
    }
}
