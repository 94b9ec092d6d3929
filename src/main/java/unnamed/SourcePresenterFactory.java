/*
 * Dependency-injection factory for the category list controller: it holds providers for a category
 * presenter and I/O and UI schedulers, and each get builds a new controller from fresh values of
 * all three.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class SourcePresenterFactory implements TypedProvider<XiMaFMCategoryListController> {
  public final Provider<XimaFMCategoryPresenter> sourceProvider;

  public final Provider<Scheduler> ioSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public SourcePresenterFactory(
      Provider<XimaFMCategoryPresenter> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.sourceProvider = sourceProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public XiMaFMCategoryListController get() {
    // No instance is cached; every get goes through newInstance and yields a separate controller.
    return newInstance(sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static SourcePresenterFactory create(
      Provider<XimaFMCategoryPresenter> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new SourcePresenterFactory(sourceProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static XiMaFMCategoryListController newInstance(
      Provider<XimaFMCategoryPresenter> sourceProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    // Both schedulers share one type, so the constructor order, I/O before UI, is kept only by the
    // argument positions here.
    return new XiMaFMCategoryListController(sourceProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }
}
