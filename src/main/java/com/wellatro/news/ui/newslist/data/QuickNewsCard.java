/*
 * Parses a quick-news item from a JSON object into a card that extends VideoLiveCard, and attaches
 * a separate VideoLiveCard parsed from the same object. createFrom rejects items whose date is not
 * exactly 19 characters long or whose summary is empty. It builds topic labels through
 * Label.fromJson and drops any label that method rejects. The date check in createFrom is what
 * lets isSameDay and isToday take the first ten characters of date as its day part.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快讯卡片
 */
public class QuickNewsCard extends VideoLiveCard {

    public String date; //发布时间

    public String summary; //内容描述

    public int shareCount; //分享次数

    public String action; //点击跳转的行为

    public String actionParams; //点击跳转时的业务参数

    public ArrayList<Label> labels = new ArrayList<>(); //快讯的话题标签对象数组

    public String textColor; //快讯的文本颜色

    public VideoLiveCard videoLiveCard; //结合的视频实况

    public QuickNewsCard() {

    }

    public void setVideoLiveCard(VideoLiveCard videoLiveCard) {
        this.videoLiveCard = videoLiveCard;
    }

    public VideoLiveCard getVideoLiveCard() {
        return videoLiveCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject content) {
        if (content == null) {
            return null;
        }

        // Fields are filled on this new card, not on the receiver; the VideoLiveCard built below
        // is stored both in the receiver's field and on the new card.
        QuickNewsCard card = new QuickNewsCard();
        VideoLiveCard.fromJSON(card, content);

        videoLiveCard = new VideoLiveCard();
        VideoLiveCard.fromJSON(videoLiveCard, content);
        card.setVideoLiveCard(videoLiveCard);

        card.date = content.optString("date");
        // A missing date becomes an empty string and fails this length check, so the whole item is
        // dropped.
        if (card.date.length() != 19) {
            return null;
        }
        card.summary = content.optString("summary");
        if (TextUtils.isEmpty(card.summary)) {
            return null;
        }
        card.shareCount = content.optInt("share_count");
        card.action = content.optString("action");
        // actionParams holds the nested object's JSON text and stays null when the key is absent
        // or its value is not an object.
        JSONObject actionParamsJson = content.optJSONObject("actionParams");
        if (actionParamsJson != null) {
            card.actionParams = actionParamsJson.toString();
        }
        card.textColor = content.optString("quick_news_text_color");

        JSONArray labelArray = content.optJSONArray("quick_news_action_label");
        // Labels keep the array order; null entries and labels without text are skipped, so the
        // list can be shorter than the array.
        if (labelArray != null) {
            card.labels.clear();
            int length = labelArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject labelJson = labelArray.optJSONObject(i);
                Label label = Label.fromJson(labelJson);
                if (label == null) {
                    continue;
                }
                card.labels.add(label);
            }
        }

        return card;
    }

    /**
     * Compares the first ten characters of this card's date with those of the given card's date,
     * and gives true when either date is empty or not 19 characters long.
     */
    public boolean isSameDay(Card card) {
        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(card.date)) {
            if (date.length() == 19 && card.date.length() == 19) {
                return TextUtils.equals(date.substring(0, 10), card.date.substring(0, 10));
            }
        }
        //日期异常时默认视为同一天
        return true;
    }

    /**
     * %tF formats the current date as zero-padded year-month-day, which is compared with the first
     * ten characters of date; date must hold at least ten characters, which createFrom guarantees
     * for the cards it returns.
     */
    public boolean isToday() {
        String today = String.format("%tF", new Date());
        return TextUtils.equals(date.substring(0, 10), today);
    }

    public static class Label implements Serializable {
        public String text;//话题标签的文本
        public String action;//话题标签的点击行为
        public String actionParams;//话题标签点击后携带的参数
        public String bgColor;//话题标签底色
        public String boardColor;//话题标签边框颜色
        public String textColor;//话题标签的文字颜色

        /**
         * Returns null for a null object or for an entry with an empty label_text; other missing
         * string fields become empty strings, and actionParams stays null.
         */
        public static Label fromJson(JSONObject labelJson) {
            Label label = null;
            if (labelJson != null) {
                label = new Label();
                label.text = labelJson.optString("label_text");
                if (TextUtils.isEmpty(label.text)) {
                    return null;
                }
                label.action = labelJson.optString("action");
                JSONObject actionParamsJson = labelJson.optJSONObject("actionParams");
                if (actionParamsJson != null) {
                    label.actionParams = actionParamsJson.toString();
                }
                label.bgColor = labelJson.optString("label_background_color");
                label.boardColor = labelJson.optString("label_board_color");
                label.textColor = labelJson.optString("label_text_color");
            }
            return label;
        }
    }
}
