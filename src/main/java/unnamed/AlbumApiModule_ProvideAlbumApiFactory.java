package unnamed;

/**
 * Dagger factory of the rank list's AlbumApi (XimaRankComponent); stateless, so one instance
 * serves every component.
 */
public final class AlbumApiModule_ProvideAlbumApiFactory implements TypedProvider<AlbumApi> {
    public static final AlbumApiModule_ProvideAlbumApiFactory INSTANCE = new AlbumApiModule_ProvideAlbumApiFactory();

    @Override
    public AlbumApi get() {
        return provideInstance();
    }

    public static AlbumApi provideInstance() {
        return proxyProvideAlbumApi();
    }

    public static AlbumApiModule_ProvideAlbumApiFactory create() {
        return INSTANCE;
    }

    public static AlbumApi proxyProvideAlbumApi() {
        return Preconditions4.requireNonNull(new AlbumApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
