/*
 * Provider for a paged use case over CommentItem with ProfileFeedRequest queries and ListResult
 * results, built by ProfileModule. Each get() call resolves the card-list source and both
 * schedulers from their providers. It passes them to the module's provideController, and a null
 * result is checked through Preconditions4. The static providePresenter stands apart: it works
 * from a PresenterProvider module, not from the stored fields.
 */
package unnamed;

import io.reactivex.Scheduler;

public final class PresenterProviderFactory implements TypedProvider<PagedUseCase<CommentItem, ProfileFeedRequest, ListResult>> {

  public final ProfileModule module;
  public final Provider<PagedCardListSource> presenterProvider;
  public final Provider<Scheduler> schedulerProvider;
  public final Provider<Scheduler> observeSchedulerProvider;

  public PresenterProviderFactory(ProfileModule module, Provider<PagedCardListSource> presenterProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.schedulerProvider = schedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  public static PresenterProviderFactory create(ProfileModule module, Provider<PagedCardListSource> presenterProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    return new PresenterProviderFactory(module, presenterProvider, schedulerProvider, observeSchedulerProvider);
  }

  public static PagedUseCase<CommentItem, ProfileFeedRequest, ListResult> provide(ProfileModule module, Provider<PagedCardListSource> presenterProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> observeSchedulerProvider) {
    // Java evaluates arguments left to right, so the providers are resolved in order: source, then
    // subscribe scheduler, then observe scheduler.
    return provideController(
        module, presenterProvider.get(), schedulerProvider.get(), observeSchedulerProvider.get());
  }

  /**
   * The module decides which use case comes back. This method only forwards the three resolved
   * values and checks that the result is non-null.
   */
  public static PagedUseCase<CommentItem, ProfileFeedRequest, ListResult> provideController(ProfileModule instance, PagedCardListSource presenter, Scheduler scheduler, Scheduler observeScheduler) {
    PagedUseCase<CommentItem, ProfileFeedRequest, ListResult> controller = instance.provideController(presenter, scheduler, observeScheduler);
    Preconditions4.requireNonNull(controller, "Cannot return null from a non-@Nullable @Provides method");
    return controller;
  }

  @Override
  public PagedUseCase<CommentItem, ProfileFeedRequest, ListResult> get() {
    return provide(module, presenterProvider, schedulerProvider, observeSchedulerProvider);
  }

  /**
   * The bind-mobile screens' form (ViewInjector): the captcha presenter of their PresenterProvider
   * module; a null one fails here.
   */
  public static CaptchaPresenter2 providePresenter(PresenterProvider module) {
    return Preconditions4.requireNonNull(module.createPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
