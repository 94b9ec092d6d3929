/*
 * Static helpers that assign three use cases straight into BaseCProfileFeedPresenter's public
 * fields: PairCheckUseCase to channelFetcher, UserFriendListUseCase to lifecycleHandler and
 * FollowFriendsUseCase to lifecycleBinder.
 */
package unnamed;

import com.wellatro.news.profile.client.BaseCProfileFeedPresenter;

public final class ProfileFeedPresenterInjector
        implements MembersInjector2<BaseCProfileFeedPresenter> {
    /**
     * Each helper overwrites its field, so the last value injected wins.
     */
    public static void injectChannelFetcher(BaseCProfileFeedPresenter baseCProfileFeedPresenter,
                                            PairCheckUseCase channelFetcher) {
        baseCProfileFeedPresenter.channelFetcher = channelFetcher;
    }

    public static void injectLifecycleHandler(BaseCProfileFeedPresenter baseCProfileFeedPresenter,
                                              UserFriendListUseCase lifecycleHandler) {
        baseCProfileFeedPresenter.lifecycleHandler = lifecycleHandler;
    }

    public static void injectLifecycleBinder(BaseCProfileFeedPresenter baseCProfileFeedPresenter,
                                             FollowFriendsUseCase lifecycleBinder) {
        baseCProfileFeedPresenter.lifecycleBinder = lifecycleBinder;
    }
}
