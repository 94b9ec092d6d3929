/*
 * Builds a movie card from a feed JSON object. ContentCard.fromJSON fills the shared content
 * fields, and then the score, screening count, release text, category and actor lists, film link
 * and bottom buttons are read into public fields. The getters turn these fields into display
 * strings: lists are joined with spaces and the score is scaled to one decimal place. The list and
 * score getters return null when there is nothing to show, and createFrom routes the generic card
 * factory to createFromJson.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaoyanMovieCard extends ContentCard {

    public static final long serialVersionUID = 2288233802801189387L;

    /**
     * -1 marks a missing score, and getMaoyanFilmScore returns null for any negative value.
     */
    public int mMaoyanFilmScore = -1;// 猫眼电影评分，范围0-100, 转换为0.0-10
    public int mShowst = 0; // 今日排片场次
    public String mRt = null; // 上映时间
    public List<String> mThirdPartyCategoryClasses = new ArrayList<>(); //所属类别，如：“剧情片”、“惊悚片”等
    public List<String> mFilmActors = new ArrayList<>();
    public String mFilmUrl = null;
    public List<MaoyanButton> mBottomButtons = new ArrayList<>();

    @Nullable
    public static MaoyanMovieCard createFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MaoyanMovieCard card = new MaoyanMovieCard();
        // Fills the inherited content fields before the movie-specific keys below are read.
        ContentCard.fromJSON(card, jsonObject);

        card.mMaoyanFilmScore = jsonObject.optInt("maoyan_film_score", -1);
        card.mShowst = jsonObject.optInt("showst", 0);
        card.mRt = jsonObject.optString("rt");

        // Category entries are copied without filtering, so an empty entry is kept; the actor loop
        // below drops empty entries instead.
        if (jsonObject.has("thirdparty_cat_class")) {
            JSONArray jsonArray = jsonObject.optJSONArray("thirdparty_cat_class");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    card.mThirdPartyCategoryClasses.add(jsonArray.optString(i));
                }
            }
        }

        if (jsonObject.has("film_actors")) {
            JSONArray jsonArray = jsonObject.optJSONArray("film_actors");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String actor = jsonArray.optString(i);
                    if (!TextUtils.isEmpty(actor)) {
                        card.mFilmActors.add(actor);
                    }
                }
            }
        }

        card.mFilmUrl = jsonObject.optString("url");

        if (jsonObject.has("buttons")) {
            JSONArray jsonArray = jsonObject.optJSONArray("buttons");
            JSONObject buttonObj;
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    buttonObj = jsonArray.optJSONObject(i);
                    if (buttonObj != null) {
                        String name = buttonObj.optString("name");
                        String url = buttonObj.optString("link");
                        // A missing buttonId falls back to a placeholder, so when the key is
                        // absent only name and link decide whether the button is kept; a buttonId
                        // that is present but empty still rejects it.
                        String id = buttonObj.optString("buttonId", "fakedId");
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(id)) {
                            MaoyanButton button = new MaoyanButton(id, name, url);
                            card.mBottomButtons.add(button);
                        }
                    }
                }
            }
        }

        return card;
    }

    public List<MaoyanButton> getBottomButtons() {
        return mBottomButtons;
    }

    /**
     * Joins actors with single spaces, so [A, B] gives "A B"; an empty list gives null rather than
     * an empty string.
     */
    @Nullable
    public String getFilmActors() {
        if (mFilmActors == null || mFilmActors.size() == 0) {
            return null;
        }
        return TextUtils.join(" ", mFilmActors);
    }

    @Nullable
    public String getFilmUrl() {
        return mFilmUrl;
    }

    /**
     * mMaoyanFilmScore 范围0-100, 转换为 0.0-10.0
     */
    public String getMaoyanFilmScore() {
        // Values above 100 are clamped and written back to the field, so later calls see 100. For
        // example, 83 gives 8.3f and the string "8.3", while 150 becomes 100 and yields "10.0".
        if (mMaoyanFilmScore < 0) {
            return null;
        }
        if (mMaoyanFilmScore > 100) {
            mMaoyanFilmScore = 100;
        }
        float scoreTmp = mMaoyanFilmScore / 10.0f;
        return String.valueOf(scoreTmp);
    }

    public String getRt() {
        return mRt;
    }

    public int getShowst() {
        return mShowst;
    }

    /**
     * Uses the same joining rule as getFilmActors: space-separated, and null when the list is
     * empty.
     */
    @Nullable
    public String getThirdPartyCategoryClasses() {
        if (mThirdPartyCategoryClasses == null || mThirdPartyCategoryClasses.size() == 0) {
            return null;
        }
        return TextUtils.join(" ", mThirdPartyCategoryClasses);
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return createFromJson(jsonObject);
    }
}
