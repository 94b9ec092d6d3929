/*
 * Builds a ComicAlbumUseCase for injection. On each get the factory resolves its three providers
 * and asks the module's createChapterPresenter to build the use case from them. The result is
 * checked against null before it is returned. The static create and provideInstance methods let
 * callers use the same path without holding a factory instance.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class CoreServiceFactory implements TypedProvider<ComicAlbumUseCase> {
  public final RefreshModule module;

  public final Provider<ComicChapterPresenter2> profileProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  /**
   * The factory only stores the module and the providers; nothing is resolved until get is called.
   */
  public CoreServiceFactory(
      RefreshModule module,
      Provider<ComicChapterPresenter2> profileProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
  }

  public static CoreServiceFactory create(
      RefreshModule module,
      Provider<ComicChapterPresenter2> profileProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    return new CoreServiceFactory(
        module, profileProvider, mainSchedulerProvider, ioSchedulerProvider);
  }

  public static ComicAlbumUseCase provideInstance(
      RefreshModule module,
      Provider<ComicChapterPresenter2> profileProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider) {
    // Each call pulls current values from the profile, main-scheduler and io-scheduler providers.
    // Whether those are new objects depends on how the providers are bound.
    return proxyProvideChapterPresenter(
        module, profileProvider.get(), mainSchedulerProvider.get(), ioSchedulerProvider.get());
  }

  public static ComicAlbumUseCase proxyProvideChapterPresenter(
      RefreshModule instance,
      ComicChapterPresenter2 profile,
      Scheduler mainScheduler,
      Scheduler ioScheduler) {
    ComicAlbumUseCase presenter = instance.createChapterPresenter(profile, mainScheduler, ioScheduler);
    // The module's result is passed with a message to Preconditions4.requireNonNull before it is
    // handed out.
    Preconditions4.requireNonNull(
        presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public ComicAlbumUseCase get() {
    return provideInstance(module, profileProvider, mainSchedulerProvider, ioSchedulerProvider);
  }
}
