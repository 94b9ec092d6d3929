/*
 * Builds list presenters by asking ViewPresenterModule.providePresenter: each get() resolves the
 * data-source and scheduler providers, passes the values to the module and returns its presenter
 * after a null check, storing nothing between calls.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class ViewPresenterFactory implements TypedProvider<BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult>> {
  public final ViewPresenterModule module;

  /**
   * dataProvider is read before both schedulers on each call; the subscribe scheduler is passed
   * before the observe scheduler, so swapping the two providers swaps the arguments the module
   * receives.
   */
  public final Provider<PagedCardListSource> dataProvider;

  public final Provider<Scheduler> subscribeSchedulerProvider;

  public final Provider<Scheduler> observeSchedulerProvider;

  public ViewPresenterFactory(ViewPresenterModule module, Provider<PagedCardListSource> dataProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public static ViewPresenterFactory create(ViewPresenterModule module, Provider<PagedCardListSource> dataProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    return new ViewPresenterFactory(module, dataProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult> createInstance(ViewPresenterModule module, Provider<PagedCardListSource> dataProvider, Provider<Scheduler> subscribeSchedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
      PagedCardListSource dataSource = dataProvider.get();
      Scheduler subscribeScheduler = subscribeSchedulerProvider.get();
      Scheduler observeScheduler = observeSchedulerProvider.get();
      return provideInstance(module, dataSource, subscribeScheduler, observeScheduler);
  }

  public static BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult> provideInstance(ViewPresenterModule module, PagedCardListSource dataSource, Scheduler subscribeScheduler, Scheduler observeScheduler) {
    BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult> presenter = module.providePresenter(dataSource, subscribeScheduler, observeScheduler);
    // Passes the module's result through Preconditions4.requireNonNull, whose message states this
    // @Provides method must not return null.
    Preconditions4.requireNonNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }

  @Override
  public BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult> get() {
    return createInstance(module, dataProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
