/*
 * Collapsing profile header that shows a user's avatar, name, counts, intro and medals, and fades
 * in a compact action bar as the page scrolls. Construction inflates the layout, reads the action
 * bar height and binds every child view. setPresenter and setHost should be called before
 * setUserItem, because bindUser reads the host flag and, for visitors, asks the presenter whether
 * the user is blacklisted. The scrolling container reports offsets through onOffsetChanged, which
 * derives a progress fraction for onScrollChanged and for the intro fade. EventBus follow-state
 * and fan-count events keep the buttons and counts current until onDestroy unregisters the view.
 */
package com.wellatro.news.profile.ui.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.NestedScrollingChild;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.MedalDetailActivity;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.profile.data.NormalUserInfo;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.widgets.textview.ExpandableTextView;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SystemBarUtil2;
import unnamed.ObjectUtils;
import unnamed.NamedValueEvent;
import unnamed.FollowStateEvent;
import unnamed.ColorParser2;
import unnamed.NamedEntry;
import unnamed.DateUtils;
import unnamed.ImageUrlBuilder;
import unnamed.NightModePrefs;
import unnamed.ToastUtil;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.NumberAndTouchUtil;
import unnamed.ResourceUtil;

/**
 * The header is the click listener for its own children, and onClick dispatches on the view id.
 */
public class ProfileInfoHeader extends YdConstraintLayout implements View.OnClickListener, NestedScrollingChild {

    public Activity activity;
    public ProfilePagePresenter presenter;
    public ProfileUserItem userItem;

    public View colorBaseView;
    public YdNetworkImageView avatarImage;

    public TextView userNameText;
    public ImageView moreImage;
    public ImageView backImage;
    public ImageView backButton;
    public TextView actionBarUserNameText;
    public YdProgressButton actionBarFollowButton;
    public TextView actionBarManageAccountText;

    public View wrapperLayout;
    public YdProgressButton followButton;
    public TextView manageAccountText;
    public YdProgressButton removeFromBlacklistButton;
    public View followingLayout;
    public TextView followingCountText;
    public View fansLayout;
    public TextView fansCountText;
    public TextView briefIntroductionText;
    public View dividerView;

    public YdNetworkImageView medalIcon;
    public TextView medalCountView;
    public TextView medalCountText;

    public View briefIntroWrapper;

    /**
     * Repeated identical offsets return early in onOffsetChanged, so the drawable re-tinting done
     * on each scroll step isn't redone.
     */
    public int lastOffset;
    /**
     * Scroll distance in pixels at which the action bar starts to fade in. It stays 0 until the
     * Runnable posted in bindViews runs after layout.
     */
    public int fadeStart;
    /**
     * Equals fadeStart plus 15dp; this is the distance at which the action bar alpha reaches 1.
     */
    public int fadeEnd;
    public int actionBarHeight;
    /**
     * Scroll distance over which the back and more icons shift from white to black. It is 188dp
     * minus actionBarHeight.
     */
    public int scrollRange;
    /**
     * When true, bindUser shows the account-management controls instead of the follow, blacklist
     * and more controls.
     */
    public boolean host;

    /**
     * Records whether the light status bar style is applied, so the system call is made only when
     * the state actually flips.
     */
    public boolean lightStatusBar;
    /**
     * Follower count last shown. It is -1 when the bound user has no count, and fan-count events
     * adjust it locally.
     */
    public int fansCount;

    /**
     * Length of the scroll window over which the intro text fades. At 0 the intro jumps straight
     * from fully visible to hidden.
     */
    public int briefIntroOffset;

    public ValueAnimator animator;


    public ProfileInfoHeader(Context context) {
        super(context);
        init(context, null, 0);
    }

