/*
 * Supplies a BaseCardInteractor by asking VideoImmerseModule.createDetailRepository with a
 * VideoLiveListSource and the IO and main Schedulers. get passes the stored module and Providers
 * to the static provide, which resolves each Provider once per call and hands the plain values to
 * provideInteractor. create is a constructor shorthand. Each get call re-resolves the Providers
 * and asks the module again, so whether an interactor is shared depends on the module.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class VideoImmerseModule_CreateDetailRepositoryFactory implements TypedProvider<BaseCardInteractor> {
    public final VideoImmerseModule module;
    public final Provider<VideoLiveListSource> repository;
    public final Provider<Scheduler> ioScheduler;
    public final Provider<Scheduler> mainScheduler;

    public VideoImmerseModule_CreateDetailRepositoryFactory(VideoImmerseModule module, Provider<VideoLiveListSource> repository,
                                    Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        this.module = module;
        this.repository = repository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    @Override
    public BaseCardInteractor get() {
        return provide(this.module, repository, ioScheduler, mainScheduler);
    }

    public static VideoImmerseModule_CreateDetailRepositoryFactory create(VideoImmerseModule module, Provider<VideoLiveListSource> repository,
                                                 Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        return new VideoImmerseModule_CreateDetailRepositoryFactory(module, repository, ioScheduler, mainScheduler);
    }

    public static BaseCardInteractor provide(VideoImmerseModule module, Provider<VideoLiveListSource> repository,
                                            Provider<Scheduler> ioScheduler, Provider<Scheduler> mainScheduler) {
        // Providers are resolved here in argument order: repository, then the IO scheduler, then
        // the main scheduler.
        return provideInteractor(module, repository.get(), ioScheduler.get(), mainScheduler.get());
    }

    public static BaseCardInteractor provideInteractor(VideoImmerseModule module, VideoLiveListSource repository,
                                                      Scheduler ioScheduler, Scheduler mainScheduler) {
        // A null interactor is handed to Preconditions4.requireNonNull with this message.
        return Preconditions4.requireNonNull(module.createDetailRepository(repository, ioScheduler, mainScheduler),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
