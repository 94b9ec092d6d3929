package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Dagger factory of the live-video immerse page's reference-count use case, built by the page module.
 */
public final class VideoImmerseModule_ProvideIncreaseRefCountFactory implements Factory<IncreaseRefCountUseCase> {
    public final VideoImmerseModule module;
    public final Provider<VideoLiveListSource> sourceProvider;
    public final Provider<Scheduler> schedulerProvider;

    public VideoImmerseModule_ProvideIncreaseRefCountFactory(VideoImmerseModule module, Provider<VideoLiveListSource> sourceProvider, Provider<Scheduler> schedulerProvider) {
        this.module = module;
        this.sourceProvider = sourceProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static VideoImmerseModule_ProvideIncreaseRefCountFactory create(VideoImmerseModule module, Provider<VideoLiveListSource> sourceProvider, Provider<Scheduler> schedulerProvider) {
        return new VideoImmerseModule_ProvideIncreaseRefCountFactory(module, sourceProvider, schedulerProvider);
    }

    /** Hands the providers' current values to the module's createBackgroundRepository on every get(). */
    @Override
    public IncreaseRefCountUseCase get() {
        return module.createBackgroundRepository(sourceProvider.get(), schedulerProvider.get());
    }
}
