/*
 * Provides list presenters by drawing a data source and two schedulers from their providers and
 * passing them to the module's provideRefreshLoader. create builds the factory, createInstance
 * resolves the providers, and provideInstance calls the module and checks the result. Nothing is
 * stored between calls, so each get() repeats the whole path.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ReaderPresenterFactory2 implements TypedProvider<BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult>> {
  /**
   * Supplies provideRefreshLoader; kept alongside the three providers for use on every get().
   */
  public final RefreshPresenterFactory2 module;

  public final Provider<PagedCardListSource> dataProvider;

  public final Provider<Scheduler> subscribeSchedulerProvider;

  public final Provider<Scheduler> observeSchedulerProvider;

  public ReaderPresenterFactory2(RefreshPresenterFactory2 module,
      Provider<PagedCardListSource> dataProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  /**
   * Static equivalent of the constructor.
   */
  public static ReaderPresenterFactory2 create(RefreshPresenterFactory2 module,
      Provider<PagedCardListSource> dataProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ReaderPresenterFactory2(module, dataProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult> createInstance(RefreshPresenterFactory2 module,
      Provider<PagedCardListSource> dataProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
      // The three providers are resolved in this order on every call, before the module is
      // invoked.
      PagedCardListSource dataSource = dataProvider.get();
      Scheduler subscribeScheduler = subscribeSchedulerProvider.get();
      Scheduler observeScheduler = observeSchedulerProvider.get();
      return provideInstance(module, dataSource, subscribeScheduler, observeScheduler);
  }

  public static BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult> provideInstance(RefreshPresenterFactory2 module,
      PagedCardListSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult> presenter = module.provideRefreshLoader(dataSource, subscribeScheduler, observeScheduler);
    // Passes the result through Preconditions4.requireNonNull with a message stating that this
    // provider method may not return null.
    Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult> get() {
    return createInstance(module, dataProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
