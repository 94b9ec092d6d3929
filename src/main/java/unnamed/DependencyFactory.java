package unnamed;

import io.reactivex.Scheduler;

/**
 * Each get() builds a new ObservableUseCase.
 */
public final class DependencyFactory implements TypedProvider<ObservableUseCase> {

    public final nv6<CommentPagingSource> repository;
    public final nv6<Scheduler> ioScheduler;
    public final nv6<Scheduler> mainScheduler;

    public DependencyFactory(nv6<CommentPagingSource> repository, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler) {
        this.repository = repository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public ObservableUseCase get() {
        return newInstance(repository, ioScheduler, mainScheduler);
    }

    public static DependencyFactory create(nv6<CommentPagingSource> repository, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler) {
        return new DependencyFactory(repository, ioScheduler, mainScheduler);
    }

    /**
     * Every nv6 is resolved on each call, so the use case gets whatever the providers return at
     * that moment.
     */
    public static ObservableUseCase newInstance(nv6<CommentPagingSource> repository, nv6<Scheduler> ioScheduler, nv6<Scheduler> mainScheduler) {
        return new ObservableUseCase(repository.get(), ioScheduler.get(), mainScheduler.get());
    }
}
