package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramRefreshPresenter;

/**
 * Builds a new MiguFullProgramRefreshPresenter on every get(), calling each provider's get() once
 * per instance. Nothing is cached.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class MiguFullProgramRefreshPresenterFactory implements tt6<MiguFullProgramRefreshPresenter> {
  public final nv6<CardListPresenter7> repositoryProvider;

  public final nv6<CardTransformerPresenter5> dataProvider;

  public final nv6<CardListPresenter6> helperProvider;

  public MiguFullProgramRefreshPresenterFactory(nv6<CardListPresenter7> repositoryProvider,
                                                nv6<CardTransformerPresenter5> dataProvider,
                                                nv6<CardListPresenter6> helperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public MiguFullProgramRefreshPresenter get() {
    return provideInstance(repositoryProvider, dataProvider, helperProvider);
  }

  public static MiguFullProgramRefreshPresenter provideInstance(
      nv6<CardListPresenter7> repositoryProvider,
      nv6<CardTransformerPresenter5> dataProvider, nv6<CardListPresenter6> helperProvider) {
    return new MiguFullProgramRefreshPresenter(
        repositoryProvider.get(), dataProvider.get(), helperProvider.get());
  }

  // Equivalent to calling the constructor.
  public static MiguFullProgramRefreshPresenterFactory create(
      nv6<CardListPresenter7> repositoryProvider,
      nv6<CardTransformerPresenter5> dataProvider, nv6<CardListPresenter6> helperProvider) {
    return new MiguFullProgramRefreshPresenterFactory(repositoryProvider, dataProvider, helperProvider);
  }
}
