package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * The hot event a video card was loaded for: the event's title, its page url and its document id.
 */
public class HotEventInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    public String title;
    public String url;
    public String docId;

    public HotEventInfo(String title, String url, String docId) {
        this.title = title;
        this.url = url;
        this.docId = docId;
    }
}
