/*
 * Paged album list whose items come from the given classification's contentList, starting at the
 * given cursor.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicClassify;

public class ComicAlbumLoader extends PagedItemList<ComicAlbum> {
    public ComicAlbumLoader(ComicClassify classify, int cursor, boolean readed) {
        super(classify.contentList, cursor, readed);
    }
}
