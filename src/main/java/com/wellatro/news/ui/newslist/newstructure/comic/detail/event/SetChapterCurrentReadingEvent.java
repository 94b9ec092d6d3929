package com.wellatro.news.ui.newslist.newstructure.comic.detail.event;

import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the reader moves to another chapter of a comic: the comic's doc or album id, the
 * chapter now read, and whether the reading page itself (true) or the catalogue should follow.
 * The catalogue, the detail page and the favourites / reading history listen for it.
 */
public class SetChapterCurrentReadingEvent implements IBaseEvent {
    public final String comicDocOrAlbumId;
    public final ComicChapter chapter;
    public final boolean isForPage;

    public SetChapterCurrentReadingEvent(String comicDocOrAlbumId, ComicChapter chapter, boolean isForPage) {
        this.comicDocOrAlbumId = comicDocOrAlbumId;
        this.chapter = chapter;
        this.isForPage = isForPage;
    }
}
