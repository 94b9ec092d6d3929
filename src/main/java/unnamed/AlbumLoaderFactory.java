package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger factory of the category list's load-more use case ({@link AlbumLoader}); each get()
 * builds a new one over the repository and the two schedulers.
 */
public final class AlbumLoaderFactory implements TypedProvider<AlbumLoader> {
    public final nv6<AlbumRepository> repositoryProvider;
    public final nv6<Scheduler> ioSchedulerProvider;
    public final nv6<Scheduler> mainSchedulerProvider;

    public AlbumLoaderFactory(nv6<AlbumRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
                              nv6<Scheduler> mainSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static AlbumLoaderFactory create(nv6<AlbumRepository> repositoryProvider, nv6<Scheduler> ioSchedulerProvider,
                                            nv6<Scheduler> mainSchedulerProvider) {
        return new AlbumLoaderFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public AlbumLoader get() {
        return new AlbumLoader(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
