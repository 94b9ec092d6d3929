/*
 * Shows the signed-in user's profile header: avatar, nickname, following and fan counts, a
 * self-media tag, a daily check-in button and an account tip line. A presenter is attached through
 * setProfilePresenter, which requests tab content and registers this view, and the presenter's
 * callbacks fill the views through bindUserItem. The user's own taps go back out to the presenter,
 * the profile feed screen, the login dialog or a CheckinTask. A CheckinTask reports to
 * CheckInListener, which records the check-in with CoinManager and switches the button to its
 * checked-in state. The view also subscribes to EventBus for fan-count changes and to
 * NightModeObservable for theme changes.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.IProfilePagePresenter;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskException;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountUtils;
import unnamed.CheckinTask;
import unnamed.ColorParser2;
import unnamed.ApiResponse2;
import unnamed.TaskCallback;
import unnamed.CoinManager;
import unnamed.ComponentRegistry;
import unnamed.IntentCallback;
import unnamed.LoginDialogRequest;
import unnamed.LoginService;
import unnamed.NamedValueEvent;
import unnamed.NightModeListener2;
import unnamed.NightModePrefs;
import unnamed.NumberAndTouchUtil;
import unnamed.ProfileImageUtils;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.TaskResult;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

public class ProfileUserInfoItemLayout extends YdLinearLayout implements IProfilePagePresenter.IProfilePageView, View.OnClickListener, NightModeListener2 {
    /**
     * Last item passed to bindUserItem. It stays null until the presenter delivers data, so
     * updateDefaultAvatar and the fan-count handler both check it before use.
     */
    public ProfileUserItem userItem;

    public View infoItemView;
    public YdNetworkImageView pictureView;
    public YdTextView usernameView;
    public View wemediaTag;

    public YdTextView followingCountView;
    public View followButton;

    public YdTextView fansCountView;
    public View fansView;

    public View checkInLayout;
    public View checkInArea;
    public LottieAnimationView checkInAnimation;
    public TextView checkInText;

    public TextView oppoTipText;
    public ImageView goArrow;

    /**
     * Set only through setProfilePresenter. The follow and fans click handlers and
     * onAccountUpdated call it directly, so it must be set before those paths run.
     */
    public IProfilePagePresenter presenter;

    public ProfileUserInfoItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ProfileUserInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProfileUserInfoItemLayout(Context context) {
        super(context);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard is needed because updateOppoTipVisibility registers this view too, even during
        // construction. EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops fan-count events from reaching a view that is off screen.
        // A later attach registers it again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private String getUtk() {
        // Reads the utk from the account currently held by UserDataStore, so it follows account
        // switches without caching anything.
        return UserDataStore.getInstance().getAccount().utk;
    }

    /**
     * 账号更新时，刷新视图
     */
    public void onAccountUpdated(@NonNull HipuAccount account) {
        // Accounts without a utk are ignored. Otherwise the tab content reloads using the utk read
        // back from UserDataStore, not the one on the passed account.
        if (TextUtils.isEmpty(account.utk)) {
            return;
        }
        presenter.loadTabContent(getUtk());
        //更新view,显示或者隐藏Oppo账号
        updateOppoTipVisibility();
    }

    public void setCheckInLayoutVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the check-in slot's space, so the header layout does
        // not shift when it is hidden.
        checkInLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void playCheckInAnimation() {
        checkInAnimation.playAnimation();
    }

    public void stopCheckInAnimation() {
        checkInAnimation.pauseAnimation();
    }

    public void refresh() {
        // The presenter may still be unset if refresh runs before setProfilePresenter. The
        // check-in state is then synced with CoinManager's record for today either way.
        if (presenter != null) {
            presenter.setRefreshing(false);
        }
        setCheckedInView(CoinManager.isCheckInToday());
    }

    public final void setCheckedInView(boolean checkedIn) {
        // Checked in: the animated button is hidden, its animation is cancelled and the static
        // text is shown. Not checked in: the button is shown and its animation restarts.
        if (checkedIn) {
            checkInArea.setVisibility(GONE);
            checkInAnimation.cancelAnimation();
            checkInText.setVisibility(VISIBLE);
        } else {
            checkInArea.setVisibility(VISIBLE);
            checkInAnimation.playAnimation();
            checkInText.setVisibility(GONE);
        }
    }

    public void setProfilePresenter(IProfilePagePresenter presenter) {
        this.presenter = presenter;
        // Content is requested before the view is registered with the presenter. The utk is read
        // from UserDataStore at call time.
        presenter.loadTabContent(getUtk());
        presenter.setView(this);
    }

    @Override
    public void onApiException() {
        // A failed load leaves the picture on the built-in default avatar, if no avatar URL was
        // bound earlier.
        updateDefaultAvatar();
    }

    @Override
    public void setMyProfile(boolean isMyProfile) {

    }

    @Override
    public void setIsInBlackList(boolean isInBlackList) {

    }

    @Override
    public void setProfileTabs(List<FullContentNaviItem> tabs, boolean hitTab, boolean activityExists, String hitTabChannelId,
                               ProfileUserItem feedItems, int curTabIndex) {

    }

    @Override
    public void showUserInfoData(final ProfileUserItem item) {
        bindUserItem(item);
    }

    @Override
    public void onChannelNotExist() {

    }

    @Override
    public void reportPageEnter() {

    }

    @Override
    public Context context() {
        return getContext();
    }

    public void openProfileFeed() {
        // The statistics event is sent before the context check, so it is recorded even when no
        // activity can be launched. The feed opens for ProfileImageUtils' current user id.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(910);
        builder.setPageId(17);
        builder.send();
        if (getContext() != null) {
            ProfileFeedActivityV2.launchActivity(getContext(), ProfileImageUtils.getCurrentUserId());
        }
    }

    @Override
    public void onAccountDeleted() {
    }

    public final void updateDefaultAvatar() {
        // Only replaces the picture when there is no item or no avatar URL, so a loaded network
        // avatar is never overwritten. The night or day drawable is chosen from NightModePrefs at
        // call time.
        if (userItem == null || TextUtils.isEmpty(userItem.getProfile())) {
            if (null != pictureView) {
                pictureView.setImageDrawable(ResourceUtil.getDrawable(NightModePrefs.getInstance().isNightMode() ? R.drawable.profile_user_image_nt : R.drawable.profile_user_image));
            }
        }
    }

    public final void updateOppoTipVisibility() {
        // The cast requires the tip view's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) oppoTipText.getLayoutParams();
        // Matching accounts get a wrap-content tip. Margins set by an earlier non-matching pass
        // are left as they were.
        if (AccountUtils.isOppoAccount()) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            oppoTipText.setVisibility(VISIBLE);
        } else {
            // The tip collapses to zero height but keeps a 10dp top margin, so a fixed gap stays
            // below the elements above it.
            layoutParams.height = ScreenUtil.dp2px(0.0F);
            layoutParams.topMargin = ScreenUtil.dp2px(10.0F);
            layoutParams.bottomMargin = ScreenUtil.dp2px(0.0F);
            oppoTipText.setVisibility(INVISIBLE);
        }
        oppoTipText.setLayoutParams(layoutParams);
        // This method runs from initViews and bindUserItem, so the view can be subscribed before
        // it is ever attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Dispatches on view id. Any id without a case, such as the check-in text, does
            // nothing.
            case R.id.profile_user_info_item: {
                openProfileFeed();
                break;
            }
            case R.id.check_in_area: {
                HipuAccount account = UserDataStore.getInstance().getAccount();
                // A guest or missing account gets a non-cancelable login dialog with no callback
                // instead of a check-in request. The button state does not change.
                if (account == null || account.isGuest()) {
                    LoginDialogRequest.LoginDialogRequestBuilder builder = new LoginDialogRequest.LoginDialogRequestBuilder((Activity) (getContext()), NormalLoginPosition.UNKNOW);
                    builder.setCallback((IntentCallback) null);
                    builder.setCancelable(false);
                    LoginDialogRequest request = builder.build();
                    ComponentRegistry.get(LoginService.class).showLogin(request);
                } else {
                    // The listener reaches this layout only through a weak reference, so a
                    // finished task does not keep the view alive.
                    CheckinTask task = new CheckinTask(new CheckInListener(this));
                    task.dispatch();
                }
                // The click statistics event is sent for both branches, whether the user was
                // logged in or not.
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.setPageId(136);
                eventBuilder.setSourceId(831);
                eventBuilder.send();
                break;
            }
            case R.id.user_follow:
                //点击关注
                presenter.loadUserProfile(ProfileImageUtils.getCurrentUserId());
                break;
            case R.id.user_fans:
                //点击粉丝
                presenter.loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNightModeChange(boolean isNightMode) {

        if (goArrow != null) {
            // The tint follows NightModePrefs rather than the isNightMode argument. The avatar is
            // refreshed too, but only when it is still the default image.
            Drawable goArrowDrawable = ColorParser2.getTintedDrawable(R.drawable.ch_go, ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.white_bfbfbf : R.color.black_222222));
            goArrow.setImageDrawable(goArrowDrawable);
        }
        updateDefaultAvatar();
    }


    public final void initViews() {
        // Inflates the header layout into this view itself, so every findViewById below searches
        // this view's own children.
        inflate(getContext(), R.layout.navibar_profile_user_info_item, this);
        infoItemView = findViewById(R.id.profile_user_info_item);
        infoItemView.setOnClickListener(this);
        pictureView = (YdNetworkImageView) findViewById(R.id.picture);
        usernameView = (YdTextView) findViewById(R.id.username);
        wemediaTag = findViewById(R.id.wemedia_tag);

        followButton = findViewById(R.id.user_follow);
        followingCountView = (YdTextView) findViewById(R.id.following_count);
        followButton.setOnClickListener(this);
        // One bold typeface from the app assets is loaded per instance and shared by both count
        // views.
        Typeface fontBold = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/DIN Alternate Bold.ttf");
        followingCountView.setTypeface(fontBold);

        fansView = findViewById(R.id.user_fans);
        fansCountView = (YdTextView) findViewById(R.id.fans_count);
        fansView.setOnClickListener(this);
        fansCountView.setTypeface(fontBold);

        checkInLayout = findViewById(R.id.check_in_layout);
        checkInAnimation = (LottieAnimationView) findViewById(R.id.check_in);
        // The animation starts right away, and the setCheckedInView call below cancels it again if
        // today's check-in is already recorded.
        checkInAnimation.playAnimation();
        checkInText = (TextView) findViewById(R.id.check_in_text);
        checkInText.setOnClickListener(this);
        checkInArea = findViewById(R.id.check_in_area);
        checkInArea.setOnClickListener(this);
        setCheckedInView(CoinManager.isCheckInToday());

        oppoTipText = (TextView) findViewById(R.id.oppoAccountTip);
        // Called here, during construction, so the tip is sized and the view is registered on
        // EventBus before first layout.
        updateOppoTipVisibility();

        goArrow = (ImageView) findViewById(R.id.profile_ch_go);
        Drawable goArrowDrawable = ColorParser2.getTintedDrawable(R.drawable.ch_go, ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.white_bfbfbf : R.color.black_222222));
        goArrow.setImageDrawable(goArrowDrawable);

        // Listens to theme switches so the arrow tint and default avatar can be redrawn without
        // rebuilding the view.
        NightModeObservable.getInstance().addListener(this);

    }

    public final void bindUserItem(ProfileUserItem item) {
        // Keeps the item so later fan-count events can change its followerCount in place.
        userItem = item;
        usernameView.setText(userItem.getNickName());
        // Negative counts show as "0". Zero and above go through formatCount.
        followingCountView.setText(userItem.followingCount >= 0 ? NumberAndTouchUtil.formatCount(userItem.followingCount) : "0");
        fansCountView.setText(userItem.followerCount >= 0 ? NumberAndTouchUtil.formatCount(userItem.followerCount) : "0");
        if (wemediaTag != null) {
            // Self-media users show the tag and lose the fans click. Others hide the tag and get
            // the click listener back, so rebinding the same view switches correctly both ways.
            if (userItem.isWemediaUser()) {
                wemediaTag.setVisibility(View.VISIBLE);
                //不可点击
                fansView.setOnClickListener(null);
            } else {
                wemediaTag.setVisibility(View.GONE);
                fansView.setOnClickListener(this);
            }
        }
        // The network image is requested only when there is an avatar URL. Otherwise the current
        // drawable, such as the default avatar, stays.
        if (!TextUtils.isEmpty(userItem.getProfile())) {
            pictureView.setFallbackUrl2(userItem.getProfile()).enableCache(true).setImageSizeType(3).setScale(ImageView.ScaleType.CENTER_CROP).build();
        }
        // Re-checks the account type on every bind, because the account may have changed since
        // construction.
        updateOppoTipVisibility();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFansCountEvent(NamedValueEvent event) {
        // Only events whose name equals the bound user's utk are applied. Events for other users,
        // or events before any bind, are dropped.
        if (userItem != null && event != null && TextUtils.equals(event.name, userItem.normalUserInfo.utk)) {
            if (fansCountView != null) {
                // The count is taken from the bound item, so the formatted text is never parsed.
                if (event.value == 0) {
                    userItem.followerCount++;
                } else {
                    userItem.followerCount--;
                }
                if (userItem.followerCount < 0) {
                    userItem.followerCount = 0;
                }
                fansCountView.setText(NumberAndTouchUtil.formatCount(userItem.followerCount));
            }
        }
    }

    /**
     * Turns a finished CheckinTask into a toast and a check-in state, and updates the layout only
     * if it is still reachable.
     */
    public final class CheckInListener implements TaskCallback {
        public final WeakReference<ProfileUserInfoItemLayout> layoutRef;

        public CheckInListener(ProfileUserInfoItemLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void onTaskFinished(BaseTask task) {
            CheckinTask checkinTask = (CheckinTask) task;
            TaskResult result = checkinTask.getResult();
            ApiResponse2 apiResult = checkinTask.getApiResult();
            // Works out success or a failure message in order: first transport failure (the
            // exception text), then an API success flag, then the API's own message.
            boolean httpOk = result.isHttpOk();
            String message = null;
            boolean success = false;
            if (!httpOk) {
                TaskException e = result.getException();
                if (e != null) {
                    message = e.getMessage();
                }
            } else if (apiResult.isSuccess()) {
                success = true;
            } else {
                message = apiResult.getMessage();
            }
            ProfileUserInfoItemLayout checkInLayout = layoutRef.get();
            // A code that CheckinTask counts as special prize is treated as already checked in
            // today.
            boolean isCheckIn = CheckinTask.isSpecialPrize(apiResult.getCode()); // 已签到
            // Fallback text is picked only when the failure has no message. Already checked in
            // gives "今日已签到"; anything else gives the retry text.
            if (!success && TextUtils.isEmpty(message)) {
                if (isCheckIn) {
                    message = "今日已签到";
                } else {
                    message = "签到失败，请稍后重试";
                }
                if (checkInLayout != null) {
                    applyCheckInState(checkInLayout, isCheckIn);
                }
            }
            // Success and already-checked-in both record the check-in and show the checked-in
            // state. Only real success shows the prize toast, so an already-checked-in reply shows
            // no toast at all.
            if (success || isCheckIn) {
                CoinManager.markCheckIn();
                if (checkInLayout != null) {
                    applyCheckInState(checkInLayout, true);
                }
                if (success) {
                    ToastUtil.showToastIfNotEmpty("今日签到成功，积分+" + checkinTask.getPrize(), true);
                }
            } else {
                // Failures that were not already-checked-in show the gathered or fallback message,
                // with the second argument set to false.
                ToastUtil.showToastIfNotEmpty(message, false);
            }
        }
    }

    /**
     * Static helper so CheckInListener can update any layout instance it resolves from its weak
     * reference.
     */
    public static void applyCheckInState(ProfileUserInfoItemLayout layout, boolean checkedIn) {
        layout.setCheckedInView(checkedIn);
    }
}
