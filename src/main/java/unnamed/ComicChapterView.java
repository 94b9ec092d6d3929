package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;

import io.reactivex.Observable;

/**
 * The comic chapter source as the album screen's use cases see it: besides the chapter pages,
 * it gives the album itself by its id.
 */
public interface ComicChapterView {

    Observable<ComicAlbum> loadAlbum(String albumId);
}
