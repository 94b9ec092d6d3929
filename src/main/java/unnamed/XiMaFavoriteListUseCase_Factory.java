/*
 * Provider that builds a new XiMaFavoriteListUseCase on each get call from three injected
 * providers: the favorite list source and two Schedulers. create only stores the providers.
 * newInstance calls each provider's get at the moment it builds a use case, so every instance
 * receives whatever the providers return at that time.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class XiMaFavoriteListUseCase_Factory implements TypedProvider<XiMaFavoriteListUseCase> {
  public final Provider<XimaFavoriteListSource> sourceProvider;

  /**
   * Becomes the use case's subscribe scheduler, its second constructor argument.
   */
  public final Provider<Scheduler> ioSchedulerProvider;

  /**
   * Becomes the observe scheduler, the third constructor argument.
   */
  public final Provider<Scheduler> mainSchedulerProvider;

  public XiMaFavoriteListUseCase_Factory(Provider<XimaFavoriteListSource> sourceProvider,
        Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public XiMaFavoriteListUseCase get() {
    return newInstance(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static XiMaFavoriteListUseCase_Factory create(Provider<XimaFavoriteListSource> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new XiMaFavoriteListUseCase_Factory(sourceProvider, ioSchedulerProvider, mainSchedulerProvider);
  }

  public static XiMaFavoriteListUseCase newInstance(
      Provider<XimaFavoriteListSource> sourceProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    // The order is source, io scheduler, then main scheduler, matching the use case constructor;
    // swapping the two schedulers would type-check but move the work to the wrong threads.
    return new XiMaFavoriteListUseCase(sourceProvider.get(), ioSchedulerProvider.get(), mainSchedulerProvider.get());
  }
}
