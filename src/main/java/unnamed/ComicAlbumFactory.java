/*
 * Provider that asks a ComicAlbumHolder for its album on every get call and passes the result
 * through Preconditions4.requireNonNull with a message before returning it.
 */
package unnamed;

import com.wellatro.news.data.comic.ComicAlbum;

public final class ComicAlbumFactory implements TypedProvider<ComicAlbum> {
    public final ComicAlbumHolder delegate;

    public ComicAlbumFactory(ComicAlbumHolder comicAlbumHolder) {
        this.delegate = comicAlbumHolder;
    }

    @Override
    public ComicAlbum get() {
        return provideComicAlbum(this.delegate);
    }

    public static ComicAlbumFactory create(ComicAlbumHolder comicAlbumHolder) {
        return new ComicAlbumFactory(comicAlbumHolder);
    }

    /**
     * get, provideComicAlbum and provideCheckedComicAlbum all reach the same holder call and the
     * same null check, so every path behaves alike.
     */
    public static ComicAlbum provideComicAlbum(ComicAlbumHolder comicAlbumHolder) {
        return provideCheckedComicAlbum(comicAlbumHolder);
    }

    public static ComicAlbum provideCheckedComicAlbum(ComicAlbumHolder comicAlbumHolder) {
        ComicAlbum album = comicAlbumHolder.getAlbum();
        Preconditions4.requireNonNull(album, "Cannot return null from a non-@Nullable @Provides method");
        return album;
    }


}
