package unnamed;

import javax.inject.Provider;

/**
 * Dagger factory of the category list's {@link AlbumRepository} over the album list provider.
 */
public final class AlbumRepositoryFactory implements TypedProvider<AlbumRepository> {
    public final Provider<XimaAlbumListProvider> providerProvider;

    public AlbumRepositoryFactory(Provider<XimaAlbumListProvider> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static AlbumRepositoryFactory create(Provider<XimaAlbumListProvider> providerProvider) {
        return new AlbumRepositoryFactory(providerProvider);
    }

    @Override
    public AlbumRepository get() {
        return new AlbumRepository(providerProvider.get());
    }
}
