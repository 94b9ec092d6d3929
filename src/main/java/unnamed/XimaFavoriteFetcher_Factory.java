package unnamed;

/**
 * Dagger factory of the Ximalaya favorites' fetcher (XimaFavoriteComponent); it holds no state.
 */
public final class XimaFavoriteFetcher_Factory implements TypedProvider<XimaFavoriteFetcher> {
    public static final XimaFavoriteFetcher_Factory INSTANCE = new XimaFavoriteFetcher_Factory();

    @Override
    public XimaFavoriteFetcher get() {
        return provideInstance();
    }

    public static XimaFavoriteFetcher provideInstance() {
        return new XimaFavoriteFetcher();
    }

    public static XimaFavoriteFetcher_Factory create() {
        return INSTANCE;
    }
}
