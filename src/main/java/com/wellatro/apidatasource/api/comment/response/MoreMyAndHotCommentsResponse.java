package com.wellatro.apidatasource.api.comment.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of contents/comments-by-hot: the hot comments of a document and the signed-in user's
 * own ones.
 */
@Keep
public class MoreMyAndHotCommentsResponse {
    public int code;
    public String status;
    @SerializedName("hot_comments")
    @JsonAdapter(CommentListAdapter.class)
    public List<Comment> hotComments = new ArrayList<>();
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("last_hot_score")
    public String lastHotScore;
    @SerializedName("my_comments")
    @JsonAdapter(CommentListAdapter.class)
    public List<Comment> myComments = new ArrayList<>();
}
