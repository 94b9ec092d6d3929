package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the live-video immerse page's load-more use case, built by the page module over the live list source.
 */
public final class VideoImmerseModule_ProvidePagedUseCaseFactory implements Factory<PagedUseCase<Card, CardRequestParams, PagedItemList<Card>>> {
    public final VideoImmerseModule module;
    public final Provider<VideoLiveListSource> sourceProvider;
    public final Provider<Scheduler> ioSchedulerProvider;
    public final Provider<Scheduler> mainSchedulerProvider;

    public VideoImmerseModule_ProvidePagedUseCaseFactory(VideoImmerseModule module, Provider<VideoLiveListSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static VideoImmerseModule_ProvidePagedUseCaseFactory create(VideoImmerseModule module, Provider<VideoLiveListSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        return new VideoImmerseModule_ProvidePagedUseCaseFactory(module, sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
    }

    /** Hands the providers' current values to the module's createNextCardLoader on every get(). */
    @Override
    public PagedUseCase<Card, CardRequestParams, PagedItemList<Card>> get() {
        return module.createNextCardLoader(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
    }
}
