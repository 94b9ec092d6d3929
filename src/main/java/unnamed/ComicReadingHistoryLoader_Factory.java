/*
 * Dagger factory that builds a ComicReadingHistoryLoader from a repository provider and two
 * scheduler providers. get passes the stored providers to the static provideInstance, which
 * resolves each one at that moment. Every call therefore creates a new loader, while the
 * providers' own scoping decides whether the repository is shared. create is the static way to
 * build the factory.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ComicReadingHistoryLoader_Factory
    implements Factory<ComicReadingHistoryLoader> {
  /**
   * Supplies the repository that becomes the loader's first constructor argument.
   */
  public final Provider<ComicReadingHistoryRepository> presenterProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public ComicReadingHistoryLoader_Factory(
      Provider<ComicReadingHistoryRepository> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {

    this.presenterProvider = presenterProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public ComicReadingHistoryLoader get() {
    return provideInstance(presenterProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static ComicReadingHistoryLoader_Factory create(
      Provider<ComicReadingHistoryRepository> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {

    return new ComicReadingHistoryLoader_Factory(
        presenterProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static ComicReadingHistoryLoader provideInstance(
      Provider<ComicReadingHistoryRepository> presenterProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {

    // Both schedulers have the same type, so swapping the io and main providers here would still
    // compile but run work on the wrong threads.
    return new ComicReadingHistoryLoader(presenterProvider.get(), ioSchedulerProvider.get(),
        mainSchedulerProvider.get());
  }
}
