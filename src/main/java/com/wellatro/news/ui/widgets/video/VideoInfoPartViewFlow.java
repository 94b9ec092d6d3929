/*
 * Shows a video card's source, comment count, share, back-flow, more and follow controls, and can
 * expand a recommendation panel beneath them. setCard binds a card, resets the collapsed
 * constraints and refreshes comments, follow state and share buttons. Follow and unfollow clicks
 * call followService as Rx streams; on success they post a NamedEntry on the EventBus. Other
 * instances receive it in onUpdateFollowStateEvent, while the sender skips its own post by
 * matching lastFollowTime. After a follow with recommendations enabled, loadChannels adds a
 * recommendation view whose height expandAnimator moves between 0 and expandedHeight; the expanded
 * flag keeps repeated requests from restarting it.
 */
package com.wellatro.news.ui.widgets.video;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.CoordinatorLayout;
import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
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
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.yidianhao.recommend.RecommendVideoWemediaView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelManager;
import unnamed.ShareDialogFragment;
import unnamed.YoukuLauncher;
import unnamed.ResultObserver;
import unnamed.AppConfig;
import unnamed.ShareCallbackHandler;
import unnamed.WemediaChannelRepository;
import unnamed.ChannelRepository2;
import unnamed.VideoLiveCardHolder;
import unnamed.ChannelActions;
import unnamed.ShareManager;
import unnamed.CardActionCallback;
import unnamed.VideoLivePresenter;
import unnamed.ProfileIconUtils;
import unnamed.VideoCardActionHandler;
import unnamed.NamedEntry;
import unnamed.ToastUtil;
import unnamed.SourceClickHandler;
import unnamed.CardActions;
import unnamed.ProfileImageUtils;
import unnamed.StatisticsEvent;
import unnamed.ResourceUtil;
import unnamed.LogUtils3;

/**
 * 视频信息展示控件
 * 包含播放信息条和信息详情条
 */
public class VideoInfoPartViewFlow extends YdLinearLayout implements View.OnClickListener, YdProgressButton.OnButtonClickListener {
    /**
     * Holds the source avatar view (source_image), not a share control: initComponents makes it
     * oval and its click opens the source profile.
     */
    public YdRoundedImageView openShareMenu;
    /**
     * Holds the small badge (source_v_icon); setCard sets it from weMediaPlusV only for non-UGC
     * cards.
     */
    public YdNetworkImageView shareCard;
    public TextView openSource;
    /**
     * The source name inside secondaryFrame; it is a different view from openSource although both
     * use the id source_name.
     */
    public TextView secondSourceName;
    public TextWithImageView commentCountView;
    /**
     * Inner text of commentCountView; updateCommentCount hides it when the count is zero or less.
     */
    public TextView commentCountText;
    public ImageView shareButton;
    public ImageView shareWeChatButton;
    public ImageView shareWechatFriendsButton;
    public ImageView moreButton;
    /**
     * The first frame's follow button, and the only one wired to this class's progress-button
     * callbacks; secondFollowButton is only hidden for "source" cards.
     */
    public YdProgressButton followButton;
    public YdProgressButton secondFollowButton;

    /**
     * Recomputed on each updateCommentCount call from the card's commentCount.
     */
    public boolean hasComments = true;
    /**
     * Mirrors setEnabled; onClick returns early while it is false, but the follow button callbacks
     * do not check it.
     */
    public boolean enabled = true;

