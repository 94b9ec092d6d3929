/*
 * Factory for AlbumListViewModel that stores three providers. On each get() it resolves the
 * repository, IO scheduler and main scheduler at that moment and builds a view model from them.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class TripleProviderFactory implements TypedProvider<AlbumListViewModel> {
  public final Provider<AlbumRepository> repositoryProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> mainSchedulerProvider;

  public TripleProviderFactory(Provider<AlbumRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public AlbumListViewModel get() {
    return provideInstance(repositoryProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static TripleProviderFactory create(
      Provider<AlbumRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new TripleProviderFactory(repositoryProvider, ioSchedulerProvider,
        mainSchedulerProvider);
  }

  /**
   * Creates a new AlbumListViewModel on every call, passing the repository, the IO scheduler and
   * the main scheduler in that order. create() only stores the providers, so none is resolved
   * until get().
   */
  public static AlbumListViewModel provideInstance(Provider<AlbumRepository> repositoryProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new AlbumListViewModel(repositoryProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }
}
