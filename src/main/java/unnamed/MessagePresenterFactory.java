/*
 * Provider that builds a new ComicComplexListUseCase on every get(), reading the data source and
 * two schedulers from the injected providers at that moment. The static newInstance does the same
 * for callers that already hold the providers. create wraps the providers in a reusable factory.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class MessagePresenterFactory implements TypedProvider<ComicComplexListUseCase> {
    public final Provider<ComicAlbumDataSource> repoProvider;
    /**
     * The I/O scheduler is passed as the use case's second argument and the main one as its third,
     * so the order of arguments given to create and the constructor must match.
     */
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public MessagePresenterFactory(Provider<ComicAlbumDataSource> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        this.repoProvider = provider;
        this.ioSchedulerProvider = provider2;
        this.mainSchedulerProvider = provider3;
    }

    public static MessagePresenterFactory create(Provider<ComicAlbumDataSource> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        return new MessagePresenterFactory(provider, provider2, provider3);
    }

    public static ComicComplexListUseCase newInstance(Provider<ComicAlbumDataSource> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3) {
        return new ComicComplexListUseCase(provider.get(), provider2.get(), provider3.get());
    }

    @Override
    public ComicComplexListUseCase get() {
        return newInstance(this.repoProvider, this.ioSchedulerProvider, this.mainSchedulerProvider);
    }
}
