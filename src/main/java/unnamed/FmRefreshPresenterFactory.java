/*
 * Dagger factory that builds an FmRefreshPresenter from five providers. Each dependency is
 * resolved only when a presenter is created.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation.FmRefreshPresenter;
import javax.inject.Provider;

public final class FmRefreshPresenterFactory implements Factory<FmRefreshPresenter> {
  public final Provider<CardTransformerSetup> providers;

  public final Provider<ChannelListUseCase3> providerB;

  public final Provider<ObservableCardUseCase> providerC;

  public final Provider<CardPipelineWithSchedulers> providerD;

  public final Provider<NormalAddCardsAndPersistUseCase> providerE;

  public FmRefreshPresenterFactory(
      Provider<CardTransformerSetup> providers, Provider<ChannelListUseCase3> providerB, Provider<ObservableCardUseCase> providerC,
      Provider<CardPipelineWithSchedulers> providerD, Provider<NormalAddCardsAndPersistUseCase> providerE) {
    this.providers = providers;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
    this.providerE = providerE;
  }

  @Override
  public FmRefreshPresenter get() {
    // Every get resolves all five providers and constructs a new presenter; nothing is cached
    // here.
    return provide(
        providers,
        providerB,
        providerC,
        providerD,
        providerE);
  }

  public static FmRefreshPresenterFactory create(
      Provider<CardTransformerSetup> providers, Provider<ChannelListUseCase3> providerB, Provider<ObservableCardUseCase> providerC,
      Provider<CardPipelineWithSchedulers> providerD, Provider<NormalAddCardsAndPersistUseCase> providerE) {
    // Only stores the providers; no dependency is resolved until get is called.
    return new FmRefreshPresenterFactory(providers, providerB, providerC, providerD, providerE);
  }

  public static FmRefreshPresenter provide(
      Provider<CardTransformerSetup> providers, Provider<ChannelListUseCase3> providerB, Provider<ObservableCardUseCase> providerC,
      Provider<CardPipelineWithSchedulers> providerD, Provider<NormalAddCardsAndPersistUseCase> providerE) {
    // Arguments are passed in the same order as the constructor's parameters, so reordering either
    // side breaks the wiring.
    return new FmRefreshPresenter(
        providers.get(),
        providerB.get(),
        providerC.get(),
        providerD.get(),
        providerE.get());
  }
}
