/*
 * Pairs a comic favorite with a chapter so one list row carries both. The favorite is fixed at
 * construction, while the chapter can be replaced later through setComicChapter.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean;

import com.wellatro.news.data.comic.ComicChapter;

import java.io.Serializable;

public class ComicFavoriteWithHistoryBean implements Serializable {

    public static final long serialVersionUID = 8965409703537391968L;
    public final ComicFavoriteBean comicFavoriteBean;
    public ComicChapter comicChapter;

    public ComicFavoriteWithHistoryBean(ComicFavoriteBean comicFavoriteBean, ComicChapter comicChapter) {
        this.comicFavoriteBean = comicFavoriteBean;
        this.comicChapter = comicChapter;
    }

    public ComicChapter getComicChapter() {
        return comicChapter;
    }

    public ComicFavoriteBean getComicFavoriteBean() {
        return comicFavoriteBean;
    }

    public void setComicChapter(ComicChapter comicChapter) {
        this.comicChapter = comicChapter;
    }
}