    public ProfileInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ProfileInfoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Runs from every constructor before any binding. It inflates the layout into this view,
     * computes the bar sizes and then calls bindViews.
     */
    @CallSuper
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Status bar styling and the license web page need an Activity. With any other context,
        // activity stays null and the status bar changes are skipped.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        LayoutInflater.from(context).inflate(R.layout.layout_profile_info, this);
        // Reads the theme's actionBarSize and falls back to 45dp when the theme doesn't define it.
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, new int[]{R.attr.actionBarSize}, defStyleAttr, 0);
        actionBarHeight = styledAttrs.getDimensionPixelSize(0, ScreenUtil.dp(45.0F));
        styledAttrs.recycle();
        // Example: at density 1 with the 45px default, scrollRange is 188 − 45 = 143 px.
        scrollRange = ScreenUtil.dp(188.0F) - actionBarHeight;
        // Keeps the collapsed header at least as tall as the status bar plus the action bar, so
        // the pinned bar stays in view.
        setMinimumHeight(SystemBarUtil2.getStatusBarHeight() + actionBarHeight);
        bindViews();
    }

    /**
     * Looks up the children, wires click listeners, offsets the top bar for the status bar,
     * registers with EventBus, sets the initial icon tint and schedules the fade-bound
     * computation. It must run once per inflated layout, because applyStatusBarOffset adds to the
     * existing layout values.
     */
    @CallSuper
    public void bindViews() {
        backImage = findViewById(R.id.profile_info_back_image_view);
        backImage.setOnClickListener(this);
        moreImage = findViewById(R.id.profile_info_more_image_view);
        moreImage.setOnClickListener(this);
        backButton = findViewById(R.id.profile_info_back);
        // The license entry starts hidden, and bindUser shows it only when the user has a
        // licenseUrl.
        backButton.setVisibility(GONE);
        backButton.setOnClickListener(this);
        colorBaseView = findViewById(R.id.profile_info_color_base_view);
        avatarImage = findViewById(R.id.profile_info_avatar_image_view);
        wrapperLayout = findViewById(R.id.profile_info_wrapper_constraint_layout);
        userNameText = findViewById(R.id.profile_info_user_name_text_view);
        // These width caps leave room beside the names for the avatar row and the action bar
        // buttons. updateMedalInfo narrows userNameText further when a medal is shown.
        userNameText.setMaxWidth(ScreenUtil.getScreenWidth() - ScreenUtil.dp(80.0F));
        actionBarUserNameText = findViewById(R.id.action_bar_profile_info_user_name_text_view);
        actionBarUserNameText.setMaxWidth(ScreenUtil.getScreenWidth() - ScreenUtil.dp(233.0F));
        // Starts transparent and becomes visible only once scrolling passes fadeStart.
        actionBarUserNameText.setAlpha(0f);
        actionBarFollowButton = findViewById(R.id.action_bar_profile_info_follow_button);
        applyButtonTheme(getContext().getTheme(), actionBarFollowButton);
        actionBarManageAccountText = findViewById(R.id.action_bar_profile_info_manage_account_text_view);
        actionBarManageAccountText.setOnClickListener(this);
        followButton = findViewById(R.id.profile_info_follow_button);
        applyButtonTheme(getContext().getTheme(), followButton);
        manageAccountText = findViewById(R.id.profile_info_manage_account_text_view);
        manageAccountText.setOnClickListener(this);
        removeFromBlacklistButton = findViewById(R.id.profile_info_remove_from_blacklist_button);
        // The blacklist button's spinner uses a fixed gray, while the follow buttons get their
        // tint from applyButtonTheme.
        setProgressTint(removeFromBlacklistButton, ContextCompat.getColor(getContext(), R.color.gray_919191));
        briefIntroductionText = findViewById(R.id.profile_info_brief_introduction_text_view);
        briefIntroductionText.setOnClickListener(this);
        followingLayout = findViewById(R.id.profile_info_number_of_following_linear_layout);
        followingLayout.setOnClickListener(this);
        // Both count views share one typeface loaded from the app's assets.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        followingCountText = findViewById(R.id.profile_info_number_of_following_text_view);
        followingCountText.setTypeface(typeface);
        fansLayout = findViewById(R.id.profile_info_number_of_fans_linear_layout);
        fansCountText = findViewById(R.id.profile_info_number_of_fans_text_view);
        fansCountText.setTypeface(typeface);
        briefIntroWrapper = findViewById(R.id.profile_info_brief_introduction_wrapper_constraint_layout);
        dividerView = findViewById(R.id.profile_info_divider_view);

        medalIcon = findViewById(R.id.medal_icon);
        medalCountView = findViewById(R.id.medal_count);
        medalCountText = findViewById(R.id.medal_count_text);
        medalCountView.setOnClickListener(this);
        medalCountText.setOnClickListener(this);
        medalIcon.setOnClickListener(this);

        applyStatusBarOffset();

        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // In day mode the expanded header starts with the light status bar style cleared and white
        // icons, and onScrollChanged switches both as the page scrolls. Night mode uses a fixed
        // gray tint that never changes with scrolling.
        if (!NightModePrefs.getInstance().isNightMode()) {
            if (activity != null) {
                SystemBarUtil2.clearLightStatusBar(activity);
                lightStatusBar = false;
            }

            backImage.setImageDrawable(ColorParser2.getTintedDrawable(R.drawable.selector_big_back_black_button, Color.WHITE));
            moreImage.setImageDrawable(ColorParser2.getTintedDrawable(R.drawable.toolbar_more, Color.WHITE));
        } else {
            backImage.setImageDrawable(ColorParser2.getTintedDrawable(R.drawable.selector_big_back_black_button, ResourceUtil.getColor(R.color.white_bfbfbf)));
            moreImage.setImageDrawable(ColorParser2.getTintedDrawable(R.drawable.toolbar_more, ResourceUtil.getColor(R.color.white_bfbfbf)));
        }

        // Posted so it runs after layout, when wrapperLayout has a measured height. Read any
        // sooner, the height would be 0.
        wrapperLayout.post(new Runnable() {
            @Override
            public void run() {
                // Example: a 300px wrapper with a 45px action bar gives fadeStart 255, and at
                // density 1 fadeEnd is 270.
                fadeStart = getWrapperLayout(ProfileInfoHeader.this).getMeasuredHeight() - actionBarHeight;
                fadeEnd = getFadeStart(ProfileInfoHeader.this) + ScreenUtil.dp(15.0F);
            }
        });
    }

    public void setDividerVisibility(int visibility) {
        if (dividerView != null) {
            dividerView.setVisibility(visibility);
        }
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    /**
     * Hides both copies of the follow button. A later bindUser or setInBlackList can show them
     * again.
     */
    public void hideFollowButtons() {
        if (followButton != null) {
            followButton.setVisibility(View.GONE);
        }
        if (actionBarFollowButton != null) {
            actionBarFollowButton.setVisibility(View.GONE);
        }
    }

    // Pushes the top bar views down by the status bar height
    public final void applyStatusBarOffset() {
        // colorBaseView grows by the status bar height so its background also covers the area
        // behind the status bar. It starts fully transparent.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) colorBaseView.getLayoutParams();
        params.height += SystemBarUtil2.getStatusBarHeight();
        colorBaseView.setLayoutParams(params);
        colorBaseView.setAlpha(0f);

        params = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        params.topMargin += SystemBarUtil2.getStatusBarHeight();
        backImage.setLayoutParams(params);

        // The follow, manage-account and blacklist controls are pushed down by the same amount so
        // they stay aligned with the back icon.
        params = (ConstraintLayout.LayoutParams) followButton.getLayoutParams();
        params.topMargin += SystemBarUtil2.getStatusBarHeight();
        followButton.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) manageAccountText.getLayoutParams();
        params.topMargin += SystemBarUtil2.getStatusBarHeight();
        manageAccountText.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) removeFromBlacklistButton.getLayoutParams();
        params.topMargin += SystemBarUtil2.getStatusBarHeight();
        removeFromBlacklistButton.setLayoutParams(params);
    }

    /**
     * Minimum follower count for the fans row to stay visible after a fan-count event. It is 0
     * here, and fansCount is clamped at 0, so the row stays visible.
     */
    public int getFansThreshold() {
        return 0;
    }

    /**
     * For visitors only, re-syncs the blacklist and follow controls after a blacklist change.
     * Visibility is decided by presenter.isBlacklisted().
     */
    public void setInBlackList(boolean inBlackList) {
        if (!host) {
            removeFromBlacklistButton.toggle();
            if (presenter.isBlacklisted()) {
                removeFromBlacklistButton.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.GONE);
                actionBarFollowButton.setVisibility(View.GONE);
            } else {
                removeFromBlacklistButton.setVisibility(View.GONE);
                followButton.setVisibility(View.VISIBLE);
                actionBarFollowButton.setVisibility(View.VISIBLE);
                // The action bar copy is made visible but transparent; onScrollChanged raises its
                // alpha past fadeStart.
                actionBarFollowButton.setAlpha(0f);
            }
            // Re-enables the button that removeFromBlacklist disabled while the request was
            // pending.
            removeFromBlacklistButton.setEnabled(true);
        }
    }

    public int getExtraHeight() {
        return 0;
    }

    public void setPresenter(ProfilePagePresenter presenter) {
        if (presenter != this.presenter) {
            this.presenter = presenter;
        }
    }

    /**
     * Throws NullPointerException if no user is bound, which is why the event handlers check
     * userItem first.
     */
    public String getUserUtk() {
        return userItem.getUtk();
    }

    /**
     * Follow-state events are matched against this id. It needs a presenter, so it fails after
     * onDestroy clears the presenter.
     */
    public String getPresenterUtk() {
        return presenter.getUserId();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled so the animation stops updating a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        applyButtonTheme(theme, followButton);
        applyButtonTheme(theme, actionBarFollowButton);
    }

    /**
     * A selected button gets the theme's subTitle_dark_text color, with a gray fallback that
     * depends on night mode; an unselected button gets white. Call it after any change to the
     * selected state, as the event handlers do.
     */
    public void applyButtonTheme(Resources.Theme theme, YdProgressButton button) {
        if (button.getSelectedState()) {
            final TypedArray typedArray = theme.obtainStyledAttributes(new int[]{R.attr.subTitle_dark_text});
            setProgressTint(button, typedArray.getColor(0, ContextCompat.getColor(getContext(), NightModePrefs.getInstance().isNightMode() ? R.color.gray_888888 : R.color.gray_919191)));
            typedArray.recycle();
        } else {
            setProgressTint(button, ContextCompat.getColor(getContext(), R.color.white_ffffff));
        }
    }

    public final void setProgressTint(YdProgressButton button, int color) {
        // The spinner is found by the progress id inside the button. mutate() gives the drawable
        // its own state, so tinting one button doesn't recolor others that share the resource.
        Drawable drawable = ((ProgressBar) button.findViewById(R.id.progress)).getIndeterminateDrawable();
        drawable.mutate();
        DrawableCompat.setTint(drawable, color);
    }

    @CallSuper
    public void bindUser(ProfileUserItem userItem) {
        // With an avatar URL, rounding depends on ImageUrlBuilder.isNonStandardImageUrl. Without
        // one, an empty URL leaves only the placeholder color, with radius 3 and rounding forced
        // on.
        if (userItem != null && !TextUtils.isEmpty(userItem.getProfile())) {
            avatarImage.setFallbackUrl2(userItem.getProfile())
                    .setCornerRadius(8)
                    .setRoundedEnabled(ImageUrlBuilder.isNonStandardImageUrl((CharSequence) userItem.getProfile()))
                    .setStrokeWidth(ScreenUtil.dp(3.0F))
                    .setPlaceholderColor(ResourceUtil
                            .getColor(NightModePrefs.getInstance().isNightMode() ? R.color.black_222222 : R.color.white_ffffff))
                    .build();
        } else {
            avatarImage.setFallbackUrl2("")
                    .setCornerRadius(3)
                    .setRoundedEnabled(true)
                    .setStrokeWidth(ScreenUtil.dp(3.0F))
                    .setPlaceholderColor(ResourceUtil
                            .getColor(NightModePrefs.getInstance().isNightMode() ? R.color.black_222222 : R.color.white_ffffff))
                    .build();
        }

        if (userItem != null && !TextUtils.isEmpty(userItem.getNickName())) {
            userNameText.setText(userItem.getNickName());
            actionBarUserNameText.setText(userItem.getNickName());
        } else {
            userNameText.setText("");
            actionBarUserNameText.setText("");
        }

        // A negative count hides the row; zero is still shown.
        if (userItem != null && userItem.followingCount >= 0) {
            followingLayout.setVisibility(View.VISIBLE);
            followingCountText.setText(NumberAndTouchUtil.formatCountWithUnits(userItem.followingCount, false, false));
        } else {
            followingLayout.setVisibility(View.GONE);
        }

        if (userItem != null && userItem.followerCount >= 0) {
            // When the count is missing, fansCount is set to -1, so the first fan-count event that
            // increments it yields 0.
            fansCount = userItem.followerCount;
            fansCountText.setText(NumberAndTouchUtil.formatCountWithUnits(fansCount, false, false));
            fansLayout.setVisibility(View.VISIBLE);
        } else {
            fansLayout.setVisibility(View.GONE);
            fansCount = -1;
        }

        if (userItem != null && !TextUtils.isEmpty(userItem.getIntro())) {
            // The intro is inserted into a string resource format. The cast below requires the
            // layout to declare this view as an ExpandableTextView.
            final String briefIntro = getResources().getString(R.string.brief_introduction, userItem.getIntro());
            ((ExpandableTextView) briefIntroductionText).setContent(briefIntro);
            if (briefIntroWrapper.getVisibility() != View.VISIBLE) {
                briefIntroWrapper.setVisibility(View.VISIBLE);
            }
        } else {
            briefIntroWrapper.setVisibility(View.GONE);
        }

        // The entry shown here opens the license web page from onClick.
        if (userItem != null && !TextUtils.isEmpty(userItem.licenseUrl)) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }

        // Owner view: the follow, blacklist and more controls are hidden and account management is
        // shown. The action bar copy stays transparent until the fade.
        if (host) {
            moreImage.setVisibility(GONE);
            removeFromBlacklistButton.setVisibility(GONE);
            followButton.setVisibility(GONE);
            actionBarFollowButton.setVisibility(GONE);
            manageAccountText.setVisibility(VISIBLE);
            actionBarManageAccountText.setVisibility(VISIBLE);
            actionBarManageAccountText.setAlpha(0f);
            onBindHost(userItem);
        } else {
            moreImage.setVisibility(VISIBLE);
            // Visitor view: a blacklisted user gets the remove-from-blacklist button in place of
            // both follow buttons.
            if (presenter.isBlacklisted()) {
                removeFromBlacklistButton.setVisibility(View.VISIBLE);
                followButton.setVisibility(View.GONE);
                actionBarFollowButton.setVisibility(View.GONE);
            } else {
                removeFromBlacklistButton.setVisibility(View.GONE);
                followButton.setVisibility(View.VISIBLE);
                actionBarFollowButton.setVisibility(View.VISIBLE);
                actionBarFollowButton.setAlpha(0f);
            }
            manageAccountText.setVisibility(GONE);
            actionBarManageAccountText.setVisibility(GONE);
            // Both the selected and unselected states trigger removal. The listener is replaced on
            // every bind.
            removeFromBlacklistButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
                @Override
                public void onClickInSelectedState(View view) {
                    removeFromBlacklist();
                }

                @Override
                public void onClickInUnSelectedState(View view) {
                    removeFromBlacklist();
                }
            });
            // Empty here, as is onBindHost. Subclasses override them to add host-specific or
            // visitor-specific binding.
            onBindVisitor(userItem);
        }

        // Runs last because it may narrow userNameText's width set in bindViews.
        updateMedalInfo(userItem);
    }

    /**
     * Starts with all medal views hidden: the first call shows the count views and hides the icon,
     * then the next two lines hide the counts. A count of 1 with an icon URL shows only the icon
     * and narrows the name by 120dp. A count above 1 shows the count text and narrows it by 145dp.
     * Other cases leave everything hidden.
     */
    public final void updateMedalInfo(ProfileUserItem userItem) {
        setMedalCountVisibility(true);
        medalCountView.setVisibility(View.GONE);
        medalCountText.setVisibility(View.GONE);

        if (userItem == null) {
            return;
        }

        // For any non-null item, getMedalInfo() must return an object.
        if (userItem.getMedalInfo().getCount() > 0) {
            if (userItem.getMedalInfo().getCount() == 1) {
                if (!TextUtils.isEmpty(userItem.getMedalInfo().getIconUrl())) {
                    userNameText.setMaxWidth(ScreenUtil.getScreenWidth() - ScreenUtil.dp(120.0F));

                    setMedalCountVisibility(false);

                    medalIcon.setFallbackUrl2(userItem.getMedalInfo().getIconUrl())
                            .setStrokeWidth(ScreenUtil.dp(0.0F))
                            .build();

                    // A statistic is recorded only when a medal view becomes visible.
                    sendMedalStat(userItem, 2501);
                }
            } else {
                userNameText.setMaxWidth(ScreenUtil.getScreenWidth() - ScreenUtil.dp(145.0F));
                // The count is formatted into the medal_count string resource, e.g. 3 medals.
                medalCountText.setText(String.format(ResourceUtil.getString(R.string.medal_count), userItem.getMedalInfo().getCount()));
                setMedalCountVisibility(true);
                sendMedalStat(userItem, 2501);
            }
        }
    }

    private void setMedalCountVisibility(boolean isVisible) {
        medalCountView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        medalCountText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        medalIcon.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Disables the button and shows progress before the request, so repeated taps don't send it
     * twice. setInBlackList re-enables the button.
     */
    public final void removeFromBlacklist() {
        removeFromBlacklistButton.setEnabled(false);
        removeFromBlacklistButton.showProgress();
        presenter.removeFromBlacklist();
    }

    /**
     * An equal item is skipped, so passing the same item again won't refresh the views; call
     * bindUser directly to force a refresh.
     */
    public void setUserItem(ProfileUserItem userItem) {
        if (ObjectUtils.equal(this.userItem, userItem)) {
            return;
        }
        this.userItem = userItem;
        bindUser(userItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_info_back: {
                // Taps within 200ms of the last one are ignored, so the page isn't opened twice.
                if (!DateUtils.isFastClick(200L)) {
                    // Opens licenseUrl in the in-app web view with a top toolbar and a fixed
                    // title.
                    if (userItem != null && !TextUtils.isEmpty(userItem.licenseUrl)) {
                        final HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(activity);
                        builder.setToolbarType("top");
                        builder.setUrl(userItem.licenseUrl);
                        builder.setTitle("媒体账号信息");
                        HipuWebViewActivity.launch(builder);
                    }
                }
                break;
            }
            case R.id.profile_info_back_image_view:
                // Back works only inside ProfileFeedActivityV2; in other contexts the tap does
                // nothing.
                if (getContext() instanceof ProfileFeedActivityV2) {
                    ((ProfileFeedActivityV2) getContext()).onBackPressed();
                }
                break;
            case R.id.profile_info_more_image_view:
                onMoreClick(userItem);
                break;
            case R.id.profile_info_number_of_following_linear_layout:
                // Needs a bound user. It asks the presenter to load that user's profile, then
                // calls the subclass hook.
                presenter.loadUserProfile(userItem.getUtk());
                onFollowingClick();
                break;
            case R.id.medal_count:
            case R.id.medal_count_text:
            case R.id.medal_icon:
                // normalUserInfo supplies the user id passed, as a string, to the medal detail
                // screen.
                if (!DateUtils.isFastClick(200L) && userItem != null && userItem.normalUserInfo != null) {
                    NormalUserInfo normal_userInfo = userItem.normalUserInfo;
                    sendMedalStat(userItem, 2502);
                    MedalDetailActivity.launchActivity(getContext(), String.valueOf(normal_userInfo.userId));
                }
                break;
        }
    }

    /**
     * Builds a statistics event with the given id and a fixed category. The action code depends on
     * whether the item is the viewer's own profile.
     */
    public final void sendMedalStat(ProfileUserItem userItem, int action) {
        final StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(action);
        eventBuilder.setCategory(6535);
        eventBuilder.setAction(userItem.isSelf ? 155 : 156);
        eventBuilder.build();
    }

    public void onBindHost(ProfileUserItem userItem) {

    }

    public void onBindVisitor(ProfileUserItem userItem) {

    }

    /**
     * Empty hook called after a tap on the following count.
     */
    public void onFollowingClick() {

    }

    /**
     * Empty hook for the more icon; subclasses supply the menu.
     */
    public void onMoreClick(ProfileUserItem userItem) {

    }

    /**
     * Unregistering stops events from reaching the header. Because the presenter is then null,
     * later visitor binding or getPresenterUtk calls would fail.
     */
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        presenter = null;
    }

    /**
     * As the page scrolls up, offset becomes negative, and range is its positive distance.
     * Example: with scrollRange 143, offset -72 gives a percent of about 0.503, while -200 exceeds
     * the range and gives 1.0.
     */
    public void onOffsetChanged(int offset) {
        if (lastOffset == offset) {
            return;
        }

        lastOffset = offset;

        final float percent;
        final int range = -offset;
        if (range <= scrollRange) {
            percent = range / ((float) scrollRange);
        } else {
            percent = 1.0f;
        }

        onScrollChanged(offset, percent);

        // A hidden intro has nothing to fade, so the work is skipped.
        if (briefIntroWrapper.getVisibility() != GONE) {
            updateBriefIntroAlpha(offset);
        }
    }

    public void onScrollChanged(int offset, float percent) {
        // Translating by -offset cancels the header's scroll movement, keeping the bar items
        // pinned at the top.
        backImage.setTranslationY(-offset);
        moreImage.setTranslationY(-offset);
        colorBaseView.setTranslationY(-offset);
        actionBarUserNameText.setTranslationY(-offset);
        actionBarFollowButton.setTranslationY(-offset);
        actionBarManageAccountText.setTranslationY(-offset);

        if (!NightModePrefs.getInstance().isNightMode()) {
            if (activity != null) {
                // The status bar style flips when the scroll crosses 97dp. The flag makes the
                // system call only at the crossing, not on every step.
                if (lightStatusBar && Math.abs(offset) < ScreenUtil.dp(97.0F)) {
                    SystemBarUtil2.clearLightStatusBar(activity);
                    lightStatusBar = false;
                } else if (!lightStatusBar && Math.abs(offset) >= ScreenUtil.dp(97.0F)) {
                    SystemBarUtil2.setLightStatusBar(activity);
                    lightStatusBar = true;
                }
            }
            final int color;
            // A percent of 0 gives white, 1 gives black and 0.5 a mid gray. ArgbEvaluator returns
            // a boxed Integer.
            color = (Integer) new ArgbEvaluator().evaluate(percent, Color.WHITE, Color.BLACK);

            Drawable backDrawable = ColorParser2.getTintedDrawable(R.drawable.selector_big_back_black_button, color);
            backImage.setImageDrawable(backDrawable);
            moreImage.setImageDrawable(ColorParser2.getTintedDrawable(R.drawable.toolbar_more, color));
        }

        final float alpha;
        // Example: fadeStart 255 and fadeEnd 270 at offset -262 give alpha 7/15 ≈ 0.47. Before the
        // posted bounds are computed both are 0, so any upward scroll gives full alpha. The span
        // is 15dp once set, so there is no division by zero.
        if (-offset > fadeStart) {
            if (-offset <= fadeEnd) {
                alpha = ((float) -offset - fadeStart) / ((float) fadeEnd - fadeStart);
            } else {
                alpha = 1.0f;
            }
        } else {
            alpha = 0.0f;
        }

        actionBarUserNameText.setAlpha(alpha);
        actionBarFollowButton.setAlpha(alpha);
        actionBarManageAccountText.setAlpha(alpha);
        colorBaseView.setAlpha(alpha);
    }

    public final void updateBriefIntroAlpha(int offset) {
        // end is where the intro is fully gone: header height minus the action bar and 35dp.
        // Example: height 400, bar 45 and density 1 give end 320. With briefIntroOffset 40, start
        // is 280, and a scroll of 300 gives alpha 0.5.
        final int end = getMeasuredHeight() - actionBarHeight - ScreenUtil.dp(35.0F);
        final int start = end - briefIntroOffset;
        int absOffset = -offset;
        if (absOffset < start) {
            briefIntroductionText.setAlpha(1);
        } else if (absOffset >= end) {
            briefIntroductionText.setAlpha(0);
        } else {
            final float percent = (float) (absOffset - start) / (end - start);
            briefIntroductionText.setAlpha(1 - percent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public boolean onUpdateFollowStateEvent(FollowStateEvent event) {
        if (userItem == null || event == null) {
            return false;
        }

        // Events for other users are ignored.
        if (!TextUtils.equals(event.name, getPresenterUtk())) {
            return false;
        }

        if (event.inProgress) {
            followButton.setEnabled(false);
            followButton.showProgress();

            actionBarFollowButton.setEnabled(false);
            actionBarFollowButton.showProgress();
        } else {
            followButton.setEnabled(true);
            followButton.showContent();

            actionBarFollowButton.setEnabled(true);
            actionBarFollowButton.showContent();

            // Only a real change re-selects and re-tints the buttons, so the unfollow tip shows
            // once per change.
            if (followButton.getSelectedState() != event.followed) {
                followButton.setSelected(event.followed);
                applyButtonTheme(getContext().getTheme(), followButton);

                actionBarFollowButton.setSelected(event.followed);
                applyButtonTheme(getContext().getTheme(), actionBarFollowButton);

                if (event.shouldShowTip() && !event.followed) {
                    ToastUtil.showToastIfNotEmpty(getResources().getString(R.string.unfollow_tip), true);
                }
            }
        }

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFansCountEvent(NamedValueEvent valueEvent) {
        if (userItem != null && valueEvent != null && TextUtils.equals(valueEvent.name, getUserUtk())) {
            if (fansCountText != null) {
                int lastCount = fansCount;

                if (valueEvent.value == 0) {
                    ++fansCount;
                } else {
                    --fansCount;
                }
                // Clamped so that a removal from 0, or from the -1 "no count" marker, shows 0
                // rather than a negative number.
                if (fansCount < 0) {
                    fansCount = 0;
                }

                if (fansCount >= getFansThreshold()) {
                    // The text is rewritten only when NumberAndTouchUtil.isCountChanged reports a
                    // change between the old and new counts.
                    if (NumberAndTouchUtil.isCountChanged(lastCount, fansCount)) {
                        fansCountText.setText(NumberAndTouchUtil.formatCount(fansCount));
                    }
                    fansLayout.setVisibility(View.VISIBLE);
                } else {
                    fansLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public boolean onUpdateFollowStateEvent(NamedEntry event) {
        if (userItem == null || event == null) {
            return false;
        }

        if (!TextUtils.equals(event.getKey(), getPresenterUtk())) {
            return false;
        }

        // Skipped while a follow request is showing progress, so this entry doesn't override a
        // change that is still in flight.
        if (followButton.isProgressing()) {
            return false;
        }

        if (followButton.getSelectedState() != event.isEnabled()) {
            followButton.setSelected(event.isEnabled());
            applyButtonTheme(getContext().getTheme(), followButton);

            actionBarFollowButton.setSelected(event.isEnabled());
            applyButtonTheme(getContext().getTheme(), actionBarFollowButton);
        }

        return true;
    }

    /**
     * Static accessors: the Runnable posted in bindViews reads wrapperLayout and fadeStart through
     * them.
     */
    public static View getWrapperLayout(ProfileInfoHeader header) {
        return header.wrapperLayout;
    }

    public static void onBlacklistButtonClick(ProfileInfoHeader header) {
        header.removeFromBlacklist();
    }

    public static int getFadeStart(ProfileInfoHeader header) {
        return header.fadeStart;
    }

    /**
     * Returns the value it stored, so the call can be used as an expression; setFadeEnd works the
     * same way.
     */
    public static int setFadeStart(ProfileInfoHeader header, int value) {
        header.fadeStart = value;
        return value;
    }

    public static int setFadeEnd(ProfileInfoHeader header, int value) {
        header.fadeEnd = value;
        return value;
    }
}