    /**
     * Created in initComponents; used for channel lookup, follow, unfollow and the recommendation
     * search.
     */
    public ChannelRepository2 followService;
    public BaseVideoLiveCard card;
    /**
     * Inflated without a parent and used as a layout template. After updateFollowState,
     * updateShareButtons and updateYoukuButtons change its children, expandedConstraints is cloned
     * again so the snapshot matches their current visibility.
     */
    public ConstraintLayout secondaryFrame;
    /**
     * Holds the first frame and the lazily added wemediaView; the view is also stored as a tag on
     * this container so removeRecommendWemedia can find it.
     */
    public FrameLayout infoContainer;
    public YdImageView expandIndicator;
    public YdImageView expandTriangle;
    public YdImageView secondExpandIndicator;
    public YdImageView secondExpandTriangle;
    /**
     * Its click listener is swapped between a blocking no-op (hideExpandControls), collapse
     * (expand) and expand (collapse), so one tap target toggles the panel.
     */
    public View expandMask;
    /**
     * Null until showWemediaView first creates it; removeRecommendWemedia sets it back to null
     * after removing it.
     */
    public RecommendVideoWemediaView wemediaView;
    public VideoLiveCardHolder videoCard;
    public ImageView arrowView;

    /**
     * Last value produced by expandAnimator; the next animation starts from it, so a reversal
     * mid-animation continues from the current height instead of jumping.
     */
    public int animatedHeight;
    /**
     * Snapshot of constraintContainer taken in initComponents; setCard applies it to return to the
     * collapsed arrangement.
     */
    public ConstraintSet collapsedConstraints = new ConstraintSet();
    public ConstraintSet expandedConstraints = new ConstraintSet();
    public ValueAnimator expandAnimator;
    /**
     * Flipped when an animation starts, not when it ends, so it reflects the target state.
     */
    public boolean expanded = false;
    public SourceClickHandler navigationHelper;
    /**
     * Set only by setEnableRecommendWemedia; while false, unfollow clicks do nothing and a
     * successful follow loads no recommendations.
     */
    public boolean recommendWemediaEnabled;
    public ConstraintLayout constraintContainer;
    /**
     * Collects the follow and unfollow subscriptions through doOnSubscribe.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final int expandedHeight = (int) ResourceUtil.getDimension(R.dimen.recommend_inline_video_view_height);
    /**
     * -1 until the first successful follow change; each success stores System.currentTimeMillis()
     * and posts it as the entry's expire time. For example, a follow at 1000 posts 1000, and this
     * instance's own handler then sees getExpireTime() == 1000 and returns.
     */
    public long lastFollowTime = -1L;
    public TransitionSet transitionSet;
    /**
     * Stays null until setVideoLiveCardViewActionHelper is called; toggleLike and openComments do
     * nothing while it is null.
     */
    public VideoLivePresenter likeHelper;
    public YdTextView youkuBackFlowView;

    public VideoInfoPartViewFlow(Context context) {
        this(context, null);
    }

