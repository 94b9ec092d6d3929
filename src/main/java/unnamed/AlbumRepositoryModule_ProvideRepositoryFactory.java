package unnamed;

import javax.inject.Provider;

/**
 * Dagger factory of the rank list's AlbumListRepository2 over the component's AlbumApi
 * (XimaRankComponent).
 */
public final class AlbumRepositoryModule_ProvideRepositoryFactory implements TypedProvider<AlbumListRepository2> {
    public final Provider<AlbumApi> apiProvider;

    public AlbumRepositoryModule_ProvideRepositoryFactory(Provider<AlbumApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public AlbumListRepository2 get() {
        return provideInstance(apiProvider);
    }

    public static AlbumListRepository2 provideInstance(Provider<AlbumApi> apiProvider) {
        return proxyProvideRepository(apiProvider.get());
    }

    public static AlbumRepositoryModule_ProvideRepositoryFactory create(Provider<AlbumApi> apiProvider) {
        return new AlbumRepositoryModule_ProvideRepositoryFactory(apiProvider);
    }

    public static AlbumListRepository2 proxyProvideRepository(AlbumApi api) {
        return Preconditions4.requireNonNull(new AlbumListRepository2(api), "Cannot return null from a non-@Nullable @Provides method");
    }
}
