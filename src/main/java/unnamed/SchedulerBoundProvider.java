/*
 * Builds a new TrackListPresenter2 on each get call from three injected providers: a
 * TrackListModel source, an io Scheduler and a main Scheduler. Every call resolves the providers
 * again, so whether presenters share a model or schedulers depends on those providers. create and
 * newInstance build the factory or a presenter from the same three providers.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SchedulerBoundProvider implements TypedProvider<TrackListPresenter2> {
  public final Provider<TrackListModel> dataSourceProvider;
  public final Provider<Scheduler> ioScheduler;
  public final Provider<Scheduler> mainScheduler;

  public SchedulerBoundProvider(
      Provider<TrackListModel> dataSourceProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public static SchedulerBoundProvider create(
      Provider<TrackListModel> dataSourceProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    return new SchedulerBoundProvider(dataSourceProvider, ioScheduler, mainScheduler);
  }

  public static TrackListPresenter2 newInstance(
      Provider<TrackListModel> dataSourceProvider,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> mainScheduler) {
    return new TrackListPresenter2(
        dataSourceProvider.get(),
        ioScheduler.get(),
        mainScheduler.get());
  }

  /**
   * Each call returns a different presenter instance.
   */
  @Override
  public TrackListPresenter2 get() {
    return newInstance(dataSourceProvider, ioScheduler, mainScheduler);
  }
}
