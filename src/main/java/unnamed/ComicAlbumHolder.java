/*
 * Wraps a single ComicAlbum, given at construction and read back through getAlbum.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;

public class ComicAlbumHolder {
    public ComicAlbum album;

    public ComicAlbumHolder(ComicAlbum album) {
        this.album = album;
    }

    public ComicAlbum getAlbum() {
        return album;
    }
}
