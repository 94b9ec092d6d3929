/*
 * Holds a push news topic as a serializable value: topic id, topic name, push metadata and a
 * source type that is always 16.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import com.wellatro.news.data.message.PushMeta;

import java.io.Serializable;

import unnamed.Identifiable;

public class PushNewsListData implements Serializable, Identifiable {
    public static final String PUSH_NEWS_LIST_DATA = "push_news_list_data";
    public static final long serialVersionUID = -5307097712542160112L;
    public final int sourceType;
    public final String topicId;
    public final String topicName;
    public final PushMeta pushMeta;

    public PushNewsListData(String topicId, String topicName, PushMeta pushMeta) {
        sourceType = 16;
        this.topicId = topicId;
        this.topicName = topicName;
        this.pushMeta = pushMeta;
    }

    @Override
    public String getUniqueIdentify() {
        // Concatenates the two parts without a separator. For example, id "12" and name "3" give
        // "123". A null part appears as the text "null".
        return topicId + topicName;
    }
}
