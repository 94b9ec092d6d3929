package unnamed;

import com.wellatro.news.profile.client.CProfileFeedPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

/**
 * Dagger factory of the profile feed presenter: built on the refresh presenter, the page params and
 * the feed id; the pair-check, friend-list and follow-friends use cases are then injected
 * (ProfileFeedPresenterInjector). Each get() builds a new presenter.
 */
public final class ProfileFeedPresenterFactory implements TypedProvider<CProfileFeedPresenter> {
  public final nv6<RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult>> refreshPresenterProvider;
  public final nv6<PresenterParams> paramsProvider;
  public final nv6<String> feedIdProvider;
  public final nv6<PairCheckUseCase> pairCheckUseCaseProvider;
  public final nv6<UserFriendListUseCase> userFriendListUseCaseProvider;
  public final nv6<FollowFriendsUseCase> followFriendsUseCaseProvider;

  public ProfileFeedPresenterFactory(nv6<RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult>> refreshPresenterProvider,
      nv6<PresenterParams> paramsProvider, nv6<String> feedIdProvider, nv6<PairCheckUseCase> pairCheckUseCaseProvider,
      nv6<UserFriendListUseCase> userFriendListUseCaseProvider, nv6<FollowFriendsUseCase> followFriendsUseCaseProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.paramsProvider = paramsProvider;
    this.feedIdProvider = feedIdProvider;
    this.pairCheckUseCaseProvider = pairCheckUseCaseProvider;
    this.userFriendListUseCaseProvider = userFriendListUseCaseProvider;
    this.followFriendsUseCaseProvider = followFriendsUseCaseProvider;
  }

  public static ProfileFeedPresenterFactory create(nv6<RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult>> refreshPresenterProvider,
      nv6<PresenterParams> paramsProvider, nv6<String> feedIdProvider, nv6<PairCheckUseCase> pairCheckUseCaseProvider,
      nv6<UserFriendListUseCase> userFriendListUseCaseProvider, nv6<FollowFriendsUseCase> followFriendsUseCaseProvider) {
    return new ProfileFeedPresenterFactory(refreshPresenterProvider, paramsProvider, feedIdProvider, pairCheckUseCaseProvider,
        userFriendListUseCaseProvider, followFriendsUseCaseProvider);
  }

  @Override
  public CProfileFeedPresenter get() {
    CProfileFeedPresenter presenter = new CProfileFeedPresenter(refreshPresenterProvider.get(), paramsProvider.get(), feedIdProvider.get());
    ProfileFeedPresenterInjector.injectChannelFetcher(presenter, pairCheckUseCaseProvider.get());
    ProfileFeedPresenterInjector.injectLifecycleHandler(presenter, userFriendListUseCaseProvider.get());
    ProfileFeedPresenterInjector.injectLifecycleBinder(presenter, followFriendsUseCaseProvider.get());
    return presenter;
  }
}
