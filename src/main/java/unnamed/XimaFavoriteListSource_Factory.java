package unnamed;

import javax.inject.Provider;

/**
 * Dagger factory of the Ximalaya favorites list source (XimaFavoriteComponent) over its fetcher,
 * un-favorite repository and like updater.
 */
public final class XimaFavoriteListSource_Factory implements TypedProvider<XimaFavoriteListSource> {
    public final Provider<XimaFavoriteFetcher> fetcherProvider;
    public final Provider<DislikeRepository> dislikeRepositoryProvider;
    public final Provider<UpdateLikeUseCase> updateLikeProvider;

    public XimaFavoriteListSource_Factory(Provider<XimaFavoriteFetcher> fetcherProvider, Provider<DislikeRepository> dislikeRepositoryProvider, Provider<UpdateLikeUseCase> updateLikeProvider) {
        this.fetcherProvider = fetcherProvider;
        this.dislikeRepositoryProvider = dislikeRepositoryProvider;
        this.updateLikeProvider = updateLikeProvider;
    }

    @Override
    public XimaFavoriteListSource get() {
        return provideInstance(fetcherProvider, dislikeRepositoryProvider, updateLikeProvider);
    }

    public static XimaFavoriteListSource provideInstance(Provider<XimaFavoriteFetcher> fetcherProvider, Provider<DislikeRepository> dislikeRepositoryProvider, Provider<UpdateLikeUseCase> updateLikeProvider) {
        return new XimaFavoriteListSource(fetcherProvider.get(), dislikeRepositoryProvider.get(), updateLikeProvider.get());
    }

    public static XimaFavoriteListSource_Factory create(Provider<XimaFavoriteFetcher> fetcherProvider, Provider<DislikeRepository> dislikeRepositoryProvider, Provider<UpdateLikeUseCase> updateLikeProvider) {
        return new XimaFavoriteListSource_Factory(fetcherProvider, dislikeRepositoryProvider, updateLikeProvider);
    }
}
