/*
 * Shows the author of a video live card: name, avatar, verify icon and a subscribe/follow button.
 * Once a subscription succeeds, it loads related channels and switches to a layout with an expand
 * arrow and a recommend panel. bindCard builds a Channel from the card, and the click callbacks,
 * bookChannel/unbookChannel results and NamedEntry events then keep that channel's id and the
 * button state in step. The recommend panel (a DraggableRecommendWeMediaContainerView) must be
 * supplied through setRecommendWeMediaView before the arrow is tapped or a subscription finishes.
 * The panel's show and hide calls come back through onShow/onHide to rotate the arrow. The
 * constructor registers with EventBus, so the owner has to call onDetach.
 */
package com.wellatro.news.ui.newsmain;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelManager;
import unnamed.ChannelRepository2;
import unnamed.ChannelGroupHelper;
import unnamed.ConnectivityUtil;
import unnamed.ItemAnimationCallback;
import unnamed.AppConfig;
import unnamed.ProfileIconUtils;
import unnamed.LogReporter;
import unnamed.NamedEntry;
import unnamed.ResultObserver;
import unnamed.SourceClickHandler;
import unnamed.ScreenUtil;
import unnamed.TextStyleUtils;
import unnamed.ToastUtil;
import unnamed.UgcFollowHandler;
import unnamed.UserDataStore;
import unnamed.VideoCardActionHandler;
import unnamed.WemediaChannelRepository;
import unnamed.ResourceUtil;

public class NewsDetailChannelInfoView extends FrameLayout implements View.OnClickListener, ItemAnimationCallback.ResultCallback, YdProgressButton.OnButtonClickListener, DraggableRecommendWeMediaContainerView.VisibilityListener {

    private static final int ANIMATION_DURATION = 300;

    private final TextView sourceNameView;
    private final TextView followCountView;
    private final YdNetworkImageView sourceVIconView;
    private final YdRoundedImageView sourceImageView;
    private final YdProgressButton subscribeButton;
    private final SourceClickHandler clickTracker;
    private final UgcFollowHandler ugcController;
    /**
     * Built in bindCard from the card's source fields. Its id is swapped between the booked id and
     * fromId as subscription state changes.
     */
    private Channel channel;
    /**
     * Follow state for UGC authors, written only by onResult when the result does not come from
     * the event bus. It chooses between follow and unfollow.
     */
    private boolean subscribed;
    private YdImageView controllerView;

    private View tagDivider;
    private ImageView tagImage;

