/*
 * Dagger factory that builds a FollowedItemListRefreshPresenter from a repository provider and a
 * card transformer provider. Each get resolves both providers and returns a new presenter. create
 * only wraps the providers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FollowedItemListRefreshPresenterFactory implements Factory<FollowedItemListRefreshPresenter> {
  public final Provider<FollowedItemRepository> followedItemRepositoryProvider;
  public final Provider<CardTransformerDelegate> cardTransformerProvider;

  public FollowedItemListRefreshPresenterFactory(
      Provider<FollowedItemRepository> followedItemRepositoryProvider,
      Provider<CardTransformerDelegate> cardTransformerProvider) {
    this.followedItemRepositoryProvider = followedItemRepositoryProvider;
    this.cardTransformerProvider = cardTransformerProvider;
  }

  @Override
  public FollowedItemListRefreshPresenter get() {
    return provideInstance(followedItemRepositoryProvider, cardTransformerProvider);
  }

  public static FollowedItemListRefreshPresenterFactory create(
      Provider<FollowedItemRepository> followedItemRepositoryProvider,
      Provider<CardTransformerDelegate> cardTransformerProvider) {
    // Stores the providers without resolving them.
    return new FollowedItemListRefreshPresenterFactory(followedItemRepositoryProvider, cardTransformerProvider);
  }

  public static FollowedItemListRefreshPresenter provideInstance(
      Provider<FollowedItemRepository> followedItemRepositoryProvider,
      Provider<CardTransformerDelegate> cardTransformerProvider) {
    // The repository goes first and the transformer second, matching the presenter constructor.
    return new FollowedItemListRefreshPresenter(followedItemRepositoryProvider.get(), cardTransformerProvider.get());
  }
}
