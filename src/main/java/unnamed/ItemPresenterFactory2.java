package unnamed;

import io.reactivex.Scheduler;

/**
 * The constructor only stores the providers; nothing is resolved until get.
 */
public final class ItemPresenterFactory2
    implements tt6<ComicReadingHistoryLoader> {
  public final nv6<ComicReadingHistoryRepository> presenterProvider;

  public final nv6<Scheduler> ioSchedulerProvider;

  public final nv6<Scheduler> mainSchedulerProvider;

  public ItemPresenterFactory2(
      nv6<ComicReadingHistoryRepository> presenterProvider,
      nv6<Scheduler> ioSchedulerProvider,
      nv6<Scheduler> mainSchedulerProvider) {

    this.presenterProvider = presenterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public ComicReadingHistoryLoader get() {
    return provideInstance(presenterProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static ItemPresenterFactory2 create(
      nv6<ComicReadingHistoryRepository> presenterProvider,
      nv6<Scheduler> ioSchedulerProvider,
      nv6<Scheduler> mainSchedulerProvider) {

    return new ItemPresenterFactory2(
        presenterProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static ComicReadingHistoryLoader provideInstance(
      nv6<ComicReadingHistoryRepository> presenterProvider,
      nv6<Scheduler> ioSchedulerProvider,
      nv6<Scheduler> mainSchedulerProvider) {

    // Argument order is repository, io scheduler, then main scheduler; presenterProvider supplies
    // the repository.
    return new ComicReadingHistoryLoader(presenterProvider.get(), ioSchedulerProvider.get(),
        mainSchedulerProvider.get());
  }
}
