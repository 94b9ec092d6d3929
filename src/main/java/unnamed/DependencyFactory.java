/*
 * Builds ObservableUseCase instances from three injected providers: a CommentPagingSource plus an
 * IO and a main Scheduler. get delegates to newInstance, so each call yields a new use case. The
 * static create and newInstance helpers let callers build the factory or a use case without an
 * instance.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class DependencyFactory implements TypedProvider<ObservableUseCase> {

    public final Provider<CommentPagingSource> repository;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;

    public DependencyFactory(Provider<CommentPagingSource> repository, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.repository = repository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public ObservableUseCase get() {
        return newInstance(repository, ioScheduler, mainScheduler);
    }

    public static DependencyFactory create(Provider<CommentPagingSource> repository, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new DependencyFactory(repository, ioScheduler, mainScheduler);
    }

    /**
     * Every Provider is resolved on each call, so the use case gets whatever the providers return at
     * that moment.
     */
    public static ObservableUseCase newInstance(Provider<CommentPagingSource> repository, Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        // Argument order matters: the use case receives the repository, then the IO scheduler,
        // then the main scheduler.
        return new ObservableUseCase(repository.get(), ioScheduler.get(), mainScheduler.get());
    }
}
