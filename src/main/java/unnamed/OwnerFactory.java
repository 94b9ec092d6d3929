package unnamed;

import javax.inject.Provider;

/**
 * Dagger factory of the followed-items list's data source (FollowedListComponent): a new
 * FollowedItemDataSource over the component's CardRepoHelper on every get().
 */
public final class OwnerFactory implements TypedProvider<FollowedItemDataSource> {
    public final Provider<CardRepoHelper> repoHelperProvider;

    public OwnerFactory(Provider<CardRepoHelper> repoHelperProvider) {
        this.repoHelperProvider = repoHelperProvider;
    }

    @Override
    public FollowedItemDataSource get() {
        return provideInstance(repoHelperProvider);
    }

    public static FollowedItemDataSource provideInstance(Provider<CardRepoHelper> repoHelperProvider) {
        return new FollowedItemDataSource(repoHelperProvider.get());
    }

    public static OwnerFactory create(Provider<CardRepoHelper> repoHelperProvider) {
        return new OwnerFactory(repoHelperProvider);
    }
}
