/*
 * Provides a ReleaseUseCase by resolving a CardListDataSource and a Scheduler from their providers
 * and passing both to the module's createActionProcessor. get() runs provideArticleRepo, which
 * resolves the providers, then provideArticleRepoInstance, which null-checks the built object; the
 * static create and provide methods let callers build a factory or an instance without holding
 * one.
 */
package unnamed;

import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ArticleRepoFactory implements TypedProvider<ReleaseUseCase> {
    public final VinePresenterFactory module;

  public final Provider<CardListDataSource> dataSourceProvider;

  public final Provider<Scheduler> schedulerProvider;

  public ArticleRepoFactory(VinePresenterFactory module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ReleaseUseCase get() {
    return provideArticleRepo(module, dataSourceProvider, schedulerProvider);
  }

  public static ArticleRepoFactory create(VinePresenterFactory module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
    return new ArticleRepoFactory(module, dataSourceProvider, schedulerProvider);
  }

  public static ReleaseUseCase provideArticleRepo(VinePresenterFactory module, Provider<CardListDataSource> dataSourceProvider, Provider<Scheduler> schedulerProvider) {
    // Both providers are resolved on every call; this class caches nothing, so any scoping depends
    // on the providers passed in.
    return provideArticleRepoInstance(module, dataSourceProvider.get(), schedulerProvider.get());
  }

  public static ReleaseUseCase provideArticleRepoInstance(VinePresenterFactory module, CardListDataSource dataSource, Scheduler scheduler) {
    ReleaseUseCase instance = module.createActionProcessor(dataSource, scheduler);
    Preconditions4.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

}
