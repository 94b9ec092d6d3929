/*
 * Builds a ComicChapterPresenter from one value taken from each of its two providers. get
 * delegates to the static provideInstance, and create only wraps the providers in a new factory,
 * so nothing is read until get runs.
 */
package unnamed;

import javax.inject.Provider;

public final class ComicChapterPresenter_Factory implements TypedProvider<ComicChapterPresenter> {
    public final Provider<ComicChapterUseCase> dataSourceProvider;
    public final Provider<RepositoryUseCase> presenterProvider;

    public ComicChapterPresenter_Factory(Provider<ComicChapterUseCase> dataSourceProvider, Provider<RepositoryUseCase> presenterProvider) {  
        this.dataSourceProvider = dataSourceProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ComicChapterPresenter get() {
        // Nothing is cached, so every call asks both providers again.
        return provideInstance(dataSourceProvider, presenterProvider);
    }

    public static ComicChapterPresenter provideInstance(Provider<ComicChapterUseCase> dataSourceProvider, Provider<RepositoryUseCase> presenterProvider) {  
        // The providers are read in argument order: the chapter use case first, then the
        // repository use case.
        return new ComicChapterPresenter(dataSourceProvider.get(), presenterProvider.get());
    }

    public static ComicChapterPresenter_Factory create(Provider<ComicChapterUseCase> dataSourceProvider, Provider<RepositoryUseCase> presenterProvider) {  
        return new ComicChapterPresenter_Factory(dataSourceProvider, presenterProvider);
    }
}