    public VideoInfoPartViewFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * inflateViews must run before initComponents, because the latter clones constraints from the
     * inflated containers and sets listeners on the views found there.
     */
    public VideoInfoPartViewFlow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
        initComponents();
    }

    /**
     * A null card, or one equal to the current card, leaves everything unchanged, so rebinding the
     * same card keeps its expanded or followed display.
     */
    public void setCard(BaseVideoLiveCard card) {
        if (card == null || card.equals(this.card)) {
            return;
        }

        this.card = card;

        // Reset to collapsed state
        collapsedConstraints.applyTo(constraintContainer);

        ProfileImageUtils.bindSourceInfo(this.openShareMenu, this.openSource, this.card);
        // UGC cards keep whatever badge image is already set.
        if (!isUgcCard()) {
            shareCard.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(this.card.weMediaPlusV));
        }
        updateCommentCount();
        // updateFollowState also calls hideExpandControls, which collapses and removes a
        // recommendation panel left from the previous card.
        updateFollowState();
        // Decides between the back-flow view and the share buttons, and reapplies the card's
        // share-disabled state afterwards.
        setYouKuBackFlowViewAndUpdateShareButton(this.card != null && this.card.isYoukuCard());
    }

    public void setVideoCardView(VideoLiveCardHolder videoLiveCardViewWithHolder) {
        this.videoCard = videoLiveCardViewWithHolder;
    }

    public void setVideoLiveCardViewActionHelper(VideoLivePresenter likeHelper) {
        this.likeHelper = likeHelper;
    }

    public void setVideoThumbnail(ImageView imageView) {
        // empty
    }

    public void setReportInfo(String reportInfo) {
        // empty
    }

    /**
     * Dereferences card, so it may only run after a card has been bound.
     */
    public final boolean isUgcCard() {
        return card.getUgcInfo() != null;
    }

    public final void updateCommentCount() {
        // commentCount lives on Card, so the card is cast; a count of 0 or less hides the text
        // rather than showing zero.
        hasComments = ((Card) card).commentCount > 0;

        if (hasComments) {
            commentCountText.setVisibility(VISIBLE);
            CardActions.bindCommentCount(this.commentCountText, card);
        } else {
            commentCountText.setVisibility(GONE);
        }
    }

    /**
     * Only hides the buttons. It runs after updateYoukuButtons, which sets the secondary WeChat
     * buttons visible for ordinary cards; in the other order a share-disabled card would get them
     * back.
     */
    public final void updateShareButtons() {
        if (card != null && card.disableShare()) {
            shareButton.setVisibility(GONE);
            secondaryFrame.findViewById(R.id.shareWeChatBtn).setVisibility(GONE);
            secondaryFrame.findViewById(R.id.shareWechatFriendsBtn).setVisibility(GONE);
            expandedConstraints.clone(secondaryFrame);
        }
    }

    /**
     * Always first hides the expand controls and removes the recommendation view. For author type
     * "source", both follow buttons become INVISIBLE (keeping their space) and the secondary name
     * is shown. Otherwise the selected state comes from followService, and an empty sourceFromId
     * leaves the button unselected.
     */
    public final void updateFollowState() {
        hideExpandControls();
        if ("source".equalsIgnoreCase(card.authorDType)) {
            followButton.setVisibility(INVISIBLE);
            secondFollowButton.setVisibility(INVISIBLE);
            // 直显的微媒体号
            secondSourceName.setVisibility(VISIBLE);
            expandedConstraints.clone(secondaryFrame);
        } else {
            // 非直显
            boolean followed = false;

            if (!TextUtils.isEmpty(card.sourceFromId)) {
                Channel channel = followService.getChannel(card.sourceFromId);
                followed = followService.isOnline(channel);
            }

            if (followed) {
                followButton.setSelected(true);
            } else {
                followButton.setSelected(false);
            }
        }
    }

    /**
     * Inflates the outer layout, puts the first frame into infoContainer, and then finds
     * constraintContainer, which must exist in one of these two layouts. Lookups on this search
     * only the attached first frame, and lookups on secondaryFrame search only the detached second
     * frame, so the same ids resolve to different views.
     */
    public final void inflateViews() {
        // parent container
        inflate(getContext(), R.layout.layout_video_info_ns, this);

        infoContainer = findViewById(R.id.video_info_part_container);

        // first frame
        inflate(getContext(), R.layout.layout_video_info_frame_1_flow, infoContainer);

        // constraint container
        constraintContainer = findViewById(R.id.video_info_part_constraint_container);

        // second frame
        secondaryFrame = (ConstraintLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.layout_video_info_frame_2_flow, null);

        openShareMenu = this.findViewById(R.id.source_image);
        shareCard = this.findViewById(R.id.source_v_icon);
        openSource = this.findViewById(R.id.source_name);
        secondSourceName = secondaryFrame.findViewById(R.id.source_name);
        commentCountView = this.findViewById(R.id.txtCommentCount);
        commentCountText = (TextView) commentCountView.getTextView();
        shareButton = this.findViewById(R.id.shareBtn);
        shareWeChatButton = this.findViewById(R.id.shareWeChatBtn);
        shareWechatFriendsButton = this.findViewById(R.id.shareWechatFriendsBtn);
        moreButton = this.findViewById(R.id.btnMore);
        followButton = this.findViewById(R.id.subscribeTv);
        secondFollowButton = secondaryFrame.findViewById(R.id.subscribeTv);
        expandIndicator = this.findViewById(R.id.expand_collapse_indicator);
        expandTriangle = this.findViewById(R.id.expand_collapse_triangle);
        secondExpandIndicator = secondaryFrame.findViewById(R.id.expand_collapse_indicator);
        secondExpandTriangle = secondaryFrame.findViewById(R.id.expand_collapse_triangle);
        expandMask = this.findViewById(R.id.expand_collapse_mask);
        youkuBackFlowView = this.findViewById(R.id.txtYouKuBackFlowView);

        // Created during inflation so that animateExpansion always has an animator to cancel and
        // restart.
        initExpandAnimator();
    }

    public final void initExpandAnimator() {
        expandAnimator = new ValueAnimator();
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        // Stores the height even when wemediaView is null, so animatedHeight stays correct for the
        // next animation after the view has been removed.
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentHeight = (int) animation.getAnimatedValue();
                animatedHeight = currentHeight;

                if (wemediaView == null) {
                    return;
                }

                ViewGroup.LayoutParams layoutParams = wemediaView.getLayoutParams();
                layoutParams.height = currentHeight;
                wemediaView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Takes both constraint snapshots before any card is bound, so they record the layouts'
     * initial state.
     */
    public final void initComponents() {
        navigationHelper = new VideoCardActionHandler(getContext());
        followService = new WemediaChannelRepository();

        // save initial states
        collapsedConstraints.clone(constraintContainer);
        expandedConstraints.clone(secondaryFrame);

        transitionSet = new FadeBoundsTransitionSet();

        // The typeface is loaded from assets each time an instance is constructed.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        commentCountText.setTypeface(typeface);
        openShareMenu.setOval(true);

        openShareMenu.setOnClickListener(this);
        openSource.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareWeChatButton.setOnClickListener(this);
        shareWechatFriendsButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // Follow clicks arrive through onClickInSelectedState and onClickInUnSelectedState instead
        // of onClick.
        followButton.setOnButtonClickListener(this);
    }

    /**
     * Chooses cancelFavorite or addFavorite from card.isLike. The card's like state and count
     * change only in onSuccess, and errors are ignored. The report call runs right after the
     * request, whatever its result.
     */
    public final void toggleLike() {
        if (likeHelper != null && card != null) {
            if (card.isLike) {
                likeHelper.cancelFavorite(card, new CardActionCallback.Listener() {
                    @Override
                    public void onSuccess() {
                        card.isLike = false;
                        ((Card) card).likeCount--;
                        // Clamps the count at zero, for example 0 becomes -1 and then back to 0.
                        if (((Card) card).likeCount < 0) {
                            ((Card) card).likeCount = 0;
                        }
                    }

                    @Override
                    public void onError(int resId) {
                        // empty
                    }
                });
                likeHelper.reportVideoEvent(card);
            } else {
                likeHelper.addFavorite(card, new CardActionCallback.Listener() {
                    @Override
                    public void onSuccess() {
                        card.isLike = true;
                        ((Card) card).likeCount++;
                        // The recommendation toast is shown only for VideoLiveCard instances.
                        if (card instanceof VideoLiveCard) {
                            ToastUtil.showToastIfNotEmpty(getContext().getString(R.string.feedback_like_recommend_tip), true);
                        }
                    }

                    @Override
                    public void onError(int resId) {
                        // empty
                    }
                });
                likeHelper.reportClickEvent(card);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Registration checks isRegistered, so repeated attaches do not register twice.
        registerEventBus();

        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        if (!enabled) {
            return;
        }

        // The back-flow view only gets this listener in setYouKuBackFlowViewAndUpdateShareButton,
        // so its case is reached only after a card that shows it has been bound.
        switch (v.getId()) {
            case R.id.shareBtn:
                handleShareButton();
                break;
            case R.id.shareWeChatBtn:
                handleShare(10);
                break;
            case R.id.shareWechatFriendsBtn:
                handleShare(11);
                break;
            case R.id.btnMore:
                showShareMenu();
                break;
            case R.id.source_name:
            case R.id.source_image:
                onSourceClick();
                break;
            case R.id.txtCommentCount:
                openComments();
                break;
            case R.id.txtYouKuBackFlowView:
                YoukuLauncher.getInstance().openYouku(getContext(), card.youkuCard, new YoukuLauncher.ResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, String msg) {
                        if (isSuccess) {
                            // The last argument tells the report whether the result message equals
                            // "open_youku_from_app".
                            YoukuLauncher.getInstance().reportYoukuDetailClick(card.youkuCard.title, ((Card) card).id, "open_youku_from_app".equals(msg));
                        } else {
                            LogUtils3.verbose(YoukuLauncher.TAG, msg);
                        }
                    }
                }, true);
                break;
        }
    }

    /**
     * Unfollow path, active only when recommendations are enabled. A channel missing from
     * followService shows a toast and stops before any statistics are sent. Otherwise the event is
     * sent, the button shows progress, and the result either toggles the button, collapses, stamps
     * lastFollowTime and posts a disabled NamedEntry, or restores the button and shows a toast.
     */
    @Override
    public void onClickInSelectedState(View v) {
        if (!recommendWemediaEnabled) {
            return;
        }

        final Channel channel = followService.getChannel(card.sourceFromId);

        if (channel == null) {
            ToastUtil.showToastIfNotEmpty("取消订阅未成功", false);
            return;
        }

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(304);
        builder.setViewPage(17);
        builder.setDocId(((Card) card).id);
        builder.setFromId(card.sourceFromId);
        builder.setGroupId(AppConfig.getInstance().groupId);
        builder.setPageId(card.pageId);
        builder.send();

        followButton.showProgress();
        followService.offlineChannel(channel).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                disposables.add(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    followButton.toggle();
                    hideExpandControls();
                    lastFollowTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new NamedEntry(channel.fromId, channel.name, false, lastFollowTime));
                } else {
                    followButton.showContent();
                    ToastUtil.showToastIfNotEmpty("取消订阅未成功", false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                followButton.showContent();
                ToastUtil.showToastIfNotEmpty("取消订阅未成功", false);
            }
        });
    }

    /**
     * Follow path: the Channel is built with only fromId, so the posted NamedEntry carries
     * whatever name the new Channel has by default. On success it toggles the button and, if
     * enabled, loads recommendations before stamping and posting. On failure or error it restores
     * the button, collapses and shows a toast.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onClickInUnSelectedState(View v) {
        final Channel newChannel = new Channel();
        newChannel.fromId = card.sourceFromId;
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
        builder.setViewPage(17);
        builder.setDocId(((Card) card).id);
        builder.setFromId(card.sourceFromId);
        builder.setGroupId(AppConfig.getInstance().groupId);
        builder.setPageId(card.pageId);
        builder.send();

        followButton.showProgress();
        followService.onlineChannel(newChannel).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                disposables.add(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                if (aBoolean) {
                    followButton.toggle();

                    if (recommendWemediaEnabled) {
                        loadChannels(VideoInfoPartViewFlow.this.card.sourceFromId);
                    }

                    lastFollowTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new NamedEntry(newChannel.fromId, newChannel.name, true, lastFollowTime));
                } else {
                    followButton.showContent();
                    hideExpandControls();
                    ToastUtil.showToastIfNotEmpty("订阅未成功", false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                followButton.showContent();
                hideExpandControls();
                ToastUtil.showToastIfNotEmpty("订阅未成功", false);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops any running height animation before the view leaves the window, then unregisters
        // from the EventBus.
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        unregisterEventBus();

        super.onDetachedFromWindow();
    }

    /**
     * Ignores null entries, this instance's own post (same timestamp) and entries for other
     * sources. updateFollowState recomputes the state from followService, then entry.isEnabled()
     * overrides it, so the event wins even if the repository has not caught up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowStateEvent(NamedEntry entry) {
        if (entry == null) {
            return;
        }

        if (entry.getExpireTime() == lastFollowTime) {
            return;
        }

        if (!TextUtils.equals(entry.getKey(), card.sourceFromId)) {
            return;
        }

        updateFollowState();

        if (entry.isEnabled()) {
            followButton.setSelected(true);
        } else {
            followButton.setSelected(false);
        }

        hideExpandControls();
    }

    public final void hideExpandControls() {
        expandIndicator.setVisibility(INVISIBLE);
        secondExpandIndicator.setVisibility(INVISIBLE);
        // Installing a listener makes the mask clickable, so taps on it are consumed and do not
        // reach the views beneath while no panel is shown.
        expandMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // block it
            }
        });
        expandTriangle.setVisibility(INVISIBLE);
        secondExpandTriangle.setVisibility(INVISIBLE);
        // Collapses toward height 0, and removeRecommendWemedia then cancels that animation and
        // removes the view, leaving expanded false.
        animateExpansion(false);
        removeRecommendWemedia();
    }

    public final void openComments() {
        if (likeHelper != null) {
            // Asks for the comment window when there are no comments yet, then opens the detail
            // playback.
            likeHelper.setShowCommentWindow(((Card) card).commentCount <= 0);
            likeHelper.playVideoFromDetail(card, videoCard);
        }
    }

    /**
     * Works only with a FragmentActivity context. The channel id comes from likeHelper's refresh
     * data. Menu actions from the dialog go through handleShare, so the like types there toggle
     * the like instead of sharing.
     */
    public final void showShareMenu() {
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }

        String channelId = likeHelper.getRefreshData().channel.id;
        BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(card, ChannelManager.getInstance().getChannel(channelId));
        ShareDialogFragment.ShareDialogBuilder dialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
        dialogBuilder.setShareDataAdapter(adapter);
        dialogBuilder.setCardType(0);
        dialogBuilder.setScenario(1);
        dialogBuilder.setCard(card);
        dialogBuilder.setChannelId(channelId);
        dialogBuilder.setSrcType(likeHelper.getRefreshData().sourceType);
        ShareDialogFragment dialog = ShareDialogFragment.newInstance(dialogBuilder);
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
        dialog.setMoreMenuListener(new ShareDialogFragment.MoreMenuListener() {
            @Override
            public void onMenuAction(int shareType) {
                handleShare(shareType);
            }
        });
    }

    public final void handleShareButton() {
        // Uses CardActions' own share dialog with scenario code 49, unlike the dialog built in
        // showShareMenu.
        CardActions.showShareDialog(getContext(), card, 49, likeHelper .getRefreshData().sourceType);
    }

    public void setEnableRecommendWemedia() {
        this.recommendWemediaEnabled = true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Keeps the field in step with the framework's enabled state so onClick can check it.
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public void setImmerStyle() {
        // 沉浸式移除全文按钮
        if (moreButton != null) {
            moreButton.setVisibility(GONE);
        }
    }

    public void setTextColor(int color) {
        this.openSource.setTextColor(color);
        this.commentCountView.setTextColor(color);
    }

    /**
     * Both branches hide the first frame's share button; show only decides whether the back-flow
     * view is visible and clickable. The secondary frame is then updated, and after that
     * share-disabled cards have their buttons hidden again.
     */
    public void setYouKuBackFlowViewAndUpdateShareButton(boolean show) {
        if (show) {
            this.shareButton.setVisibility(GONE);
            this.youkuBackFlowView.setVisibility(VISIBLE);
            this.youkuBackFlowView.setOnClickListener(this);
        } else {
            this.shareButton.setVisibility(GONE);
            this.youkuBackFlowView.setVisibility(GONE);
        }

        updateYoukuButtons(show);
        updateShareButtons();
    }

    /**
     * Makes the secondary back-flow view and the two WeChat buttons mutually exclusive, then
     * clones the frame again so expandedConstraints reflects the change.
     */
    public final void updateYoukuButtons(boolean show) {
        if (show) {
            secondaryFrame.findViewById(R.id.txtYouKuBackFlowView).setVisibility(VISIBLE);
            secondaryFrame.findViewById(R.id.shareWeChatBtn).setVisibility(GONE);
            secondaryFrame.findViewById(R.id.shareWechatFriendsBtn).setVisibility(GONE);
            expandedConstraints.clone(secondaryFrame);
        } else {
            secondaryFrame.findViewById(R.id.shareWeChatBtn).setVisibility(VISIBLE);
            secondaryFrame.findViewById(R.id.shareWechatFriendsBtn).setVisibility(VISIBLE);
            secondaryFrame.findViewById(R.id.txtYouKuBackFlowView).setVisibility(GONE);
            expandedConstraints.clone(secondaryFrame);
        }
    }

    /**
     * UGC cards and "source" author cards return early. Navigation also needs an Activity context;
     * with any other context the click does nothing.
     */
    public final void onSourceClick() {
        if (isUgcCard()) {
            return;
        }

        if ("source".equalsIgnoreCase(card.authorDType)) {
            return;
        }

        if (getContext() instanceof Activity) {
            boolean isUGC = (card != null && card.getUgcInfo() != null);
            if (isUGC) {
                navigationHelper.openUgcProfile(card);
            } else {
                navigationHelper.openSourceProfile(card);
            }
        }
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Type 10 shares to WECHAT and 11 to MOMENTS; any other type shares nothing. The channel is
     * looked up by the card's channelFromId, and the context is cast to Activity for ShareManager.
     */
    public final void handleShare(int shareType) {
        boolean isShare = true;
        YdSocialMedia media;
        if (shareType == 10) {
            media = ShareItem.WECHAT.convert2YdSocialMedia();
        } else if (shareType == 11) {
            media = ShareItem.MOMENTS.convert2YdSocialMedia();
        } else {
            // 30 and 31 toggle the like state instead of sharing
            if (shareType == 30 || shareType == 31) {
                toggleLike();
            }
            isShare = false;
            media = null;
        }

        if (isShare) {
            BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(card, ChannelManager.getInstance().getChannel(((Card) card).channelFromId));
            ShareManager.getInstance().share((Activity) getContext(), adapter, media, new ShareCallbackHandler(getContext(), adapter, media, false, null));
        }
    }

    /**
     * First hides and removes any earlier panel, then searches recommendations for the source. On
     * results it creates or shows the view, binds the channels with the card's docid and view page
     * 17, and expands; on error it hides again.
     */
    public final void loadChannels(String sourceFromId) {
        hideExpandControls();
        followService.search(sourceFromId).subscribe(new ResultObserver<List<Channel>>() {
            @Override
            public void onNext(List<Channel> channels) {
                showWemediaView();
                wemediaView.setData(
                        channels,
                        new ChannelActions(VideoInfoPartViewFlow.this.card.docid, 17),
                        VideoInfoPartViewFlow.this.card.docid, 17
                );

                expand();
            }

            @Override
            public void onError(Throwable e) {
                hideExpandControls();
            }
        });
    }

    /**
     * Creates the view only once per removal cycle. It is placed at the bottom left with a top
     * margin of video_panel_height so it sits below the info row. It starts as WRAP_CONTENT, and
     * the animator then sets explicit heights.
     */
    public final void showWemediaView() {
        if (wemediaView != null) {
            wemediaView.setVisibility(VISIBLE);
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
            layoutParams.topMargin = ResourceUtil.getDimensionPixelSize(R.dimen.video_panel_height);
            wemediaView = new RecommendVideoWemediaView(getContext(), R.layout.layout_video_recommend_wemedia_inline);
            infoContainer.setTag(R.id.inline_recommend_wemedia_view, wemediaView);
            infoContainer.addView(wemediaView, layoutParams);
            arrowView = wemediaView.findViewById(R.id.arrow_right);
        }

        startArrowAnimation();
    }

    /**
     * Restarts the arrow's slide animation at 700 ms with linear timing each time the panel is
     * shown.
     */
    public final void startArrowAnimation() {
        if (arrowView != null) {
            final Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_repeat);
            slideAnimation.setDuration(700);
            slideAnimation.setInterpolator(new LinearInterpolator());
            arrowView.startAnimation(slideAnimation);
        }
    }

    /**
     * Finds the panel through the container tag rather than the field, removes it, and stops the
     * arrow and height animations.
     */
    public final void removeRecommendWemedia() {
        final Object object = infoContainer.getTag(R.id.inline_recommend_wemedia_view);
        if (object instanceof View) {
            View view = (View) object;
            infoContainer.removeView(view);
            wemediaView = null;
        }
        if (arrowView != null) {
            arrowView.clearAnimation();
        }
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
    }

    /**
     * Walks up to the nearest CoordinatorLayout ancestor; if there is none, nothing happens.
     * Otherwise it builds an ACTION_CANCEL event and delivers it to this view and to that
     * ancestor, so a gesture in progress ends before the layout height starts changing.
     */
    public final void cancelTouchEvent() {
        ViewParent parent = getParent();

        while (parent != null) {
            if (parent instanceof CoordinatorLayout) {
                break;
            }
            parent = parent.getParent();
        }

        if (parent != null) {
            final long now = SystemClock.uptimeMillis();
            final MotionEvent obtain = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.f, 0.f, 0);
            onTouchEvent(obtain);
            ((View) parent).dispatchTouchEvent(obtain);
        }
    }

    /**
     * beginDelayedTransition must come before applyTo, so the change from the current constraints
     * to expandedConstraints is animated instead of jumping.
     */
    public void applyConstraintTransition() {
        TransitionManager.beginDelayedTransition(constraintContainer, transitionSet);
        expandedConstraints.applyTo(constraintContainer);
    }

    /**
     * Fades views in and moves their bounds at the same time, not one after the other.
     */
    public static class FadeBoundsTransitionSet extends TransitionSet {
        public FadeBoundsTransitionSet() {
            setOrdering(TransitionSet.ORDERING_TOGETHER);
            addTransition(new Fade(Fade.IN))
                    .addTransition(new ChangeBounds());
        }
    }

    /**
     * Shows both indicators with the collapse icon and the triangles, makes a mask tap collapse,
     * animates toward expandedHeight and sends a statistics event with the card's docid.
     */
    public final void expand() {
        expandIndicator.setBackgroundAttr(R.attr.recommend_card_collapse);
        expandIndicator.setVisibility(VISIBLE);
        secondExpandIndicator.setBackgroundAttr(R.attr.recommend_card_collapse);
        secondExpandIndicator.setVisibility(VISIBLE);
        expandMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
        expandTriangle.setVisibility(VISIBLE);
        secondExpandTriangle.setVisibility(VISIBLE);
        animateExpansion(true);

        StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(3278);
        eb.setViewPage(17);
        eb.setActionSrc(731);
        eb.setDocId(((Card) card).docid);
        eb.send();
    }

    /**
     * Shows both indicators with the expand icon and hides the triangles; the panel stays in the
     * container at height 0, and a mask tap expands it again.
     */
    public final void collapse() {
        expandIndicator.setBackgroundAttr(R.attr.recommend_card_expand);
        expandIndicator.setVisibility(VISIBLE);
        secondExpandIndicator.setBackgroundAttr(R.attr.recommend_card_expand);
        secondExpandIndicator.setVisibility(VISIBLE);
        expandMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });
        expandTriangle.setVisibility(INVISIBLE);
        secondExpandTriangle.setVisibility(INVISIBLE);
        animateExpansion(false);
    }

    /**
     * Does nothing if already in the requested state. Otherwise it cancels touches and the running
     * animation, then animates from animatedHeight. For example, with an expanded height of 120,
     * collapsing at 60 runs 60 to 0. Because expanded flips at the start, a second call in the
     * same direction returns early.
     */
    public final void animateExpansion(boolean shouldExpand) {
        if (expanded == shouldExpand) {
            return;
        }

        cancelTouchEvent();

        expandAnimator.cancel();

        if (expanded) {
            expandAnimator.setIntValues(animatedHeight, 0);
        } else {
            expandAnimator.setIntValues(animatedHeight, expandedHeight);
        }
        expandAnimator.start();
        expanded = !expanded;
    }
}
