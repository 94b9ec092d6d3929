package unnamed;

/**
 * Dagger factory of the category list's {@link AlbumRepository} over the album list provider.
 */
public final class AlbumRepositoryFactory implements TypedProvider<AlbumRepository> {
    public final nv6<XimaAlbumListProvider> providerProvider;

    public AlbumRepositoryFactory(nv6<XimaAlbumListProvider> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static AlbumRepositoryFactory create(nv6<XimaAlbumListProvider> providerProvider) {
        return new AlbumRepositoryFactory(providerProvider);
    }

    @Override
    public AlbumRepository get() {
        return new AlbumRepository(providerProvider.get());
    }
}
