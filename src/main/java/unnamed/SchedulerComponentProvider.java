/*
 * An injection provider that builds an ObservableUseCase2 from a CommentPagingSource provider and
 * two Scheduler providers. get() delegates to the static newInstance, which reads all three
 * providers and constructs a new use case on every call. create is a static way to build the
 * provider itself.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerComponentProvider implements TypedProvider<ObservableUseCase2> {

    public final Provider<CommentPagingSource> repository;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> uiScheduler;

    public SchedulerComponentProvider(
            Provider<CommentPagingSource> repository,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> uiScheduler
    ) {
        this.repository = repository;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
    }

    public static SchedulerComponentProvider create(
            Provider<CommentPagingSource> repository,
            Provider<Scheduler> ioScheduler,
            Provider<Scheduler> uiScheduler) {
        return new SchedulerComponentProvider(repository, ioScheduler, uiScheduler);
    }

    public static ObservableUseCase2 newInstance(Provider<CommentPagingSource> repo, Provider<Scheduler> io, Provider<Scheduler> ui) {
        // Both schedulers share one type, so only the argument order tells them apart: the I/O
        // scheduler goes second and the UI scheduler third.
        return new ObservableUseCase2(repo.get(), io.get(), ui.get());
    }

    @Override
    public ObservableUseCase2 get() {
        return newInstance(repository, ioScheduler, uiScheduler);
    }
}
