package unnamed;

import io.reactivex.Scheduler;

public final class SchedulerBoundProvider implements TypedProvider<TrackListPresenter2> {
  public final nv6<TrackListModel> dataSourceProvider;
  public final nv6<Scheduler> ioScheduler;
  public final nv6<Scheduler> mainScheduler;

  public SchedulerBoundProvider(
      nv6<TrackListModel> dataSourceProvider,
      nv6<Scheduler> ioScheduler,
      nv6<Scheduler> mainScheduler) {
    this.dataSourceProvider = dataSourceProvider;
    this.ioScheduler = ioScheduler;
    this.mainScheduler = mainScheduler;
  }

  public static SchedulerBoundProvider create(
      nv6<TrackListModel> dataSourceProvider,
      nv6<Scheduler> ioScheduler,
      nv6<Scheduler> mainScheduler) {
    return new SchedulerBoundProvider(dataSourceProvider, ioScheduler, mainScheduler);
  }

  public static TrackListPresenter2 newInstance(
      nv6<TrackListModel> dataSourceProvider,
      nv6<Scheduler> ioScheduler,
      nv6<Scheduler> mainScheduler) {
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
