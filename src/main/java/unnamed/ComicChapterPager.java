package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

import java.util.List;

/**
 * A paged chapter list carrying its album; the extra flags are left to callers, not the
 * constructor.
 */
public class ComicChapterPager extends PagedItemList<ComicChapter> {
    public ComicAlbum album;
    public boolean hasLoaded;
    public boolean isFinished;
    /** The chapters are in ascending order (the request's track_order); set by ComicChapterLoader. */
    public boolean hasMore2;

    public ComicChapterPager(List<ComicChapter> data, int sum, boolean hasMore) {
        super(data, sum, hasMore);
    }
}
