/*
 * Builds a profile comment entry from one JSON object: the commented document, the comment text
 * with any GIF tag split out, reply and comment details, and the author's profile info. When the
 * payload lacks comment_info, an equivalent Comment is assembled from top-level fields, so
 * commentInfo is non-null after fromJson returns. isAncestorDeleted then combines the root id,
 * reply and comment objects and the type to tell whether a comment above this one is gone.
 */
package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.comic.ComicAlbum;

import org.json.JSONObject;

import unnamed.CommentItem;
import unnamed.GifTagParser;
import unnamed.ProfileInfoParser;

public class NewProfileComment extends Card implements CommentItem {
    public static final long serialVersionUID = 1;
    public String commentContent;
    public int commentCount;
    public String commentGif;
    public String commentId;
    public Comment commentInfo;
    public String docId;
    public ContentCard docInfo;
    public int likeCount;
    public ProfileInfo profileInfo;
    public String replyId;
    public Comment replyInfo;
    public int replyN;
    public String rootCommentId = "";
    public boolean showGifEmotion;
    public String type;
    public int wonderful_type;

    public static NewProfileComment fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewProfileComment c = new NewProfileComment();
        Card.fromJson(c, jsonObject);
        c.profileInfo = ProfileInfoParser.parseProfileInfo(c, jsonObject);
        c.docId = jsonObject.optString("docid");
        // The document is first parsed as News. For a "comic" type it is parsed again as
        // ComicAlbum, after showGifEmotion was already taken from the News parse. For "audio" in
        // any case, the raw doc_info text is kept.
        c.docInfo = News.fromJSON(jsonObject.optJSONObject("doc_info"));
        if (c.docInfo != null) {
            c.showGifEmotion = ((Card) c.docInfo).showGifEmotion;
        }
        if (c.docInfo != null && "comic".equals(c.docInfo.cType)) {
            c.docInfo = ComicAlbum.fromJSON(jsonObject.optJSONObject("doc_info"));
        } else if (c.docInfo != null && "audio".equalsIgnoreCase(c.docInfo.cType) && jsonObject.optJSONObject("doc_info") != null) {
            c.docInfo.fullJsonContent = jsonObject.optJSONObject("doc_info").toString();
        }
        c.type = jsonObject.optString("type", "normal");
        c.commentId = jsonObject.optString("comment_id");
        c.commentContent = jsonObject.optString("comment");
        // Extraction must see the original text, so it has to come before removeGifs strips the
        // tags.
        c.commentGif = GifTagParser.extractGif(c.commentContent);
        c.commentContent = GifTagParser.removeGifs(c.commentContent);
        c.likeCount = jsonObject.optInt("like");
        // The count is the document's comment count, 0 without a document.
        c.commentCount = c.docInfo != null ? ((Card) c.docInfo).commentCount : 0;
        c.rootCommentId = jsonObject.optString("root_comment_id");
        c.replyInfo = Comment.fromJSON(jsonObject.optJSONObject("reply_info"));
        c.commentInfo = Comment.fromJSON(jsonObject.optJSONObject("comment_info"));
        c.date = jsonObject.optString("createAt");
        // This fallback and the feedId line below both dereference profileInfo, so
        // parseProfileInfo must yield an object for this input.
        if (c.commentInfo == null) {
            c.commentInfo = new Comment();
            c.commentInfo.id = c.commentId;
            c.commentInfo.comment = c.commentContent;
            c.commentInfo.likeCount = c.likeCount;
            c.commentInfo.commentCount = 0;
            c.commentInfo.nickname = c.profileInfo.getName();
        }
        c.profileInfo.feedId = c.commentId;
        c.replyId = jsonObject.optString("_id");
        c.replyN = jsonObject.optInt("reply_n");
        c.wonderful_type = jsonObject.optInt("wonderful_type");
        return c;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public boolean isAncestorDeleted() {
        // Example: root "r1", no reply info and type "normal" give true; the same with type
        // "answer" gives false; an empty root id always gives false.
        return !TextUtils.isEmpty(this.rootCommentId) && (this.commentInfo == null || (this.replyInfo == null && !"answer".equals(this.type) && !"answer_reply".equals(this.type)));
    }
}
