/*
 * Represents a pushed news list entry as a plain News card. fromJSON returns null for null input;
 * otherwise it fills the standard news fields through News.parseNewsFields and adds nothing of its
 * own. createFrom delegates to fromJSON.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

/**
 * 内容推送列表
 *
 */
public class NewsForPushList extends News {
    @Nullable
    public static NewsForPushList fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewsForPushList newsForPushList = new NewsForPushList();
        News.parseNewsFields(jsonObject, newsForPushList);
        return newsForPushList;
    }


    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }

}
