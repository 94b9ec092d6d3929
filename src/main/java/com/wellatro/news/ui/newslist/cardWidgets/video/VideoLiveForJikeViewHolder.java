/*
 * Binds a VideoLiveJikeCard into a row with an author header, a two-line title, an optional
 * location line and a comment, share and thumb-up panel. The constructor wires the header and
 * panel listeners and the title. bindViewSpecifics then fills the header, panel, title, title
 * color, location and bottom padding from the card and item. Following the author runs through
 * toggleFollow, which reads the current subscription and starts a delete or create channel task.
 * When the channel is ready, followListener flips the shared following flag, toggles the button
 * and posts a FollowEvent. Header and comment clicks also report statistics events.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.textview.ShrinkTextView2BackUp;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.CityInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.NightModePrefs;
import unnamed.CardActions;
import unnamed.ChannelCreator;
import unnamed.ChannelDeleteTask;
import unnamed.ChannelGroupHelper;
import unnamed.ChannelManager;
import unnamed.ChannelTask;
import unnamed.DateUtils;
import unnamed.FontSizeManager;
import unnamed.LogReporter;
import unnamed.ProfileIconUtils;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.TaskHolder;
import unnamed.UserDataStore;
import unnamed.VideoLivePresenter;
import unnamed.FollowEvent;

public class VideoLiveForJikeViewHolder extends VideoLiveBaseViewHolder<VideoLiveJikeCard>
        implements CardUserInteractionPanel.ShareClickListener,
        CardUserInteractionPanel.CommentClickListener,
        CardUserInteractionPanel.ThumbUpClickListener,
        FontSizeManager.FontSizeListener {

    public final ShrinkTextView2BackUp titleView;

    public YdRoundedImageView headerProfile;
    public ImageView headerVerifyIcon;
    public YdTextView headerAuthorName;
    public YdTextView headerPublishDate;
    public YdTextView headerAuthorDesc;
    public YdTextView locationView;
    public YdProgressButton followButton;
    public CardUserInteractionPanel interactionPanel;
    public View headerViewContainer;
    /**
     * Whether the author's channel is followed. bindHeader and toggleFollow set it and
     * followListener.onChannelReady flips it, so the listener's branches depend on the value
     * toggleFollow chose.
     */
    public boolean following;

    public VideoLiveForJikeViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_live_jike, VideoLivePresenter.create());
        // initHeaderViews runs before titleView is assigned. It registers the font listener, whose
        // callback uses titleView, and the constructor assigns titleView right after.
        initHeaderViews();
        this.titleView = (ShrinkTextView2BackUp) findView(R.id.news_title);
        this.titleView.setHightlightColor(ResourceUtil.getColor(R.color.blue_129aee));
        this.titleView.setHightLightTextSize((int) ScreenUtil.toTextSize(16.0F));
        this.titleView.setMaxLines(2);
        // Tapping the title plays the bound card, with position 1 and isFromHot false when no card
        // is bound.
        this.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playCard(VideoLiveForJikeViewHolder.this.card, card == null ? 1 : card.getPlayPosition(),
                        card != null && card.isFromHot);
            }
        });
        findView(R.id.news_time).setVisibility(View.GONE);
        findView(R.id.title_background).setVisibility(View.GONE);
        locationView = (YdTextView) findView(R.id.location);
    }

    @Override
    public boolean onCommentClick() {
        // Opens the detail view first, then reports the event. This handler returns true, while
        // the share and thumb-up handlers return false.
        actionHelper.openNewsDetail(card, null, true, false);

        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(903);
        eventBuilder.setPageType(129);
        eventBuilder.setCardType(49);
        eventBuilder.setDocId(card.id);
        eventBuilder.setImpId(card.impId);
        eventBuilder.report();
        return true;
    }

    @Override
    public boolean onShareClick() {
        CardActions.reportShare(getContext(), card);
        return false;
    }

    @Override
    public void bindViewSpecifics() {
        // bindHeader runs first and reads card.weMediaChannel without a null check, so any card
        // bound here needs one.
        bindHeader(card);
        interactionPanel.bind(card, itemData);
        if (!TextUtils.isEmpty(card.title)) {
            titleView.setText(card.title);
            titleView.setTextSize(FontSizeManager.getTextSize());
        }
        // isStickyDoc chooses between the played and unplayed title colors.
        updateTitleColor(isStickyDoc());
        updateLocation();
        updateBottomPadding();
    }

    /**
     * Called once, from the constructor. Header and follow clicks come back through onClick, and
     * the panel's clicks through the listener interfaces this holder implements.
     */
    public final void initHeaderViews() {
        headerViewContainer = findView(R.id.jike_header_view_container);
        headerProfile = (YdRoundedImageView) findView(R.id.header_profile);
        headerVerifyIcon = (ImageView) findView(R.id.header_icon_v);
        headerAuthorName = (YdTextView) findView(R.id.header_author_name);
        headerPublishDate = (YdTextView) findView(R.id.header_publish_date);
        headerAuthorDesc = (YdTextView) findView(R.id.header_author_desc);
        followButton = (YdProgressButton) findView(R.id.header_user_follow);
        interactionPanel = (CardUserInteractionPanel) findView(R.id.user_interaction_panel);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
        headerViewContainer.setOnClickListener(this);
        followButton.setOnClickListener(this);
        FontSizeManager.addListener(this);
    }

    /**
     * The profile opens only when the card has a channel, but the statistics event is reported in
     * both cases.
     */
    public final void openProfile() {
        Channel channel = card.weMediaChannel;
        if (channel != null) {
            ProfileFeedActivityV2.launchActivity(getContext(), channel.fromId);
        }
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(300);
        eventBuilder.setPageType(129);
        eventBuilder.setCardType(49);
        eventBuilder.setDocId(card.id);
        eventBuilder.setImpId(card.impId);
        eventBuilder.report();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jike_header_view_container:
                openProfile();
                break;
            case R.id.header_user_follow:
                toggleFollow();
                break;
        }
        // super.onClick runs after either branch and for any other view.
        super.onClick(v);
    }

    public final void bindHeader(VideoLiveJikeCard data) {
        headerViewContainer.setVisibility(View.VISIBLE);
        headerProfile.setCircle(true);
        headerProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerProfile.setImageUrl(data.weMediaChannel.image, 4, true, true);
        int iconDrawableResId = ProfileIconUtils.getSmallRoundVerifyIcon(data.weMediaChannel.wemediaVPlus);
        headerVerifyIcon.setImageResource(iconDrawableResId);
        headerAuthorName.setText(data.weMediaChannel.name);
        headerPublishDate.setText(DateUtils.formatDate(data.date, getContext(), UserDataStore.getInstance().lastDiffTime));
        if (!TextUtils.isEmpty(data.weMediaAuthentication)) {
            headerAuthorDesc.setVisibility(View.VISIBLE);
            // The authentication text is shown after a bullet with a space on each side.
            headerAuthorDesc.setText(" \u2022 " + data.weMediaAuthentication);
        } else {
            // INVISIBLE rather than GONE keeps the description's space in the layout when there is
            // no text.
            headerAuthorDesc.setVisibility(View.INVISIBLE);
        }

        // following is refreshed from the channel groups on every bind, so a recycled holder does
        // not keep the previous card's state.
        following = ChannelGroupHelper.resolveChannel(((VideoLiveJikeCard) card).weMediaChannel, true);
        // A followed author still shows the button unless channelFromId matches that one value.
        // Any card with display_flag 0 hides it whatever the follow state.
        if (((VideoLiveJikeCard) card).display_flag == 0 || (following && TextUtils.equals(data.channelFromId, "u25582"))) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    public final void toggleFollow() {
        // Outside a HipuBaseAppCompatActivity nothing happens, because both tasks are built with
        // that activity.
        if (!(getContext() instanceof HipuBaseAppCompatActivity)) {
            return;
        }

        // The subscription is read from ChannelManager rather than taken from the bound flag. This
        // value decides which task runs and which branches the listener takes later.
        following = ChannelManager.getInstance().isSubscribed(card.weMediaChannel);
        ChannelTask channelTask;
        if (following) {
            channelTask = new ChannelDeleteTask((HipuBaseAppCompatActivity) getContext(), card.weMediaChannel, followListener);
        } else {
            channelTask = new ChannelCreator((HipuBaseAppCompatActivity) getContext(), card.weMediaChannel, followListener);
        }
        new TaskHolder(channelTask).runTask();
    }

    /**
     * Shared by both tasks. Every callback reads the following flag that toggleFollow set just
     * before the task ran.
     */
    public ChannelTask.ChannelTaskListener followListener = new ChannelTask.ChannelTaskListener() {
        @Override
        public void onStarted() {
            // Logs only when a follow is starting, not an unfollow. It uses a throwaway Card that
            // carries the activity's current group ids.
            if (!following) {
                Context activity = getContext();
                if (!(activity instanceof HipuBaseAppCompatActivity)) {
                    return;
                }
                HipuBaseAppCompatActivity baseActivity = (HipuBaseAppCompatActivity) getContext();
                com.wellatro.news.data.card.Card entity = new com.wellatro.news.data.card.Card();
                entity.groupFromId = baseActivity.currentGroupFromId;
                entity.groupId = baseActivity.currentGroupId;
                LogReporter.logChannelCardEvent(129, 49, card.weMediaChannel, entity, null, null, null);
            }
        }

        @Override
        public void onFailed() {
            // A failure restores the button's normal content and leaves following unchanged.
            followButton.showContent();
        }

        @Override
        public void onChannelReady(Channel channel) {
            // The flag flips before the branch. A finished create task (following was false)
            // therefore goes to handleChannelFollow, and a finished delete task goes to
            // unfollowWeMedia.
            following = !following;
            followButton.toggle();
            if (following) {
                handleChannelFollow(channel);
            } else {
                unfollowWeMedia();
            }
        }
    };

    public final void handleChannelFollow(Channel channel) {
        // A null channel, or one with an empty id, changes nothing on the card and posts no event.
        if (channel == null) {
            return;
        }
        if (!TextUtils.isEmpty(channel.id)) {
            card.weMediaChannel.id = channel.id;
            // An existing shareId is kept; the returned one is copied only when the card has none.
            if (card.weMediaChannel.shareId == null && channel.shareId != null) {
                card.weMediaChannel.shareId = channel.shareId;
            }
            EventBus.getDefault().post(new FollowEvent(channel.id, channel.name, true));
        }
    }

    public final void unfollowWeMedia() {
        // The id is cleared to an empty string, so this event is keyed by fromId, whereas the
        // follow event carries the channel id.
        card.weMediaChannel.id = "";
        EventBus.getDefault().post(new FollowEvent(card.weMediaChannel.fromId, card.weMediaChannel.name, false));
    }

    @Override
    public void onFontSizeChange() {
        titleView.setTextSize(FontSizeManager.getTextSize());
    }

    @Override
    public boolean onThumbUpClick() {
        CardActions.reportThumbUpAction(getContext(), card, 49, "video_live");
        return false;
    }

    public final void updateLocation() {
        // The location shows as city and name joined by one space, for example "Paris Louvre".
        // Without city info the view is removed from the layout.
        if (item.getCityInfo() != null) {
            CityInfo info = item.getCityInfo();
            locationView.setText(info.city + " " + info.name);
            locationView.setVisibility(View.VISIBLE);
        } else {
            locationView.setVisibility(View.GONE);
        }
    }

    public final void updateBottomPadding() {
        // cards from this channel hide the interaction panel
        if ("-999".equalsIgnoreCase(item.channelFromId)) {
            interactionPanel.setVisibility(View.GONE);
            // With the panel gone, 15 dp of bottom padding takes its place. With the panel shown,
            // the padding is 0, so every bind resets padding left by a previous card.
            itemView.setPadding(itemView.getPaddingLeft(),
                    itemView.getPaddingTop(),
                    itemView.getPaddingRight(),
                    ScreenUtil.dp(15));
        } else {
            interactionPanel.setVisibility(View.VISIBLE);
            itemView.setPadding(itemView.getPaddingLeft(),
                    itemView.getPaddingTop(),
                    itemView.getPaddingRight(),
                    0);
        }
    }


    @Override
    public void playCard(VideoLiveJikeCard data, int playPosition, boolean isFromHot) {
        // The title takes its played color before the base class starts playback.
        updateTitleColor(true);
        super.playCard(data, playPosition, isFromHot);
    }

    /**
     * When played is true the read colors are used, otherwise the title colors. Each pair has a
     * night-mode variant, chosen from NightModePrefs at call time.
     */
    public final void updateTitleColor(boolean played) {
        if (played) {
            if (NightModePrefs.getInstance().isNightMode()) {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                titleView.setTextColor(getResources().getColor(R.color.title_text_nt));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.title_text));
            }
        }
    }

    /**
     * The after-click callbacks from the interaction panel do nothing here.
     */
    @Override
    public void afterCommentClick() {}

    @Override
    public void afterShareClick() {}

    @Override
    public void afterThumbUpClick() {}
}
