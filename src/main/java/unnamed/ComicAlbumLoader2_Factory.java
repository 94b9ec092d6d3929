/*
 * Injection factory that builds a ComicAlbumLoader2 from a comic paging source and two RxJava
 * schedulers, main and IO, each supplied by a provider.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class ComicAlbumLoader2_Factory implements TypedProvider<ComicAlbumLoader2> {

    public final Provider<ComicPagingSource> repositoryProvider;
    public final Provider<Scheduler> mainSchedulerProvider;
    public final Provider<Scheduler> ioSchedulerProvider;

    public ComicAlbumLoader2_Factory(
            Provider<ComicPagingSource> repositoryProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> ioSchedulerProvider
    ) {
        this.repositoryProvider = repositoryProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
    }

    public static ComicAlbumLoader2_Factory create(
            Provider<ComicPagingSource> repositoryProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> ioSchedulerProvider) {
        return new ComicAlbumLoader2_Factory(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider);
    }

    public static ComicAlbumLoader2 newInstance(
            Provider<ComicPagingSource> repositoryProvider,
            Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> ioSchedulerProvider) {
        // Each provider's get is called once per build, and the results go to the constructor in
        // the order source, main scheduler, IO scheduler.
        return new ComicAlbumLoader2(
                repositoryProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
    }

    @Override
    public ComicAlbumLoader2 get() {
        // Every call builds a new loader; nothing is cached here, so two calls give two separate
        // loaders.
        return newInstance(repositoryProvider, mainSchedulerProvider, ioSchedulerProvider);
    }
}
