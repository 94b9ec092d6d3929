package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListRefreshPresenter;

/**
 * Provider-style factory. Every get() builds a new presenter, and nothing is cached.
 */
public final class FmContentListRefreshPresenterFactory implements tt6<FMContentListRefreshPresenter> {
   public final nv6<CardStreamController> fmRepositoryProvider;
   public final nv6<CardListPresenter11> listRepositoryProvider;
   public final nv6<CardTransformPresenter> sessionRepositoryProvider;

   public FmContentListRefreshPresenterFactory(nv6<CardStreamController> fmRepositoryProvider, nv6<CardListPresenter11> listRepositoryProvider, nv6<CardTransformPresenter> sessionRepositoryProvider) {
      this.fmRepositoryProvider = fmRepositoryProvider;
      this.listRepositoryProvider = listRepositoryProvider;
      this.sessionRepositoryProvider = sessionRepositoryProvider;
   }

   /**
    * Same as calling the constructor. It exists so callers can use a static entry point.
    */
   public static FmContentListRefreshPresenterFactory create(nv6<CardStreamController> fmRepositoryProvider, nv6<CardListPresenter11> listRepositoryProvider, nv6<CardTransformPresenter> sessionRepositoryProvider) {
      return new FmContentListRefreshPresenterFactory(fmRepositoryProvider, listRepositoryProvider, sessionRepositoryProvider);
   }

   public static FMContentListRefreshPresenter newPresenter(nv6<CardStreamController> fmRepository, nv6<CardListPresenter11> listRepository, nv6<CardTransformPresenter> sessionRepository) {
      // The three providers are resolved on every call, so each presenter gets whatever they
      // return at that moment.
      return new FMContentListRefreshPresenter(fmRepository.get(), listRepository.get(), sessionRepository.get());
   }

   @Override
   public FMContentListRefreshPresenter get() {
      return newPresenter(this.fmRepositoryProvider, this.listRepositoryProvider, this.sessionRepositoryProvider);
   }
}
