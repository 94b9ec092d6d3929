package unnamed;

import io.reactivex.Scheduler;

public final class ThreadedPresenterFactory implements tt6<XiMaFMCategoryListPresenter> {
  public final nv6<XimaFMCategoryPresenter> repositoryProvider;

  public final nv6<Scheduler> subscribeSchedulerProvider;

  public final nv6<Scheduler> observeSchedulerProvider;

  public ThreadedPresenterFactory(
      nv6<XimaFMCategoryPresenter> repositoryProvider,
      nv6<Scheduler> subscribeSchedulerProvider,
      nv6<Scheduler> observeSchedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }

  @Override
  public XiMaFMCategoryListPresenter get() {
    return provideInstance(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }

  public static XiMaFMCategoryListPresenter provideInstance(
      nv6<XimaFMCategoryPresenter> repositoryProvider,
      nv6<Scheduler> subscribeSchedulerProvider,
      nv6<Scheduler> observeSchedulerProvider) {
    return new XiMaFMCategoryListPresenter(
        repositoryProvider.get(),
        subscribeSchedulerProvider.get(),
        observeSchedulerProvider.get());
  }

  public static ThreadedPresenterFactory create(
      nv6<XimaFMCategoryPresenter> repositoryProvider,
      nv6<Scheduler> subscribeSchedulerProvider,
      nv6<Scheduler> observeSchedulerProvider) {
    return new ThreadedPresenterFactory(repositoryProvider, subscribeSchedulerProvider, observeSchedulerProvider);
  }
}
