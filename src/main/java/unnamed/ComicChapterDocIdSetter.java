package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Stamps the album's docid onto every chapter of a loaded page. A null or empty chapter list is
 * left untouched.
 */
public class ComicChapterDocIdSetter implements Consumer<ChapterPage> {
    public ComicAlbum album;

    public ComicChapterDocIdSetter(ComicAlbum album) {
        this.album = album;
    }

    @Override
    public void accept(ChapterPage data) throws Exception {
        List<ComicChapter> list = data.chapters;
        if (list != null && !list.isEmpty()) {
            for (ComicChapter chapter : data.chapters) {
                chapter.docId = album.docid;
            }
        }
    }
}
