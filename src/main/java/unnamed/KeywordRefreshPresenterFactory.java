/*
 * Builds a KeywordRefreshPresenter from three injected providers: a card-list presenter, a card
 * presenter and a transformer presenter. get delegates to the static newInstance, which calls get
 * on each provider at that moment and passes the results to the constructor in that order. Each
 * call therefore creates a new KeywordRefreshPresenter, while whether its three collaborators are
 * shared or new is decided by the providers themselves. create is a static alternative to the
 * constructor.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordRefreshPresenter;
import javax.inject.Provider;

public final class KeywordRefreshPresenterFactory implements TypedProvider<KeywordRefreshPresenter> {

  public final Provider<CardListPresenter4> cardListPresenterProvider;
  public final Provider<CardPresenter> cardPresenterProvider;
  public final Provider<CardTransformerPresenter3> transformerPresenterProvider;

  public KeywordRefreshPresenterFactory(Provider<CardListPresenter4> cardListPresenterProvider,
      Provider<CardPresenter> cardPresenterProvider,
      Provider<CardTransformerPresenter3> transformerPresenterProvider) {
    this.cardListPresenterProvider = cardListPresenterProvider;
    this.cardPresenterProvider = cardPresenterProvider;
    this.transformerPresenterProvider = transformerPresenterProvider;
  }

  public static KeywordRefreshPresenterFactory create(
      Provider<CardListPresenter4> cardListPresenterProvider,
      Provider<CardPresenter> cardPresenterProvider,
      Provider<CardTransformerPresenter3> transformerPresenterProvider) {
    return new KeywordRefreshPresenterFactory(cardListPresenterProvider, cardPresenterProvider, transformerPresenterProvider);
  }

  public static KeywordRefreshPresenter newInstance(
      Provider<CardListPresenter4> cardListPresenterProvider,
      Provider<CardPresenter> cardPresenterProvider,
      Provider<CardTransformerPresenter3> transformerPresenterProvider) {
    // Nothing is cached in this class; each newInstance call resolves all three providers again.
    return new KeywordRefreshPresenter(cardListPresenterProvider.get(), cardPresenterProvider.get(), transformerPresenterProvider.get());
  }

  @Override
  public KeywordRefreshPresenter get() {
    return newInstance(cardListPresenterProvider, cardPresenterProvider, transformerPresenterProvider);
  }
}
