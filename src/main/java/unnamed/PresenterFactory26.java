package unnamed;

import io.reactivex.Scheduler;

/**
 * get() builds a new AlbumPipeline every time. It does not cache one.
 */
public final class PresenterFactory26 implements TypedProvider<AlbumPipeline> {
  public final nv6<AlbumListRepository2> useCaseProvider;

  public final nv6<Scheduler> ioSchedulerProvider;

  public final nv6<Scheduler> mainSchedulerProvider;

  public PresenterFactory26(nv6<AlbumListRepository2> useCaseProvider,
      nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public AlbumPipeline get() {
    return providePresenter(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static PresenterFactory26 create(nv6<AlbumListRepository2> useCaseProvider,
      nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
    return new PresenterFactory26(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static AlbumPipeline providePresenter(
      nv6<AlbumListRepository2> useCaseProvider,
      nv6<Scheduler> ioSchedulerProvider, nv6<Scheduler> mainSchedulerProvider) {
    // Each call pulls a fresh repository and both schedulers from their providers.
    return new AlbumPipeline(useCaseProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }
}