    private ConstraintLayout container;
    private ChannelRepository2 recommendLoader;
    /**
     * Default holds the inflated layout's constraints and recommend holds those of the
     * recommend-wemedia layout. The view switches between them with a transition.
     */
    private ConstraintSet defaultConstraints = new ConstraintSet();
    private ConstraintSet recommendConstraints = new ConstraintSet();
    /**
     * The arrow rotations run 180 to 360 (expand) and 0 to 180 (collapse). Each has fixed start
     * angles, so every start jumps the arrow to its start angle first.
     */
    private Animator expandAnimator;
    private Animator collapseAnimator;
    private TransitionSet transitionSet;
    /**
     * Widest the source name may be before the subscribe button and brand tag widths are taken
     * off.
     */
    private int maxTextWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(39.0F));
    /**
     * Recomputed from maxTextWidth on each bind, then reduced again for brand-plan cards.
     */
    private int textMaxWidth;
    private VideoLiveCard videoLiveCard;

    private DraggableRecommendWeMediaContainerView recommendWeMediaView;

    public NewsDetailChannelInfoView(@NonNull Context context) {
        this(context, null);
    }

    public NewsDetailChannelInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailChannelInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.news_view_channel_info, this);
        container = findViewById(R.id.channel_info_container);
        // Captured right after inflation, before any other constraints are applied, so resetLayout
        // can restore the original positions.
        defaultConstraints.clone(container);
        recommendConstraints.clone(getContext(), R.layout.news_view_channel_info_with_recommend_wemedia);
        transitionSet = new ChannelInfoTransitionSet();

        sourceNameView = findViewById(R.id.source_name);
        followCountView = findViewById(R.id.follow_count);
        sourceImageView = findViewById(R.id.source_image);
        sourceImageView.setOval(true);
        sourceVIconView = findViewById(R.id.source_v_icon);
        subscribeButton = findViewById(R.id.subscribeBtn);
        controllerView = findViewById(R.id.recommend_wemedia_controller);
        tagDivider = findViewById(R.id.tag_divider);
        tagImage = findViewById(R.id.tag_image);

        clickTracker = new VideoCardActionHandler(getContext());
        ugcController = new UgcFollowHandler(getContext());
        subscribeButton.setOnButtonClickListener(this);
        controllerView.setOnClickListener(this);

        // Registration lasts until onDetach. Until then, NamedEntry posts, including this view's
        // own, reach onEventMainThread.
        EventBus.getDefault().register(this);

        collapseAnimator = ObjectAnimator.ofFloat(controllerView, View.ROTATION, 0, 180);
        collapseAnimator.setDuration(ANIMATION_DURATION);
        expandAnimator = ObjectAnimator.ofFloat(controllerView, View.ROTATION, 180, 360);
        expandAnimator.setDuration(ANIMATION_DURATION);

        // Used by loadRecommendList to fetch channels related to a newly subscribed one.
        recommendLoader = new WemediaChannelRepository();
    }

    public void setRecommendWeMediaView(DraggableRecommendWeMediaContainerView view) {
        recommendWeMediaView = view;
    }

    /**
     * Shows the source info of a video live card. The view is hidden for other cards
     * and for special-size or Kuaishou video cards.
     *
     * @param card video live card model
     */
    public void bindCard(Card card) {
        if (!(card instanceof VideoLiveCard)) {
            setVisibility(GONE);
            return;
        }
        videoLiveCard = (VideoLiveCard) card;
        if (isSpecialSizeCard(videoLiveCard) || isKuaishouCard(videoLiveCard)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        UgcInfo ugcInfo = videoLiveCard.getUgcInfo();
        // Name source order is: wemedia channel name, then UGC nickname, then the card's source
        // text. If none applies, the text is left as it was. Only the wemedia and plain source
        // cases make the name clickable.
        boolean useWeMediaInfo = videoLiveCard.getWeMediaChannel() != null;
        boolean useUGCInfo = ugcInfo != null;

        if (useWeMediaInfo) {
            sourceNameView.setText(videoLiveCard.getWeMediaChannel().name);
            sourceNameView.setOnClickListener(this);
        } else if (useUGCInfo) {
            sourceNameView.setText(videoLiveCard.getUgcInfo().nikeName);
        } else if (!TextUtils.isEmpty(((Card) videoLiveCard).source)) {
            sourceNameView.setText(((Card) videoLiveCard).source);
            sourceNameView.setOnClickListener(this);
        }

        if (videoLiveCard.followerCount == 0) {
            followCountView.setVisibility(GONE);
        } else {
            followCountView.setText(TextStyleUtils.formatCount(videoLiveCard.followerCount) + "粉丝");
            followCountView.setVisibility(GONE);
        }

        // A UGC avatar comes from the profile string, with the flag set when it starts with
        // "http". Otherwise the card's source picture and a verify icon chosen by weMediaPlusV are
        // used, and the avatar becomes clickable.
        if (useUGCInfo && !TextUtils.isEmpty(videoLiveCard.getUgcInfo().profile)) {
            boolean isAvatarUrl = videoLiveCard.getUgcInfo().profile.startsWith("http");
            sourceImageView.setImageUrl(videoLiveCard.getUgcInfo().profile, 4, isAvatarUrl);
        } else {
            sourceImageView.setImageUrl(videoLiveCard.sourcePic, 4, false);
            sourceImageView.setOnClickListener(this);
            sourceVIconView.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(videoLiveCard.weMediaPlusV));
        }

        // The channel has to exist before updateSubscribeState, because that method asks
        // ChannelManager whether this channel is booked.
        channel = getChannelFromCard();
        updateSubscribeState();

        // For UGC authors the follow state is fetched asynchronously and arrives in onResult,
        // which then sets the button.
        if (useUGCInfo) {
            ugcController.queryFollowState(videoLiveCard, this);
        }

        // Avatar and verify icon appear only when the configured group exists and is doc-bookable.
        Group otherGroup = UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getInstance().groupId);
        if (otherGroup != null && otherGroup.docBookable) {
            sourceImageView.setVisibility(VISIBLE);
            sourceVIconView.setVisibility(VISIBLE);
        } else {
            sourceImageView.setVisibility(GONE);
            sourceVIconView.setVisibility(GONE);
        }

        if (!videoLiveCard.isBrandPlan) {
            tagDivider.setVisibility(GONE);
            tagImage.setVisibility(GONE);
        } else {
            // With maxTextWidth W, a brand-plan card whose author is not "source" gets W-71dp-87dp
            // = W-158dp. A "source" author gets W-15dp-87dp = W-102dp.
            textMaxWidth -= ScreenUtil.dp2px(87.0F);
            tagDivider.setVisibility(VISIBLE);
            tagImage.setVisibility(VISIBLE);
        }
        sourceNameView.setMaxWidth(textMaxWidth);
    }

    public void refresh() {
        resetLayout();
    }

    private boolean isSubscribedChannel(Channel channel) {
        if (channel == null) {
            return false;
        }
        return ChannelManager.getInstance().isChannelBooked(channel);
    }

    private boolean isChannelSubscribed(@NonNull Channel channel) {
        return ChannelManager.getInstance().isChannelBooked(channel);
    }

    /**
     * The name falls back from sourceName to source to "". The id is a known channel's id if
     * ChannelManager finds sourceId, and sourceId itself otherwise.
     */
    private Channel getChannelFromCard() {
        String channelName = "";
        if (!TextUtils.isEmpty(videoLiveCard.sourceName)) {
            channelName = videoLiveCard.sourceName;
        } else if (!TextUtils.isEmpty(((Card) videoLiveCard).source)) {
            channelName = ((Card) videoLiveCard).source;
        }
        Channel c = new Channel();
        c.name = channelName;
        c.image = videoLiveCard.sourcePic;
        Channel inner = ChannelManager.getInstance().findChannel(videoLiveCard.sourceId);
        if (inner == null) {
            c.id = videoLiveCard.sourceId;
        } else {
            c.id = inner.id;
        }
        c.fromId = videoLiveCard.sourceFromId;
        c.type = videoLiveCard.sourceType;
        c.summary = videoLiveCard.sourceSummary;
        return c;
    }

    /**
     * Authors of type "source" cannot be subscribed. Their button is INVISIBLE but keeps its
     * space, and the name gives up only 15dp instead of 71dp.
     */
    private void updateSubscribeState() {
        if ("source".equalsIgnoreCase(videoLiveCard.authorDType)) {
            textMaxWidth = maxTextWidth - ScreenUtil.dp2px(15.0F);
            subscribeButton.setVisibility(INVISIBLE);
        } else {
            textMaxWidth = maxTextWidth - ScreenUtil.dp2px(71.0F);
            subscribeButton.setVisibility(VISIBLE);
            if (isChannelSubscribed(channel)) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
        }
    }

    private boolean isKuaishouCard(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isKuaishou();
    }

    private boolean isSpecialSizeCard(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isSpecialSize();
    }

    /**
     * For wemedia channels this logs a channel card detail event with env_channel_id set to the
     * channel's fromId. It performs no navigation.
     */
    public void openWeMediaChannel(Context context) {
        if (Channel.isWeMediaChannel(channel)) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("env_channel_id", channel.fromId);
            Card card = new Card();
            card.cType = "video_live";
            card.groupFromId = AppConfig.getInstance().groupFromId;
            card.groupId = AppConfig.getInstance().groupId;
            LogReporter.logChannelCardDetail(34, 0, channel, card, null, null, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, contentValues);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.source_image:
            case R.id.source_name:
                // Taps on the name or avatar of a "source" author do nothing, matching the hidden
                // subscribe button.
                if ("source".equalsIgnoreCase(videoLiveCard.authorDType)) {
                    return;
                }
                // Tracking and logging run only when hosted in an Activity.
                if (getContext() instanceof Activity) {
                    clickTracker.handleSourceClick(videoLiveCard);
                    openWeMediaChannel(getContext());
                }
                break;
            // Toggles the recommend panel, whose listener callbacks then rotate the arrow.
            case R.id.recommend_wemedia_controller:
                if (recommendWeMediaView.isShowing()) {
                    recommendWeMediaView.hide();
                } else {
                    recommendWeMediaView.show();
                }
                break;
        }
    }

    @Override
    public void onClickInUnSelectedState(View subscribeBtn) {
        Context context = getContext();

        // UGC authors go through UgcFollowHandler. The stored subscribed flag picks follow or
        // unfollow, and the result returns through onResult.
        if (videoLiveCard.getUgcInfo() != null) {
            if (subscribed) {
                subscribeButton.showProgress();
                ugcController.unfollow(videoLiveCard, this);
            } else {
                subscribeButton.showProgress();
                ugcController.follow(videoLiveCard, this);
            }
        } else {
            String groupId = null;
            // A group id is read only when hosted in NewsActivity. In any other context it stays
            // null.
            if (context instanceof NewsActivity) {
                HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) context;
                groupId = activity.currentGroupId;
            }

            String actionSrc = "";
            if (context instanceof HipuBasedCommentActivity) {
                actionSrc = (((HipuBasedCommentActivity) context).getActionSrc());
            }

            boolean isWemedia = Channel.isWeMediaChannel(channel);
            // Wemedia channels are booked into group "g181". If that group is not cached, the tap
            // is ignored before any progress is shown.
            Group otherGroup = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");
            if (isWemedia && otherGroup == null) {
                return;
            }

            subscribeButton.showProgress();
            ChannelManager.getInstance().bookChannel(isWemedia ? otherGroup.id : groupId, channel, actionSrc, ChannelManager.getInstance().getGroupFromId(groupId), new ChannelManager.ChannelCallback() {

                @Override
                public void onResult(int errorCode, Channel bookedChannel) {

                    if (errorCode == 0) {
                        // On success the local channel takes the booked id and a NamedEntry is
                        // broadcast. This view receives that entry too, which updates the button.
                        // The recommend list then loads for the channel's fromId.
                        channel.id = bookedChannel.id;
                        EventBus.getDefault().post(new NamedEntry(bookedChannel.fromId, bookedChannel.id, bookedChannel.name, true));
                        loadRecommendList(channel.fromId);
                    } else {
                        subscribeButton.showContent();
                    }

                    // Runs after the button handling, so failures still restore the button for
                    // wemedia channels.
                    if (isWemedia) {
                        // WeMedia channels skip the steps below.
                        return;
                    }

                    if (errorCode == 0) {
                        if (context instanceof Activity) {
                            ChannelGroupHelper.subscribeChannel((Activity) context, bookedChannel, null);
                        }
                        ToastUtil.showToastById(R.string.book_channel_suc_tip, true);
                    } else if (errorCode > 699) {
                        ToastUtil.showErrorCodeToast(errorCode);
                    } else {
                        ToastUtil.showToastById(R.string.create_channel_failed, false);
                    }
                }
            });

            // Logged as soon as the request is sent, whatever its result.
            if (isWemedia) {
                Card currentCard = new Card();
                currentCard.groupFromId = AppConfig.getInstance().groupFromId;
                currentCard.groupId = AppConfig.getInstance().groupId;
                currentCard.cType = "video_live";
                LogReporter.logChannelCardEvent(34, 0, channel, currentCard, null, null, null);
            }
        }
    }

    // this callback method means the view is in select state, clicking it will trigger unsubscribe action
    @Override
    public void onClickInSelectedState(View subscribeBtn) {
        if (!ConnectivityUtil.isNetworkAvailable()) {
            ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.network_disconnected), false);
            return;
        }

        // Requires a booked channel with a non-empty id. The group "g181" must also be cached,
        // although the unbook call itself does not use it.
        if (!isSubscribedChannel(channel) || TextUtils.isEmpty(channel.id)) {
            return;
        }

        Group otherGroup = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");
        if (otherGroup == null) {
            return;
        }

        subscribeButton.showProgress();
        ChannelManager.getInstance().unbookChannel(channel, new ChannelManager.ChannelOperationListener() {
            @Override
            public void onResult(int i) {
                // On success the id reverts to fromId, a NamedEntry is broadcast, the layout goes
                // back to default and the panel is hidden. On failure the button only leaves its
                // progress state.
                if (i == 0) {
                    channel.id = channel.fromId;
                    subscribeButton.toggle();
                    EventBus.getDefault().post(new NamedEntry(channel.fromId, channel.name, false));
                    resetLayout();
                    recommendWeMediaView.hide();
                } else {
                    subscribeButton.showContent();
                }
            }
        });
    }

    @Override
    public void onResult(boolean isSubscribed, boolean fromEventBus) {
        if (!fromEventBus) {
            this.subscribed = isSubscribed;
        }
        subscribeButton.toggle();
        subscribeButton.setSelected(isSubscribed);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NamedEntry namedEntry) {
        if (namedEntry == null || channel == null) {
            return;
        }

        if (!TextUtils.equals(namedEntry.getFromId(), channel.fromId)) {
            return;
        }

        subscribeButton.toggle();
        if (namedEntry.isBooked()) {
            channel.id = namedEntry.getId();
            subscribeButton.setSelected(true);
        } else {
            channel.id = namedEntry.getFromId();
            subscribeButton.setSelected(false);
            resetLayout();
            recommendWeMediaView.hide();
        }
    }

    public void onDetach() {
        // Must be called by the owner to undo the registration done in the constructor.
        EventBus.getDefault().unregister(this);
    }

    private void loadRecommendList(String channelId) {
        // Each emitted list points the arrow to collapse, animates into the recommend constraints,
        // binds the channels with the card's docid and shows the panel. Errors leave the layout
        // unchanged.
        recommendLoader.search(channelId).subscribe(new ResultObserver<List<Channel>>() {
            @Override
            public void onNext(List<Channel> channels) {
                controllerView.setSrcAttr(R.attr.recommend_card_collapse);
                TransitionManager.beginDelayedTransition(container, transitionSet);
                recommendConstraints.applyTo(container);
                recommendWeMediaView.bindChannels(channels, ((Card) videoLiveCard).docid);
                recommendWeMediaView.show();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void resetLayout() {
        // Skipped unless the arrow is shown, meaning it is visible along with its ancestors and
        // attached. A view outside the recommend layout has nothing to undo.
        if (controllerView.isShown()) {
            TransitionManager.beginDelayedTransition(container, transitionSet);
            defaultConstraints.applyTo(container);
        }
    }

    @Override
    public void onHide() {
        collapseArrow();
    }

    @Override
    public void onShow() {
        expandArrow();
    }

    private void expandArrow() {
        expandAnimator.start();
    }

    private void collapseArrow() {
        collapseAnimator.start();
    }

    private static class ChannelInfoTransitionSet extends TransitionSet {

        ChannelInfoTransitionSet() {
            setOrdering(TransitionSet.ORDERING_TOGETHER);
            addTransition(new Fade(Fade.IN)).addTransition(new ChangeBounds());
        }
    }
}
