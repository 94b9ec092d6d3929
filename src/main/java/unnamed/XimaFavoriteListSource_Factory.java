package unnamed;

/**
 * Dagger factory of the Ximalaya favorites list source (XimaFavoriteComponent) over its fetcher,
 * un-favorite repository and like updater.
 */
public final class XimaFavoriteListSource_Factory implements TypedProvider<XimaFavoriteListSource> {
    public final nv6<XimaFavoriteFetcher> fetcherProvider;
    public final nv6<DislikeRepository> dislikeRepositoryProvider;
    public final nv6<UpdateLikeUseCase> updateLikeProvider;

    public XimaFavoriteListSource_Factory(nv6<XimaFavoriteFetcher> fetcherProvider, nv6<DislikeRepository> dislikeRepositoryProvider, nv6<UpdateLikeUseCase> updateLikeProvider) {
        this.fetcherProvider = fetcherProvider;
        this.dislikeRepositoryProvider = dislikeRepositoryProvider;
        this.updateLikeProvider = updateLikeProvider;
    }

    @Override
    public XimaFavoriteListSource get() {
        return provideInstance(fetcherProvider, dislikeRepositoryProvider, updateLikeProvider);
    }

    public static XimaFavoriteListSource provideInstance(nv6<XimaFavoriteFetcher> fetcherProvider, nv6<DislikeRepository> dislikeRepositoryProvider, nv6<UpdateLikeUseCase> updateLikeProvider) {
        return new XimaFavoriteListSource(fetcherProvider.get(), dislikeRepositoryProvider.get(), updateLikeProvider.get());
    }

    public static XimaFavoriteListSource_Factory create(nv6<XimaFavoriteFetcher> fetcherProvider, nv6<DislikeRepository> dislikeRepositoryProvider, nv6<UpdateLikeUseCase> updateLikeProvider) {
        return new XimaFavoriteListSource_Factory(fetcherProvider, dislikeRepositoryProvider, updateLikeProvider);
    }
}
