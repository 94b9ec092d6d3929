/*
 * Copies an album's removed flag onto its chapters: when the album is removed, every non-null
 * chapter in the pager is marked removed; otherwise nothing changes.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;

public class ComicChapterRemovalUpdater extends AlbumFilterTransformer<ComicChapterPager, ComicChapter> {
    @Override
    public void syncChapterRemoval(ComicChapterPager pager) {
        if (pager == null) {
            return;
        }
        ComicAlbum album = pager.album;
        // A pager without an album or an item list is left untouched.
        if (album == null || pager.items == null) {
            return;
        }
        final boolean removed = album.isRemoved;
        for (int i = 0; i < pager.items.size(); i++) {
            ComicChapter chapter = pager.items.get(i);
            if (chapter != null && removed) {
                chapter.isRemoved = true;
            }
        }
    }

}
