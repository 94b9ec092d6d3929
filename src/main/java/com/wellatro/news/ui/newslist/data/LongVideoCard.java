package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * Parses a long-video album card. ContentCard.fromJSON fills the shared content fields first. Then
 * the album meta, keyword and image arrays, subserial objects and the episode list are read.
 * Nested objects and arrays are parsed only when their key exists, so absent keys leave those
 * fields null, or leave subserial_id empty. Scalars fall back to empty strings, 0 or false through
 * optString, optInt and optBoolean.
 */
public class LongVideoCard extends ContentCard {

    public LongVideoAlbumMeta longVideoAlbumMeta;

    public String dsource;
    public String[] keywords;
    public String source;
    public String author_dtype;
    public int current_episode;
    public List<LongVideoSerialInfo> serial_infos;

    public String youku_album_id;
    /**
     * Starts empty and is cleared before refilling, so parsing into the same card again replaces
     * entries instead of appending to them.
     */
    public List<JSONObject> subserial_id = new ArrayList<JSONObject>();
    public String vsct;
    public String from;
    public String video_album_category;
    public String text;
    public String vct;
    public String[] upload_images;
    public String[] image_urls;
    public int is_finished;
    public String video_type;
    public int include_video_count;
    public String category;
    public boolean b_political;
    public String content_type;
    public int title_sn;


    public LongVideoCard() { }

    /**
     * Fills the given card in place and returns that same object, or null when jsonCard is null.
     * createFrom relies only on the in-place fill.
     */
    @NonNull
    public static LongVideoCard fromJSON(LongVideoCard card, JSONObject jsonCard) {
        if (jsonCard == null) {
            return null;
        }
        ContentCard.fromJSON(card, jsonCard);
        if(jsonCard.has("video_album_meta")) {
            card.longVideoAlbumMeta = JsonUtils.fromJsonObject(jsonCard.optJSONObject("video_album_meta"), LongVideoAlbumMeta.class);
        }

        card.dsource = jsonCard.optString("dsource");
        if(jsonCard.has("keywords")) {
            card.keywords = JsonUtils.toStringArray(jsonCard.optJSONArray("keywords"));
        }

        card.source = jsonCard.optString("source");
        card.author_dtype = jsonCard.optString("author_dtype");
        card.current_episode = jsonCard.optInt("current_episode");

        card.youku_album_id = jsonCard.optString("youku_album_id");

        // Elements that are not objects are added as null entries, because optJSONObject returns
        // null for them. Example: an array holding one object and the number 5 gives a two-entry
        // list whose second entry is null.
        if(jsonCard.has("subserial_id")) {
            card.subserial_id.clear();
            JSONArray subserial_ids = jsonCard.optJSONArray("subserial_id");
            if(subserial_ids != null && subserial_ids.length() > 0) {
                for(int i=0; i<subserial_ids.length(); i++) {
                    card.subserial_id.add(subserial_ids.optJSONObject(i));

                }
            }
        }

        card.vsct = jsonCard.optString("vsct");
        card.from = jsonCard.optString("from");
        card.text = jsonCard.optString("text");
        card.vct = jsonCard.optString("vct");

        if(jsonCard.has("upload_images")) {
            card.upload_images = JsonUtils.toStringArray(jsonCard.optJSONArray("upload_images"));
        }
        if(jsonCard.has("image_urls")) {
            card.image_urls = JsonUtils.toStringArray(jsonCard.optJSONArray("image_urls"));
        }

        card.is_finished = jsonCard.optInt("is_finished");
        card.video_type = jsonCard.optString("video_type");
        card.include_video_count = jsonCard.optInt("include_video_count");
        card.video_album_category = jsonCard.optString("video_album_category");
        card.category = jsonCard.optString("category");
        card.content_type = jsonCard.optString("content_type");
        card.b_political = jsonCard.optBoolean("b_political");
        card.title_sn = jsonCard.optInt("title_sn");
        // The array is turned back into JSON text and decoded with a Gson TypeToken. The token
        // keeps the generic element type List<LongVideoSerialInfo>, which a plain class literal
        // would lose.
        if(jsonCard.has("serial_infos") && jsonCard.optJSONArray("serial_infos") != null) {
            Type type = new TypeToken<List<LongVideoSerialInfo>>() {}.getType();
            card.serial_infos = (List<LongVideoSerialInfo>) JsonUtils.fromJson2(jsonCard.optJSONArray("serial_infos").toString(), type);
        }


        return card;
    }

    /**
     * Always returns a new card, because fromJSON only yields null for a null JSON object and json
     * is non-null here.
     */
    @Override
    public Card createFrom(@NonNull JSONObject json) {
        LongVideoCard card = new LongVideoCard();
        fromJSON(card, json);
        return card;
    }
}
