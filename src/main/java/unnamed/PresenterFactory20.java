package unnamed;

import io.reactivex.Scheduler;

public final class PresenterFactory20 implements TypedProvider<FullContentNaviPresenter> {
    public final Provider<FullContentNaviDataSource> dataSourceProvider;
    public final Provider<Scheduler> provider;
    public final Provider<Scheduler> provider2;

    public PresenterFactory20(Provider<FullContentNaviDataSource> dataSourceProvider, Provider<Scheduler> provider, Provider<Scheduler> provider2) {
        this.dataSourceProvider = dataSourceProvider;
        this.provider = provider;
        this.provider2 = provider2;
    }

    @Override
    public FullContentNaviPresenter get() {
        return newInstance(dataSourceProvider, provider, provider2);
    }

    public static PresenterFactory20
    create(Provider<FullContentNaviDataSource> dataSourceProvider, Provider<Scheduler> provider, Provider<Scheduler> provider2) {
        return new PresenterFactory20(dataSourceProvider, provider, provider2);
    }

    public static FullContentNaviPresenter
    newInstance(Provider<FullContentNaviDataSource> dataSourceProvider, Provider<Scheduler> provider, Provider<Scheduler> provider2) {
        return new FullContentNaviPresenter(dataSourceProvider.get(), provider.get(), provider2.get());
    }
}
