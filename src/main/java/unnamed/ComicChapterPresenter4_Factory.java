/*
 * Provider that builds a new ComicChapterPresenter4 on every get() call from three injected
 * providers: a data source, an I/O scheduler and a main-thread scheduler. The create method is
 * only a static constructor. get delegates to the static newInstance, which pulls one value from
 * each provider at call time, so every presenter receives whatever those providers return at that
 * moment.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ComicChapterPresenter4_Factory implements TypedProvider<ComicChapterPresenter4> {
    public final Provider<ComicChapterPresenter2> dataSourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public ComicChapterPresenter4_Factory(Provider<ComicChapterPresenter2> dataSourceProvider,
                                 Provider<Scheduler> ioSchedulerProvider,
                                 Provider<Scheduler> mainSchedulerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static ComicChapterPresenter4_Factory create(
            Provider<ComicChapterPresenter2> dataSourceProvider,
            Provider<Scheduler> ioSchedulerProvider,
            Provider<Scheduler> mainSchedulerProvider) {
        return new ComicChapterPresenter4_Factory(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    public static ComicChapterPresenter4 newInstance(Provider<ComicChapterPresenter2> dataSourceProvider,
                                                     Provider<Scheduler> ioSchedulerProvider,
                                                     Provider<Scheduler> mainSchedulerProvider) {
        // Argument order must match the presenter constructor: data source, I/O scheduler, then
        // main scheduler. Both scheduler providers have the same type, so swapping them would
        // still compile.
        return new ComicChapterPresenter4(dataSourceProvider.get(),
                ioSchedulerProvider.get(),
                mainSchedulerProvider.get());
    }

    @Override
    public ComicChapterPresenter4 get() {
        // Nothing is cached. Two get() calls return two distinct presenters.
        return newInstance(dataSourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }
}
