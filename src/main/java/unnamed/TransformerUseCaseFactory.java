package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the comic comment tab's refresh use case over the paged comment source.
 */
public final class TransformerUseCaseFactory implements Factory<TransformerUseCase> {
    public final Provider<CommentPagingSource> sourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public TransformerUseCaseFactory(Provider<CommentPagingSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static TransformerUseCaseFactory create(Provider<CommentPagingSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new TransformerUseCaseFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Builds a new TransformerUseCase on every get(), reading each provider in constructor order. */
    @Override
    public TransformerUseCase get() {
        return new TransformerUseCase(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
