package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the real-estate channel's text query use case over the text query repository.
 */
public final class ChannelSearchUseCaseFactory implements Factory<TextQueryUseCase> {
    public final Provider<TextQueryRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public ChannelSearchUseCaseFactory(Provider<TextQueryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static ChannelSearchUseCaseFactory create(Provider<TextQueryRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new ChannelSearchUseCaseFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Builds a new TextQueryUseCase on every get(), reading each provider in constructor order. */
    @Override
    public TextQueryUseCase get() {
        return new TextQueryUseCase(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
