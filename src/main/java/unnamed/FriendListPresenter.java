/*
 * Presenter for a user's friend list: it loads friends, pages through them, follows a friend and
 * opens a profile, reporting results to a UserFriendsView. start registers with the EventBus and
 * loads, destroy unregisters. load picks loadUserFriends when the view shows no friends, else
 * loadFriendPage, which keys the request by userId or by numericId with a nickname or token. One
 * AtomicBoolean, loading, is shared by loads and follows, so while either is running the other
 * returns at once. An event carrying a new id for the current userId swaps it and reloads.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListPresenter implements FriendListContract {
    @NonNull
    public final UserFriendsView view;
    /**
     * Set when a load or follow starts and cleared in their result callbacks.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final FriendListUseCase fetcher;
    public final UserFriendListUseCase followExecutor;
    /**
     * Sent as the source of every statistics event; 0 until setSource is called.
     */
    public int source = 0;
    public String userId;
    public String nickname;
    public String numericId;
    public String userToken;
    public int listSize;
    public FollowFriendsUseCase2 listTask;

    public FriendListPresenter(@NonNull UserFriendsView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.fetcher = RxRequestFactory.createObservableTask();
        this.followExecutor = RxRequestFactory.createDefaultTask();
    }

    /**
     * Clearing the other keys means loadFriendPage keys by userId alone after this call; an empty
     * userId then leaves no usable key.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        nickname = "";
        numericId = "";
        userToken = "";
    }

    public void setSource(int source) {
        this.source = source;
    }

    @Override
    public void start() {
        // A view that is no longer alive gets neither registration nor a load.
        if (!view.isAlive()) {
            return;
        }
        // EventBus throws when the same subscriber registers twice, so this check lets start run
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        load();
    }

    @Override
    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void load() {
        if (loading.get()) {
            return;
        }
        loading.set(true);
        view.setLoading(true);
        // An empty view gets the whole list from loadUserFriends; a non-empty one gets the next
        // page.
        if (view.getFriendCount() == 0) {
            loadUserFriends();
        } else {
            loadFriendPage();
        }
    }

    /**
     * With a userId it compares that to the account's utk; otherwise it compares the account's
     * numeric userId as a string, e.g. 42 matches numericId "42".
     */
    public final boolean isSelf() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (!TextUtils.isEmpty(userId)) {
            return TextUtils.equals(account.utk, userId);
        } else {
            return TextUtils.equals(String.valueOf(account.userId), numericId);
        }
    }

    public final void loadUserFriends() {
        listTask = RxRequestFactory.createTextTask(userId);
        // On success showFriends gets hasMore false and the same true flag that loadFriendPage
        // passes for its first page.
        listTask.execute(new FollowRequest(userId), new ResultObserver<List<UserFriend>>() {
            @Override
            public void onNext(List<UserFriend> data) {
                view.setLoading(false);
                loading.set(false);
                view.setEmpty(false);
                view.showFriends(data, false, true);
            }

            @Override
            public void onError(Throwable throwable) {
                // Disposal at the end of the lifecycle is ignored; the view and the loading flag
                // are left as they are.
                if (throwable instanceof DisposeDueToReachEndLifecycleEventException) {
                    return;
                }
                view.setLoading(false);
                loading.set(false);
                view.setEmpty(true);
                if (throwable instanceof ApiException) {
                    view.showMessageRes(((ApiException) throwable).errorCode);
                }
            }
        });
    }

    public final void loadFriendPage() {
        // Key priority: userId, then nickname with numericId, then userToken with numericId;
        // listSize goes along with each.
        FriendListUseCase.FriendListParams params = null;
        if (!TextUtils.isEmpty(userId)) {
            params = FriendListUseCase.FriendListParams.forKey(userId, listSize);
        } else if (!TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(numericId)) {
            params = FriendListUseCase.FriendListParams.forKeysRefreshing(nickname, numericId, listSize);
        } else if (!TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(numericId)) {
            params = FriendListUseCase.FriendListParams.forKeys(userToken, numericId, listSize);
        }

        // With no usable key nothing is requested; debug builds show a toast.
        if (params == null) {
            if (AppConfig.getInstance().isDebug()) {
                ToastUtil.showToastIfNotEmpty("参数有误", false);
            }
            return;
        }

        fetcher.execute(params, new ResultObserver<FriendListUseCase.FriendListResult>() {
            @Override
            public void onNext(FriendListUseCase.FriendListResult result) {
                view.setLoading(false);
                loading.set(false);
                // errorCode 0 means success; any other code empties the view and shows that code's
                // message resource.
                if (result.errorCode == 0) {
                    view.setEmpty(false);
                    view.showFriends(result.friends, result.hasMore, listSize == 0);
                    // listSize becomes the size of this page: it starts at 0, so the first
                    // showFriends gets true; a 20-item reply sets it to 20 and the next call
                    // passes false.
                    listSize = result.friends != null ? result.friends.size() : 0;
                } else {
                    view.setEmpty(true);
                    view.showMessageRes(result.errorCode);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.setLoading(false);
                loading.set(false);
                view.setEmpty(true);
            }
        });

    }

    @Override
    public void followUser(@NonNull UserFriend friend, final FriendListContract.FollowStateListener listener) {
        // A friend without a utk cannot be followed, so the call does nothing.
        if (TextUtils.isEmpty(friend.mUtk)) {
            return;
        }
        executeFollow(new FollowRequest(friend.mUtk), listener);
    }

    public final void executeFollow(FollowRequest request, final FriendListContract.FollowStateListener listener) {
        if (loading.get()) {
            return;
        }
        loading.set(true);
        final String utk = request.utk;
        // The listener sees (utk, true, false) when the request starts, then (utk, false, true) on
        // success or (utk, false, false) on failure.
        if (listener != null) {
            listener.onFollowStateChanged(utk, true, false);
        }
        followExecutor.execute(request, new ResultObserver<List<UserFriend>>() {
            @Override
            public void onNext(List<UserFriend> data) {
                view.setLoading(false);
                loading.set(false);
                ToastUtil.showToastIfNotEmpty("关注好友成功", true);
                if (listener != null) {
                    listener.onFollowStateChanged(utk, false, true);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable instanceof DisposeDueToReachEndLifecycleEventException) {
                    return;
                }
                loading.set(false);
                if (listener != null) {
                    listener.onFollowStateChanged(utk, false, false);
                }
                FollowErrorHandler.showFollowError(throwable);
            }
        });
        // Statistics event 917 is sent as soon as the request is issued, whatever its outcome.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(917);
        builder.setSource(source);
        builder.send();
    }

    @Override
    public void openProfile(UserFriend friend) {
        // Only a Fragment view with a live, non-finishing activity can open a profile.
        if (view instanceof Fragment) {
            Activity activity = ((Fragment) view).getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            ProfileFeedActivityV2.launchActivity(activity, friend.mUtk);
            HipuAccount account = UserDataStore.getInstance().getAccount();
            // Event 910 when the friend is the signed-in account, 913 otherwise.
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(
                    TextUtils.equals(friend.mUtk, account.utk) ? 910 : 913);
            builder.setSource(source);
            builder.send();
        }
    }

    @Override
    public int getEmptyTextRes() {
        // No friends shown selects the no-friend strings, otherwise the no-fans strings, each
        // split by isSelf.
        if (view.getFriendCount() == 0) {
            if (isSelf()) {
                return R.string.me_no_friend;
            } else {
                return R.string.other_no_friend;
            }
        } else {
            if (isSelf()) {
                return R.string.me_no_fans;
            } else {
                return R.string.other_no_fans;
            }
        }
    }

    @Override
    public boolean isSelfFollowList() {
        // True only when isSelf holds and the view shows exactly one friend.
        return view.getFriendCount() == 1 && isSelf();
    }

    @Override
    public void refreshIfNeeded() {
        // The session night-mode flag is cleared before the reload, so later calls do nothing
        // until it is set again.
        if (SessionState.isNightMode() && view.getFriendCount() == 0) {
            SessionState.setNightMode(false);
            load();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only a StringEvent3 whose title equals the current userId applies; its content becomes
        // the new userId. Unlike setUserId, this keeps the other keys.
        if (event instanceof StringEvent3) {
            StringEvent3 stringEvent = (StringEvent3) event;
            if (TextUtils.equals(stringEvent.title, userId)) {
                this.userId = stringEvent.content;
                load();
            }
        }
    }

}
