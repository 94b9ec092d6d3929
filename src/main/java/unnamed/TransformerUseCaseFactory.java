package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the comic comment tab's refresh use case over the paged comment source.
 */
public final class TransformerUseCaseFactory implements Factory<TransformerUseCase> {
    public final nv6<CommentPagingSource> sourceProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public TransformerUseCaseFactory(nv6<CommentPagingSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static TransformerUseCaseFactory create(nv6<CommentPagingSource> sourceProvider, nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
        return new TransformerUseCaseFactory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Builds a new TransformerUseCase on every get(), reading each provider in constructor order. */
    @Override
    public TransformerUseCase get() {
        return new TransformerUseCase(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
