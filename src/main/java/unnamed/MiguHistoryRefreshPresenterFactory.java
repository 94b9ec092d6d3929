/*
 * Builds a MiguHistoryRefreshPresenter from three injected providers, a HistoryLocalSource, a
 * CardListPresenter13 and a SchedulerUseCase, passed to its constructor in that order. get calls
 * the static provide, which calls get on each provider at that moment, so every presenter receives
 * whatever those providers hand out then. create is a static shorthand for the constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.presentation.MiguHistoryRefreshPresenter;
import javax.inject.Provider;

public final  class MiguHistoryRefreshPresenterFactory implements TypedProvider<MiguHistoryRefreshPresenter> {
    public final Provider<HistoryLocalSource> localSource;
    public final Provider<CardListPresenter13> cacheSource;
    public final Provider<SchedulerUseCase> remoteSource;

    public MiguHistoryRefreshPresenterFactory(Provider<HistoryLocalSource> source, Provider<CardListPresenter13> provider, Provider<SchedulerUseCase> sourceUseCase) {
        this.localSource = source;
        this.cacheSource = provider;
        this.remoteSource = sourceUseCase;
    }

    @Override
    public MiguHistoryRefreshPresenter get() {
        return provide(this.localSource, this.cacheSource, this.remoteSource);
    }

    public static MiguHistoryRefreshPresenterFactory create(Provider<HistoryLocalSource> local, Provider<CardListPresenter13> provider, Provider<SchedulerUseCase> remote) {
        return new MiguHistoryRefreshPresenterFactory(local, provider, remote);
    }

    public static MiguHistoryRefreshPresenter provide(Provider<HistoryLocalSource> local, Provider<CardListPresenter13> cacheSource, Provider<SchedulerUseCase> remoteSource) {
        return new MiguHistoryRefreshPresenter(local.get(), cacheSource.get(), remoteSource.get());
    }
}
