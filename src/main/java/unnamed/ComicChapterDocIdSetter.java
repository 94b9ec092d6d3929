/*
 * As an RxJava consumer of chapter pages, stamps every chapter in each received page with the doc
 * id of the album given at construction.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ComicChapterDocIdSetter implements Consumer<ComicChapterPager> {
    public ComicAlbum album;

    public ComicChapterDocIdSetter(ComicAlbum album) {
        this.album = album;
    }

    @Override
    public void accept(ComicChapterPager data) throws Exception {
        List<ComicChapter> list = data.items;
        // Null or empty page lists are skipped without change.
        if (list != null && !list.isEmpty()) {
            for (ComicChapter chapter : data.items) {
                chapter.docId = album.docid;
            }
        }
    }
}
