package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;

/**
 * One reading of a comic to record in the reading history: the album and the chapter being read
 * (id, url and its number in the album).
 */
public class ReadingHistoryEntry {
    public final ComicAlbum card;
    public final String chapterId;
    public final String chapterUrl;
    public final int chapterOrderNum;

    public ReadingHistoryEntry(ComicAlbum card, String chapterId, String chapterUrl, int chapterOrderNum) {
        this.card = card;
        this.chapterId = chapterId;
        this.chapterUrl = chapterUrl;
        this.chapterOrderNum = chapterOrderNum;
    }
}
