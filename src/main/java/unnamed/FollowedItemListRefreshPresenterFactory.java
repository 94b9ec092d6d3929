package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListRefreshPresenter;

/**
 * Creates a new presenter on every get call. The repository and transformer are taken from their
 * providers at that time, not when the factory is built.
 */
public final class FollowedItemListRefreshPresenterFactory implements tt6<FollowedItemListRefreshPresenter> {
  public final nv6<FollowedItemRepository> followedItemRepositoryProvider;
  public final nv6<CardTransformerDelegate> cardTransformerProvider;

  public FollowedItemListRefreshPresenterFactory(
      nv6<FollowedItemRepository> followedItemRepositoryProvider,
      nv6<CardTransformerDelegate> cardTransformerProvider) {
    this.followedItemRepositoryProvider = followedItemRepositoryProvider;
    this.cardTransformerProvider = cardTransformerProvider;
  }

  @Override
  public FollowedItemListRefreshPresenter get() {
    return provideInstance(followedItemRepositoryProvider, cardTransformerProvider);
  }

  public static FollowedItemListRefreshPresenterFactory create(
      nv6<FollowedItemRepository> followedItemRepositoryProvider,
      nv6<CardTransformerDelegate> cardTransformerProvider) {
    return new FollowedItemListRefreshPresenterFactory(followedItemRepositoryProvider, cardTransformerProvider);
  }

  public static FollowedItemListRefreshPresenter provideInstance(
      nv6<FollowedItemRepository> followedItemRepositoryProvider,
      nv6<CardTransformerDelegate> cardTransformerProvider) {
    // The repository comes first and the transformer second, matching the presenter's constructor.
    return new FollowedItemListRefreshPresenter(followedItemRepositoryProvider.get(), cardTransformerProvider.get());
  }
}
