/*
 * Shows the header of a profile page for a we-media account and manages a collapsible panel of
 * recommended channels beneath it. bindUser fills the verification icon, labels, tags and publish
 * and read counts, and starts loading recommended channels into channelItems. When a visitor taps
 * the follow button, refreshRecommend either inflates the panel at once from the cached list or
 * sets pendingLoad and loads it, and the load callback inflates the panel only while pendingLoad
 * is still set. The panel's height is driven through currentHeight, either animated by animator2
 * in setExpanded or set directly by inflateRecommend and hideRecommend when the app bar is
 * collapsed. The nested types adapt Channel objects to the recommendation list and pass its
 * follow, unfollow and profile clicks to the presenter.
 */
package com.wellatro.news.profile.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.data.Channel;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.profile.data.WemediaUserInfo;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.ui.yidianhao.recommend.RecommendWeMediaRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelManager;
import unnamed.ChannelListUseCase;
import unnamed.ShareDialogFragment;
import unnamed.FollowableListAdapter;
import unnamed.WeMediaItemListener;
import unnamed.OnAccuseClickListener;
import unnamed.DiscoverLauncher;
import unnamed.WemediaPublishLauncher;
import unnamed.WeMediaViewHolder2;
import unnamed.WeMediaView;
import unnamed.FollowStateEvent;
import unnamed.ProfileIconUtils;
import unnamed.ToastUtil;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.NumberAndTouchUtil;
import unnamed.ResultCallback20;
import unnamed.AccuseDialog;
import unnamed.SimpleListDialog;

public class ProfileWemediaInfoHeader extends ProfileInfoHeader {
    /**
     * Stays null until inflateRecommend first runs; its layout height is the animated value.
     * expanded only becomes true after it exists, so the code paths guarded by expanded can use
     * it.
     */
    public View recommendWrapper;
    public ImageView arrowView;
    public RecommendWeMediaRecyclerView recommendRecycler;
    /**
     * Rebuilt on every inflateRecommend call, always over the shared channelItems list.
     */
    public WemediaAdapter adapter;
    /**
     * Created only by initAnimator on the first inflate; setExpanded uses it directly, so
     * setExpanded must not be reached before the panel has been inflated.
     */
    public ValueAnimator animator2;

    public ImageView vIconView;
    public View wemediaLabelView;
    public View changFengTagView;
    public View claimDeclarationView;
    public TextView verificationTextView;
    public View tagWrapperView;
    public View publishCountLayout;
    public View readCountLayout;
    public TextView publishCountText;
    public TextView readCountText;

    /**
     * Backing list shared with the adapter: loadRecommendChannels clears and refills it in place,
     * so any adapter over it sees the new items after notifyDataSetChanged.
     */
    public final List<WemediaChannelItem> channelItems = new LinkedList<>();

    /**
     * Target state of the panel, flipped when an animation starts rather than when it ends, so it
     * is already false while a collapse is still running.
     */
    public boolean expanded;
    /**
     * Set by refreshRecommend before a load; cleared by inflateRecommend and hideRecommend, so a
     * load that finishes after the user unfollowed does not open the panel.
     */
    public boolean pendingLoad;

    /**
     * Last height written to the panel, so a new animation starts where an interrupted one
     * stopped.
     */
    public int currentHeight;
    /**
     * Panel height when open, 261dp in pixels; each constructor assigns it because the field is
     * final.
     */
    public final int expandedHeight;

    public ProfileWemediaInfoHeader(Context context) {
        super(context);
        new ArrayList<>();
        expandedHeight = ScreenUtil.dp2px(261.0F);
    }

