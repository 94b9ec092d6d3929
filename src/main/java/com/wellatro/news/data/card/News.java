package com.wellatro.news.data.card;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Comment;
import com.wellatro.news.ui.newslist.data.WeMediaInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An article card (ctype "news") and the base of the other article-like cards (video, push list,
 * theme/we-media news). Adds the article-only fields to {@link ContentCard}: the amazing comments
 * shown under it, the hard-sticky flag, the offline flag and the hot-tracking banner fields.
 */
public class News extends ContentCard {
    public static final long serialVersionUID = 1L;

    public List<Comment> amazingComments;
    /** Pinned on top of the list by the editors. */
    public boolean hardSticky;
    /** The content was stored for offline reading. */
    public boolean mOfflineContent;
    public String banner_vertical_media;
    public String vineTopicPlayNumDesc;
    /** Swiping left to the next document is switched off for this article. */
    public boolean disableLeftSlice;
    /** The we-media account of the article ("wemedia_info"); AttentionCardHelper takes its channel. */
    public WeMediaInfoBean weMediaInfoBean;

    @Nullable
    public static News fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        News news = new News();
        parseNewsFields(jo, news);
        return news;
    }

    /**
     * Fills the card and document fields and the article fields of {@code news}.
     */
    public static void parseNewsFields(JSONObject jo, News news) {
        if (jo == null || news == null) {
            return;
        }
        ContentCard.fromJSON(news, jo);
        if (TextUtils.isEmpty(news.cType)) {
            news.cType = "news";
        }
        news.hardSticky = jo.optBoolean("hard_sticky", news.hardSticky);
        news.disableLeftSlice = jo.optBoolean("disable_left_slice", news.disableLeftSlice);
        news.banner_vertical_media = jo.optString("banner_vertical_media", news.banner_vertical_media);
        news.vineTopicPlayNumDesc = jo.optString("vine_topic_play_num_desc", news.vineTopicPlayNumDesc);
        JSONObject weMedia = jo.optJSONObject("wemedia_info");
        if (weMedia != null) {
            news.weMediaInfoBean = new WeMediaInfoBean();
            news.weMediaInfoBean.setName(weMedia.optString("name"));
            news.weMediaInfoBean.setImage(weMedia.optString("image"));
            news.weMediaInfoBean.setChannelId(weMedia.optString("channel_id"));
            news.weMediaInfoBean.setFromId(weMedia.optString("fromId"));
        }
        JSONArray comments = jo.optJSONArray("amazing_comments");
        if (comments != null && comments.length() > 0) {
            news.amazingComments = new ArrayList<>(comments.length());
            for (int i = 0; i < comments.length(); i++) {
                Comment comment = Comment.fromJSON(comments.optJSONObject(i));
                if (comment != null) {
                    news.amazingComments.add(comment);
                }
            }
        }
    }

    /** A plain article card: a News (not a subtype) with a document id. */
    public static boolean isNormalNews(Card card) {
        return card != null && card.getClass() == News.class && !TextUtils.isEmpty(card.id);
    }

    /** The cover images are the document's images. */
    public void copyCoverImages() {
        coverImages = imageUrls == null ? null : new ArrayList<>(imageUrls);
    }

    /**
     * The editors' top comment ("editor_top_comment") of the fetched document, or null.
     */
    public JSONObject getEditorTopComment() throws JSONException {
        if (TextUtils.isEmpty(fullJsonContent)) {
            return null;
        }
        return new JSONObject(fullJsonContent).optJSONObject("editor_top_comment");
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        News news = fromJSON(jo);
        if (news != null) {
            news.copyCoverImages();
        }
        return news;
    }

    @Override
    public void copyContent(Card src, boolean copyWithId) {
        super.copyContent(src, copyWithId);
        if (!(src instanceof News)) {
            return;
        }
        News n = (News) src;
        amazingComments = n.amazingComments;
        hardSticky = n.hardSticky;
        disableLeftSlice = n.disableLeftSlice;
        mOfflineContent = n.mOfflineContent;
        banner_vertical_media = n.banner_vertical_media;
        vineTopicPlayNumDesc = n.vineTopicPlayNumDesc;
        weMediaInfoBean = n.weMediaInfoBean;
    }
}
