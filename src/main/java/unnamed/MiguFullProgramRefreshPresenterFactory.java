/*
 * Dagger factory for MiguFullProgramRefreshPresenter: get() delegates to provideInstance, which
 * pulls one value from each of three providers and passes them to the presenter's constructor, and
 * create only wraps the providers in a new factory.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class MiguFullProgramRefreshPresenterFactory implements Factory<MiguFullProgramRefreshPresenter> {
  // The field names do not match the types: repositoryProvider supplies CardListPresenter7,
  // dataProvider a CardTransformerPresenter5 and helperProvider a CardListPresenter6.
  public final Provider<CardListPresenter7> repositoryProvider;

  public final Provider<CardTransformerPresenter5> dataProvider;

  public final Provider<CardListPresenter6> helperProvider;

  public MiguFullProgramRefreshPresenterFactory(Provider<CardListPresenter7> repositoryProvider,
                                                Provider<CardTransformerPresenter5> dataProvider,
                                                Provider<CardListPresenter6> helperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataProvider = dataProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public MiguFullProgramRefreshPresenter get() {
    return provideInstance(repositoryProvider, dataProvider, helperProvider);
  }

  public static MiguFullProgramRefreshPresenter provideInstance(
      Provider<CardListPresenter7> repositoryProvider,
      Provider<CardTransformerPresenter5> dataProvider, Provider<CardListPresenter6> helperProvider) {
    // A new presenter is built on every call, with the providers queried in argument order:
    // repository, data, then helper.
    return new MiguFullProgramRefreshPresenter(
        repositoryProvider.get(), dataProvider.get(), helperProvider.get());
  }

  public static MiguFullProgramRefreshPresenterFactory create(
      Provider<CardListPresenter7> repositoryProvider,
      Provider<CardTransformerPresenter5> dataProvider, Provider<CardListPresenter6> helperProvider) {
    return new MiguFullProgramRefreshPresenterFactory(repositoryProvider, dataProvider, helperProvider);
  }
}
