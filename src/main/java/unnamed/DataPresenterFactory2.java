package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class DataPresenterFactory2 implements TypedProvider<AlbumTracksPresenter> {
  /**
   * Providers are stored unresolved. Each get call pulls fresh values from all three.
   */
  public final Provider<AlbumTracksPager> dataProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public DataPresenterFactory2(
      Provider<AlbumTracksPager> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.dataProvider = dataProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AlbumTracksPresenter get() {
    return newInstance(dataProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Equivalent to calling the constructor. Nothing is resolved yet.
   */
  public static DataPresenterFactory2 create(
      Provider<AlbumTracksPager> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new DataPresenterFactory2(dataProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static AlbumTracksPresenter newInstance(
      Provider<AlbumTracksPager> dataProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Values are passed in the order data, IO scheduler, UI scheduler, matching the presenter's
    // constructor.
    return new AlbumTracksPresenter(dataProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }
}
