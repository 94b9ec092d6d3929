package unnamed;

import io.reactivex.Scheduler;

/**
 * Provider that builds a new ChannelCardListUseCase on every get().
 */
public final class PresenterFactory implements TypedProvider<ChannelCardListUseCase> {
    public final nv6<ChannelCardListPresenter> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public PresenterFactory(nv6<ChannelCardListPresenter> repositoryProvider,
                            nv6<Scheduler> ioSchedulerProvider,
                            nv6<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public ChannelCardListUseCase get() {
        return providePresenter(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static PresenterFactory create(nv6<ChannelCardListPresenter> repositoryProvider,
                                          nv6<Scheduler> ioSchedulerProvider,
                                          nv6<Scheduler> uiSchedulerProvider) {
        return new PresenterFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    /**
     * The three providers are resolved on each call, in the order repository, io scheduler, ui
     * scheduler. The use case therefore gets whatever instances they return at that moment. The
     * factory itself keeps no state besides the providers.
     */
    public static ChannelCardListUseCase providePresenter(nv6<ChannelCardListPresenter> repositoryProvider,
                                       nv6<Scheduler> ioSchedulerProvider,
                                       nv6<Scheduler> uiSchedulerProvider) {
        return new ChannelCardListUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
