package com.wellatro.news.ui.newslist.newstructure.comic.common;

import java.io.Serializable;

/**
 * One tab of a comic pager: its key, title, board id and board type. kind picks the page that
 * ComicPagerAdapter builds for the tab: the built-in pages use their name as key ("收藏", "历史",
 * "详情", "目录"); any other key (a ranking board's key) opens a board page for id. Serializable,
 * since the tab list travels in the fragment's arguments.
 */
public class ComicViewPagerData implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String key;
    public final String name;
    public final String id;
    public final String type;
    public final String kind;

    public ComicViewPagerData(String key, String name, String id, String type) {
        this.key = key;
        this.name = name;
        this.id = id;
        this.type = type;
        this.kind = key == null ? "" : key;
    }
}
