/*
 * Parses a short-video news item. News.parseNewsFields fills the shared news fields, then play
 * count, duration and source are added, and a low display type is raised to the default.
 * createFrom also copies cover images, which fromJSON alone does not.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

/**
 * 小视频item
 */
public class VideoCard extends News {
    public static final long serialVersionUID = 1L;
    public int playTimes;
    public int videoDuration;
    public String from;

    public VideoCard() {
        super();
        mediaType = 2;
        displayType = 22;
    }

    public static VideoCard fromJSON(@NonNull JSONObject jo) {
        VideoCard card = new VideoCard();
        News.parseNewsFields(jo, card);

        card.playTimes = jo.optInt("play_times", 0);
        card.videoDuration = jo.optInt("duration");

        // displayType小于20时使用默认的小视频样式
        if (card.displayType < 20) {
            // E.g. a parsed 5 becomes 22, while 25 is kept.
            card.displayType = 22;
        }
        card.from = jo.optString("from");

        return card;
    }

    @NonNull
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        News result = fromJSON(jsonObject);
        result.copyCoverImages();
        return result;
    }
}
