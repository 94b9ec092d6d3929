/*
 * Backs a user profile page by keeping the viewed user's id, sending each action for that user to
 * a use-case object and reporting the outcome either to the attached view or as EventBus events
 * for other screens. setView must run first, because it binds the use cases to the view's
 * lifecycle and because getContext and getLifecycleOwner both work from the view. Four
 * AtomicBoolean flags stop requests from overlapping: a call made while its flag is set is
 * dropped, not queued. Follow-style calls post a FollowStateEvent with its loading argument true,
 * then a final event that carries the outcome.
 */
package com.wellatro.news.profile;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.blacklist.Blacklist;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.profile.data.exception.AccountDeletedException;
import com.wellatro.news.profile.data.exception.BaseApiException;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.profile.editableprofile.EditProfilePageActivity;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import unnamed.AddToBlacklistUseCase;
import unnamed.ChannelListUseCase;
import unnamed.ChannelManager;
import unnamed.ComponentRegistry;
import unnamed.FollowErrorHandler;
import unnamed.FollowFriendsUseCase;
import unnamed.FollowRequest;
import unnamed.FollowStateEvent;
import unnamed.FriendCheckUseCase;
import unnamed.IntentCallback;
import unnamed.LoginService;
import unnamed.NamedEntry;
import unnamed.NamedValueEvent;
import unnamed.PairCheckUseCase;
import unnamed.ProfileImageUtils;
import unnamed.RemoveFromBlacklistUseCase;
import unnamed.ResourceUtil;
import unnamed.ResultCallback20;
import unnamed.ResultObserver;
import unnamed.SessionState;
import unnamed.StatisticsEvent;
import unnamed.TextUtil;
import unnamed.ToastUtil;
import unnamed.UserDataStore;
import unnamed.UserFriendListUseCase;
import unnamed.UserInfoUseCase;
import unnamed.WeMediaView;

public class ProfilePagePresenter implements IProfilePagePresenter {
    /**
     * None of the eight use cases is assigned in this class, and setView calls every one of them,
     * so all must be set before setView runs.
     */
    public AddToBlacklistUseCase addBlacklistUseCase;
    public RemoveFromBlacklistUseCase removeBlacklistUseCase;
    public FollowFriendsUseCase followerListUseCase;
    public FriendCheckUseCase followUseCase;
    public UserFriendListUseCase friendListUseCase;
    public PairCheckUseCase remarkUseCase;
    public ChannelListUseCase userStatusUseCase;
    public UserInfoUseCase userInfoUseCase;

    public IProfilePagePresenter.IProfilePageView view;
    public String remark;
    /**
     * Page id attached to the statistics events. It stays 0 until the first user-info result
     * reaches computeTabCode.
     */
    public int tabCode;

    /**
     * Set while setRefreshing has a user-info request running.
     */
    public final AtomicBoolean loadingInfo = new AtomicBoolean(false);
    /**
     * Shared by toggleFollow, loadFriendList and loadFollowerList, so only one of the three can be
     * in flight at a time.
     */
    public final AtomicBoolean loadingFriends = new AtomicBoolean(false);
    /**
     * Shared by addToBlacklist and removeFromBlacklist, so only one blacklist change runs at a
     * time.
     */
    public final AtomicBoolean blacklistBusy = new AtomicBoolean(false);
    /**
     * Guards loadUserStatus only.
     */
    public final AtomicBoolean consumerBusy = new AtomicBoolean(false);

    /**
     * Assigned only in loadTabContent. Every request built from the field reads its value at the
     * moment the request is sent.
     */
    public String userId;
    /**
     * Overwritten by each user-info result.
     */
    public boolean myProfile = false; // whether current user himself


    @Override
    public void loadData() {
        // Does nothing when the view is detached or gives no context. Otherwise it opens
        // UserFriendActivity for the current userId, with mode 1.
        Context context = getContext();
        if (context != null) {
            UserFriendActivity.launchActivity(context, userId, 1);
        }
    }


    public String getUserId() {
        return userId;
    }