    public ProfileWemediaInfoHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
        expandedHeight = ScreenUtil.dp2px(261.0F);
    }

    public ProfileWemediaInfoHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        expandedHeight = ScreenUtil.dp2px(261.0F);
    }

    @Override
    public int getFansThreshold() {
        return 0;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        vIconView = (ImageView) findViewById(R.id.profile_info_v_icon_image_view);
        tagWrapperView = findViewById(R.id.profile_info_tag_wrapper_view);
        wemediaLabelView = findViewById(R.id.profile_info_wemedia_label_text_view);
        changFengTagView = findViewById(R.id.profile_info_changfeng_tag_image_view);
        claimDeclarationView = findViewById(R.id.profile_info_claim_responsibility_declaration_view);
        verificationTextView = (TextView) findViewById(R.id.profile_info_verification_text_view);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        publishCountLayout = findViewById(R.id.profile_info_number_of_publish_linear_layout);
        publishCountText = (TextView) findViewById(R.id.profile_info_number_of_publish_text_view);
        publishCountText.setTypeface(typeface);
        readCountLayout = findViewById(R.id.profile_info_number_of_read_linear_layout);
        readCountText = (TextView) findViewById(R.id.profile_info_number_of_read_text_view);
        readCountText.setTypeface(typeface);
    }

    /**
     * Measures the name with an AT_MOST width of the screen width minus 233dp and an unspecified
     * height, so the result is the text's width capped at that limit; e.g. a 1080px screen at 3x
     * density gives a 1080 - 699 = 381px cap.
     */
    private int getUserNameWidth() {
        userNameText.measure(MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(233.0F), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return userNameText.getMeasuredWidth();
    }

    @Override
    public void onFollowingClick() {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(921);
        eventBuilder.setPage(presenter.getTabCode());
        eventBuilder.setCard(723);
        eventBuilder.setFromId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "");
        eventBuilder.setChannelId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "");
        eventBuilder.setChannelName(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.name : "");
        eventBuilder.send();
    }

    /**
     * lastOffset comes from the base class and is zero or negative as the bar scrolls up; e.g. an
     * offset of -300 with a total scroll range of 300 counts as collapsed. The cast throws
     * ClassCastException if the parent is not an AppBarLayout.
     */
    public final boolean isCollapsed() {
        AppBarLayout parent = (AppBarLayout) getParent();
        return -lastOffset >= parent.getTotalScrollRange();
    }

    /**
     * Host profiles never show the panel, so nothing is done for them, not even clearing
     * pendingLoad.
     */
    public final void hideRecommend() {
        if (host) {
            return;
        }
        if (expanded) {
            // When the bar is fully collapsed the header is off screen, so the height is zeroed at
            // once instead of animated.
            if (isCollapsed()) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recommendWrapper.getLayoutParams();
                params.height = 0;
                recommendWrapper.setLayoutParams(params);

                currentHeight = 0;
                expanded = false;
            } else {
                setExpanded(false);
            }
        }
        // Cleared whether or not the panel was open, so a recommendation load still in flight will
        // not open it afterwards.
        pendingLoad = false;
    }

    /**
     * Each animation frame stores the value in currentHeight and writes it into the panel's layout
     * params, which re-lays out the header inside its AppBarLayout.
     */
    public final void initAnimator() {
        animator2 = new ValueAnimator();
        animator2.setInterpolator(new DecelerateInterpolator());
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();

                currentHeight = currentValue;
                ViewGroup.LayoutParams lp = recommendWrapper.getLayoutParams();
                lp.height = currentValue;
                recommendWrapper.setLayoutParams(lp);
            }
        });
    }

    @Override
    public int getExtraHeight() {
        return 2;
    }

    /**
     * Unlike the other header events, the from id here is the channel's fromId, not channelId.
     */
    public final void trackWemediaShow() {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3278);
        eventBuilder.setPage(presenter.getTabCode());
        eventBuilder.setCard(731);
        eventBuilder.setFromId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.getWeMediaChannel().fromId : "");
        eventBuilder.setChannelId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "");
        eventBuilder.setChannelName(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.name : "");
        eventBuilder.send();
    }

    public final void trackFollow() {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(301);
        eventBuilder.setPage(presenter.getTabCode());
        eventBuilder.setCard(723);
        eventBuilder.setFromId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "");
        eventBuilder.setChannelId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "");
        eventBuilder.setChannelName(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.name : "");
        eventBuilder.send();
    }

    public final void trackUnfollow() {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(304);
        eventBuilder.setPage(presenter.getTabCode());
        eventBuilder.setCard(723);
        eventBuilder.setFromId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "");
        eventBuilder.setChannelId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "");
        eventBuilder.setChannelName(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.name : "");
        eventBuilder.send();
    }

    // Cancels the ongoing touch gesture on this view and the enclosing CoordinatorLayout.
    public final void cancelTouch() {
        // Walks up the parent chain to the nearest CoordinatorLayout; if there is none, no cancel
        // event is sent at all.
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof CoordinatorLayout) {
                break;
            }
            parent = parent.getParent();
        }
        if (parent != null) {
            long now = SystemClock.uptimeMillis();
            // A synthetic ACTION_CANCEL at (0, 0) sent to this view and the coordinator;
            // setExpanded calls this before animating, so a drag in progress ends before the
            // header height starts to change.
            final MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            this.onTouchEvent(event);
            ((View) parent).dispatchTouchEvent(event);
        }
    }

    /**
     * The chosen reason's name is passed to presenter.updateRemark; onData shows the success toast
     * and onComplete shows the retry toast.
     */
    public final void showAccuseDialog() {
        AccuseDialog dialog = new AccuseDialog(getContext());
        dialog.setOnItemSelectedListener(new SimpleListDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String itemName) {
                presenter.updateRemark(itemName, new ResultCallback20() {
                    @Override
                    public void onData(Object o) {
                        ToastUtil.showToastById(R.string.report_accuse_success, false);
                    }

                    @Override
                    public void onComplete() {
                        ToastUtil.showToastById(R.string.operation_fail_retry, false);
                    }
                });
            }
        });
        dialog.setTitle(getResources().getString(R.string.accuse_user));
        dialog.show();
    }

    public final void inflateRecommend() {
        // Cleared first, so a load that completes while this runs does not inflate a second time.
        pendingLoad = false;

        // Only the first call builds the panel: it creates the animator, inflates the layout,
        // wires the close and check-more clicks and adds the view at index 0 ahead of the existing
        // children. Later calls reuse it.
        if (recommendWrapper == null) {
            initAnimator();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated without attaching so the root's layout params are generated for this
            // parent, then added explicitly with addView below.
            View view = inflater.inflate(R.layout.layout_recommended_wemedia, this, false);
            recommendWrapper = view.findViewById(R.id.recommended_wemedia_wrapper_layout);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recommendWrapper.getLayoutParams();
            // Starts at zero height so the panel stays hidden until it is expanded below.
            params.height = 0;
            recommendWrapper.setLayoutParams(params);

            View closeView = recommendWrapper.findViewById(R.id.recommended_wemedia_close_view);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideRecommend();
                }
            });

            recommendRecycler = (RecommendWeMediaRecyclerView) recommendWrapper.findViewById(R.id.recommended_wemedia_recycler_view);
            recommendWrapper.findViewById(R.id.check_more_mask).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the discover page, then sends a click event with click element "more".
                    DiscoverLauncher.launchDiscoverWebView(getContext());
                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                    eventBuilder.setPage(156);
                    eventBuilder.setCard(731);
                    eventBuilder.setFromId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "");
                    eventBuilder.setChannelId(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.channelId : "");
                    eventBuilder.setChannelName(userItem.wemediaUserInfo != null ? userItem.wemediaUserInfo.name : "");
                    eventBuilder.setClickElement("more");
                    eventBuilder.send();
                }
            });
            arrowView = (ImageView) recommendWrapper.findViewById(R.id.arrow_right);

            addView(view, 0);

            // Starts the arrow animation once, when the panel is built.
            startArrowAnimation();
        }

        adapter = new WemediaAdapter(channelItems);
        recommendRecycler.bindAdapter(adapter);

        AppBarLayout parent = (AppBarLayout) getParent();

        // When the bar is collapsed an animation would happen off screen, so the panel is set to
        // full height at once and the behavior offset is moved up by the same amount to keep the
        // visible content in place; e.g. offset -400 with a 783px panel becomes -1183.
        if (isCollapsed()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recommendWrapper.getLayoutParams();
            params.height = expandedHeight;
            recommendWrapper.setLayoutParams(params);

            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) lp.getBehavior();
            int topAndBottomOffset = behavior.getTopAndBottomOffset();
            behavior.setTopAndBottomOffset(topAndBottomOffset - expandedHeight);

            currentHeight = expandedHeight;
            expanded = true;
        } else {
            setExpanded(true);
        }

        // Sent each time the panel is shown, including reuse of the cached list.
        trackWemediaShow();
    }

    /**
     * Loads the slide_repeat animation but overrides its duration to 700ms and its interpolator to
     * linear; does nothing before the panel exists.
     */
    public final void startArrowAnimation() {
        if (arrowView != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_repeat);
            animation.setDuration(700);
            animation.setInterpolator(new LinearInterpolator());
            arrowView.startAnimation(animation);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adapter != null) {
            adapter.unregisterFromBus();
        }
        if (recommendRecycler != null) {
            recommendRecycler.onDestory();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator2 != null)
            animator2.cancel();
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        if (recommendRecycler != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindVisitor(final ProfileUserItem item) {
        if (item == null) {
            return;
        }
        presenter.updateSubscribeState(item.wemediaUserInfo, getPresenterUtk());
        YdProgressButton.OnButtonClickListener listener = new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInUnSelectedState(View view) {
                presenter.subscribeChannel(item.wemediaUserInfo, getPresenterUtk(), getUserUtk());
                trackFollow();

                refreshRecommend(item.wemediaUserInfo.getWeMediaChannel().fromId);
            }

            @Override
            public void onClickInSelectedState(View view) {
                presenter.subscribeWeMedia(item.wemediaUserInfo, getPresenterUtk(), getUserUtk());
                trackUnfollow();

                hideRecommend();
            }
        };
        followButton.setOnButtonClickListener(listener);
        actionBarFollowButton.setOnButtonClickListener(listener);
    }

    /**
     * Skipped for hosts and when the panel is already open. With cached items the panel opens at
     * once; otherwise pendingLoad is set before the request so its callback opens the panel.
     */
    public final void refreshRecommend(String sourceId) {
        if (host || expanded) {
            return;
        }
        if (!channelItems.isEmpty()) {
            inflateRecommend();
        } else {
            pendingLoad = true;
            loadRecommendChannels(sourceId);
        }
    }

    @Override
    public void onBindHost(final ProfileUserItem item) {
        // The host sees manage-account buttons.
        manageAccountText.setText(R.string.manage_account);
        actionBarManageAccountText.setText(R.string.manage_account);
        // One listener shared by both manage-account texts: it opens the publish screen and sends
        // a click event with the user's channel id and name, or empty strings without we-media
        // info.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                new WemediaPublishLauncher(getContext()).launchPublish(NormalLoginPosition.MINE_WEMEDIA);
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3275);
                builder.setCard(722);
                builder.setPage(presenter.getTabCode());
                builder.setFromId(item.wemediaUserInfo != null ? item.wemediaUserInfo.channelId : "");
                builder.setChannelId(item.wemediaUserInfo != null ? item.wemediaUserInfo.channelId : "");
                builder.setChannelName(item.wemediaUserInfo != null ? item.wemediaUserInfo.name : "");
                builder.send();
            }
        };
        manageAccountText.setOnClickListener(listener);
        actionBarManageAccountText.setOnClickListener(listener);
    }

    /**
     * No-op when already in the requested state. Any running animation is cancelled and a new one
     * runs from currentHeight, so reversing halfway continues smoothly; e.g. collapsing at 400px
     * animates 400 to 0.
     */
    public final void setExpanded(boolean expand) {
        if (expanded == expand) {
            return;
        }
        cancelTouch();
        animator2.cancel();
        if (expanded) {
            animator2.setIntValues(currentHeight, 0);
        } else {
            animator2.setIntValues(currentHeight, expandedHeight);
        }
        animator2.start();
        // Flipped as soon as the animation starts, so a second call with the same target during
        // the animation returns early.
        expanded = !expanded;
    }

    @Override
    public void onMoreClick(ProfileUserItem item) {
        if (item == null || item.wemediaUserInfo == null) {
            return;
        }

        showShareSheet(item);
    }

    /**
     * Builds a channel share sheet for the user's we-media channel with the current fans count and
     * an accuse entry that opens showAccuseDialog.
     */
    public final void showShareSheet(final ProfileUserItem item) {
        Channel channel = item.wemediaUserInfo.getWeMediaChannel();

        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(new ChannelShareDataAdapter(channel));
        builder.setScenario(14);
        builder.setProfileInfo(item);
        builder.setProfileFans(fansCount);
        BaseBottomSheetDialogFragment shareDialog = ShareDialogFragment.create(builder, null, new OnAccuseClickListener() {
            @Override
            public void onAccuseClick(int index) {
                showAccuseDialog();
            }
        });
        // Stores the item's utk on the presenter before the sheet is shown.
        presenter.setRemark(item.getUtk());

        // A new fragment is created on every call; the cast requires the view's context to be a
        // FragmentActivity.
        if (!shareDialog.isShowing()) {
            shareDialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
        }
    }

    /**
     * Results replace channelItems, skipping null channels. bindUser calls this without setting
     * pendingLoad, so that call only fills the cache for a later refreshRecommend; an empty result
     * leaves the list empty, so the next refreshRecommend loads again.
     */
    public final void loadRecommendChannels(String sourceId) {
        if (host) {
            return;
        }
        presenter.loadUserStatus(sourceId, new Consumer<ChannelListUseCase.Result2>() {
            @Override
            public void accept(ChannelListUseCase.Result2 response) {
                channelItems.clear();
                for (int i = 0; i < response.getChannels().size(); i++) {
                    Channel channel = (Channel) response.getChannels().get(i);
                    if (channel != null) {
                        WemediaChannelItem item = new WemediaChannelItem(channel);
                        channelItems.add(item);
                    }
                }

                if (!channelItems.isEmpty()) {
                    if (pendingLoad) {
                        inflateRecommend();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Adds the measured height plus bottom margin of each visible block among the tag row and the
     * verification text; e.g. tags 60 + 12 and verification 45 + 9 give 126. Measured heights are
     * only valid after a measure pass.
     */
    private int getBottomInfoExcludingIntroHeight() {
        int height = 0;
        if (tagWrapperView.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tagWrapperView.getLayoutParams();
            height += tagWrapperView.getMeasuredHeight() + lp.bottomMargin;
        }

        if (verificationTextView.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) verificationTextView.getLayoutParams();
            height += verificationTextView.getMeasuredHeight() + lp.bottomMargin;
        }
        return height;
    }

    @Override
    public void bindUser(ProfileUserItem item) {
        super.bindUser(item);
        if (item == null) {
            vIconView.setVisibility(View.GONE);
            wemediaLabelView.setVisibility(View.GONE);
            verificationTextView.setVisibility(View.GONE);
            changFengTagView.setVisibility(View.GONE);
            claimDeclarationView.setVisibility(View.GONE);
            tagWrapperView.setVisibility(View.GONE);
            publishCountLayout.setVisibility(View.GONE);
            readCountLayout.setVisibility(View.GONE);
            return;
        }
        final WemediaUserInfo wemediaUserInfo = item.wemediaUserInfo;

        if (item != null && wemediaUserInfo != null) {
            if (wemediaUserInfo.mPuppet == 1) {
                moreImage.setVisibility(View.GONE);
            } else {
                moreImage.setVisibility(View.VISIBLE);
            }
        }

        // Users without we-media info are treated as plusV 0, which hides the icon.
        int plusV = wemediaUserInfo != null ? wemediaUserInfo.plusV : 0;
        if (plusV > 0) {
            vIconView.setImageResource(ProfileIconUtils.getRoundBigVerifyIcon(plusV));
            vIconView.setVisibility(View.VISIBLE);
        } else {
            vIconView.setVisibility(View.GONE);
        }

        if (wemediaUserInfo == null) {
            wemediaLabelView.setVisibility(View.GONE);
        } else {
            wemediaLabelView.setVisibility(View.VISIBLE);
        }

        if (wemediaUserInfo != null && !TextUtils.isEmpty(wemediaUserInfo.authentication)) {
            String text = getResources().getString(R.string.verification, wemediaUserInfo.authentication);
            verificationTextView.setText(text);
            verificationTextView.setVisibility(View.VISIBLE);
        } else {
            verificationTextView.setVisibility(View.GONE);
        }

        // The tag row is hidden first and shown again if either the ChangFeng tag or the claim
        // declaration is visible, so it disappears when neither applies.
        tagWrapperView.setVisibility(View.GONE);
        if (wemediaUserInfo != null && wemediaUserInfo.hasChangFengTag()) {
            changFengTagView.setVisibility(View.VISIBLE);
            tagWrapperView.setVisibility(View.VISIBLE);
        } else {
            changFengTagView.setVisibility(View.GONE);
        }

        if (wemediaUserInfo != null && wemediaUserInfo.copyRightMark != 0) {
            claimDeclarationView.setVisibility(View.VISIBLE);
            tagWrapperView.setVisibility(View.VISIBLE);
        } else {
            claimDeclarationView.setVisibility(View.GONE);
        }

        // The recommended channels.
        if (wemediaUserInfo != null) {
            // Refetches recommendations on every bind that has we-media info, replacing any cached
            // list.
            loadRecommendChannels(wemediaUserInfo.getWeMediaChannel().fromId);
        }

        if (wemediaUserInfo != null && wemediaUserInfo.hasPublishCount()) {
            publishCountLayout.setVisibility(View.VISIBLE);
            // Formats the count with units through NumberAndTouchUtil; hidden when the info
            // reports no publish count.
            publishCountText.setText(NumberAndTouchUtil.formatCountWithUnits(wemediaUserInfo.postCount, true, false));
        } else {
            publishCountLayout.setVisibility(View.GONE);
        }
        if (wemediaUserInfo != null && wemediaUserInfo.hasReadCount()) {
            readCountLayout.setVisibility(View.VISIBLE);
            readCountText.setText(NumberAndTouchUtil.formatCountWithUnits(wemediaUserInfo.getAccountClickCount(), true, false));
        } else {
            readCountLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps one recommended Channel so it can be shown by the shared we-media list views.
     */
    public static class WemediaChannelItem implements WeMediaView {
        public final Channel channel;

        public WemediaChannelItem(Channel channel) {
            this.channel = channel;
        }

        @Override
        public Channel getWeMediaChannel() {
            return channel;
        }
    }

    /**
     * Static so it keeps no reference to the header; one instance is created per view holder and
     * holds only the presenter.
     */
    public static class WemediaItemCallback implements WeMediaItemListener<WemediaChannelItem> {
        public ProfilePagePresenter presenter;

        public WemediaItemCallback(ProfilePagePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onFollowButtonShown(WemediaChannelItem item) {
            String fromId = item.channel.fromId;
            Channel localChannel = ChannelManager.getInstance().getChannelByFromId(fromId);
            EventBus.getDefault().post(new FollowStateEvent(fromId, false, localChannel != null));
        }

        @Override
        public void onProfileClick(Context context, WemediaChannelItem item) {
            // Opens the channel's profile page by fromId and sends a click event.
            ProfileFeedActivityV2.launchActivity(context, item.getWeMediaChannel().fromId);
            trackClickChannel(item.getWeMediaChannel());
        }

        @Override
        public Channel getChannel(WemediaChannelItem item) {
            return item.getWeMediaChannel();
        }

        @Override
        public void onFollowClick(WemediaChannelItem item) {
            // The channel's fromId is passed for both utk arguments.
            presenter.subscribeChannel(item, item.getWeMediaChannel().fromId, item.getWeMediaChannel().fromId);
            trackFollowChannel(item.getWeMediaChannel());
        }

        @Override
        public void onUnfollowClick(WemediaChannelItem item) {
            presenter.subscribeWeMedia(item, item.getWeMediaChannel().fromId, item.getWeMediaChannel().fromId);
            trackUnfollowChannel(item.getWeMediaChannel());
        }

        /**
         * Unlike the header's own events, these use channel.id for the channel id and card 731.
         */
        public final void trackFollowChannel(Channel channel) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(301);
            eventBuilder.setPage(presenter.getTabCode());
            eventBuilder.setCard(731);
            eventBuilder.setFromId(channel.fromId);
            eventBuilder.setChannelId(channel.id);
            eventBuilder.setChannelName(channel.name);
            eventBuilder.send();
        }

        public final void trackUnfollowChannel(Channel channel) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(304);
            eventBuilder.setPage(presenter.getTabCode());
            eventBuilder.setCard(731);
            eventBuilder.setFromId(channel.fromId);
            eventBuilder.setChannelId(channel.id);
            eventBuilder.setChannelName(channel.name);
            eventBuilder.send();
        }

        public final void trackClickChannel(Channel channel) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(300);
            eventBuilder.setPage(presenter.getTabCode());
            eventBuilder.setCard(731);
            eventBuilder.setFromId(channel.fromId);
            eventBuilder.setChannelId(channel.id);
            eventBuilder.setChannelName(channel.name);
            eventBuilder.send();
        }
    }

    /**
     * Inner (non-static) so onCreateViewHolder can hand the header's presenter to each item
     * callback.
     */
    public class WemediaAdapter extends FollowableListAdapter<WemediaChannelItem> {

        public WemediaAdapter(List<WemediaChannelItem> items) {
            super(items);
        }

        @Override
        public void bindItem(@NonNull WeMediaViewHolder2 holder, int position) {

        }

        @NonNull
        @Override
        public WeMediaViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WeMediaViewHolder2(parent, new WemediaItemCallback(presenter));
        }

        @Override
        public boolean matchesFollowId(WemediaChannelItem channelItem, String followId) {
            // Items without a channel never match; TextUtils.equals also handles a null fromId or
            // follow id.
            return channelItem.getWeMediaChannel() != null && TextUtils.equals(channelItem.getWeMediaChannel().fromId, followId);
        }
    }
}
