/*
 * Builds a comment shown on a user profile from one JSON object, layering profile info, comment
 * ids, the commented document and the root and replied-to comments over the fields
 * Comment.fromJSON fills. isAncestorDeleted reads rootCommentId, comment_info, reply_info, type
 * and doc_info from that parse.
 */
package com.wellatro.news.profile.data;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import org.json.JSONObject;

import unnamed.Identifiable;
import unnamed.CommentItem;
import unnamed.EmotionUtils;

/**
 * 用户评论
 */
@Keep
public class ProfileComment extends Comment implements CommentItem, Identifiable {

    public static final long serialVersionUID = 2L;
    public ProfileInfo profileInfo;//用户信息
    public String commentId;//评论id
    public String rootCommentId;
    public int wonderful_type;//是否精选
    public Comment comment_info;
    public Comment reply_info;
    public String reply;
    public String docId;
    public String type;
    public ContentCard doc_info;
    public String cType;
    public String commentGif;
    public long ts;
    public boolean showGifEmotion;

    public static ProfileComment fromJSON(JSONObject json) {
        if (null == json) {
            // Returns null for null input, unlike the other parsers here that return a shared
            // empty instance.
            return null;
        }

        ProfileComment expertAnswer = new ProfileComment();
        expertAnswer.profileInfo = ProfileInfo.fromJSON(json);

        Comment.fromJSON(expertAnswer, json);
        expertAnswer.comment = json.optString("comment");
        expertAnswer.commentId = json.optString("comment_id");
        expertAnswer.rootCommentId = json.optString("root_comment_id");
        // The gif name is taken from the raw comment text before the next line replaces that text
        // with its stripped form.
        expertAnswer.commentGif =  EmotionUtils.extractGifName(expertAnswer.comment);
        expertAnswer.comment = EmotionUtils.stripGifTags(expertAnswer.comment);
        expertAnswer.ts = json.optLong("ts");
        expertAnswer.reply = json.optString("reply");
        expertAnswer.docId = json.optString("docid");
        expertAnswer.cType = json.optString("ctype");
        expertAnswer.type = json.optString("type");
        expertAnswer.doc_info = News.fromJSON(json.optJSONObject("doc_info"));
        if(expertAnswer.doc_info != null){
            // Copied from the News parse before any reparse below, so a comic document keeps the
            // flag read here.
            expertAnswer.showGifEmotion = expertAnswer.doc_info.showGifEmotion;
        }

        if (expertAnswer.doc_info != null && "comic".equals(expertAnswer.doc_info.cType)) {
            // The same "doc_info" object is parsed a second time as a ComicAlbum when the News
            // parse reports cType "comic".
            expertAnswer.doc_info = ComicAlbum.fromJSON(json.optJSONObject("doc_info"));
        }
        expertAnswer.comment_info = Comment.fromJSON(json.optJSONObject("comment_info"));
        expertAnswer.reply_info = Comment.fromJSON(json.optJSONObject("reply_info"));
        // Done after Comment.fromJSON so the profile info carries this comment's id and the
        // inherited mCommentUtk.
        expertAnswer.profileInfo.feedId = expertAnswer.commentId;
        expertAnswer.profileInfo.utk = expertAnswer.mCommentUtk;
        expertAnswer.wonderful_type = json.optInt("wonderful_type");

        return expertAnswer;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    @Override
    public String getUniqueIdentify() {
        return commentId;
    }

    /**
     * Example: rootCommentId "r1" with comment_info null returns true; with both comment_info and
     * reply_info present returns false; an empty rootCommentId always returns false. Otherwise
     * answers, answer replies and album or comic documents return false and the rest true.
     */
    public boolean isAncestorDeleted() {
        if (TextUtils.isEmpty(rootCommentId)) {
            return false;
        }
        if (comment_info == null) { // 根回复被删除
            return true;
        }
        if (reply_info != null) { // 非删除
            return false;
        }
        if ("answer".equals(type) || "answer_reply".equals(type)){
            return false;
        }
        if ("album".equals(doc_info.cType)) {
            return false;
        }
        if ("comic".equals(doc_info.cType)) {
            return false;
        }
        return true;
    }

}
