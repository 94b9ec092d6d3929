/*
 * Builds the PagedUseCase over CommentItem pages in the style of an injection provider. get()
 * resolves the source provider and the two scheduler providers, hands them to
 * RefreshPresenterFactory2.provideDataSource, and checks the result against null. The static
 * methods split this into resolving providers (provideInstance) and delegating with plain values
 * (proxyProvideDataSource), so callers already holding instances can skip the providers.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ProviderFactory3 implements TypedProvider<PagedUseCase<CommentItem, ProfileFeedRequest, ListResult>> {
  public final RefreshPresenterFactory2 factory;
  public final Provider<PagedCardListSource> sourceProvider;
  public final Provider<Scheduler> schedulerProvider;
  public final Provider<Scheduler> observeSchedulerProvider;

  public ProviderFactory3(RefreshPresenterFactory2 factory,
      Provider<PagedCardListSource> sourceProvider, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.factory = factory;
    this.sourceProvider = sourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public  PagedUseCase<CommentItem, ProfileFeedRequest, ListResult> get() {
    // get() only forwards the held fields to provideInstance.
    return provideInstance(factory, sourceProvider, schedulerProvider, observeSchedulerProvider);
  }

  public static ProviderFactory3 create(RefreshPresenterFactory2 factory,
      Provider<PagedCardListSource> sourceProvider, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ProviderFactory3(factory, sourceProvider, schedulerProvider, observeSchedulerProvider);
  }

  public static PagedUseCase<CommentItem, ProfileFeedRequest, ListResult> provideInstance(
      RefreshPresenterFactory2 factory, Provider<PagedCardListSource> sourceProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    // Each call resolves all three providers again and asks the factory anew, so no use case
    // instance is cached here.
    return proxyProvideDataSource(factory, sourceProvider.get(), schedulerProvider.get(), observeSchedulerProvider.get());
  }

  public static PagedUseCase<CommentItem, ProfileFeedRequest, ListResult> proxyProvideDataSource(
      RefreshPresenterFactory2 factory, PagedCardListSource source, Scheduler scheduler, Scheduler observeScheduler) {
    // The two schedulers are passed through in the order received; which one subscribes and which
    // one observes is decided by provideDataSource.
    PagedUseCase<CommentItem, ProfileFeedRequest, ListResult> dataSource = factory.provideDataSource(source, scheduler, observeScheduler);
    Preconditions4.checkNotNull(dataSource, "Cannot return null from a non-@Nullable @Provides method");
    return dataSource;
  }
}
