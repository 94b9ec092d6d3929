/*
 * Runs a continuous video player inside a NewsActivity. It lazily creates a VideoPlayer presenter
 * and feeds it the related cards, converted to video data. It also wires player, full-screen,
 * share, ad, info-toggle and popup callbacks back to the activity. Those callbacks load the next
 * recommended video, log card events, and show or hide a bottom view and a side view to follow
 * playback and full-screen state. Callers build it through Builder and create the presenter with
 * initPresenter or getOrCreatePresenter before bindListeners. They then push changes through
 * updateCards and updateCurrentCard; currentCard is the state the logging, statistics and share
 * callbacks all read.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.share2.business.ShareItem;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.view.FloatView;

import java.util.Collections;
import java.util.List;

public class ContinuousVideoHelper {
    public NewsActivity activity;
    public FloatView floatView;
    public View sideView;
    public View bottomView;
    /**
     * Created once by initPresenter and null until then; bindListeners and updateCurrentCard use
     * it without a check, so it must exist before they run.
     */
    public VideoPlayer presenter;
    public Card currentCard;
    public ContentCard nextCard;
    /**
     * Reporting tracker created in initPresenter and handed to the presenter factory along with
     * the playback listener.
     */
    public VideoPlayReporter.VideoPlayTracker pageOptions;
    /**
     * Synchronized wrapper around the caller's list, or null; the list is wrapped rather than
     * copied, so later changes to the caller's list are visible here.
     */
    public List<Card> cards;
    /**
     * When true, updateControlsVisibility keeps the side view hidden even while controls are
     * shown; set when the video view attaches, cleared on lock or URL resolution.
     */
    public boolean suppressLabel;
    /**
     * Decided once in initPresenter from the experiment state; it selects the V2 video type, the
     * V2 data mapper and the V2 statistics events.
     */
    public boolean useV2;
    /**
     * Set by onVideoSeek, together with nextCard, when the activity is not active, so the switch
     * can be performed later by whoever reads isPendingAutoSwitch; nothing in this class clears
     * it.
     */
    public boolean pendingAutoSwitch;
    /**
     * Guards bindListeners so that its listeners are registered at most once per helper.
     */
    public boolean bindListenered;
    public AdvertisementCard adCard;
    /**
     * Created lazily by getImageAdHelper and reused afterwards.
     */
    public AdClickListener startImageAdHelper;

    /**
     * Does nothing without a float view. When no presenter exists yet, the cards are stored but
     * not sent to any player.
     */
    public void updateCards(List<Card> cards) {
        if (floatView == null) {
            return;
        }
        if (cards != null) {
            this.cards = Collections.synchronizedList(cards);
        } else {
            this.cards = null;
        }
        if (presenter != null) {
            // The mapper is chosen by useV2 and must match the presenter type chosen in
            // initPresenter; it receives the raw argument, not the synchronized wrapper.
            presenter.setVideoList(isContinuousV2()
                    ? VideoDataMapper.convertAllToArticleVideoV2(cards)
                    : VideoDataMapper.convertAllToArticleVideo(cards));
        }
    }

    public boolean isContinuousV2() {
        return useV2;
    }

    public List<Card> getCards() {
        return cards;
    }

    /**
     * After the first call every caller gets the same presenter instance.
     */
    public VideoPlayer getOrCreatePresenter() {
        if (presenter == null) {
            initPresenter();
        }
        return presenter;
    }

    public VideoPresenterFactory.VIDEO_TYPE getVideoType() {
        if (isContinuousV2()) {
            return VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO_V2;
        } else {
            return VideoPresenterFactory.VIDEO_TYPE.CONTINUOUS_VIDEO;
        }
    }

    /**
     * Returns early once a presenter exists, so useV2 and pageOptions are fixed by the first call;
     * activity must be set because its page id seeds the reporter.
     */
    public void initPresenter() {
        if (presenter != null) {
            return;
        }
        // useV2 must be decided before getVideoType, which reads it to pick CONTINUOUS_VIDEO_V2 or
        // CONTINUOUS_VIDEO.
        useV2 = ExperimentManager.getInstance().getExperiment(VideoPlayTest.class).isFinished();
        VideoPresenterFactory.VIDEO_TYPE video_type = getVideoType();
        this.pageOptions = VideoPlayReporter.create(activity.getPageEnumId(), 8);
        presenter = (VideoPlayer) VideoPresenterFactory.createWithListeners(video_type, pageOptions, VideoCardUtils.createPlaybackListener()).presenter;
        // Applies the initial card's like flag to the presenter's controls; with no card the
        // presenter keeps its own default.
        if (currentCard != null) {
            presenter.setControlsVisible(currentCard.isLike);
        }
    }

    /**
     * Ignored while no presenter exists.
     */
    public void setLiked(boolean liked) {
        if (presenter != null) {
            presenter.setControlsVisible(liked);
        }
    }

    /**
     * Runs only with a float view and only once per helper; the presenter must already exist
     * because it is used below without a check.
     */
    public void bindListeners() {
        if (floatView == null) {
            return;
        }
        if (this.bindListenered) {
            return;
        }
        this.bindListenered = true;
        NewsContentView newsContentView = activity.mContentView.getNewsContentView();
        if (newsContentView != null) {
            // On each scroll state change, asks the comment adapter to bind presenters for every
            // visible row, from the first to the last visible position.
            newsContentView.addListScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        // Only lists backed by a CommentListAdapter are processed; any other
                        // adapter ends the callback.
                        if (recyclerView.getAdapter() == null || !(recyclerView.getAdapter() instanceof CommentListAdapter)) {
                            return;
                        }
                        CommentListAdapter commentListAdapter = (CommentListAdapter) recyclerView.getAdapter();
                        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                            View view = layoutManager.findViewByPosition(i);
                            // A missing view ends the whole callback, so later visible positions
                            // are not bound for this event.
                            if (view == null) {
                                return;
                            }
                            RecyclerView.ViewHolder viewHolder = recyclerView
                                    .getChildViewHolder(view);
                            commentListAdapter.notifyPresenterBind(viewHolder, i);
                        }
                    }
                }
            });
        }
        // Player events; handlers that read currentCard.id expect a current card to be set before
        // playback.
        presenter.setListener(new VideoPlayer.PlayerListener() {
            @Override
            public void onPrepared() {
                // After preparation, controls are shown unless the player is full screen, and the
                // next label is hidden.
                updateControlsVisibility(!VideoManager.getInstance().isFullScreen());
                if (activity != null && activity.mContentView != null) {
                    activity.mContentView.setShowNextLabel(false);
                }

                LogReporter.logCardValues(203, activity.getPageEnumId(),
                        currentCard, (ContentValues) null);
            }

            @Override
            public void onCompleted() {
                LogReporter.logCardValues(3134, activity.getPageEnumId(),
                        currentCard, (ContentValues) null);
            }

            @Override
            public void onVideoStarted(IVideoData data, boolean justStart) {
                if (activity != null && activity.mContentView != null) {
                    activity.mContentView.setShowNextLabel(justStart);
                }
                // Controls hide in full screen or the moment a video just starts, e.g. justStart
                // true gives GONE, while justStart false outside full screen gives VISIBLE.
                final int visibility = (VideoManager.getInstance().isFullScreen() || justStart) ?
                        View.GONE : View.VISIBLE;
                bottomView.setVisibility(visibility);
                if (sideView != null) {
                    sideView.setVisibility(visibility);
                }
                if (justStart) {
                    LogReporter.logCardValues(3132, activity.getPageEnumId(),
                            currentCard, (ContentValues) null);
                }
            }

            @Override
            public void onVideoPaused(IVideoData data, boolean justStart) {
                if (activity == null) {
                    return;
                }
                activity.onLikeClicked(null);
            }

            @Override
            public void onVideoError(IVideoData data) {
                // On error, the failing card's recommendations are loaded as a manual switch and
                // its id is added to the primary list.
                activity.loadRecommendedVideo((ContentCard) data.getCard(), "relatedVideoFullScreen",
                        "manual_switch");
                DualStringListManager
                        .getInstance()
                        .addPrimary(((Card) data.getCard()).id);
            }

            @Override
            public void onVideoReady(IVideoData data) {
                if (data == null || data.getCard() == null) {
                    return;
                }
                // The V2 flow sends an extra statistics event keyed by the current card's id
                // before switching.
                if (useV2) {
                    StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(3259);
                    eb.setCardType(34);
                    eb.setDocId(currentCard.id);
                    eb.send();
                }

                activity.loadRecommendedVideo((ContentCard) data.getCard(), "manualSwitch",
                        "manual_switch");
                DualStringListManager
                        .getInstance()
                        .addPrimary(((Card) data.getCard()).id);
                // A manual switch unpauses the red-envelope manager, while the automatic switch in
                // onVideoSeek pauses it.
                RedEnvelopeManager.Companion.getInstance().setPaused(false);

            }

            @Override
            public void onVideoSeek(IVideoData data) {
                if (data == null || data.getCard() == null) {
                    return;
                }
                // Automatic switching happens only while the activity is active; otherwise the
                // card is deferred through pendingAutoSwitch and nextCard.
                if (activity.isActive) {
                    activity.loadRecommendedVideo((ContentCard) data.getCard(), "autoSwitch",
                            "auto_switch");
                    DualStringListManager
                            .getInstance()
                            .addPrimary(((Card) data.getCard()).id);
                    RedEnvelopeManager.Companion.getInstance().setPaused(true);

                } else {
                    // Activity is not active: remember the card for a later switch
                    pendingAutoSwitch = true;
                    nextCard = (ContentCard) data.getCard();
                }
            }

            @Override
            public void onVideoClick(IVideoData data) {
                // A click loads the clicked card's recommendations with a null first label and the
                // manual_switch source.
                activity.loadRecommendedVideo((ContentCard) data.getCard(), null, "manual_switch");
            }

            @Override
            public void onVideoClose(IVideoData data) {
                LogReporter.logCardValues(3133, activity.getPageEnumId(),
                        currentCard, (ContentValues) null);
                VideoSettings videoSettings = VideoSettings.getInstance();
                // The tip is dismissed before the dialog is built, so each time the settings
                // report the tip as pending, it is shown only once.
                if (videoSettings.isShowContinueTip()) {
                    videoSettings.dismissContinueTip();
                    SimpleDialog.Builder builder = new SimpleDialog.Builder();
                    builder.setMessage(getActivityString(R.string.close_continue_tip));
                    builder.setLeftText(getActivityString(R.string.close_continue_cancel));
                    builder.setLeftColor(R.color.content_text_hl_nt);
                    builder.setRightText(getActivityString(R.string.close_continue_setting));
                    Dialog dialog = builder.setListener(new SimpleDialog.ButtonClickListener() {
                        @Override
                        public void onLeftClick(Dialog dialog) {
                            StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(3224);
                            eb.setDocId(currentCard.id);
                            eb.setAction("IKnow");
                            eb.setCardType(34);
                            eb.send();
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            dialog.dismiss();
                            StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(3224);
                            eb.setDocId(currentCard.id);
                            eb.setAction("OpenSettings");
                            eb.setCardType(34);
                            eb.send();

                            Intent intent = new Intent(activity, SettingsActivity.class);
                            activity
                                    .startActivity(intent);
                        }
                    }).build(activity);
                    // Pauses playback when the dialog appears by toggling play/pause only if a
                    // video is playing, so a paused video is not resumed.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            if (VideoManager.getInstance().isPlaying()) {
                                presenter.onPlayPauseClick();
                            }
                        }
                    });
                    dialog.show();
                }
                // The close statistics event id depends on the V2 flag, 3260 for V2 and 3223
                // otherwise.
                if (useV2) {
                    StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(3260);
                    eb.setCardType(34);
                    eb.setDocId(currentCard.id);
                    eb.send();
                } else {
                    StatisticsEvent.EventBuilder eb = new StatisticsEvent.EventBuilder(3223);
                    eb.setCardType(34);
                    eb.setDocId(currentCard.id);
                    eb.send();
                }

            }
        });
        // Both entering and leaving full screen hide the overlay controls.
        presenter.setVideoFullScreenListener(new VideoPlayerView.FullScreenListener() {
            @Override
            public void onEnterFullScreen(IVideoData data) {
                updateControlsVisibility(false);
            }

            @Override
            public void onExitFullScreen(IVideoData data) {
                updateControlsVisibility(false);
            }
        });
        presenter.setOnVideoShareItemClickListener(new VideoShareControllerView.ShareItemClickListener() {

            @Override
            public void onShareItemClick(ShareItem shareItem, IVideoData data) {
                // Share input comes from the current card and the channel found by its
                // channelFromId; the same converted media target goes to the share call and to the
                // callback handler.
                BaseCardShareDataAdapter shareInput = BaseCardShareDataAdapter
                        .create(currentCard, ChannelManager.getInstance().getChannelByFromId(currentCard.channelFromId));
                ShareManager.getInstance().share(activity, shareInput,
                        shareItem.convert2YdSocialMedia(),
                        new ShareCallbackHandler(activity,
                                shareInput, shareItem.convert2YdSocialMedia(), false));
            }
        });
        presenter.setImageAdEventListener(getImageAdHelper());
        // Pushes cards the related presenter already holds, now that a presenter exists to receive
        // them.
        if (activity.mRelatedPresenter.getCards() != null) {
            updateCards(activity.mRelatedPresenter.getCards());
        }
        presenter.setToggleInfoListener(new VideoPlayerView.ToggleInfoListener() {
            @Override
            public void onHide() {
                updateControlsVisibility(false);
            }

            @Override
            public void onShow() {
                // Showing the info overlay restores controls only outside full screen; hiding it
                // always hides them.
                if (!VideoManager.getInstance().isFullScreen()) {
                    updateControlsVisibility(true);
                }
            }
        });
        presenter.addVideoPlayerListener(new NoOpVideoListener() {
            @Override
            public void onVideoViewAttached(IVideoData data, View playerView) {
                // While the player view is attached the side view is hidden, and suppressLabel
                // keeps updateControlsVisibility from showing it until lock or URL resolution.
                suppressLabel = true;
                if (sideView != null) {
                    sideView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onVideoStart(IVideoData data) {
                // When the title is hidden or a popup is showing and the player is not full
                // screen, calls setFullscreen(false) and logs the same 3133 event that
                // onVideoClose logs.
                if (presenter != null && (!activity.isVideoTitleVisible
                        || activity.isPopupWindowShow()) && !VideoManager
                        .getInstance()
                        .isFullScreen()) {
                    presenter.setFullscreen(false);
                    LogReporter.logCardValues(3133,
                            activity.getPageEnumId(), currentCard, (ContentValues) null);
                }
            }

            @Override
            public void onVideoBrightnessChange(IVideoData data) {
                updateControlsVisibility(!VideoManager.getInstance().isFullScreen());
                if (activity != null && activity.mContentView != null) {
                    activity.mContentView.setShowNextLabel(false);
                }
            }

            @Override
            public void onVideoLock(IVideoData data) {
                suppressLabel = false;
                if (sideView != null) {
                    sideView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onVideoUrlResolved(IVideoData data, String url) {
                suppressLabel = false;
                if (sideView != null) {
                    sideView.setVisibility(View.VISIBLE);
                }
            }
        });
        activity.setOnPopupWindowShowListener(new HipuBasedCommentActivity.PopupWindowShowListener() {
            @Override
            public void onPopupWindowChanged(boolean show) {
                // Opening a popup after playback completes, with a float view present, issues the
                // same setFullscreen(false) call and 3133 event.
                if (show && presenter.isComplete()) {
                    if (floatView != null) {
                        presenter.setFullscreen(false);
                        LogReporter.logCardValues(3133,
                                activity.getPageEnumId(), currentCard, (ContentValues) null);
                    }
                }
            }
        });
    }

    /**
     * Holds the card deferred by onVideoSeek while the activity was inactive; null if none was
     * deferred.
     */
    public ContentCard getNextCard() {
        return this.nextCard;
    }

    /**
     * The bottom view follows visible directly, while the side view shows only when visible is
     * true and suppressLabel is false, e.g. visible true with suppressLabel true gives bottom
     * VISIBLE and side GONE.
     */
    public final void updateControlsVisibility(boolean visible) {
        if (bottomView != null) {
            bottomView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (sideView != null) {
            sideView
                    .setVisibility((!visible || this.suppressLabel) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Needs an existing presenter; a null card is stored without touching the controls.
     */
    public void updateCurrentCard(Card currentCard) {
        this.currentCard = currentCard;
        if (currentCard != null) {
            presenter.setControlsVisible(currentCard.isLike);
        }
    }

    /**
     * Pairs with getNextCard: true once an automatic switch has been deferred.
     */
    public boolean isPendingAutoSwitch() {
        return this.pendingAutoSwitch;
    }

    /**
     * Collects the views, activity and initial card; build hands them to a new helper without
     * creating a presenter.
     */
    public static class Builder {
        public FloatView floatView;
        public NewsActivity activity;
        public View bottomView;
        public View sideView;
        public Card card;

        public Builder setFloatView(FloatView floatView) {
            this.floatView = floatView;
            return this;
        }

        public Builder setBottomView(View bottomView) {
            this.bottomView = bottomView;
            return this;
        }

        public Builder setActivity(NewsActivity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSideView(View sideView) {
            this.sideView = sideView;
            return this;
        }

        public Builder setCard(Card card) {
            this.card = card;
            return this;
        }

        public ContinuousVideoHelper build() {
            ContinuousVideoHelper helper = new ContinuousVideoHelper();
            helper.activity = this.activity;
            helper.floatView = this.floatView;
            helper.sideView = this.bottomView;
            helper.bottomView = this.sideView;
            helper.currentCard = this.card;
            return helper;
        }
    }

    /**
     * Returns null without an activity, so dialog texts can be null in that case.
     */
    public final String getActivityString(int resId) {
        if (activity == null) {
            return null;
        }
        return activity.getString(resId);
    }

    /**
     * Created on first use with the ad card known at that moment; later ad cards reach it through
     * setAd in setAdCard.
     */
    public final AdClickListener getImageAdHelper() {
        if (startImageAdHelper == null) {
            startImageAdHelper = new AdClickListener(adCard);
        }
        return startImageAdHelper;
    }

    /**
     * Creates the listener if needed, then points it at the new ad.
     */
    public void setAdCard(AdvertisementCard adCard) {
        this.adCard = adCard;
        getImageAdHelper().setAd(this.adCard);
    }
}
