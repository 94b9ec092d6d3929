package unnamed;

import io.reactivex.Scheduler;

/**
 * get() builds a new AlbumPipeline every time. It does not cache one.
 */
public final class PresenterFactory26 implements TypedProvider<AlbumPipeline> {
  public final InstanceProvider<AlbumListRepository2> useCaseProvider;

  public final InstanceProvider<Scheduler> ioSchedulerProvider;

  public final InstanceProvider<Scheduler> mainSchedulerProvider;

  public PresenterFactory26(InstanceProvider<AlbumListRepository2> useCaseProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public AlbumPipeline get() {
    return providePresenter(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static PresenterFactory26 create(InstanceProvider<AlbumListRepository2> useCaseProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider) {
    return new PresenterFactory26(useCaseProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static AlbumPipeline providePresenter(
      InstanceProvider<AlbumListRepository2> useCaseProvider,
      InstanceProvider<Scheduler> ioSchedulerProvider, InstanceProvider<Scheduler> mainSchedulerProvider) {
    // Each call pulls a fresh repository and both schedulers from their providers.
    return new AlbumPipeline(useCaseProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }
}
