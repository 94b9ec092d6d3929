package unnamed;

import javax.inject.Provider;

/**
 * Dagger factory of the profile feed's source ({@link ProfileFeedModule#createDataSource}); each
 * get() asks the module for a new one.
 */
public final class ProfileFeedSourceFactory implements TypedProvider<PagedCardListSource> {
    public final ProfileFeedModule module;
    public final Provider<PresenterParams> paramsProvider;

    public ProfileFeedSourceFactory(ProfileFeedModule module, Provider<PresenterParams> paramsProvider) {
        this.module = module;
        this.paramsProvider = paramsProvider;
    }

    public static ProfileFeedSourceFactory create(ProfileFeedModule module, Provider<PresenterParams> paramsProvider) {
        return new ProfileFeedSourceFactory(module, paramsProvider);
    }

    @Override
    public PagedCardListSource get() {
        return module.createDataSource(paramsProvider.get());
    }
}
