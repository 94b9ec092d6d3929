/*
 * Dagger factory producing a BaseListPresenter<Card, ChannelCardModel, NewsListRequest>. get calls
 * provideCardPresenter, which reads one ChannelListFetcher and two Schedulers from the providers
 * and passes them to createCardPresenter. That method calls the module's createFlowLoader and
 * rejects a null result. Each get call asks the module for a new presenter.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VinePlayParams_CreateFlowLoaderFactory implements Factory<BaseListPresenter<Card,ChannelCardModel,NewsListRequest>> {
    public final VinePlayParams module;

    public final Provider<ChannelListFetcher> dataSourceProvider;

    /**
     * Both Scheduler providers share a type, so only argument order separates them:
     * schedulerProvider goes second and observeSchedulerProvider third into createFlowLoader.
     */
    public final Provider<Scheduler> schedulerProvider;

    public final Provider<Scheduler> observeSchedulerProvider;

    public VinePlayParams_CreateFlowLoaderFactory(VinePlayParams module, Provider<ChannelListFetcher> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        this.module = module;
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
    }

    @Override
    public BaseListPresenter<Card,ChannelCardModel,NewsListRequest> get() {
        return provideCardPresenter(module, dataSourceProvider, schedulerProvider,observeSchedulerProvider);
    }

    /**
     * Stores the module and providers only; nothing is resolved until get runs.
     */
    public static VinePlayParams_CreateFlowLoaderFactory create(VinePlayParams module, Provider<ChannelListFetcher> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        return new VinePlayParams_CreateFlowLoaderFactory(module, dataSourceProvider, schedulerProvider, observeSchedulerProvider);
    }

    public static BaseListPresenter<Card,ChannelCardModel,NewsListRequest> provideCardPresenter(VinePlayParams module, Provider<ChannelListFetcher> dataSourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
        // Each provider is read once per call, in argument order.
        return createCardPresenter(module, dataSourceProvider.get(), schedulerProvider.get(),observeSchedulerProvider.get());
    }

    public static BaseListPresenter<Card,ChannelCardModel,NewsListRequest> createCardPresenter(VinePlayParams module, ChannelListFetcher dataSource, Scheduler scheduler, Scheduler observeScheduler) {
        BaseListPresenter<Card,ChannelCardModel,NewsListRequest> presenter = module.createFlowLoader(dataSource,scheduler,observeScheduler);
        // A null presenter throws NullPointerException with this message instead of being
        // returned.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
