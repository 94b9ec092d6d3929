/*
 * Factory, in dependency-injection style, that builds a ChannelCardListUseCase. The use case gets
 * the ChannelCardListPresenter, the io scheduler and the UI scheduler, read from their providers.
 * Every get() resolves all three providers again and returns a new use case.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class PresenterFactory implements TypedProvider<ChannelCardListUseCase> {
    public final Provider<ChannelCardListPresenter> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> uiSchedulerProvider;

    public PresenterFactory(Provider<ChannelCardListPresenter> repositoryProvider,
                            Provider<Scheduler> ioSchedulerProvider,
                            Provider<Scheduler> uiSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    @Override
    public ChannelCardListUseCase get() {
        return providePresenter(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static PresenterFactory create(Provider<ChannelCardListPresenter> repositoryProvider,
                                          Provider<Scheduler> ioSchedulerProvider,
                                          Provider<Scheduler> uiSchedulerProvider) {
        return new PresenterFactory(repositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static ChannelCardListUseCase providePresenter(Provider<ChannelCardListPresenter> repositoryProvider,
                                       Provider<Scheduler> ioSchedulerProvider,
                                       Provider<Scheduler> uiSchedulerProvider) {
        // Argument order matters: presenter first, then the io scheduler, then the UI scheduler.
        // Swapping the two schedulers would run work and delivery on each other's threads.
        return new ChannelCardListUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
