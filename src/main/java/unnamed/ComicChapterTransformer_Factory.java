/*
 * Builds ComicChapterTransformer objects from three injected providers: one for the chapter
 * presenter and two for schedulers. create wraps the providers in a factory. Each get call
 * forwards them to newInstance, which asks every provider for a value at that moment and passes
 * the values to the constructor in a fixed order.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Creates {@link ComicChapterTransformer} instances from its providers.
 */
public final class ComicChapterTransformer_Factory implements TypedProvider<ComicChapterTransformer> {
  public final Provider<ComicChapterPresenter2> dataProvider;

  public final Provider<Scheduler> firstSchedulerProvider;

  public final Provider<Scheduler> secondSchedulerProvider;

  public ComicChapterTransformer_Factory(Provider<ComicChapterPresenter2> dataProvider,
      Provider<Scheduler> firstSchedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
    this.dataProvider = dataProvider;
    this.firstSchedulerProvider = firstSchedulerProvider;
    this.secondSchedulerProvider = secondSchedulerProvider;
  }

  /**
   * Returns a new instance of {@link ComicChapterTransformer} built from the providers.
   */
  @Override
  public ComicChapterTransformer get() {
    // Each call returns a new transformer, and the provider values are read again every time
    // rather than stored.
    return newInstance(dataProvider, firstSchedulerProvider, secondSchedulerProvider);
  }

  public static ComicChapterTransformer_Factory create(
      Provider<ComicChapterPresenter2> dataProvider,
      Provider<Scheduler> firstSchedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
    return new ComicChapterTransformer_Factory(dataProvider, firstSchedulerProvider, secondSchedulerProvider);
  }

  public static ComicChapterTransformer newInstance(
      Provider<ComicChapterPresenter2> dataProvider,
      Provider<Scheduler> firstSchedulerProvider, Provider<Scheduler> secondSchedulerProvider) {
    // The argument order matters: both schedulers have the same type, so swapping the two
    // providers would not be caught at compile time.
    return new ComicChapterTransformer(dataProvider.get(),
          firstSchedulerProvider.get(),
          secondSchedulerProvider.get());
  }
}
