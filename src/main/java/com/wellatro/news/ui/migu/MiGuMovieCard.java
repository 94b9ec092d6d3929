/*
 * Builds a movie content card from a feed JSON object. The static parentCard first copies the base
 * card fields through Card.fromJson, then reads top-level keys and a nested video_album_meta
 * object into the public fields. createFrom ignores the receiving instance and returns a fresh
 * card. The list card calls parentCard for each of its documents, and getFavoriteId returns the
 * uid read during parsing.
 */
package com.wellatro.news.ui.migu;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

import unnamed.FavoriteIdProvider;

public class MiGuMovieCard extends ContentCard implements FavoriteIdProvider {

    public static final int PLAY_TYPE_H5 = 1;
    public static final int PLAY_TYPE_SDK = 2;

    public double score;                // 视频评分，取各来源评分的最大值
    public String title;                // 电影名称
    public String cover;                // 封面图
    public String docid;
    public String videoType;            // 视频类型
    public String videoAlbumCategory;   // 视频类型用于显示的文字
    public int year;                    // 年份
    public String country;              // 国家
    public boolean removed;
    public String category;
    public String description;
    /**
     * Parsing sets this to PLAY_TYPE_H5 when video_play_type is absent.
     */
    public int videoPlayType;            // 视频跳转类型。1:H5的。2:SDK

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return parentCard(jsonObject);
    }

    public static Card parentCard(JSONObject jsonObject) {
        MiGuMovieCard card = new MiGuMovieCard();
        Card.fromJson(card, jsonObject);
        // A null object returns the card with none of the fields below set.
        if (jsonObject == null) {
            return card;
        }
        JSONObject videoMeta = jsonObject.optJSONObject("video_album_meta");
        // A missing meta object is replaced by an empty one, so year, country and all four scores
        // fall back to their defaults instead of failing.
        if (videoMeta == null) {
            videoMeta = new JSONObject();
        }

        //取所有评分最大值
        double douBanScore = videoMeta.optDouble("douban_score", 0);
        double mtimeScore = videoMeta.optDouble("mtime_score", 0);
        double imdbScore = videoMeta.optDouble("imdb_score", 0);
        double originScore = videoMeta.optDouble("score", 0);

        // Example: douban 8.1, mtime 7.5, imdb missing (0) and score 6.0 give 8.1. With no scores
        // at all the result is 0.
        card.score = Math.max(Math.max(douBanScore, mtimeScore), Math.max(imdbScore, originScore));
        card.cover = jsonObject.optString("image");
        card.docid = jsonObject.optString("docid");
        card.title = jsonObject.optString("title");
        card.videoType = jsonObject.optString("video_type");
        card.videoAlbumCategory = jsonObject.optString("video_album_category");
        card.year = videoMeta.optInt("year");
        card.country = videoMeta.optString("country");
        card.category = jsonObject.optString("vsct");
        card.favoriteId = jsonObject.optString("uid");
        card.removed = jsonObject.optBoolean("removed");
        card.videoPlayType = jsonObject.optInt("video_play_type", PLAY_TYPE_H5);
        card.url = jsonObject.optString("url");
        return card;
    }

    @Override
    public String getFavoriteId() {
        return favoriteId;
    }
}
