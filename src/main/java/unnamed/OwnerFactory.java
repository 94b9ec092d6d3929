package unnamed;

/**
 * Dagger factory of the followed-items list's data source (FollowedListComponent): a new
 * FollowedItemDataSource over the component's CardRepoHelper on every get().
 */
public final class OwnerFactory implements TypedProvider<FollowedItemDataSource> {
    public final nv6<CardRepoHelper> repoHelperProvider;

    public OwnerFactory(nv6<CardRepoHelper> repoHelperProvider) {
        this.repoHelperProvider = repoHelperProvider;
    }

    @Override
    public FollowedItemDataSource get() {
        return provideInstance(repoHelperProvider);
    }

    public static FollowedItemDataSource provideInstance(nv6<CardRepoHelper> repoHelperProvider) {
        return new FollowedItemDataSource(repoHelperProvider.get());
    }

    public static OwnerFactory create(nv6<CardRepoHelper> repoHelperProvider) {
        return new OwnerFactory(repoHelperProvider);
    }
}
