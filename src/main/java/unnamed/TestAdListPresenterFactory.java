/*
 * Dagger factory that builds a TestAdListPresenter around a RefreshPresenter taken from a
 * provider.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.test.adlist.TestAdListPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import javax.inject.Provider;

public final class TestAdListPresenterFactory implements Factory<TestAdListPresenter> {
  public final Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> presenterProvider;

  public TestAdListPresenterFactory(
      Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static TestAdListPresenterFactory create(
      Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> presenterProvider) {
    return new TestAdListPresenterFactory(presenterProvider);
  }

  /**
   * Calls the provider each time, so every get builds a new TestAdListPresenter around whatever
   * presenter the provider returns.
   */
  public static TestAdListPresenter provideInstance(
      Provider<RefreshPresenter<Card, BaseCardData, PagedItemList<Card>>> presenterProvider) {
    return new TestAdListPresenter(presenterProvider.get());
  }

  @Override
  public TestAdListPresenter get() {
    return provideInstance(presenterProvider);
  }
}
