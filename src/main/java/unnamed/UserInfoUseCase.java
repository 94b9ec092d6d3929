package unnamed;

import com.wellatro.news.profile.data.ProfileUserItem;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.util.List;

/**
 * Loads a profile page's user (ProfilePagePresenter.setRefreshing): the user's info and the page's
 * tabs, from the profile repository (ChannelRepository.fetchProfile).
 */
public class UserInfoUseCase extends LifecycleUseCase<FollowRequest, UserInfoUseCase.UserInfoResult> {

    public final ChannelRepository repository;

    public UserInfoUseCase(ChannelRepository repository, Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    public Observable<UserInfoResult> buildUserCaseObservable(FollowRequest request) {
        return repository.fetchProfile(request);
    }

    /** The user, the tabs of the page and the index of the tab to open first (extra). */
    public static class UserInfoResult {
        public final ProfileUserItem userItem;
        public final List<FullContentNaviItem> tabs;
        public final int extra;

        public UserInfoResult(ProfileUserItem userItem, List<FullContentNaviItem> tabs, int extra) {
            this.userItem = userItem;
            this.tabs = tabs;
            this.extra = extra;
        }
    }
}