    @Override
    public void setRefreshing(boolean refresh) { // load user data mainly
        // Calls made while a load is running are dropped, including one with refresh set to true.
        // In that case the tabs are not rebuilt by that call.
        if (loadingInfo.compareAndSet(false, true)) {
            userInfoUseCase.execute(new FollowRequest(userId), new ResultObserver<UserInfoUseCase.UserInfoResult>() {
                @Override
                public void onNext(UserInfoUseCase.UserInfoResult result) {
                    // A null result or a null user releases the flag without touching the view.
                    if (result == null || result.userItem == null) {
                        loadingInfo.compareAndSet(true, false);
                        return;
                    }
                    myProfile = result.userItem.isSelf;
                    view.setMyProfile(myProfile);
                    view.showUserInfoData(result.userItem);
                    boolean isMedia = result.userItem.isWemediaUser();
                    // Recomputed on every result. For example, a user who is the viewer and not a
                    // media user gives tabCode 100.
                    computeTabCode(isMedia, myProfile);
                    // Non-media users get an empty channel id.
                    String channelId = isMedia ? result.userItem.wemediaUserInfo.channelId : "";
                    // Only a refresh reports page entry and rebuilds the tabs. Without it, only
                    // the header data is updated.
                    if (refresh) {
                        view.reportPageEnter();
                        view.setProfileTabs(result.tabs, myProfile, isMedia, channelId, result.userItem, result.extra);
                    }
                    loadingInfo.compareAndSet(true, false);
                }

                @Override
                public void onError(Throwable ex) {
                    // The flag is cleared before the disposal check, so an error caused by
                    // disposal also frees it.
                    loadingInfo.compareAndSet(true, false);
                    if (ex instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    // The two checks are separate ifs, so an exception of both types would trigger
                    // both view callbacks. Errors of any other type make no view call.
                    if (ex instanceof AccountDeletedException) {
                        view.onAccountDeleted();
                    }
                    if (ex instanceof ApiException) {
                        // Error code 41 goes to onChannelNotExist. Every other ApiException code
                        // goes to onApiException.
                        if (((ApiException) ex).errorCode == 41) {
                            view.onChannelNotExist();
                        } else {
                            view.onApiException();
                        }
                    }
                }
            });
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Only an AppCompatActivity or a support Fragment counts as a lifecycle owner. Any other
        // view gets null, and setView then leaves the use cases unbound.
        if (view instanceof AppCompatActivity) {
            return (LifecycleOwner) view;
        } else if (view instanceof Fragment) {
            return (LifecycleOwner) view;
        } else {
            return null;
        }
    }

    @Override
    public void loadTabContent(String targetId) {
        // Loads nothing. It only sets the id that every later request uses.
        userId = targetId;
    }

    /**
     * The lifecycle hooks do nothing, because request lifetimes follow the owner that setView
     * binds.
     */
    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    public void toggleFollow() {
        // The final event's state is the Boolean the use case returns. An error reports false.
        if (loadingFriends.compareAndSet(false, true)) {
            EventBus.getDefault().post(new FollowStateEvent(userId, true, false));
            followUseCase.execute(new FollowRequest(userId), new ResultObserver<Boolean>() {
                @Override
                public void onNext(Boolean yes) {
                    EventBus.getDefault().post(new FollowStateEvent(userId, false, yes));
                    loadingFriends.set(false);
                }

                @Override
                public void onError(Throwable ex) {
                    if (ex instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    EventBus.getDefault().post(new FollowStateEvent(userId, false, false));
                    loadingFriends.set(false);
                }
            });
        }
    }

    /**
     * Passes refresh=false, so no NamedValueEvent is posted and the final event's last argument is
     * false.
     */
    public void reloadFollowers() {
        loadFollowerList(false);
    }

    /**
     * When non-empty, this value replaces userId as the first parameter in updateRemark.
     */
    public void setRemark(String rk) {
        remark = rk;
    }

    /**
     * Removes the view's channel. It finds the stored copy in ChannelManager by fromId under group
     * "g181" and removes that copy.
     */
    public void subscribeWeMedia(WeMediaView target, final String followKey, final String tabName) {
        if (target == null || target.getWeMediaChannel() == null) {
            return;
        }
        final Channel channel = target.getWeMediaChannel();
        final Channel passport = ChannelManager.getInstance().findChannel(channel.fromId, //
                "g181");
        // When no stored copy is found, only a final not-loading event is posted.
        if (passport == null) {
            EventBus.getDefault().post(new FollowStateEvent(followKey, false, false));
            return;
        }
        EventBus.getDefault().post(new FollowStateEvent(followKey, true, true));
        ChannelManager.getInstance().removeChannel(passport, new ChannelManager.ChannelOperationListener() {
            @Override
            public void onResult(int from) {
                // Subscription is checked again after the operation and the callback's argument is
                // not used. The NamedValueEvent with 1 and the NamedEntry with false are posted
                // only when the channel is actually gone.
                boolean isSubscribed = ChannelManager.getInstance().isSubscribed(passport);
                if (!isSubscribed) {
                    EventBus.getDefault().post(new NamedValueEvent(tabName, 1));
                    EventBus.getDefault().post(new NamedEntry(passport.fromId, passport.name, false));
                }
                EventBus.getDefault().post(new FollowStateEvent(followKey, false, isSubscribed, true));
                // Runs after every removal result, whether or not the channel was removed.
                SessionState.setAudioMode(true);
            }
        });
    }

    public void removeFromBlacklist() {
        if (blacklistBusy.compareAndSet(false, true)) {
            // On success the view is told the user is out of the blacklist. On failure it is told
            // the user is still in.
            removeBlacklistUseCase.execute(new FollowRequest(userId), new ResultObserver<Boolean>() {
                @Override
                public void onNext(Boolean yes) {
                    ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.remove_from_blacklist_success), true);
                    if (view != null) {
                        view.setIsInBlackList(false);
                    }
                    blacklistBusy.set(false);
                }

                @Override
                public void onError(Throwable ex) {
                    if (ex instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    String toastText = ResourceUtil.getString(R.string.remove_from_blacklist_fail);
                    // Toast text is chosen in order: apiErrorStr if non-empty, then taskErrorStr,
                    // then the default string. For example, an empty apiErrorStr and a non-empty
                    // taskErrorStr show taskErrorStr.
                    if (ex instanceof BaseApiException) {
                        if (!TextUtil.isEmpty(((BaseApiException) ex).apiErrorStr)) {
                            toastText = ((BaseApiException) ex).apiErrorStr;
                        } else if (!TextUtil.isEmpty(((BaseApiException) ex).taskErrorStr)) {
                            toastText = ((BaseApiException) ex).taskErrorStr;
                        }
                    }
                    ToastUtil.showToastIfNotEmpty(toastText, true);
                    if (view != null) {
                        view.setIsInBlackList(true);
                    }
                    blacklistBusy.set(false);
                }
            });
        }
    }

    @Override
    public void setView(IProfilePagePresenter.IProfilePageView view) {
        // The view must be stored first, because getLifecycleOwner reads it.
        this.view = view;
        LifecycleOwner owner = getLifecycleOwner();
        if (owner != null) {
            remarkUseCase.setLifecycleOwner(owner);
            friendListUseCase.setLifecycleOwner(owner);
            followerListUseCase.setLifecycleOwner(owner);
            followUseCase.setLifecycleOwner(owner);
            addBlacklistUseCase.setLifecycleOwner(owner);
            removeBlacklistUseCase.setLifecycleOwner(owner);
            userInfoUseCase.setLifecycleOwner(owner);
            userStatusUseCase.setLifecycleOwner(owner);
        }
    }

    // open edit profile page
    public void openEditProfile() {
        // The statistics event 916 is sent only when a context exists, and it carries the current
        // tabCode.
        Context context = getContext();
        if (context != null) {
            EditProfilePageActivity.launch(context);
            StatisticsEvent.Builder builder = new StatisticsEvent.Builder(916);
            builder.setPageId(tabCode);
            builder.dispatch();
        }
    }

    public boolean isBlacklisted() {
        // Reads only the cached blacklist, with no request. It is false when no blacklist is
        // cached.
        Blacklist blacklist = UserDataStore.getInstance().getUserDataCache().getBlacklist();
        return blacklist != null && blacklist.containUser(userId);
    }

    /**
     * Does the null checks that subscribeWeMediaChannel lacks, then hands over to it.
     */
    public void subscribeChannel(final WeMediaView target, final String followKey, final String tabName) {
        if (target == null || target.getWeMediaChannel() == null) {
            return;
        }
        subscribeWeMediaChannel(target, followKey, tabName);
    }

    public void followUser() {
        // Does nothing without a context. A logged-out user goes through login first, and the
        // friend request runs only when login returns an intent.
        final Context context = getContext();
        if (context != null) {
            HipuAccount user = UserDataStore.getInstance().getAccount();
            if (user.needsLogin()) {
                IntentCallback callback = new IntentCallback() {
                    @Override
                    public void onIntent(Intent data) {
                        // Reads the userId field when the callback fires, so a loadTabContent call
                        // made during login changes the target.
                        ProfilePagePresenter.this.loadFriendList(userId);
                    }

                    @Override
                    public void onComplete() {

                    }
                };
                ComponentRegistry.get(LoginService.class).launchLogin(context, callback, -1, NormalLoginPosition.USER_PROFILE);
            } else {
                loadFriendList(userId);
            }
        }
    }

    /**
     * Posts the locally known subscription state as a final event, with no request and no loading
     * event.
     */
    public void updateSubscribeState(final WeMediaView target, final String followKey) {
        if (target == null || target.getWeMediaChannel() == null) {
            return;
        }
        Channel passport = target.getWeMediaChannel();
        boolean isSubscribed = ChannelManager.getInstance().isSubscribed(passport);
        EventBus.getDefault().post(new FollowStateEvent(followKey, false, isSubscribed));
    }

    public void loadUserStatus(String sourceCode, Consumer<ChannelListUseCase.Result2> callback) {
        // While busy, later calls are dropped and their callbacks are never invoked.
        if (consumerBusy.compareAndSet(false, true)) {
            userStatusUseCase.execute(new ChannelListUseCase.Params(sourceCode), new ResultObserver<ChannelListUseCase.Result2>() {
                @Override
                public void onNext(ChannelListUseCase.Result2 userStatusInfo) {
                    // Exceptions from the callback are caught so that consumerBusy is always
                    // cleared after a result.
                    try {
                        callback.accept(userStatusInfo);
                    } catch (Exception ex) {
                        // failures of the callback are ignored
                    }
                    consumerBusy.set(false);
                }

                @Override
                public void onError(Throwable ex) {
                    consumerBusy.set(false);
                }
            });
        }
    }

    public int getTabCode() {
        return tabCode;
    }

    /**
     * There are four codes. A media user gets 155 for the viewer and 156 for others. A non-media
     * user gets 100 for the viewer and 101 for others.
     */
    public final void computeTabCode(boolean isMedia, boolean myProfile) {
        if (isMedia) {
            tabCode = myProfile ? 155 : 156;
        } else {
            tabCode = myProfile ? 100 : 101;
        }
    }

    /**
     * A Fragment's activity can be null when it is detached. Callers skip their work whenever this
     * returns null.
     */
    public final Context getContext() { // android context
        if (view instanceof Activity) {
            return (Activity) view;
        } else if (view instanceof Fragment) {
            return ((Fragment) view).getActivity();
        } else if (view instanceof View) {
            return ((View) view).getContext();
        } else {
            return null;
        }
    }

    /**
     * Has no null checks, so target and its channel must be non-null. subscribeChannel ensures
     * this.
     */
    public final void subscribeWeMediaChannel(final WeMediaView target, final String followKey, final String tabName) {
        final Channel channel = target.getWeMediaChannel();
        EventBus.getDefault().post(new FollowStateEvent(followKey, true, false));
        // Adds the channel to group "g181" with source "channel_news_list".
        ChannelManager.getInstance().addChannel("g181", channel,
                "channel_news_list", 0, new ChannelManager.ChannelCallback() {
                    @Override
                    public void onResult(int result, Channel channel) {
                        // The callback's channel parameter shadows the outer one, so the check
                        // uses the channel the manager returns. The NamedValueEvent with 0 and the
                        // NamedEntry with true are posted only when the subscription took effect.
                        boolean isSubscribed = ChannelManager.getInstance().isSubscribed(channel);
                        if (isSubscribed) {
                            EventBus.getDefault().post(new NamedValueEvent(tabName, 0));
                            EventBus.getDefault().post(new NamedEntry(channel.fromId, channel.id, channel.name, true));
                        }
                        EventBus.getDefault().post(new FollowStateEvent(followKey, false, isSubscribed, true));
                    }
                });
    }

    @Override
    public void loadUserProfile(String sourceCode) {
        Context ctx = getContext();
        if (ctx != null) {
            // The flag passed to MyFollowedActivity comes from whether sourceCode belongs to the
            // logged-in user.
            MyFollowedActivity.launchActivity(ctx, sourceCode, ProfileImageUtils.isCurrentUser(sourceCode));
        }
    }

    /**
     * The parameter shadows the field, so the request and all its events use the id passed in.
     * followUser passes the field's current value.
     */
    public final void loadFriendList(String userId) {
        if (loadingFriends.compareAndSet(false, true)) {
            EventBus.getDefault().post(new FollowStateEvent(userId, true, false));
            friendListUseCase.execute(new FollowRequest(userId), new ResultObserver<List<UserFriend>>() {
                @Override
                public void onNext(List<UserFriend> list) {
                    // Success posts a NamedValueEvent with 0 and a final state of true.
                    EventBus.getDefault().post(new NamedValueEvent(userId, 0));
                    EventBus.getDefault().post(new FollowStateEvent(userId, false, true, true));
                    loadingFriends.set(false);
                }

                @Override
                public void onError(Throwable ex) {
                    if (ex instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    EventBus.getDefault().post(new FollowStateEvent(userId, false, false, true));
                    loadingFriends.set(false);
                    // The error is shown only after the flag is released and the failure event is
                    // posted.
                    FollowErrorHandler.showFollowError(ex);
                }
            });

            // Counted each time a request starts, not when it succeeds, and tagged with the
            // current tabCode.
            StatisticsEvent.Builder builder = new StatisticsEvent.Builder(917);
            builder.setPageId(tabCode);
            builder.dispatch();
        }
    }

    public void addToBlacklist() {
        if (blacklistBusy.compareAndSet(false, true)) {
            addBlacklistUseCase.execute(new FollowRequest(userId), new ResultObserver<Boolean>() {
                @Override
                public void onNext(Boolean yes) {
                    ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.add_to_blacklist_success), true);
                    if (view != null) {
                        view.setIsInBlackList(true);
                    }
                    // After a successful add, the follower list is reloaded. That reload depends
                    // on loadingFriends, not blacklistBusy, so it is dropped if a follow request
                    // is already running.
                    reloadFollowers();
                    blacklistBusy.set(false);
                }

                @Override
                public void onError(Throwable ex) {
                    if (ex instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    // Always shows the generic failure text. The server message is not used here,
                    // unlike in removeFromBlacklist.
                    ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.add_to_blacklist_fail), true);
                    if (view != null) {
                        view.setIsInBlackList(false);
                    }
                    blacklistBusy.set(false);
                }
            });
        }
    }

