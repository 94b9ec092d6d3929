package com.wellatro.apidatasource.api.comment.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of contents/comments-hotspot: the hot comments of a document (scores below
 * last_hot_score when paging), whether more follow, and the document's comment total.
 */
@Keep
public class HotSpotCommentsResponse {
    public int code;
    public String status;
    @SerializedName("comments")
    @JsonAdapter(CommentListAdapter.class)
    public List<Comment> commentList = new ArrayList<>();
    @SerializedName("total")
    public int totalCount;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("last_hot_score")
    public String lastHotScore;
}
