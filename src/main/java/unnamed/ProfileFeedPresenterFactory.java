package unnamed;

import com.wellatro.news.profile.client.CProfileFeedPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import javax.inject.Provider;

/**
 * Dagger factory of the profile feed presenter: built on the refresh presenter, the page params and
 * the feed id; the pair-check, friend-list and follow-friends use cases are then injected
 * (ProfileFeedPresenterInjector). Each get() builds a new presenter.
 */
public final class ProfileFeedPresenterFactory implements TypedProvider<CProfileFeedPresenter> {
  public final Provider<RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult>> refreshPresenterProvider;
  public final Provider<PresenterParams> paramsProvider;
  public final Provider<String> feedIdProvider;
  public final Provider<PairCheckUseCase> pairCheckUseCaseProvider;
  public final Provider<UserFriendListUseCase> userFriendListUseCaseProvider;
  public final Provider<FollowFriendsUseCase> followFriendsUseCaseProvider;

  public ProfileFeedPresenterFactory(Provider<RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult>> refreshPresenterProvider,
      Provider<PresenterParams> paramsProvider, Provider<String> feedIdProvider, Provider<PairCheckUseCase> pairCheckUseCaseProvider,
      Provider<UserFriendListUseCase> userFriendListUseCaseProvider, Provider<FollowFriendsUseCase> followFriendsUseCaseProvider) {
    this.refreshPresenterProvider = refreshPresenterProvider;
    this.paramsProvider = paramsProvider;
    this.feedIdProvider = feedIdProvider;
    this.pairCheckUseCaseProvider = pairCheckUseCaseProvider;
    this.userFriendListUseCaseProvider = userFriendListUseCaseProvider;
    this.followFriendsUseCaseProvider = followFriendsUseCaseProvider;
  }

  public static ProfileFeedPresenterFactory create(Provider<RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult>> refreshPresenterProvider,
      Provider<PresenterParams> paramsProvider, Provider<String> feedIdProvider, Provider<PairCheckUseCase> pairCheckUseCaseProvider,
      Provider<UserFriendListUseCase> userFriendListUseCaseProvider, Provider<FollowFriendsUseCase> followFriendsUseCaseProvider) {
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
