/*
 * Supplies AlbumRequester objects through one shared provider instance; each get() call builds a
 * new requester rather than reusing one.
 */
package unnamed;

public final class AlbumRequesterProvider implements TypedProvider<AlbumRequester> {
    public static final AlbumRequesterProvider instance = new AlbumRequesterProvider();

    public static AlbumRequesterProvider getInstance() {
        return instance;
    }

    @Override
    public AlbumRequester get() {
        return createNew();
    }

    public static AlbumRequester createNew() {
        return new AlbumRequester();
    }
}
