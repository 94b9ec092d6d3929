/*
 * Turns a comic album JSON object into a content card with cover images, author source, score,
 * chapter summaries, tags and source-app details. fromJSON first lets ContentCard fill the shared
 * card fields, then overwrites id with docid and reads the album keys. A null object yields a
 * single lazily created shared dummy instead of a new album, and isDummy detects it by identity;
 * chapters follow the same pattern through ComicChapter's own dummy.
 */
package com.wellatro.news.data.comic;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogUtils3;

public class ComicAlbum extends ContentCard {
    public static final long serialVersionUID = 1;
    /**
     * Volatile, so the double-checked creation in getDummy publishes a fully built instance to
     * other threads.
     */
    public static volatile ComicAlbum Dummy;
    public String albumId;
    public int isFinished;
    public int score;
    public String popularity;
    public String coverV;
    public String coverH;
    public String authorInfo;
    public String updateTime;
    public ComicChapter newestChapter;
    public ComicChapter firstChapter;
    public int totalChapterCount;
    public boolean isRemoved;
    public boolean isPaid;
    public String albumSource;
    public String createTime;
    public String operationalImage;
    public List<String> albumTags;
    public String fromAction;
    public String fromAppName;
    public String fromIcon;
    public String recommendationSummary;

    public static ComicAlbum fromJSON(JSONObject jo) {
        if (null == jo) {
            return getDummy();
        }
        ComicAlbum ca = new ComicAlbum();
        ContentCard.fromJSON(ca, jo);
        ca.docid = jo.optString("docid");
        // id is replaced with docid after the base parse, so the album's card id equals its
        // document id.
        ca.id = ca.docid;
        ca.albumId = jo.optString("album_id");
        ca.coverV = jo.optString("cover_v");
        ca.coverH = jo.optString("cover_h");
        ca.authorInfo = jo.optString("source");
        ca.isFinished = jo.optInt("is_finished");
        ca.score = jo.optInt("a_score");
        ca.popularity = jo.optString("popularity");

        JSONObject newestChapter = jo.optJSONObject("newest_chapter_data");
        ca.newestChapter = ComicChapter.fromJson(newestChapter);
        // docId is written only when the chapter object exists; otherwise fromJson returned the
        // shared ComicChapter dummy, and writing to it would change it for every holder.
        if (newestChapter != null) {
            ca.newestChapter.docId = ca.docid;
        }

        JSONObject firstChapter = jo.optJSONObject("first_chapter_data");
        ca.firstChapter = ComicChapter.fromJson(firstChapter);
        if (firstChapter != null) {
            ca.firstChapter.docId = ca.docid;
        }

        ca.totalChapterCount = jo.optInt("include_track_count");
        ca.isPaid = jo.optBoolean("is_paid");
        ca.albumSource = jo.optString("from");
        ca.isRemoved = jo.optBoolean("removed");
        ca.createTime = jo.optString("create_at");
        ca.updateTime = jo.optString("updated_at");
        ca.operationalImage = jo.optString("operationalImage");
        JSONArray albumTagsArray = jo.optJSONArray("album_tags");
        // The list is always created, so albumTags is empty rather than null when the key is
        // missing.
        ca.albumTags = new ArrayList<>();
        if (albumTagsArray != null) {
            for (int i = 0; i < albumTagsArray.length(); i++) {
                try {
                    String tag = albumTagsArray.getString(i);
                    // Empty tags are dropped, and an entry that getString cannot read is logged
                    // and skipped without stopping the loop.
                    if (!TextUtils.isEmpty(tag)) {
                        ca.albumTags.add(tag);
                    }
                } catch (JSONException e) {
                    LogUtils3.logException(e);
                }
            }
        }
        JSONObject fromDetail = jo.optJSONObject("from_detail");
        // Without from_detail, the three source-app fields stay null.
        if (fromDetail != null) {
            ca.fromIcon = fromDetail.optString("from_icon");
            ca.fromAppName = fromDetail.optString("from_app_name");
            ca.fromAction = fromDetail.optString("from_schema");
        }
        ca.recommendationSummary = jo.optString("comic_short_summary");
        return ca;
    }

    public static ComicAlbum getDummy() {
        if (null == Dummy) {
            synchronized (ComicAlbum.class) {
                if (null == Dummy) {
                    Dummy = new ComicAlbum();
                }
            }
        }

        return Dummy;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        // Delegates to fromJSON, which also accepts null and then returns the dummy.
        return fromJSON(jo);
    }

    public boolean isDummy() {
        return (this == Dummy);
    }

    public boolean isAlbumFinished() {
        // Only the value 2 counts as finished; any other value, including the 0 that optInt gives
        // for a missing key, returns false.
        return isFinished == 2;
    }
}
