package com.wellatro.news.data.comic;

import com.wellatro.news.data.card.ComplexListCard;

import java.util.ArrayList;

/**
 * A row of the comic board: a list card whose children are comic albums (a board row holds one
 * album, an operational card holds several).
 */
public class ComicComplexListAlbum extends ComplexListCard<ComicAlbum> {
    public static final long serialVersionUID = 1L;

    public ComicComplexListAlbum() {
        contentList = new ArrayList<>();
    }
}
