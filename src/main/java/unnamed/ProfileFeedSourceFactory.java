package unnamed;

/**
 * Dagger factory of the profile feed's source ({@link ProfileFeedModule#createDataSource}); each
 * get() asks the module for a new one.
 */
public final class ProfileFeedSourceFactory implements TypedProvider<PagedCardListSource> {
    public final ProfileFeedModule module;
    public final nv6<PresenterParams> paramsProvider;

    public ProfileFeedSourceFactory(ProfileFeedModule module, nv6<PresenterParams> paramsProvider) {
        this.module = module;
        this.paramsProvider = paramsProvider;
    }

    public static ProfileFeedSourceFactory create(ProfileFeedModule module, nv6<PresenterParams> paramsProvider) {
        return new ProfileFeedSourceFactory(module, paramsProvider);
    }

    @Override
    public PagedCardListSource get() {
        return module.createDataSource(paramsProvider.get());
    }
}
