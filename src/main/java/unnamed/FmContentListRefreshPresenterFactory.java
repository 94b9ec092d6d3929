/*
 * Dagger factory for FMContentListRefreshPresenter. It keeps three providers and, on every get(),
 * asks each one for an instance and passes them to the presenter constructor in a fixed order.
 * Nothing is cached here, so each call builds a new presenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FmContentListRefreshPresenterFactory implements Factory<FMContentListRefreshPresenter> {
   public final Provider<CardStreamController> fmRepositoryProvider;
   public final Provider<CardListPresenter11> listRepositoryProvider;
   public final Provider<CardTransformPresenter> sessionRepositoryProvider;

   public FmContentListRefreshPresenterFactory(Provider<CardStreamController> fmRepositoryProvider, Provider<CardListPresenter11> listRepositoryProvider, Provider<CardTransformPresenter> sessionRepositoryProvider) {
      this.fmRepositoryProvider = fmRepositoryProvider;
      this.listRepositoryProvider = listRepositoryProvider;
      this.sessionRepositoryProvider = sessionRepositoryProvider;
   }

   /**
    * Static entry point with the same effect as the constructor.
    */
   public static FmContentListRefreshPresenterFactory create(Provider<CardStreamController> fmRepositoryProvider, Provider<CardListPresenter11> listRepositoryProvider, Provider<CardTransformPresenter> sessionRepositoryProvider) {
      return new FmContentListRefreshPresenterFactory(fmRepositoryProvider, listRepositoryProvider, sessionRepositoryProvider);
   }

   /**
    * Usable without a factory instance; each call invokes get() once on each of the three
    * providers.
    */
   public static FMContentListRefreshPresenter newPresenter(Provider<CardStreamController> fmRepository, Provider<CardListPresenter11> listRepository, Provider<CardTransformPresenter> sessionRepository) {
      return new FMContentListRefreshPresenter(fmRepository.get(), listRepository.get(), sessionRepository.get());
   }

   @Override
   public FMContentListRefreshPresenter get() {
      return newPresenter(this.fmRepositoryProvider, this.listRepositoryProvider, this.sessionRepositoryProvider);
   }
}
