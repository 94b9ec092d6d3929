/*
 * A dependency-injection factory that builds a ReadingHistoryRefreshPresenter from a
 * CardListPresenter14 and a ReadingHistoryUseCase. The providers are only stored at construction.
 * Each get goes through the static newInstance, which takes one value from each provider at that
 * moment, so every call creates a new presenter.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;
import javax.inject.Provider;

public final class ReadingHistoryRefreshPresenterFactory implements TypedProvider<ReadingHistoryRefreshPresenter> {
  public final Provider<CardListPresenter14> firstProvider;

  public final Provider<ReadingHistoryUseCase> secondProvider;

  public ReadingHistoryRefreshPresenterFactory(Provider<CardListPresenter14> firstProvider,
      Provider<ReadingHistoryUseCase> secondProvider) {this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ReadingHistoryRefreshPresenter get() {
    return newInstance(firstProvider, secondProvider);
  }

  public static ReadingHistoryRefreshPresenterFactory create(Provider<CardListPresenter14> firstProvider,
  		Provider<ReadingHistoryUseCase> secondProvider) {
    return new ReadingHistoryRefreshPresenterFactory(firstProvider, secondProvider);
  }

  public static ReadingHistoryRefreshPresenter newInstance(Provider<CardListPresenter14> firstProvider,
  		Provider<ReadingHistoryUseCase> secondProvider) {
    return new ReadingHistoryRefreshPresenter(firstProvider.get(), secondProvider.get());
  }
}
