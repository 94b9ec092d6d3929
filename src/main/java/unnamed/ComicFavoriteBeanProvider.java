/*
 * Dagger factory that returns a new XimaAlbumListProvider through createBean on every get() call,
 * exposed as one shared static instance.
 */
package unnamed;

import dagger.internal.Factory;

public final class ComicFavoriteBeanProvider implements Factory<XimaAlbumListProvider> {

    @Override
    public XimaAlbumListProvider get() {
        return createBean();
    }

    public static XimaAlbumListProvider createBean() {
        return new XimaAlbumListProvider();
    }

    public static final ComicFavoriteBeanProvider instance = new ComicFavoriteBeanProvider();

    public static ComicFavoriteBeanProvider getInstance() {
        return ComicFavoriteBeanProvider.instance;
    }

}
