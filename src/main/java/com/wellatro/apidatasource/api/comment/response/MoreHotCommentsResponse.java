package com.wellatro.apidatasource.api.comment.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of contents/comments-by-hot?is_mine=false: the next page of hot comments.
 */
@Keep
public class MoreHotCommentsResponse {
    public int code;
    public String status;
    @SerializedName("hot_comments")
    @JsonAdapter(CommentListAdapter.class)
    public List<Comment> hotComments = new ArrayList<>();
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("last_hot_score")
    public String lastHotScore;
}