    public void loadFollowerList(final boolean refresh) {
        if (loadingFriends.compareAndSet(false, true)) {
            // The loading event's state is true. Success then reports false and an error reports
            // true, the reverse of toggleFollow's mapping.
            EventBus.getDefault().post(new FollowStateEvent(userId, true, true));
            followerListUseCase.execute(new FollowRequest(userId), new ResultObserver<List<UserFriend>>() {
                @Override
                public void onNext(List<UserFriend> list) {
                    if (refresh) {
                        EventBus.getDefault().post(new NamedValueEvent(userId, 1));
                    }
                    EventBus.getDefault().post(new FollowStateEvent(userId, false, false, refresh));
                    loadingFriends.set(false);
                }

                @Override
                public void onError(Throwable ex) {
                    if (ex instanceof DisposeDueToReachEndLifecycleEventException) {
                        return;
                    }
                    EventBus.getDefault().post(new FollowStateEvent(userId, false, true, refresh));
                    loadingFriends.set(false);
                }
            });

            // Event 923 is dispatched once per started request, before any result arrives.
            StatisticsEvent.Builder builder = new StatisticsEvent.Builder(923);
            builder.setPageId(tabCode);
            builder.dispatch();
        }
    }

    public void updateRemark(String content, ResultCallback20 callback) {
        // No busy flag guards this method, so overlapping calls all run. For example, a remark of
        // "" sends userId as the first parameter.
        remarkUseCase.execute(PairCheckUseCase.Params.of(TextUtil.isEmpty(remark) ? userId : remark, content), new ResultObserver<Boolean>() {
            @Override
            public void onNext(Boolean yes) {
                if (callback != null) {
                    // true calls onData(null). Both false and a non-disposal error call
                    // onComplete. A null callback is allowed.
                    if (yes) {
                        callback.onData(null);
                    } else {
                        callback.onComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable ex) {
                if (ex instanceof DisposeDueToReachEndLifecycleEventException) {
                    return;
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}
