/*
 * Parses one feed JSON object into a joke card. fromJSON runs the base ContentCard parse, then
 * fills comments, keywords, per-image size data and author info into the card's public fields, and
 * finally overwrites ugcId and id. The picture step also picks the cover: image becomes the first
 * image URL with a nonzero width and height, and a card left without one gets displayType 10.
 * isIntegral accepts the card when it has either a summary or that cover image.
 */
package com.wellatro.news.ui.newslist.data;

import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Editable;
import unnamed.Selectable;

/**
 * joke card for Joke card item
 */
public class JokeCard extends ContentCard implements Editable, Selectable {
    public static final long serialVersionUID = 4L;

    /**
     * Null when "amazing_comments" is missing or empty.
     */
    public List<Comment> amazing_comments; // 精彩评论

    public boolean isSelected;
    public boolean isEditAble;
    /**
     * Null when "keywords" is absent or empty; parseKeyWords skips empty strings in the array.
     */
    public List<String> keywords; //相关推荐的关键字
    public List<JokeImgItemInfo> jokeImgItemInfos = new ArrayList<>();

    public UgcInfo mAuthorInfo; //UGC Card的作者对象
    public String ugcId; //UGC card 的 id

    /**
     * Sized to imageUrls alone; unsized images keep 0 in their slots.
     */
    public int[] picTypeArray; //无尺寸则为空
    /**
     * Keyed by image URL, so a URL that repeats in imageUrls keeps the last size; only images with
     * a nonzero width and height get an entry.
     */
    public Map<String, PictureSize> pictureArrayMap = new HashMap<>();

    public static void parseAmazingComment(JSONObject json, JokeCard jokeCard) {
        JSONArray jsonArray = json.optJSONArray("amazing_comments");
        if (jsonArray != null) {
            int amazingComSize = jsonArray.length();
            if (amazingComSize > 0) {
                jokeCard.amazing_comments = new ArrayList<>(amazingComSize);
                for (int i = 0; i < amazingComSize; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject == null) {
                        continue;
                    }
                    Comment comment = Comment.fromJSON(jsonObject);
                    if (comment != null) {
                        jokeCard.amazing_comments.add(comment);
                    }
                }
            }
        }
    }

    public static void parseKeyWords(JSONObject json, JokeCard jokeCard) {
        JSONArray jsonArray = json.optJSONArray("keywords");
        if (jsonArray != null) {
            int size = jsonArray.length();
            if (size > 0) {
                jokeCard.keywords = new ArrayList<>(size);

                for (int i = 0; i < size; ++i) {
                    String data = jsonArray.optString(i);
                    if (!TextUtils.isEmpty(data)) {
                        jokeCard.keywords.add(data);
                    }
                }
            }
        }
    }

    public static void parseAuthorInfo(JSONObject json, JokeCard jikeCard) {
        JSONObject jsonObject = json.optJSONObject("author_info");
        if (jsonObject != null) {
            String userInfoString = jsonObject.toString();
            if (!TextUtils.isEmpty(userInfoString)) {
                Gson gson = new Gson();
                jikeCard.mAuthorInfo = gson.fromJson(userInfoString, UgcInfo.class);
            }
        }
    }

    /**
     * parse Joke Card Pictures infomation
     */
    public static void parseJokeCardPic(JSONObject jo, JokeCard jokeCard) {
        JSONObject joImgScores = jo.optJSONObject("img_scores");
        // Cleared first so the loop can pick the first sized image as the cover. If "img_scores"
        // is missing, image stays "" and fromJSON sets displayType 10.
        jokeCard.image = "";

        if (null == joImgScores) {
            return;
        }

        for (int i = 0; i < jokeCard.imageUrls.size(); i++) {
            String url = jokeCard.imageUrls.get(i);
            JokeImgItemInfo imgItem = new JokeImgItemInfo();
            // Added before the checks, so jokeImgItemInfos stays aligned by index with imageUrls.
            jokeCard.jokeImgItemInfos.add(imgItem);
            imgItem.imgUrl = url;
            if (TextUtils.isEmpty(url)) {
                continue;
            }

            JSONObject jsonObject = joImgScores.optJSONObject(url);
            if (jsonObject == null) {
                continue;
            }

            PictureSize size = new PictureSize();
            size.height = jsonObject.optInt("h");
            size.width = jsonObject.optInt("w");
            if (jsonObject.optString("format").equalsIgnoreCase("GIF")) {
                size.type = 1;
            } else {
                size.type = 0;
            }

            if (size.width == 0 || size.height == 0) {
                continue;
            }

            // Only the first image that passes the size check becomes the cover. For example, with
            // sizes given for the second and third URLs only, image is the second URL.
            if (TextUtils.isEmpty(jokeCard.image)) {
                jokeCard.image = url;
            }
            imgItem.size = size;
            // isLongImg comes from size.isNeedCut() and is set for GIFs too, unlike the type logic
            // in JikeCard.
            imgItem.isLongImg = size.isNeedCut();
            if (jokeCard.picTypeArray == null) {
                jokeCard.picTypeArray = new int[jokeCard.imageUrls.size()];
            }
            jokeCard.picTypeArray[i] = size.type;
            jokeCard.pictureArrayMap.put(url, size);
        }
    }

    @Nullable
    public static JokeCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        return fromJSON(new JokeCard(), json);
    }

    /**
     * Parse Joke Card' info
     */
    @Nullable
    public static JokeCard fromJSON(JokeCard jokeCard, JSONObject json) {
        if (json == null) {
            return null;
        }
        ContentCard.fromJSON(jokeCard, json);

        parseAmazingComment(json, jokeCard);
        parseKeyWords(json, jokeCard);

        //如果图片不为空则重新解析，生成自己独有的结构
        if (!jokeCard.imageUrls.isEmpty()) {
            parseJokeCardPic(json, jokeCard);
        }

        // 10 marks a card without a cover image; this also applies when images are present but
        // none of them is sized.
        if (TextUtils.isEmpty(jokeCard.image)) {
            jokeCard.displayType = 10;
        }

        parseAuthorInfo(json, jokeCard);
        jokeCard.ugcId = json.optString("ugc_id");
        jokeCard.id = json.optString("docid");

        return jokeCard;
    }

    /**
     * Check if the joke card header info is available
     */
    public static boolean JokeHeaderInfoEffective(JokeCard jokeCard) {
        // True only when the author object exists and nikeName, profile and utk are all non-empty.
        return jokeCard.mAuthorInfo != null && !TextUtils.isEmpty(jokeCard.mAuthorInfo.nikeName)
                && !TextUtils.isEmpty(jokeCard.mAuthorInfo.profile)
                && !TextUtils.isEmpty(jokeCard.mAuthorInfo.utk);
    }

    @Override
    public boolean isIntegral() {
        // Either text or a cover image is enough.
        return !TextUtils.isEmpty(summary) || !TextUtils.isEmpty(image);
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public boolean isEditAble() {
        return this.isEditAble;
    }

    public void setEditAble(boolean editable) {
        this.isEditAble = editable;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Override
    public PageType getPageType() {
        return PageType.Joke;
    }

    public String getUgcId() {
        return ugcId;
    }

    @Override
    public int readFromDB(Cursor cursor) {
        return 1;
    }
}
