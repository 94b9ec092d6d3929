package unnamed;

import io.reactivex.Scheduler;

/**
 * Builds a new ThemeSubscribedChannelUseCase on every get(). Nothing is cached here.
 */
public final class SchedulerInjectedFactory implements tt6<ThemeSubscribedChannelUseCase> {
    public final nv6<ThemeSubscribedChannelRepository> sessionProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> uiSchedulerProvider;

    public SchedulerInjectedFactory(nv6<ThemeSubscribedChannelRepository> sessionProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        this.sessionProvider = sessionProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static SchedulerInjectedFactory create(nv6<ThemeSubscribedChannelRepository> sessionProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new SchedulerInjectedFactory(sessionProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    @Override
    public ThemeSubscribedChannelUseCase get() {
        return provideInstance(this.sessionProvider, this.ioSchedulerProvider, this.uiSchedulerProvider);
    }

    /**
     * Each provider is read once per call. The results are passed in the order repository, io
     * scheduler, ui scheduler, and that order must match the use case constructor.
     */
    public static ThemeSubscribedChannelUseCase provideInstance(nv6<ThemeSubscribedChannelRepository> sessionProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> uiSchedulerProvider) {
        return new ThemeSubscribedChannelUseCase(sessionProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
    }
}
