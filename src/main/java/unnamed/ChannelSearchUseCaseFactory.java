package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the real-estate channel's text query use case over the text query repository.
 */
public final class ChannelSearchUseCaseFactory implements Factory<TextQueryUseCase> {
    public final nv6<TextQueryRepository> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public ChannelSearchUseCaseFactory(nv6<TextQueryRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static ChannelSearchUseCaseFactory create(nv6<TextQueryRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new ChannelSearchUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Builds a new TextQueryUseCase on every get(), reading each provider in constructor order. */
    @Override
    public TextQueryUseCase get() {
        return new TextQueryUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
