/*
 * Serializable carrier of public fields describing one video entry: its identifiers, a time point,
 * its category, where it was opened from, and a favorite flag.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv;

import java.io.Serializable;

public class MiguBundleParams implements Serializable {
    /**
     * Fixed so that a serialized instance still deserializes after the class is rebuilt with
     * changed members.
     */
    public static final long serialVersionUID = 2390294302105217639L;

    public String tvName;
    public String docid;  // 视频唯一标识
    public String prdCountId; // 内容的唯一标识
    public long requestTime; // 该视频所在时刻点
    public String categoryId; // 标签id
    public String fromSource; // 来源
    public String categoryName; // 标签名字
    public boolean isFavorite;

    public static final String FROMSOURCE_CHANNEL = "newsListView"; // 频道页听电视
    public static final String FROMSOURCE_RECOMMEND = "topNewsListView"; // 推荐频道中的咪咕视频
}
