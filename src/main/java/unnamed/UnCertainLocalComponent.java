/*
 * Dependency graph that builds the presenter for UnCertainLocalChannelFragment and injects it. The
 * Builder fills in a default module for each one left null. The constructor wires the providers in
 * dependency order in initialize, each wrapped by ScopedProvider. inject passes the presenter
 * provider's value to UnCertainLocalChannelPresenterInjector.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class UnCertainLocalComponent implements UnCertainLocalComponentApi {

    public Provider<ChangeCityUseCase> repoProvider;
    public Provider<Scheduler> schedulerIo;
    public Provider<Scheduler> schedulerMain;
    public Provider<SearchUseCase> dataSourceProvider;
    public Provider<UnCertainLocalChannelPresenter> presenterProvider;

    public static final class Builder {
        public SchedulerProvider2 appModule;
        public ReactiveProcessorFactory networkModule;

        public Builder() {
        }

        /**
         * A module not set on the builder is replaced by a new default instance, so build works
         * with no setup; create relies on exactly this.
         */
        public UnCertainLocalComponentApi build() {
            if (null == appModule) {
                this.appModule = new SchedulerProvider2();
            }
            if (null == networkModule) {
                this.networkModule = new ReactiveProcessorFactory();
            }
            return new UnCertainLocalComponent(this);
        }
    }

    public UnCertainLocalComponent(Builder builder) {
        initialize(builder);
    }

    public static UnCertainLocalComponentApi create() {
        return new UnCertainLocalComponent.Builder().build();
    }

    /**
     * Order matters: the repository and both scheduler providers must exist before the data source
     * provider that takes them, and that one must exist before the presenter provider.
     */
    public final void initialize(final Builder builder) {


        this.repoProvider = ScopedProvider.provider(ChangeCityUseCase_Factory.getInstance());
        this.schedulerIo = ScopedProvider.provider(SchedulerFactory4.create(builder.appModule));
        this.schedulerMain = ScopedProvider.provider(SchedulerFactory5.create(builder.appModule));

        this.dataSourceProvider = ScopedProvider.provider(ReactiveProcessorFactory_CreateProcessorFactory.create(builder.networkModule, this.repoProvider, this.schedulerIo, this.schedulerMain));


        this.presenterProvider = ScopedProvider.provider(UnCertainLocalChannelPresenterFactory.create(this.dataSourceProvider));
    }

    @Override
    public void inject(UnCertainLocalChannelFragment unCertainLocalChannelFragment) {
        injectPresenter(unCertainLocalChannelFragment);
    }

    public final UnCertainLocalChannelFragment injectPresenter(UnCertainLocalChannelFragment instance) {
        // Asks the scoped presenter provider for its value on every injection, then returns the
        // same fragment so the call can be chained.
        UnCertainLocalChannelPresenterInjector.injectPresenter(instance, this.presenterProvider.get());
        return instance;
    }
}
