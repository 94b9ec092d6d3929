package unnamed;

import io.reactivex.Scheduler;

/**
 * Provider that builds a new ChannelCardListUseCase on every get().
 */
public final class PresenterFactory implements TypedProvider<ChannelCardListUseCase> {
    public final InstanceProvider<ChannelCardListPresenter> repositoryProvider;
    public final InstanceProvider<Scheduler> ioSchedulerProvider;
    public final InstanceProvider<Scheduler> uiSchedulerProvider;

    public PresenterFactory(InstanceProvider<ChannelCardListPresenter> repositoryProvider,
                            InstanceProvider<Scheduler> ioSchedulerProvider,
                            InstanceProvider<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public ChannelCardListUseCase get() {
        return providePresenter(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static PresenterFactory create(InstanceProvider<ChannelCardListPresenter> repositoryProvider,
                                          InstanceProvider<Scheduler> ioSchedulerProvider,
                                          InstanceProvider<Scheduler> uiSchedulerProvider) {
        return new PresenterFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    /**
     * The three providers are resolved on each call, in the order repository, io scheduler, ui
     * scheduler. The use case therefore gets whatever instances they return at that moment. The
     * factory itself keeps no state besides the providers.
     */
    public static ChannelCardListUseCase providePresenter(InstanceProvider<ChannelCardListPresenter> repositoryProvider,
                                       InstanceProvider<Scheduler> ioSchedulerProvider,
                                       InstanceProvider<Scheduler> uiSchedulerProvider) {
        return new ChannelCardListUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
