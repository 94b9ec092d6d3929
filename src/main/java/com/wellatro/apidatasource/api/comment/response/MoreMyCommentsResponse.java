package com.wellatro.apidatasource.api.comment.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of contents/comments-by-hot?is_mine=true: the signed-in user's own comments on the
 * document.
 */
@Keep
public class MoreMyCommentsResponse {
    public int code;
    public String status;
    @SerializedName("my_comments")
    @JsonAdapter(CommentListAdapter.class)
    public List<Comment> myComments = new ArrayList<>();
}
