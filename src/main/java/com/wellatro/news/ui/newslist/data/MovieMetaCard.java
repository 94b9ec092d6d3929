/*
 * Parses the metadata block for one movie into public fields: ids, name, poster, duration, area,
 * release date, synopsis, score and categories. Card.fromJson reads the generic card fields first,
 * and createFrom delegates to fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  电影信息卡片
 */
public class MovieMetaCard extends Card{

    public static final long serialVersionUID = -3718352687868849794L;

    public String movie_imdbId;
    public String movie_name;
    public String movie_image;
    public long   movie_duration;
    public String movie_area;
    public String movie_release_date;
    public String movie_description;
    public double movie_score;
    public List<String> movie_category = new ArrayList<String>();

    public static MovieMetaCard fromJson(JSONObject jsonObject) {

        MovieMetaCard movieMetaCard = new MovieMetaCard();
        Card.fromJson(movieMetaCard, jsonObject);

        // The source id is stored in the inherited channelFromId field.
        movieMetaCard.channelFromId = jsonObject.optString("from_id");
        movieMetaCard.movie_imdbId = jsonObject.optString("imdb_id", "");
        movieMetaCard.movie_name = jsonObject.optString("name", "");
        movieMetaCard.movie_image = jsonObject.optString("image", "");
        // A missing duration reads as 0. org.json's optDouble returns NaN for a missing or
        // non-numeric score, so an absent score is NaN rather than 0.
        movieMetaCard.movie_duration = jsonObject.optLong("duration");
        movieMetaCard.movie_area = jsonObject.optString("area", "");
        movieMetaCard.movie_release_date = jsonObject.optString("release_date", "");
        movieMetaCard.movie_description = jsonObject.optString("description", "");
        movieMetaCard.movie_score = jsonObject.optDouble("score");

        // Each category entry is stored as its string form; when the key is absent the list stays
        // empty.
        if (jsonObject.has("category")) {
            JSONArray jsonArray = jsonObject.optJSONArray("category");
            for (int i = 0; i < jsonArray.length(); i++) {
                movieMetaCard.movie_category.add(jsonArray.optString(i));
            }
        }



        return movieMetaCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

}
