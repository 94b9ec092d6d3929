/*
 * Provider that returns the CardRepoHelper from a ContextModule on each get, and throws rather
 * than passing on a null from the module.
 */
package unnamed;

public final class DataSourceFactory3 implements TypedProvider<CardRepoHelper> {

    public final ContextModule module;

    public DataSourceFactory3(ContextModule module) {
        this.module = module;
    }

    public static DataSourceFactory3 create(ContextModule module) {
        return new DataSourceFactory3(module);
    }

    public static CardRepoHelper createDataSource(ContextModule module) {
        return provideDataSource(module);
    }

    public static CardRepoHelper provideDataSource(ContextModule module) {
        return Preconditions4.requireNonNull(module.provideCardRepoHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CardRepoHelper get() {
        // Goes through createDataSource to provideDataSource, so the module is asked again on
        // every call.
        return createDataSource(module);
    }
}
