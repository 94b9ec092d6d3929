package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import javax.inject.Provider;

/**
 * Injection provider of a channel's feed adapter: every get() builds a new NewsListAdapter2 on
 * the card delegate and the transform listener, then hands it the channel presenter through
 * setPresenter.
 */
public final class ListenerModule implements TypedProvider<NewsListAdapter2> {
  public final Provider<AdvertisementCardDelegate> delegateProvider;

  public final Provider<TransformListener> listenerProvider;

  public final Provider<IRefreshPagePresenter<Card>> presenterProvider;

  public ListenerModule(Provider<AdvertisementCardDelegate> delegateProvider,
      Provider<TransformListener> listenerProvider,
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    this.delegateProvider = delegateProvider;
    this.listenerProvider = listenerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NewsListAdapter2 get() {
    return provideInstance(delegateProvider, listenerProvider, presenterProvider);
  }

  public static ListenerModule create(Provider<AdvertisementCardDelegate> delegateProvider,
      Provider<TransformListener> listenerProvider,
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    return new ListenerModule(delegateProvider, listenerProvider, presenterProvider);
  }

  public static NewsListAdapter2 provideInstance(Provider<AdvertisementCardDelegate> delegateProvider,
      Provider<TransformListener> listenerProvider,
      Provider<IRefreshPagePresenter<Card>> presenterProvider) {
    NewsListAdapter2 adapter = new NewsListAdapter2(delegateProvider.get(), listenerProvider.get());
    adapter.setPresenter(presenterProvider.get());
    return adapter;
  }
}
