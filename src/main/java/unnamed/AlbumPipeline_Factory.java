/*
 * Builds an AlbumPipeline from three injected providers. create wraps the providers in a factory
 * instance, get delegates to the static providePresenter, and providePresenter resolves each
 * provider and passes the repository, IO scheduler and main scheduler to the AlbumPipeline
 * constructor.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class AlbumPipeline_Factory implements TypedProvider<AlbumPipeline> {
  public final Provider<AlbumListRepository2> useCaseProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public AlbumPipeline_Factory(Provider<AlbumListRepository2> useCaseProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public AlbumPipeline get() {
    return providePresenter(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static AlbumPipeline_Factory create(Provider<AlbumListRepository2> useCaseProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new AlbumPipeline_Factory(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static AlbumPipeline providePresenter(
      Provider<AlbumListRepository2> useCaseProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    // Every provider is resolved on each call, so each get() builds a new AlbumPipeline. The two
    // Scheduler arguments share a type, so swapping their order here would still compile but would
    // hand the pipeline the wrong schedulers.
    return new AlbumPipeline(useCaseProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }
}
