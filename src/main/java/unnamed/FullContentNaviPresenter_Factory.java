/*
 * Builds FullContentNaviPresenter instances from three providers, resolving them only when a
 * presenter is requested, so construction is deferred until get is called.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class FullContentNaviPresenter_Factory implements TypedProvider<FullContentNaviPresenter> {
    public final Provider<FullContentNaviDataSource> dataSourceProvider;
    public final Provider<Scheduler> provider;
    /**
     * The two Scheduler providers share a type, so only their position tells them apart; swapping
     * them at create swaps the presenter's second and third constructor arguments.
     */
    public final Provider<Scheduler> provider2;

    public FullContentNaviPresenter_Factory(Provider<FullContentNaviDataSource> dataSourceProvider, Provider<Scheduler> provider, Provider<Scheduler> provider2) {
        this.dataSourceProvider = dataSourceProvider;
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public FullContentNaviPresenter get() {
        // Each call constructs a fresh presenter and nothing is cached here.
        return newInstance(dataSourceProvider, provider, provider2);
    }

    public static FullContentNaviPresenter_Factory
    create(Provider<FullContentNaviDataSource> dataSourceProvider, Provider<Scheduler> provider, Provider<Scheduler> provider2) {
        return new FullContentNaviPresenter_Factory(dataSourceProvider, provider, provider2);
    }

    public static FullContentNaviPresenter
    newInstance(Provider<FullContentNaviDataSource> dataSourceProvider, Provider<Scheduler> provider, Provider<Scheduler> provider2) {
        // Each provider's get runs in argument order on every call.
        return new FullContentNaviPresenter(dataSourceProvider.get(), provider.get(), provider2.get());
    }
}
