/*
 * Builds a new ComicChapterPresenter3 each time get is called. It pulls a ComicChapterPresenter2
 * and the I/O and UI schedulers from their providers at that moment. The constructor and create
 * only store the providers, and the static provideInstance does the construction for any providers
 * passed in. Nothing is cached, so every get gives a fresh presenter and fresh provider lookups.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ComicChapterPresenter3_Factory implements TypedProvider<ComicChapterPresenter3> {
    public final Provider<ComicChapterPresenter2> provider;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> uiScheduler;

    public ComicChapterPresenter3_Factory(Provider<ComicChapterPresenter2> provider,
                              Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
        this.provider = provider;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
    }

    public static ComicChapterPresenter3_Factory create(Provider<ComicChapterPresenter2> provider,
                                            Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
        return new ComicChapterPresenter3_Factory(provider, ioScheduler, uiScheduler);
    }

    public static ComicChapterPresenter3 provideInstance(Provider<ComicChapterPresenter2> provider,
                                                         Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
        // Argument order matters. Both schedulers share one type, so swapping them still compiles
        // but runs work on the wrong threads.
        return new ComicChapterPresenter3(provider.get(), ioScheduler.get(), uiScheduler.get());
    }

    @Override
    public ComicChapterPresenter3 get() {
        return provideInstance(provider, ioScheduler, uiScheduler);
    }
}
