/*
 * Builds a ComicComplexListLoader from three javax.inject Providers: a ComicAlbumDataSource, an
 * I/O scheduler and a UI scheduler. get() delegates to the static provideInstance, which pulls one
 * value from each provider per call, so every get() yields a new loader; create is the static way
 * to build the factory.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ComicComplexListLoader_Factory implements TypedProvider<ComicComplexListLoader> {
    public final Provider<ComicAlbumDataSource> provider;

    public final Provider<Scheduler> ioScheduler;

    public final Provider<Scheduler> uiScheduler;

    public ComicComplexListLoader_Factory(Provider<ComicAlbumDataSource> provider, Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
        this.provider = provider;
        this.ioScheduler = ioScheduler;
        this.uiScheduler = uiScheduler;
    }

    @Override
    public ComicComplexListLoader get() {
        return provideInstance(provider, ioScheduler, uiScheduler);
    }

    public static ComicComplexListLoader provideInstance(Provider<ComicAlbumDataSource> provider, Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
        // Arguments go to the loader in this order: data source, then I/O scheduler, then UI
        // scheduler.
        ComicComplexListLoader instance = new ComicComplexListLoader(provider.get(), ioScheduler.get(), uiScheduler.get());
        return instance;
    }

    public static ComicComplexListLoader_Factory create(Provider<ComicAlbumDataSource> provider, Provider<Scheduler> ioScheduler, Provider<Scheduler> uiScheduler) {
        return new ComicComplexListLoader_Factory(provider, ioScheduler, uiScheduler);
    }
}
