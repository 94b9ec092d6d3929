/*
 * A compact info bar sits under an inline video card and shows the source avatar and name, comment
 * count, share buttons and a follow button, and it can open a panel of recommended channels below
 * itself. Taps go through onClick to sharing, the source profile, comments or an external video
 * app. The follow button calls the channel repository asynchronously and then broadcasts the new
 * follow state on EventBus, so every attached copy of this view showing the same source updates
 * together. After a successful follow with recommendations enabled, related channels are searched,
 * shown in a lazily created view, and its height is animated between 0 and panelHeight. The expand
 * mask, indicators and triangles in both layout frames are kept in step so either frame reflects
 * the same expanded state.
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
import android.support.transition.TransitionSet;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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

import unnamed.ChannelActions;
import unnamed.ChannelManager;
import unnamed.ChannelRepository2;
import unnamed.CardActionCallback;
import unnamed.CardActions;
import unnamed.AppConfig;
import unnamed.ShareCallbackHandler;
import unnamed.WemediaChannelRepository;
import unnamed.ShareDialogFragment;
import unnamed.VideoLiveCardHolder;
import unnamed.ShareManager;
import unnamed.VideoLivePresenter;
import unnamed.VideoCardActionHandler;
import unnamed.NamedEntry;
import unnamed.ToastUtil;
import unnamed.SourceClickHandler;
import unnamed.StatisticsEvent;
import unnamed.ResourceUtil;
import unnamed.LogUtils3;
import unnamed.ResultObserver;
import unnamed.YoukuLauncher;

public class VideoInfoPartView extends YdLinearLayout implements View.OnClickListener, YdProgressButton.OnButtonClickListener {
    /**
     * Sentinel for lastFollowTime before any follow or unfollow by this view; timestamps from
     * System.currentTimeMillis are positive, so no incoming event's expire time can match it.
     */
    private static final long INVALID_FOLLOW_TIME = -1;
    public YdImageView altExpandTriangle;
    public boolean clickable = true;  // 设置是否可点击
    /**
     * Snapshot of the main frame's constraints, taken in initListeners after the layout is
     * inflated.
     */
    public ConstraintSet constraints = new ConstraintSet();
    /**
     * Snapshot of the detached second frame's constraints; it is re-cloned whenever share or
     * back-flow visibility changes in that frame, because a clone records each child's visibility
     * and a stale snapshot would bring old visibility back when applied.
     */
    public ConstraintSet altConstraints = new ConstraintSet();

    /**
     * Holds the subscriptions of follow and unfollow requests, added through doOnSubscribe as each
     * request starts.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public TextView sourceName;
    public TextWithImageView commentCount;
    public ImageView moreButton;

    public BaseVideoLiveCard videoCard;
    /**
     * Last height written by the expand animator; the next animation starts here, so reversing
     * halfway continues from the current height instead of jumping.
     */
    public int currentHeight;
    public YdProgressButton subscribeButton;

    /**
     * Full height of the recommended channel panel when expanded, read once from resources.
     */
    public final int panelHeight = (int) ResourceUtil
            .getDimension(R.dimen.recommend_inline_video_view_height);
    public YdImageView expandIndicator;
    public YdImageView altExpandIndicator;
    public YdImageView expandTriangle;
    public YdRoundedImageView sourceImage;
    public ImageView shareButton;
    public ImageView shareWeChatButton;
    public ImageView shareWechatFriendsButton;
    public View expandMask;
    public FrameLayout container;
    public RecommendVideoWemediaView wemediaView;

    public ValueAnimator expandAnimator;
    public SourceClickHandler clickHandler;
    public VideoLiveCardHolder videoCardCallback;
    public VideoLivePresenter actionHelper;
    public ImageView arrowView;

    public ChannelRepository2 subscribeManager;

    public boolean wemediaEnabled;

    /**
     * Time this view last posted a follow-state event itself; onUpdateFollowStateEvent drops
     * events carrying this exact time so the view does not react to its own broadcast.
     */
    public long lastFollowTime = INVALID_FOLLOW_TIME;
    /**
     * Target state of the panel, flipped as soon as an animation starts rather than when it ends.
     */
    public boolean expanded;
    public ConstraintLayout constraintContainer;
    public TextView commentCountText;
    public YdTextView youkuBackFlowView;
    /**
     * Second layout frame, inflated with no parent, so it is not attached to this view; its
     * children are still kept in sync for visibility.
     */
    public ConstraintLayout altFrame;


    public VideoInfoPartView(Context context) {
        this(context, null);
    }

    public VideoInfoPartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before initListeners, because the listeners clone constraints from, and
     * attach handlers to, views found during inflation.
     */
    public VideoInfoPartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initListeners();
    }

    /**
     * Inflates the outer layout into this view, then the first frame into the container, and keeps
     * references to the controls of both frames.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.layout_video_info_ns, this);
        container = (FrameLayout) findViewById(R.id.video_info_part_container);
        inflate(getContext(), R.layout.layout_video_info_frame_1, container);
        constraintContainer = (ConstraintLayout) findViewById(R.id.video_info_part_constraint_container);
        // Inflated with a null root, so altFrame has no parent and no layout params from a
        // container.
        altFrame = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_video_info_frame_2, null);
        sourceImage = (YdRoundedImageView) findViewById(R.id.source_image);
        YdNetworkImageView sourceVIcon = (YdNetworkImageView) findViewById(R.id.source_v_icon);
        sourceName = (TextView) findViewById(R.id.source_name);
        TextView altSourceName = altFrame.findViewById(R.id.source_name);
        commentCount = (TextWithImageView) findViewById(R.id.txtCommentCount);
        commentCountText = commentCount.getTextView();

        shareButton = (ImageView) findViewById(R.id.shareBtn);
        shareWeChatButton = (ImageView) findViewById(R.id.shareWeChatBtn);
        shareWechatFriendsButton = (ImageView) findViewById(R.id.shareWechatFriendsBtn);

        moreButton = (ImageView) findViewById(R.id.btnMore);
        subscribeButton = (YdProgressButton) findViewById(R.id.subscribeTv);
        YdProgressButton altSubscribeButton = (YdProgressButton) altFrame.findViewById(R.id.subscribeTv);
        expandIndicator = (YdImageView) findViewById(R.id.expand_collapse_indicator);
        expandTriangle = (YdImageView) findViewById(R.id.expand_collapse_triangle);
        altExpandIndicator = (YdImageView) altFrame.findViewById(R.id.expand_collapse_indicator);
        altExpandTriangle = (YdImageView) altFrame.findViewById(R.id.expand_collapse_triangle);
        expandMask = findViewById(R.id.expand_collapse_mask);
        youkuBackFlowView = (YdTextView) findViewById(R.id.txtYouKuBackFlowView);
        initExpandAnimator();
    }

    /**
     * Builds one reusable animator; animateExpansion only changes its int range and restarts it.
     */
    public final void initExpandAnimator() {
        expandAnimator = new ValueAnimator();
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentHeightParam = (int) animation.getAnimatedValue();
                // Height is recorded even when no channel view exists, so currentHeight stays
                // correct for the next range.
                currentHeight = currentHeightParam;
                if (wemediaView == null) {
                    return;
                }
                ViewGroup.LayoutParams params = wemediaView.getLayoutParams();
                params.height = currentHeightParam;
                wemediaView.setLayoutParams(params);
            }
        });
    }

    /**
     * Sets up the click handler, the channel repository and the constraint snapshots, applies the
     * bundled font to the comment count, and routes every clickable control to this view.
     */
    public final void initListeners() {
        clickHandler = new VideoCardActionHandler(getContext());
        subscribeManager = new WemediaChannelRepository();
        constraints.clone(constraintContainer);
        altConstraints.clone(altFrame);
        new ExpandTransition();
        // Loaded from app assets on each construction of the view.
        Typeface theTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        commentCountText.setTypeface(theTypeface);
        sourceImage.setCircle(true);
        sourceImage.setOnClickListener(this);
        sourceName.setOnClickListener(this);
        commentCount.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareWeChatButton.setOnClickListener(this);
        shareWechatFriendsButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        subscribeButton.setOnButtonClickListener(this);
    }

    /**
     * Animates the channel panel toward expanded (true) or collapsed (false); a request for the
     * current state does nothing. Example: collapsing from 240 stopped at 120, then expanding
     * animates 120 to 240.
     */
    public final void animateExpansion(boolean transit) {
        if (expanded == transit) {
            return;
        }
        cancelParentTouch();
        // Stops any running animation first so the new range starts from the last applied height.
        expandAnimator.cancel();
        if (expanded) {
            expandAnimator.setIntValues(currentHeight, 0);
        } else {
            expandAnimator.setIntValues(currentHeight, panelHeight);
        }


        expandAnimator.start();
        // The flag flips immediately, so a second call during the animation reverses it.
        expanded = !expanded;
    }

    /**
     * Sends ACTION_CANCEL to this view and to the nearest CoordinatorLayout ancestor so a gesture
     * in progress ends before the panel height changes; with no such ancestor nothing is sent.
     */
    public final void cancelParentTouch() {
        ViewParent parent = getParent();
        // Walks up the parent chain until a CoordinatorLayout or the root is reached.
        while (parent != null && !(parent instanceof CoordinatorLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            long time = SystemClock.uptimeMillis();
            // Down and event time are both now, at coordinates 0,0, with no meta state.
            MotionEvent cancelTouchEvent = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            onTouchEvent(cancelTouchEvent);
            View parentView = (View) parent;
            parentView.dispatchTouchEvent(cancelTouchEvent);
        }
    }

    /**
     * Reads videoCard directly, so a card must already be set.
     */
    public final boolean hasUgcInfo() {
        return videoCard.getUgcInfo() != null;
    }

    /**
     * Flips the like state of the card through the presenter; nothing happens without both a
     * presenter and a card, and errors leave the card unchanged.
     */
    public final void toggleLike() {
        if (actionHelper != null) {
            if (videoCard != null) {
                // Card fields change only in the success callbacks; the report calls below run
                // right after the request starts, not after it completes.
                if (videoCard.isLike) {
                    actionHelper.cancelFavorite(videoCard, new CardActionCallback.Listener() {
                        @Override
                        public void onSuccess() {
                            videoCard.isLike = false;
                            videoCard.likeCount--;
                            // Clamps at zero so a stale count of 0 cannot become -1 after an
                            // unlike.
                            if (videoCard.likeCount < 0) {
                                videoCard.likeCount = 0;
                            }
                        }

                        @Override
                        public void onError(int error) {

                        }
                    });
                    actionHelper.reportVideoEvent(videoCard);
                } else {
                    actionHelper.addFavorite(videoCard, new CardActionCallback.Listener() {
                        @Override
                        public void onSuccess() {
                            videoCard.isLike = true;
                            videoCard.likeCount++;
                            // The tip toast appears only for VideoLiveCard instances, not for
                            // other BaseVideoLiveCard subtypes.
                            if (videoCard instanceof VideoLiveCard) {
                                ToastUtil.showToastIfNotEmpty(getContext().getString(R.string.feedback_like_recommend_tip), true);
                            }
                        }

                        @Override
                        public void onError(int error) {

                        }
                    });
                    actionHelper.reportClickEvent(videoCard);
                }
            }
        }
    }

    /**
     * Registers before the superclass call so follow-state events are received for as long as the
     * view is attached.
     */
    @Override
    public void onAttachedToWindow() {
        registerEventBus();
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {
        // The clickable flag is kept in step with setEnabled, so a disabled bar ignores every tap.
        if (!clickable) {
            return;
        }
        switch (v.getId()) {
            case R.id.btnMore:
                openShareDialog();
                break;
            case R.id.shareBtn:
                shareCard();
                break;
            case R.id.shareWeChatBtn:
                // Ids 10 and 11 are the ones shareToPlatform maps to ShareItem.WECHAT and
                // ShareItem.MOMENTS.
                shareToPlatform(10);
                break;
            case R.id.shareWechatFriendsBtn:
                shareToPlatform(11);
                break;
            case R.id.source_image:
            case R.id.source_name:
                openSourceAuthor();
                break;
            case R.id.txtCommentCount:
                openComments();
                break;
            // This case is reached only after setYouKuBackFlowViewAndUpdateShareButton(true) has
            // attached the listener. On success a click is reported, and the message tells whether
            // the app was opened; failures are only logged.
            case R.id.txtYouKuBackFlowView:
                YoukuLauncher.getInstance().openYouku(getContext(), videoCard.youkuCard, new YoukuLauncher.ResultCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        if (success) {
                            YoukuLauncher.getInstance()
                                    .reportYoukuDetailClick(videoCard.youkuCard.title, videoCard.id, "open_youku_from_app".equals(message));
                        } else {
                            LogUtils3.verbose(YoukuLauncher.TAG, message);
                        }
                    }
                }, true);
                break;
            default:
                break;
        }
    }

    /**
     * Cancels the animator so no updates hit a detached view, then stops receiving follow-state
     * events.
     */
    @Override
    public void onDetachedFromWindow() {
        if (expandAnimator != null)
            expandAnimator.cancel();
        unregisterEventBus();
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread, so it can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowStateEvent(NamedEntry event) {
        if (event == null) {
            return;
        }
        // Events posted by this view carry lastFollowTime as their expire time; those are skipped
        // because the button was already toggled in the subscribe callback.
        if (event.getExpireTime() == lastFollowTime) {
            return;
        }
        // Only follow changes for this card's source apply; others are ignored.
        if (!TextUtils.equals(event.getKey(), videoCard.sourceFromId)) {
            return;
        }
        if (event.isEnabled()) {
            subscribeButton.setSelected(true);
        } else {
            subscribeButton.setSelected(false);
        }
        // Any follow-state change from elsewhere closes the recommendation panel and hides its
        // controls.
        hideExpandControls();
    }

    /**
     * Passes the card and the holder given through setVideoCardView to the presenter; without a
     * presenter the tap does nothing.
     */
    public final void openComments() {
        if (actionHelper != null) {
            actionHelper.playVideoFromDetail(videoCard, videoCardCallback);
        }
    }

    /**
     * Builds the full share dialog for the card, using the channel from the presenter's refresh
     * data.
     */
    public final void openShareDialog() {
        // The dialog needs a support FragmentManager, so non-FragmentActivity contexts do nothing.
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }
        String channelId = actionHelper.getRefreshData().channel.id;
        BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(videoCard, ChannelManager.getInstance().getChannelById(channelId));
        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(adapter);
        builder.setCardType(0);
        builder.setScenario(1);
        builder.setCard(videoCard);
        builder.setChannelId(channelId);
        builder.setSrcType(actionHelper.getRefreshData().sourceType);
        ShareDialogFragment shareDialog = ShareDialogFragment.newInstance(builder);
        FragmentManager fm = ((FragmentActivity) getContext()).getSupportFragmentManager();
        shareDialog.show(fm, null);
        // The listener is set after show; menu ids go to shareToPlatform, so 30 or 31 toggle the
        // like and 10 or 11 share directly.
        shareDialog.setMoreMenuListener(new ShareDialogFragment.MoreMenuListener() {
            @Override
            public void onMenuAction(int shareId) {
                shareToPlatform(shareId);
            }
        });
    }

    /**
     * Delegates to CardActions with scenario 49 and the source type from the presenter's refresh
     * data.
     */
    public final void shareCard() {
        CardActions.showShareDialog(getContext(), videoCard, 49, actionHelper.getRefreshData().sourceType);
    }

    /**
     * Maps a share id to a platform and shares the card with the channel found from
     * videoCard.channelFromId; the context must be an Activity because it is cast for
     * ShareManager.
     */
    public final void shareToPlatform(int shareId) {
        YdSocialMedia ydSocialMedia = null;
        boolean needShare = true;
        switch (shareId) {
            case 10:
                ydSocialMedia = ShareItem.WECHAT.convert2YdSocialMedia();
                break;
            case 11:
                ydSocialMedia = ShareItem.MOMENTS.convert2YdSocialMedia();
                break;
            case 30:
            case 31:
                // There is no break here, so control falls into default and needShare becomes
                // false: 30 and 31 toggle the like without sharing.
                toggleLike();
            // Every id other than 10 and 11 leaves needShare false and shares nothing.
            default:
                needShare = false;
                break;
        }
        if (needShare) {
            BaseCardShareDataAdapter adapter = BaseCardShareDataAdapter.create(videoCard, ChannelManager.getInstance().getChannelById(videoCard.channelFromId));
            // The callback handler gets the same adapter and platform so it can report the result
            // for this share.
            ShareManager.getInstance().share((Activity) getContext(), adapter, ydSocialMedia, new ShareCallbackHandler(getContext(), adapter, ydSocialMedia, false, null));
        }
    }

    /**
     * Follow flow: sends a statistics event, shows progress, asks the repository to follow the
     * source, and handles the Boolean result on the main thread.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onClickInUnSelectedState(View button) {
        final Channel channel = new Channel();
        channel.fromId = videoCard.sourceFromId;
        // Event 301 with type 17 records the follow tap with the document, source, user and page
        // ids.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
        builder.setType(17);
        builder.setDocId(videoCard.id);
        builder.setSourceId(videoCard.sourceFromId);
        builder.setUserId(AppConfig.getInstance().userId);
        builder.setPageId(videoCard.pageId);
        builder.send();
        subscribeButton.showProgress();
        // The request subscription goes into disposables through doOnSubscribe; results are moved
        // to the main thread before button views are changed.
        subscribeManager.onlineChannel(channel)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        disposables.add(disposable);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean subResult) throws Exception {
                        // true means the follow succeeded; false and errors both restore the
                        // button content and close the panel.
                        if (subResult) {
                            subscribeButton.toggle();
                            if (wemediaEnabled) {
                                // Recommended channels are loaded only after
                                // setEnableRecommendWemedia has been called.
                                loadFollowChannels(videoCard.sourceFromId);
                            }
                            // The time is set before posting, so onUpdateFollowStateEvent can
                            // recognise and skip this view's own event while other views update.
                            lastFollowTime = System.currentTimeMillis();
                            EventBus.getDefault().post(new NamedEntry(channel.fromId, channel.name, true, lastFollowTime));
                        } else {
                            subscribeButton.showContent();
                            hideExpandControls();
                            ToastUtil.showToastIfNotEmpty("订阅未成功", false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        subscribeButton.showContent();
                        hideExpandControls();
                        ToastUtil.showToastIfNotEmpty("订阅未成功", false);
                    }
                });
    }

    /**
     * Unfollow flow, allowed only when recommendations are enabled; the channel must be known to
     * the repository or a failure toast is shown and nothing is sent.
     */
    @Override
    public void onClickInSelectedState(View button) {
        if (!wemediaEnabled) {
            return;
        }
        final Channel channel = subscribeManager.getChannel(this.videoCard.sourceFromId);
        if (channel == null) {
            ToastUtil.showToastIfNotEmpty("取消订阅未成功", false);
            return;
        }
        // Event 304 with type 17 records the unfollow tap with the same ids as the follow event.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(304);
        builder.setType(17);
        builder.setDocId(videoCard.id);
        builder.setSourceId(videoCard.sourceFromId);
        builder.setUserId(AppConfig.getInstance().userId);
        builder.setPageId(videoCard.pageId);
        builder.send();
        subscribeButton.showProgress();
        subscribeManager.offlineChannel(channel)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        disposables.add(disposable);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean subResult) throws Exception {
                        // On success the button toggles back, the panel closes and an event with
                        // enabled false is broadcast under a fresh lastFollowTime.
                        if (subResult) {
                            subscribeButton.toggle();
                            hideExpandControls();
                            lastFollowTime = System.currentTimeMillis();
                            EventBus.getDefault().post(new NamedEntry(channel.fromId, channel.name, false, lastFollowTime));
                        } else {
                            subscribeButton.showContent();
                            ToastUtil.showToastIfNotEmpty("取消订阅未成功", false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        subscribeButton.showContent();
                        ToastUtil.showToastIfNotEmpty("取消订阅未成功", false);
                    }
                });
    }

    /**
     * Resets the panel to a hidden state in both frames: indicators and triangles become invisible
     * and the mask keeps a no-op listener, so it still takes taps but does nothing.
     */
    public final void hideExpandControls() {
        expandIndicator.setVisibility(INVISIBLE);
        altExpandIndicator.setVisibility(INVISIBLE);
        expandMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        expandTriangle.setVisibility(INVISIBLE);
        altExpandTriangle.setVisibility(INVISIBLE);
        // removeWemediaView cancels the animator that this call has just started, so the panel is
        // removed rather than animated closed.
        animateExpansion(false);
        removeWemediaView();
    }

    /**
     * Clears any current panel, then searches channels related to the given id; results rebuild
     * and expand the panel, and an error leaves it hidden.
     */
    public final void loadFollowChannels(String channelId) {
        hideExpandControls();
        subscribeManager.search(channelId)
                .subscribe(new ResultObserver<List<Channel>>() {
                    @Override
                    public void onNext(List<Channel> channels) {
                        showWemediaView();
                        // Binds the results with a ChannelActions for the card's docid and
                        // scenario 17.
                        wemediaView.setData(channels, new ChannelActions(videoCard.docid, 17), videoCard.docid, 17);
                        expandPanel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideExpandControls();
                    }
                });
    }

    public void setVideoLiveCardViewActionHelper(VideoLivePresenter actionHelper) {
        this.actionHelper = actionHelper;
    }


    /**
     * Checks registration first so reattaching does not register the view twice.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Finds the channel view through the container tag set in showWemediaView, removes it, stops
     * the arrow animation and cancels any height animation; arrowView keeps its last reference.
     */
    public final void removeWemediaView() {
        if (container.getTag(R.id.inline_recommend_wemedia_view) instanceof View) {
            View wemediaView = (View) container.getTag(R.id.inline_recommend_wemedia_view);
            container.removeView(wemediaView);
            this.wemediaView = null;
        }
        if (arrowView != null) {
            arrowView.clearAnimation();
        }
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
    }

    /**
     * Reuses the existing channel view or creates one with full width, wrap-content height and
     * bottom-left gravity, offset from the top by the video panel height; the container tag lets
     * removeWemediaView find it later.
     */
    public final void showWemediaView() {
        if (wemediaView != null) {
            wemediaView.setVisibility(VISIBLE);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            params.topMargin = ResourceUtil.getDimensionPixelSize(R.dimen.video_panel_height);
            wemediaView = new RecommendVideoWemediaView(getContext(), R.layout.layout_video_recommend_wemedia_inline);
            container.setTag(R.id.inline_recommend_wemedia_view, wemediaView);
            container.addView(wemediaView, params);
            arrowView = wemediaView.findViewById(R.id.arrow_right);
        }
        // Restarts the arrow animation on every show, including when an existing view is reused.
        startArrowAnimation();
    }

    /**
     * Loads the repeating slide animation and overrides its duration to 700 ms with linear timing.
     */
    public final void startArrowAnimation() {
        if (arrowView != null) {
            Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_repeat);
            slideAnimation.setDuration(700);
            slideAnimation.setInterpolator(new LinearInterpolator());
            arrowView.startAnimation(slideAnimation);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * One-way switch: nothing in this view sets wemediaEnabled back to false.
     */
    public void setEnableRecommendWemedia() {
        this.wemediaEnabled = true;
    }

    /**
     * Keeps clickable equal to the enabled state so onClick honours it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        clickable = enabled;
    }

    /**
     * Cards with UGC info, or whose author type equals "source" ignoring case, return early;
     * otherwise the profile opens only when the context is an Activity.
     */
    public final void openSourceAuthor() {
        if (hasUgcInfo() || "source".equalsIgnoreCase(videoCard.authorDType)) {
            return;
        }
        if (getContext() instanceof Activity) {
            if (videoCard != null && videoCard.getUgcInfo() != null) {
                clickHandler.openUgcProfile(videoCard);
            } else {
                clickHandler.openSourceProfile(videoCard);
            }
        }
    }

    public void setTextColor(int color) {
        sourceName.setTextColor(color);
        commentCount.setTextColor(color);
    }

    public void setVideoThumbnail(ImageView view) {
    }

    public void setReportInfo(String reportInfo) {
    }

    public void setVideoCardView(VideoLiveCardHolder videoLiveCardListItemHolder) {
        this.videoCardCallback = videoLiveCardListItemHolder;
    }

    /**
     * true hides the main share button and shows the back-flow view with a click listener; false
     * reverses that. The second frame is then updated the same way, and finally share is hidden if
     * the card forbids it, so that rule always wins.
     */
    public void setYouKuBackFlowViewAndUpdateShareButton(boolean visible) {
        if (visible) {
            shareButton.setVisibility(View.GONE);
            youkuBackFlowView.setVisibility(VISIBLE);
            youkuBackFlowView.setOnClickListener(this);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            youkuBackFlowView.setVisibility(View.GONE);
        }
        updateShareVisibility(visible);
        updateCardShareState();
    }

    /**
     * Updates the detached second frame, then re-clones altConstraints so the snapshot carries the
     * new visibility.
     */
    public final void updateShareVisibility(boolean visible) {
        if (visible) {
            altFrame.findViewById(R.id.txtYouKuBackFlowView).setVisibility(View.VISIBLE);
            altFrame.findViewById(R.id.shareWeChatBtn).setVisibility(View.GONE);
            altFrame.findViewById(R.id.shareWechatFriendsBtn).setVisibility(View.GONE);
            altConstraints.clone(altFrame);
        } else {
            altFrame.findViewById(R.id.shareWeChatBtn).setVisibility(View.VISIBLE);
            altFrame.findViewById(R.id.shareWechatFriendsBtn).setVisibility(View.VISIBLE);
            altFrame.findViewById(R.id.txtYouKuBackFlowView).setVisibility(View.GONE);
            altConstraints.clone(altFrame);
        }
    }

    /**
     * Hides every share control in both frames when the card disables sharing; it never shows them
     * again, and nothing happens without a card.
     */
    public final void updateCardShareState() {
        if (videoCard != null) {
            boolean disableShare = videoCard.disableShare();
            if (disableShare) {
                shareButton.setVisibility(View.GONE);
                altFrame.findViewById(R.id.shareWeChatBtn).setVisibility(View.GONE);
                altFrame.findViewById(R.id.shareWechatFriendsBtn).setVisibility(View.GONE);
                altConstraints.clone(altFrame);
            }
        }
    }

    /**
     * Hides the more button, which removes the entry point to the full share dialog.
     */
    public void setImmerStyle() {
        if (moreButton != null) {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Transition that fades views in while animating their bounds, with both running at the same
     * time.
     */
    public static class ExpandTransition extends TransitionSet {
        public ExpandTransition() {
            setOrdering(TransitionSet.ORDERING_TOGETHER);
            addTransition(new Fade(Fade.IN))
                    .addTransition(new ChangeBounds());
        }
    }

    /**
     * Shows the collapse icon in both frames, makes a mask tap collapse, shows the triangles,
     * animates to panelHeight and reports event 3278 with type 17 and position 731 for the card.
     */
    public final void expandPanel() {
        expandIndicator.setBackgroundAttr(R.attr.recommend_card_collapse);
        expandIndicator.setVisibility(VISIBLE);
        altExpandIndicator.setBackgroundAttr(R.attr.recommend_card_collapse);
        altExpandIndicator.setVisibility(VISIBLE);
        expandMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                collapsePanel();
            }
        });
        expandTriangle.setVisibility(VISIBLE);
        altExpandTriangle.setVisibility(VISIBLE);
        animateExpansion(true);

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3278);
        builder.setType(17);
        builder.setPosition(731);
        builder.setDocId(videoCard.docid);
        builder.send();
    }

    /**
     * Reverse of expandPanel: shows the expand icon in both frames, hides the triangles, animates
     * to zero, and makes a mask tap expand again.
     */
    public final void collapsePanel() {
        expandIndicator.setBackgroundAttr(R.attr.recommend_card_expand);
        expandIndicator.setVisibility(VISIBLE);
        altExpandIndicator.setBackgroundAttr(R.attr.recommend_card_expand);
        altExpandIndicator.setVisibility(VISIBLE);
        expandMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                expandPanel();
            }
        });
        expandTriangle.setVisibility(INVISIBLE);
        altExpandTriangle.setVisibility(INVISIBLE);
        animateExpansion(false);
    }
}
