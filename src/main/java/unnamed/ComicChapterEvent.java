/*
 * Immutable carrier that pairs a comic id with one chapter; both final fields are set once in the
 * constructor and exposed through getters.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

public class ComicChapterEvent extends PlaceholderBase {
    public final String comicId;
    public final ComicChapter chapter;

    public ComicChapterEvent(String comicId, ComicChapter chapter) {
        this.comicId = comicId;
        this.chapter = chapter;
    }

    public ComicChapter getChapter() {
        return chapter;
    }

    public String getComicId() {
        return comicId;
    }
}
