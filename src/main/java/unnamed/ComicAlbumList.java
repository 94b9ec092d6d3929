/*
 * A PagedItemList of ComicComplexListAlbum items that passes the list, page index and hasMore flag
 * straight to its parent.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicComplexListAlbum;

import java.util.List;

public class ComicAlbumList extends PagedItemList<ComicComplexListAlbum> {


    public ComicAlbumList(List<ComicComplexListAlbum> list, int pageIndex, boolean hasMore) {
        super(list, pageIndex, hasMore);
    }
}
