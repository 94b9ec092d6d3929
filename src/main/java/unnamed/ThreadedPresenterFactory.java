/*
 * Dagger factory that builds a new XiMaFMCategoryListPresenter on each get() from a
 * repository-side presenter and two RxJava schedulers: one to subscribe on and one to observe on.
 */
package unnamed;

import dagger.internal.Factory;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ThreadedPresenterFactory implements Factory<XiMaFMCategoryListPresenter> {
  public final Provider<XimaFMCategoryPresenter> repositoryProvider;

  public final Provider<Scheduler> subscribeSchedulerProvider;

  public final Provider<Scheduler> observeSchedulerProvider;

  public ThreadedPresenterFactory(
      Provider<XimaFMCategoryPresenter> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public XiMaFMCategoryListPresenter get() {
    return provideInstance(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static XiMaFMCategoryListPresenter provideInstance(
      Provider<XimaFMCategoryPresenter> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    // Each provider's get() is called on every build, so the presenter is only shared across
    // instances if those providers cache it. The argument order must match the constructor:
    // repository, then subscribe scheduler, then observe scheduler.
    return new XiMaFMCategoryListPresenter(
        repositoryProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static ThreadedPresenterFactory create(
      Provider<XimaFMCategoryPresenter> repositoryProvider,
      Provider<Scheduler> subscribeSchedulerProvider,
      Provider<Scheduler> observeSchedulerProvider) {
    return new ThreadedPresenterFactory(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
