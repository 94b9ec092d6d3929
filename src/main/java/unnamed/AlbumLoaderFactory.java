package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the category list's load-more use case ({@link AlbumLoader}); each get()
 * builds a new one over the repository and the two schedulers.
 */
public final class AlbumLoaderFactory implements TypedProvider<AlbumLoader> {
    public final Provider<AlbumRepository> repositoryProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public AlbumLoaderFactory(Provider<AlbumRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
                              Provider<Scheduler> mainSchedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static AlbumLoaderFactory create(Provider<AlbumRepository> repositoryProvider, Provider<Scheduler> ioSchedulerProvider,
                                            Provider<Scheduler> mainSchedulerProvider) {
        return new AlbumLoaderFactory(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    @Override
    public AlbumLoader get() {
        return new AlbumLoader(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
