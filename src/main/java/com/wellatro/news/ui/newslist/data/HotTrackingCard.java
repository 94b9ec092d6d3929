/*
 * Base for hot-tracking cards that rotate through several items: subclasses supply getItemCount,
 * and incrementIndex steps a current index that wraps around. createFrom fills this same instance
 * instead of a new one, copying title and summary from the nested doc_info news.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import org.json.JSONObject;

/**
 * Description: 热点追踪,可一次下文展示多个:
 * 1.热点追踪多人观点
 * 2.热点追踪时间线多人观点
 */

public abstract class HotTrackingCard extends ContentCard {

    public static final long serialVersionUID = 3715790458601890247L;

    public News docInfo;
    public int mCurrentIndex;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        Card.fromJson(this, jsonObject);
        docInfo = News.fromJSON(jsonObject.optJSONObject("doc_info"));
        // Falls back to an empty News so the title and summary copies below have an object to
        // read.
        if (docInfo == null) docInfo = new News();
        title = docInfo.title;
        summary = docInfo.summary;
        return this;
    }

    public abstract int getItemCount();

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void incrementIndex() {
        final int itemCount = getItemCount();
        if (itemCount > 0) {
            // Wraps to zero: with three items, index 2 becomes 0; with no items the index is reset
            // to 0.
            mCurrentIndex = (mCurrentIndex + 1) % itemCount;
        } else mCurrentIndex = 0;
    }

    public News getDocInfo() {
        return docInfo;
    }
}
