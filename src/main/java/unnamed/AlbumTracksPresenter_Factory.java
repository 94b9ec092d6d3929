/*
 * Dependency-injection factory for AlbumTracksPresenter: it keeps three providers, a pager plus
 * I/O and UI schedulers, and builds a new presenter from their current values on each get call.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class AlbumTracksPresenter_Factory implements TypedProvider<AlbumTracksPresenter> {
  public final Provider<AlbumTracksPager> dataProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public AlbumTracksPresenter_Factory(
      Provider<AlbumTracksPager> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.dataProvider = dataProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AlbumTracksPresenter get() {
    // No caching: each call builds a separate presenter and asks every provider for a value again.
    return newInstance(dataProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static AlbumTracksPresenter_Factory create(
      Provider<AlbumTracksPager> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new AlbumTracksPresenter_Factory(dataProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static AlbumTracksPresenter newInstance(
      Provider<AlbumTracksPager> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Order matters: both schedulers share a type, so swapping the I/O and UI providers here would
    // still compile.
    return new AlbumTracksPresenter(dataProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }
}
