package unnamed;

import io.reactivex.Scheduler;

public final class SchedulerBoundProvider implements TypedProvider<TrackListPresenter2> {
  public final ValueProvider<TrackListModel> dataSourceProvider;
  public final ValueProvider<Scheduler> ioScheduler;
  public final ValueProvider<Scheduler> mainScheduler;

  public SchedulerBoundProvider(
      ValueProvider<TrackListModel> dataSourceProvider,
      ValueProvider<Scheduler> ioScheduler,
      ValueProvider<Scheduler> mainScheduler) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public static SchedulerBoundProvider create(
      ValueProvider<TrackListModel> dataSourceProvider,
      ValueProvider<Scheduler> ioScheduler,
      ValueProvider<Scheduler> mainScheduler) {
    return new SchedulerBoundProvider(dataSourceProvider, ioScheduler, mainScheduler);
  }

  public static TrackListPresenter2 newInstance(
      ValueProvider<TrackListModel> dataSourceProvider,
      ValueProvider<Scheduler> ioScheduler,
      ValueProvider<Scheduler> mainScheduler) {
    // Argument order must match the constructor: model, io scheduler, main scheduler.
    return new TrackListPresenter2(
        dataSourceProvider.get(),
        ioScheduler.get(),
        mainScheduler.get());
  }

  @Override
  public TrackListPresenter2 get() {
    // Each call builds a new presenter. All three providers are read at that moment, not when this
    // provider was created.
    return newInstance(dataSourceProvider, ioScheduler, mainScheduler);
  }
}
