/*
 * Runs a full-screen, vertically paged video feed in which exactly one card plays at a time, with
 * the comment panel, share menu, seek bar and collection list following that card. onCreate picks
 * an injected presenter from the "vine_type" extra, builds the RecyclerView with a snapping
 * VineLayoutManager, and starts the presenter, which pushes items back through updateData.
 * Playback is driven from the layout manager: the first layout after a refresh releases the old
 * player and plays firstPlayPosition, and each settled scroll calls playCurrentVideo. playVideo
 * screens the visible page and hands live cards to playLiveCard and ads to playAdCard. The flags
 * refreshing, firstCreate, seekEnabled, seekDragging, adPlaying and lastPosition are shared
 * between these paths and the player listener set up in initVideoPlayer.
 */
package com.wellatro.news.ui.content.video.vine;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.excitationv2.manager.RedEnvelopePauseLifeCycle;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.video.vine.praise.FloatPraiseView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.news.ui.share2.business.adapter.VineShareDataAdapter;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.vine.view.VineFloatView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ShareDialogFragment;
import unnamed.ImagePauseScrollListener;
import unnamed.VideoLiveCardViewHolder;
import unnamed.VinePresenterFactory;
import unnamed.ImmersionBar;
import unnamed.SystemBarUtil2;
import unnamed.CommentController;
import unnamed.CardFragmentController;
import unnamed.VideoLiveCardsEvent;
import unnamed.VinePlayArgs;
import unnamed.VineCommentHelper;
import unnamed.HeatNoMoreHolder;
import unnamed.OnlinePlayLogBuilder;
import unnamed.CardActionHandler;
import unnamed.FloatPraiseViewHolder;
import unnamed.ComponentHolder;
import unnamed.VinePlayParams;
import unnamed.VinePlayIntentParams;
import unnamed.VineAdapter;
import unnamed.VideoCollectionFloatController;
import unnamed.VideoDataMapper;
import unnamed.ColorParser2;
import unnamed.CardListPage;
import unnamed.CardClickReporter;
import unnamed.ImageTransitionManager;
import unnamed.IntValueEvent;
import unnamed.CardListView;
import unnamed.CountEvent2;
import unnamed.VideoPlayerView;
import unnamed.ItemClickListener;
import unnamed.VinePlayModule;
import unnamed.DateUtils;
import unnamed.ToastUtil;
import unnamed.NoOpVideoListener;
import unnamed.FloatViewTarget;
import unnamed.NoOpChannelListener;
import unnamed.ScreenUtil;
import unnamed.VineRelatedHelper;
import unnamed.AdVideoDataBuilder;
import unnamed.StatisticsEvent;
import unnamed.NoMoreViewHolder;
import unnamed.VinePlayConfig;
import unnamed.VideoPlayReporter;
import unnamed.CardPresenterModule2;
import unnamed.LogUtils3;
import unnamed.RomUtil;
import unnamed.ActivityTaskUtil;
import unnamed.FullScreenAdViewHolder;
import unnamed.SimpleEvent2;
import unnamed.AppDataManager;
import unnamed.NoOpVideoPlayerCallback;
import unnamed.VideoCardUtils;
import unnamed.VineErrorViewHolder;

/**
 * Serves as the view for a CardListView presenter, which calls updateData, showLoading,
 * showContent, setFirstPlayPosition and the collection callbacks. It also handles clicks for the
 * back, more, comment and emoji buttons and for the first-run swipe hint.
 */
public class VineActivity extends HipuBasedCommentActivity implements ItemClickListener, View.OnClickListener {

    /**
     * onActivityResult resumes the visible video only for results carrying this request code.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Two thirds of the screen height, computed once when the class loads.
     * queryAllowSwipeBackAtPosition refuses a swipe-back that starts below it; on a 1920 px tall
     * screen the limit is 1280.
     */
    public static float swipeBackLimit = ScreenUtil.getScreenHeight() * 2 / 3;
    public VideoManager videoManager;
    public RecyclerView videoList;
    public VineLayoutManager layoutManager;
    public VineAdapter adapter;
    public SeekBar progressBar;
    public YdTextView slashText;
    public YdTextView progressText;
    public YdTextView durationText;
    public View backButton;
    public View moreButton;
    public View loadingView;
    public View writeCommentPart;
    public CardFragmentController commentController;
    public SwipeRefreshLayout refreshLayout;
    public FloatPraiseViewHolder praiseHelper;
    /**
     * Set to true by the player's stop callback and cleared on each ACTION_DOWN on the seek bar.
     * While it is true, the bar's touch listener consumes events.
     */
    public boolean seekDragging = false;
    /**
     * The video player is built lazily for the first page that plays; later pages only re-attach
     * it to their own float view.
     */
    public boolean firstCreate = true;
    /**
     * Starts true, so playVideo does nothing until VineLayoutManager sees the first layout with
     * children and clears it. onRefresh and notifyItemRangeRemoved set it again to force a fresh
     * start.
     */
    public boolean refreshing = true;
    /**
     * Recomputed on each video stop: always true for ads, otherwise depends on the video duration.
     * It selects seek bar style 0 or 1.
     */
    public boolean seekEnabled = true;
    public LottieAnimationView indicateAnimation;
    public CardListView presenter;
    public boolean showCommentOnOpen;
    public boolean swipedBack;
    /**
     * Index of the page that last started playing, or -1 before any play. It is compared with the
     * new index to report swipe direction.
     */
    public int lastPosition = -1;
    /**
     * Impression id from the launching intent. It is stamped onto the card at firstPlayPosition
     * when that card plays and is passed to the play-log builder.
     */
    public String cardImpId;
    public VideoPlayerView videoPlayerPresenter;
    public SuspensionFloatView suspensionView;
    public RedEnvelopePauseLifeCycle redEnvelopeLifeCycle;
    public List<Object> dataList;
    public VideoCollectionFloatController collectionFloat;
    /**
     * Index of the page to open on. It is used by the refresh layout pass, the shared-element
     * transition and playAndShowIndicator.
     */
    public int firstPlayPosition;
    public CardListPage collectionResponse;
    public boolean fromShortVideo = false;
    /**
     * Makes the short-video collection setup in setNewsCollectionResponse run only once, on the
     * first response that has a live card.
     */
    public boolean collectionPending = true;
    /**
     * Holds the pending five-second seek bar reset, so scheduleSeekReset can cancel the previous
     * one.
     */
    public Disposable timerDisposable = null;
    /**
     * Set by updateVisibleProgress. When it is non-empty, onLayoutCompleted skips its own delayed
     * auto-play because the transition's end callback starts playback instead.
     */
    public String transitionName;
    /**
     * True between onStart and onStop. It is read by isAlive so that no video starts while the
     * activity is stopped.
     */
    public boolean started;
    /**
     * True while the current page is an ad. The stop callback then always allows seeking.
     */
    public boolean adPlaying = false;

    @Override
    public IShareDataAdapter getShareDataAdapter() {
        // Uses the presenter's refresh channel when it has refresh data, otherwise null. The last
        // flag is true only when the presenter source is 1.
        return new VineShareDataAdapter(mCard, presenter.getRefreshData() != null ? presenter.getRefreshData().channel : null,
                presenter.getSource() == 1);
    }

    @Override
    public void trackMoreClicked() {
        // Sends event 801 tagged with the more widget. showShareDialog sends the same event type
        // with the share widget.
        StatisticsEvent.EventBuilder eb = presenter.getCardWrapper(mCard, 801);
        eb.setWidget("MORE_WIDGET");
        eb.send();
    }

    /**
     * Returns false and shows a toast only for a VideoLiveCard that has ugcInfo and is under
     * review or failed review. Every other case returns true, including a null card and non-live
     * cards. openComment uses this check to block commenting.
     */
    public final boolean checkUgcReviewPassed() {
        if (mCard instanceof VideoLiveCard) {
            VideoLiveCard liveCard = (VideoLiveCard) this.mCard;
            if (liveCard.ugcInfo == null) {
                return true;
            } else {
                if (liveCard.isUnderReview()) {
                    ToastUtil.showToast(R.string.ugc_under_review_prompt, false);
                    return false;
                } else if (liveCard.isReviewFailed()) {
                    ToastUtil.showToast(R.string.ugc_review_fail_prompt, false);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public List<Object> getDataList() {
        return dataList;
    }

    /**
     * Can be called with nothing pending. Nulling the field makes a second call do nothing.
     */
    public final void cancelTimer() {
        if (timerDisposable != null)
            timerDisposable.dispose();
        timerDisposable = null;
    }

    public void hiddenCollectionFloatFragment() {
        if (collectionFloat != null) {
            collectionFloat.hide();
        }
    }

    /**
     * Plays the opening page, shows the one-time swipe hint, and broadcasts the opening index as
     * an IntValueEvent over EventBus.
     */
    public final void playAndShowIndicator() {
        playVideo(firstPlayPosition);

        showIndicates();
        EventBus.getDefault().post(new IntValueEvent(firstPlayPosition));
    }

    /**
     * Looks up and wires every view this activity drives. It must run after setContentView and
     * before initPresenter, which uses videoList and refreshLayout.
     */
    public final void initView() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The presenter can be null here, so a pull before injection is ignored.
                if (presenter != null)
                    presenter.refresh();
            }
        });

        // Moves both spinner offsets down by the status bar height so the refresh indicator
        // appears below the bar rather than at the very top of the immersive layout.
        int statusBarHeight = SystemBarUtil2.getStatusBarHeight();
        refreshLayout.setProgressViewOffset(false,
                refreshLayout.getProgressViewStartOffset() + statusBarHeight,
                refreshLayout.getProgressViewEndOffset() + statusBarHeight);

        progressBar = (SeekBar) findViewById(R.id.bottomProgressBar);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by the player arrives with fromUser false and is ignored. Only user
                // drags are forwarded to the video presenter.
                if (!fromUser)
                    return;
                getVideoPresenter(VineActivity.this).doVideoDragging(progress);
            }

            @Override

            public void onStartTrackingTouch(SeekBar seekBar) {
                getVideoPresenter(VineActivity.this).doVideoDragStart();
            }

            @Override

            public void onStopTrackingTouch(SeekBar seekBar) {
                getVideoPresenter(VineActivity.this).doVideoDragEnd();
            }

        });
        // Returning true consumes the event before the SeekBar's own touch handling; returning
        // false lets the SeekBar process it. ACTION_DOWN first clears seekDragging, so a flag left
        // by a stopped video affects only events that arrive before the next press.
        progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setSeekDragging(VineActivity.this, false);
                }
                if (isSeekDragging(VineActivity.this)) {
                    return true;
                }
                if (!isSeekEnabled(VineActivity.this)) {
                    // Style 2 is the thick track with the dragging thumb.
                    setSeekBarStyle(VineActivity.this, 2);
                }
                return isSeekEnabled(VineActivity.this);
            }
        });
        // Style 0 falls into the default branch, which hides the bar and cancels any reset timer.
        updateSeekBarStyle(0);

        slashText = (YdTextView) findViewById(R.id.slash);
        progressText = (YdTextView) findViewById(R.id.progress);
        durationText = (YdTextView) findViewById(R.id.duration);

        // The time labels stay hidden until setProgressVisible(true) shows them along with the
        // card's own items.
        slashText.setVisibility(View.INVISIBLE);
        progressText.setVisibility(View.INVISIBLE);
        durationText.setVisibility(View.INVISIBLE);

        videoList = (RecyclerView) findViewById(R.id.videoFullList);
        // With no item animator, adapter changes swap pages without animation.
        videoList.setItemAnimator(null);
        layoutManager = new VineLayoutManager(this);
        layoutManager.setRecycleChildrenOnDetach(true);
        videoList.setLayoutManager(layoutManager);
        videoList.addOnScrollListener(new ImagePauseScrollListener(false, true));
        // Each fling settles on one full page, so findFirstCompletelyVisibleItemPosition
        // identifies the page that should play.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(videoList);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);

        moreButton = findViewById(R.id.more);
        moreButton.setOnClickListener(this);

        loadingView = findViewById(R.id.loading);

        writeCommentPart = findViewById(R.id.writeCommentPart);
        writeCommentPart.setOnClickListener(this);

        findViewById(R.id.comment_emoji).setOnClickListener(this);
        // Tints the emoji icon and the hint text with the hint's own text colors.
        tintEmojiAndHint();
    }

    public boolean isAlive() {
        return started;
    }

    /**
     * Counts as a collection when vine_type is 7 or the presenter source is 6. The second check
     * needs the presenter to be injected already.
     */
    public boolean isVideoCollection() {
        return getIntent().getIntExtra("vine_type", -1) == 7
                || isShortVideoCollection();
    }

    @Override
    public String getActionSrc() {
        return null;
    }

    /**
     * Returns null when no page is fully visible (the position is -1, so no view is found) or when
     * the visible page is not a live video, such as an ad or an end-of-list page.
     */
    public final VideoLiveCardViewHolder getVisibleCardHolder() {
        int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        View itemView = layoutManager.findViewByPosition(firstVisiblePosition);
        if (itemView != null && videoList.getChildViewHolder(itemView) instanceof VideoLiveCardViewHolder) {
            return (VideoLiveCardViewHolder) videoList.getChildViewHolder(itemView);
        }
        return null;
    }

    public final FloatPraiseViewHolder getPraiseHelper() {
        if (praiseHelper == null) {
            praiseHelper = new FloatPraiseViewHolder(this);
        }
        return praiseHelper;
    }

    /**
     * Starts the shared-element transition on the cover of the page at firstPlayPosition. The page
     * is hidden while the transition runs; when it ends, the page is shown again and playback
     * starts. Nothing happens if that page is not laid out yet or is not a live video. The
     * returned name is checked by onLayoutCompleted right after this call: a non-empty name leaves
     * playback to the end callback, and an empty one falls back to the delayed play there.
     */
    public final void updateVisibleProgress() {
        View itemView = layoutManager.findViewByPosition(firstPlayPosition);

        if (itemView == null) {
            return;
        }

        if (videoList.getChildViewHolder(itemView) instanceof VideoLiveCardViewHolder) {
            VideoLiveCardViewHolder cardViewHolder =
                    (VideoLiveCardViewHolder) videoList.getChildViewHolder(itemView);
            transitionName = ImageTransitionManager.getInstance().startTransition(cardViewHolder.coverImage, getIntent(),
                    new Runnable() {
                        @Override
                        public void run() {
                            itemView.setVisibility(View.INVISIBLE);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            ImageTransitionManager.getInstance().removeTransition(transitionName);
                            itemView.setVisibility(View.VISIBLE);
                            playAndShowIndicator();
                        }
                    });
        }
    }

    /**
     * Only collections get a float controller. Otherwise the field stays null and every collection
     * path skips its work.
     */
    public final void createCollectionFloat() {
        if (isVideoCollection()) {
            collectionFloat = new VideoCollectionFloatController(this, R.id.collection_container_home, 1);
            collectionFloat.setBackgroundRes(R.drawable.vine_collection_bg_fa222222);
        }
    }

    /**
     * Needs the injected presenter and the views from initView. Pull-to-refresh is enabled only
     * for presenter type 0. Cards are cleared before start, so the presenter's first updateData
     * fills an empty list.
     */
    public final void initPresenter() {
        adapter = new VineAdapter(this, presenter);
        videoList.setAdapter(adapter);
        refreshLayout.setEnabled(presenter.getType() == 0);
        presenter.clearCards();
        presenter.start();
    }

    /**
     * Reacts only when the fully visible page falls inside the removed range. For example,
     * removing 3 items starting at 5 while page 6 is shown gives 5 <= 6 < 8, so refreshing is set
     * and the list jumps to 5. The next layout pass then releases the old player and plays from 5.
     */
    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstItem >= positionStart && firstItem < (positionStart + itemCount)) {
            onRefresh();
            setFirstPlayPosition(positionStart);
        }
    }

    /**
     * Builds the inherited play-log reporter from intent extras. A card passed in the "newsData"
     * extra is applied after mCard, so its item id and algorithm JSON win over the current card's
     * values.
     */
    public final void prepareShareData() {

        final Card extraCard = (Card) getIntent().getSerializableExtra("newsData");
        OnlinePlayLogBuilder.OnlinePlayLogParams logParams = OnlinePlayLogBuilder.create(8);
        logParams.setContentType("video_live");
        logParams.setDocId(getIntent().getStringExtra("vine_play_card_id"));
        logParams.setChannelFromId(getIntent().getStringExtra("vine_from_id"));
        logParams.setImpressionId(cardImpId);
        logParams.setSrcType(getIntent().getIntExtra("actionSrc", 0));
        reporter = logParams.build();
        if (mCard != null) {
            reporter.setItemId(mCard.id);
            // transInfo is the card's algorithm meta JSON.
            if (mCard.transInfo != null)
                reporter.setAlgoJson(mCard.transInfo);
        }

        if (extraCard != null) {
            if (extraCard.transInfo != null)
                reporter.setAlgoJson(extraCard.transInfo);
            reporter.setItemId(extraCard.id);
            reporter.setPageId(extraCard.pageId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The replay needs a video presenter, which exists only after some card has played. The
        // 100 ms post lets the list settle before the visible page is looked up.
        if (REQUEST_CODE == requestCode && null != videoPlayerPresenter && null != videoList) {
            videoList.postDelayed(this::playCurrentVideo, 100L);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is offered first to the collection float, then to the comment panel, and only then
        // leaves the screen.
        if (collectionFloat != null && collectionFloat.handleBackPressed()) {
            return;
        }

        // After a swipe-back gesture the comment panel is not consulted, so the activity closes
        // even if the panel is open.
        if (!swipedBack && commentController.handleBackPressed())
            return;

        // This runs only after the collection float and comment panel have declined the back press.
        if (null != ActivityTaskUtil.getRunningTasks2(this)) {
            // Brings an existing news task to the front when one is found; otherwise opens the
            // home screen. Either way the method continues below and still leaves this screen.
            ActivityManager.RunningTaskInfo topRunningTaskInfo = ActivityTaskUtil.findOppoNewsTask(VineActivity.this);
            if (null != topRunningTaskInfo) {
                ActivityTaskUtil.moveTaskToFront2(VineActivity.this, topRunningTaskInfo);
            } else {
                NavibarHomeActivity.launchToGroup(VineActivity.this, null, null, false);
            }
        }

        // Posts the visible index and docid as a sticky event so that a screen registering later
        // can read where the user stopped.
        int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstItem >= 0 && presenter.getCard(firstItem) != null) {
            CountEvent2 countEvent = new CountEvent2(firstItem, presenter.getCard(firstItem).docid);
            EventBus.getDefault().postSticky(countEvent);
        }
        // Source 4 opens the short-video group on the home screen instead of calling
        // super.onBackPressed, so the slide-out animation is used only on the other path.
        if (presenter.getSource() == 4) {
            String type = Group.FROMID_SHORTVIDEO;
            NavibarHomeActivity.launchToGroup(this, type, type, false, false, false);
        } else {
            super.onBackPressed();
            overridePendingTransition(0, R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.indicateContainer:
                // The hint is dismissed once: its listener is removed, it is hidden, and a running
                // Lottie animation is cancelled.
                v.setOnClickListener(null);
                v.setVisibility(View.GONE);
                if (indicateAnimation != null && indicateAnimation.isAnimating())
                    indicateAnimation.cancelAnimation();
                break;

            case R.id.back:
                onBackPressed();
                break;

            case R.id.more:
                onMoreClicked(v);
                break;

            case R.id.writeCommentPart:
                openComment(false);
                break;

            case R.id.comment_emoji:
                openComment(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the cover of the visible live page after a configuration change. Ads and empty
        // pages are left as they are.
        VideoLiveCardViewHolder viewHolder = getVisibleCardHolder();
        if (viewHolder != null)
            viewHolder.loadCoverImage(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here: the presenter is injected before initView and initPresenter, and
        // cardImpId is read before prepareShareData uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_full_immerse);
        ImmersionBar.getInstance().reapplyOnAttach(this);
        createPresenterByType();
        initView();
        initPresenter();
        videoManager = VideoManager.getInstance();
        commentController = new CardFragmentController(this, null, R.id.container, 1);
        // Two separate VineCommentHelper instances fill the first and second listener slots.
        commentController.setFirstListener(new VineCommentHelper(this, presenter));
        commentController.setSecondListener((CommentController) new VineCommentHelper(this, presenter));
        commentController.setThirdListener(new CardActionHandler(presenter));
        TypedValue typedValue = new TypedValue();
        // The comment panel's tab value comes from the theme's vine_comment_bg attribute;
        // onNightModeChanged resolves it again after a theme switch.
        getTheme().resolveAttribute(R.attr.vine_comment_bg, typedValue, true);
        commentController.setTabIndex(typedValue.resourceId);

        cardImpId = getIntent().getStringExtra("vine_play_card_imp_id");
        prepareShareData();
        createCollectionFloat();

        // Avoids registering twice with EventBus.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The suspension view starts hidden; updateLiveIndicator shows it for eligible live cards.
        suspensionView = (SuspensionFloatView) findViewById(R.id.suspension);
        suspensionView.setTreatType("treat_video_play");
        suspensionView.setMaxTime(360000);
        suspensionView.setVisibility(View.GONE);
        suspensionView.setDotPage(getPageEnumId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Detaches the adapter from EventBus, notifies the video manager and the presenter,
            // cancels the seek reset timer, posts SimpleEvent2, and then unregisters this
            // activity.
            adapter.unregisterFromEventBus();
        }
        VideoManager.getInstance().onActivityDestroy(this);
        if (presenter != null) {
            presenter.notifyDataChanged();
        }
        cancelTimer();
        EventBus.getDefault().post(new SimpleEvent2());
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoLiveCardsEvent event) {
        // Only the vine_type 7 list accepts cards pushed by event. Empty or null lists are
        // ignored. The load state passed is 2 when the event reports more cards and 1 otherwise.
        if (getIntent().getIntExtra("vine_type", 0) == 7) {
            if (event != null) {
                List<Card> cards = event.getCards();
                if (null != cards && cards.size() > 0) {
                    if (null != presenter) {
                        presenter.setCards(event.getCards(),
                                event.isHasMore() ? 2 : 1);
                    }
                }
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean night) {
        super.onNightModeChanged(night);
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.vine_comment_bg, typedValue, true);
        commentController.setTabIndex(typedValue.resourceId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On Android N and later, on ROMs reported as multi-window capable, the pause is skipped
        // while in multi-window mode and onStop pauses instead. Everywhere else the pause happens
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && RomUtil.isMultiWindowRom()) {
            if (!isInMultiWindowMode()) {
                VideoManager.getInstance().onActivityPause(this);
            }
        } else {
            VideoManager.getInstance().onActivityPause(this);
        }

        // A finishing activity releases its player at pause time rather than waiting for
        // onDestroy.
        if (isFinishing()) {
            VideoManager.getInstance().onActivityDestroy(this);
        }
    }

    @Override
    public void onPlayPauseClick() {
        // If the manager is not busy, the visible page is started and 215 is reported. If it is
        // busy, 216 is reported when it was playing and 215 otherwise, and then play or pause is
        // toggled. When the manager is busy but no player exists yet, the value stays -1 and no
        // event is sent.
        int eventType = -1;
        if (!videoManager.isBusy()) {
            playVideo(layoutManager.findFirstCompletelyVisibleItemPosition());
            eventType = 215;
        } else if (videoPlayerPresenter != null) {
            eventType = videoManager.getStatus() == VideoManager.Status.PLAYING ? 216
                    : 215;
            videoPlayerPresenter.onPlayPauseClick();
        }

        if (eventType != -1) {
            StatisticsEvent.EventBuilder eb = presenter.getCardWrapper(mCard, eventType);
            eb.setPage(getPageEnumId());
            eb.send();
        }
    }

    @Override
    public void onRefresh() {
        refreshing = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        long beginTime = System.nanoTime() / 1000 / 1000;
        VideoManager.getInstance().onActivityResume(this);
        // The vine_type 7 list is fed by VideoLiveCardsEvent, so it is not reloaded on resume.
        if (presenter != null && getIntent().getIntExtra("vine_type", 0) != 7) {
            presenter.updateData();
        }
        // Refreshes like, comment and source info on the attached pages, which may have changed
        // while another screen was in front.
        updateCurrentChild();
        CardClickReporter.getInstance().recordPage(8);

    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // This is the counterpart of the skipped pause in onPause for multi-window mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && RomUtil.isMultiWindowRom() && isInMultiWindowMode()) {
            VideoManager.getInstance().onActivityPause(this);
        }

        started = false;
        // Clears started so that playVideo and the layout pass stop starting videos while the
        // activity is stopped.
        presenter.onLoadStart();
    }

    @Override
    public void onSwipeBack() {
        swipedBack = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ImmersionBar.getInstance().initWith(this);
        }
    }

    @Override
    public void onWriteComment(boolean affectBottomBar) {
        openComment(false);
    }

    /**
     * Builds a placeholder VideoLiveCard from the intent's card id when no card is set yet. Its
     * collection list holds the "collection_id" extra, so a missing extra gives a list with one
     * null element.
     */
    public final void ensureCurrentCard() {
        if (mCard == null) {
            String cardId = getIntent().getStringExtra("vine_play_card_id");
            String collectionId = getIntent().getStringExtra("collection_id");
            mCard = new VideoLiveCard();
            mCard.docid = mCard.id = cardId;
            List<String> collections = new ArrayList<>();
            collections.add(collectionId);
            ((VideoLiveCard) mCard).setVideoCollection(collections);
        }
    }

    public void playCurrentVideo() {
        if (layoutManager != null)
            playVideo(layoutManager.findFirstCompletelyVisibleItemPosition());
    }

    /**
     * Guards run in order: a partially scrolled list with more than one attached child, a pending
     * refresh, a position that is not the fully visible page, a stopped activity or a missing
     * view, and placeholder pages. A negative position passes the position check and goes on to
     * presenter.getCard.
     */
    public void playVideo(final int position) {
        if (videoList.getChildCount() > 1)
            return;
        if (refreshing)
            return;
        // Resumes red-envelope progress before any checks that might return early.
        RedEnvelopeManager.Companion.getInstance().setPaused(false);
        boolean play = false;
        if (layoutManager != null) {
            int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (firstItem != position && position >= 0) {
                return;
            }

            View itemView = layoutManager.findViewByPosition(firstItem);
            // Releases the player and hides the bottom controls whenever there is nothing to play,
            // and resets the bar to 0 so the old progress does not linger.
            if (itemView == null || !isAlive()) {
                videoManager.hideAndReleaseVideoView();
                setControlsVisible(false);

                progressBar.setProgress(0);
                return;
            }

            if (videoList.getChildViewHolder(itemView) instanceof NoMoreViewHolder) {
                videoManager.hideAndReleaseVideoView();
                setControlsVisible(false);

                progressBar.setProgress(0);
                return;
            }

            if (videoList.getChildViewHolder(itemView) instanceof VineErrorViewHolder) {
                videoManager.hideAndReleaseVideoView();
                setControlsVisible(false);

                progressBar.setProgress(0);
                return;
            }
            if (videoList.getChildViewHolder(itemView) instanceof HeatNoMoreHolder) {
                videoManager.hideAndReleaseVideoView();
                setControlsVisible(false);

                progressBar.setProgress(0);
                return;

            }

            Card card = presenter.getCard(position);
            //若没有找到卡片，则直接返回
            if (null == card) {
                return;
            }

            // Only the page the screen opened on gets the impression id from the intent.
            if (position == firstPlayPosition && !TextUtils.isEmpty(cardImpId)) {
                card.impId = cardImpId;
            }

            // Stops here when the manager already has this card's URL loaded, so repeated layout
            // passes and idle scroll events do not restart the same video.
            if (shouldSkipPlay(card))
                return;

            updateLiveIndicator(card);

            setControlsVisible(true);

            // Cleared for every play and set again only after an ad starts, so the stop callback
            // sees the type of the current page.
            adPlaying = false;

            if (card instanceof VideoLiveCard) {
                VideoLiveCard liveCard = (VideoLiveCard) card;
                // Marks the play as a manual switch in the report data, with the source changed to
                // video_collection inside a collection.
                liveCard.onlineReportData.playMode = "default";
                liveCard.onlineReportData.playMethod = "manual_switch";
                if (isVideoCollection()) {
                    liveCard.onlineReportData.srcType = "video_collection";
                }
                play = playLiveCard(liveCard, itemView, position);
            } else if (card instanceof AdvertisementCard) {
                play = playAdCard((AdvertisementCard) card, itemView, position);
                adPlaying = true;
            }
            // A false result means the view holder did not match the card type, so the list is
            // scrolled to the requested position.
            if (!play)
                videoList.scrollToPosition(position);
        }
    }

    /**
     * Scrolls first, then plays after 100 ms, by which time the target page should be laid out and
     * fully visible; otherwise playVideo would reject the position.
     */
    public void playVideoCollection(final int position) {
        videoList.scrollToPosition(position);
        videoList.postDelayed(() -> playVideo(position), 100L);
    }

    /**
     * Likes the fully visible page only when it is a live video. Ads and end pages ignore the
     * action.
     */
    public void praise() {
        int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        final View itemView = layoutManager.findViewByPosition(firstItem);
        if (itemView == null) {
            return;
        }
        if (videoList.getChildViewHolder(itemView) instanceof VideoLiveCardViewHolder) {
            VideoLiveCardViewHolder mVideoViewHolder = (VideoLiveCardViewHolder) videoList.getChildViewHolder(itemView);
            mVideoViewHolder.onPraiseClick(false);
        }
    }

    /**
     * Each vine_type value selects a different injection component and argument object, and every
     * component injects into this activity. An unknown type gets NoOpChannelListener as presenter.
     * fromShortVideo is true only when source_type is 26 and is later passed to
     * commentController.loadCard.
     */
    public final void createPresenterByType() {
        Intent intent = getIntent();
        int from = intent.getIntExtra("source_type", -1);
        fromShortVideo = (from == 26);
        int type = intent.getIntExtra("vine_type", 0);
        showCommentOnOpen = intent.getBooleanExtra("vine_show_comment", false);
        ComponentHolder holder = ComponentHolder.getInstance();
        switch (type) {
            case 0:
                holder.getComponent33(new VinePlayParams(this, getIntent())).inject(this);
                break;
            case 1:
                holder.getComponent35(new VinePlayConfig(this, getIntent())).inject(this);
                break;
            case 2:
                holder.getComponent38(new VinePlayConfig(this, getIntent())).inject(this);
                break;
            case 3:
                holder.getComponent36(new CardPresenterModule2(this, getIntent())).inject(this);
                break;
            case 4:
                holder.getComponent39(new VinePlayIntentParams(this, getIntent())).inject(this);
                break;
            case 5:
                holder.getComponent40(new VinePresenterFactory(this, getIntent())).inject(this);
                break;
            case 6:
                holder.getComponent53(new VinePlayArgs(this, getIntent())).inject(this);
                break;
            case 7:
                holder.getComponent34(new VineRelatedHelper(this, this, getIntent())).inject(this);
                break;
            case 8:
                holder.getComponent37(new VinePlayModule(this, getIntent())).inject(this);
                break;
            default:
                presenter = NoOpChannelListener.getInstance();
                break;
        }
    }

    @Override
    public boolean queryAllowSwipeBackAtPosition(float x, float y) {
        // A touch at exactly swipeBackLimit still allows swipe-back; anything lower on the screen
        // does not.
        return !(y > swipeBackLimit);
    }

    @Override
    public boolean queryHasDisableSwipeBackArea() {
        return true;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean isShareEnabled() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        // Page id 140 is used for statistics events, the suspension view and the player reporter.
        return 140;
    }

    public final boolean isShortVideoCollection() {
        return presenter.getSource() == 6;
    }

    /**
     * The index is stored even before the list exists. The scroll happens only once videoList is
     * set, and the refresh layout pass plays from the stored index.
     */
    @Override
    public void setFirstPlayPosition(int firstPlayPosition) {
        this.firstPlayPosition = firstPlayPosition;
        if (null != videoList) {
            videoList.scrollToPosition(firstPlayPosition);
        }
    }

    /**
     * Stores the response, then acts on the first live card in dataList and returns. For a
     * short-video collection, on the first call only, it scrolls to the intent's card, makes sure
     * mCard exists and shows the float. In every case the float is then pointed at that first live
     * card and bound 200 ms later. A list without live cards only stores the response.
     */
    @Override
    public void setNewsCollectionResponse(CardListPage response) {
        collectionResponse = response;
        if (collectionFloat != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof VideoLiveCard) {
                    if (isShortVideoCollection() && collectionPending) {
                        scrollToPlayCard();
                        ensureCurrentCard();
                        collectionPending = false;
                        collectionFloat.show();
                        collectionFloat.setCard(mCard, false);
                    }
                    collectionFloat.setCard((Card) dataList.get(i), false);
                    // mCard is read when the delayed task runs, so a card that started playing
                    // during the 200 ms is the one bound.
                    refreshLayout.postDelayed(() -> collectionFloat.bindData(mCard, response, dataList), 200L);
                    return;
                }
            }
        }
    }

    public void setPresenter(CardListView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAllComments() {
        // Ignored until some card is set. Otherwise it opens the comment panel and reports event
        // 904.
        if (mCard == null)
            return;
        commentController.showFragment();
        StatisticsEvent.EventBuilder eb = presenter.getCardWrapper(mCard, 904);
        eb.send();
    }

    @Override
    public void showContent() {
        loadingView.setVisibility(View.GONE);
        setControlsVisible(true);

        // The more button stays hidden inside short-video collections.
        moreButton.setVisibility(isShortVideoCollection() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the swipe hint at most once for this activity's private preferences, and never for
     * presenter type 3. The flag is saved before the hint is displayed, so it does not show again
     * even if the screen closes early.
     */
    public void showIndicates() {
        if (presenter.getType() == 3)
            return;
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        if (preferences.getBoolean("vine_indicate", false))
            return;
        preferences.edit().putBoolean("vine_indicate", true).apply();
        View indicateContainer = findViewById(R.id.indicateContainer);
        indicateContainer.setVisibility(View.VISIBLE);
        indicateContainer.setOnClickListener(this);

        indicateAnimation = (LottieAnimationView) findViewById(R.id.indicate);
        // Plays a looping Lottie animation from assets until the hint is tapped.
        indicateAnimation.setAnimation("anims/slide.json");
        indicateAnimation.setImageAssetsFolder("anims/images");
        indicateAnimation.loop(true);
        indicateAnimation.playAnimation();
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        setControlsVisible(false);

        // The more button is hidden while loading; showContent brings it back outside short-video
        // collections.
        moreButton.setVisibility(View.GONE);
    }

    @Override
    public void showShareDialog() {
        // Builds the same share adapter as getShareDataAdapter, then reports event 801 tagged with
        // the share widget.
        VineShareDataAdapter shareDataAdapter = new VineShareDataAdapter(mCard,
                presenter.getRefreshData() != null ? presenter.getRefreshData().channel : null,
                presenter.getSource() == 1);
        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(shareDataAdapter);
        ShareDialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);

        StatisticsEvent.EventBuilder eb = presenter.getCardWrapper(mCard, 801);
        eb.setWidget("SHARE_WIDGET");
        eb.send();
    }

    @Override
    public void showVideoCollection() {
        if (mCard == null)
            return;

        if (collectionFloat == null)
            createCollectionFloat();

        if (collectionFloat != null) {
            collectionFloat.show();
            refreshLayout.postDelayed(() -> collectionFloat.bindData(mCard, collectionResponse, dataList), 200L);
        }
    }

    /**
     * Starts a single five-second timer; calling again cancels the earlier one, so only the last
     * brightness change counts. The timer runs on the io scheduler and is delivered on the main
     * thread. On completion the bar returns to style 0 (hidden) when seeking is enabled or to
     * style 1 (thin) when it is not.
     */
    public final void scheduleSeekReset() {
        cancelTimer();
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        setSeekBarStyle(VineActivity.this, isSeekEnabled(VineActivity.this) ? 0 : 1);
                        cancelTimer();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is stored as soon as the subscription starts, so
                        // cancelTimer can stop the timer before it fires.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public final void scrollToPlayCard() {
        // The scroll uses the dataList index, so with [ad, card A, target card B] it goes to 2.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof VideoLiveCard ) {
                // The first live card whose id equals the "vine_play_card_id" extra becomes mCard.
                // The list scrolls to its index, and the play call is delayed 100 ms so layout
                // finishes first.
                if (TextUtils.equals(((VideoLiveCard) dataList.get(i)).id, getIntent().getStringExtra("vine_play_card_id"))) {
                    mCard = (VideoLiveCard) dataList.get(i);
                    videoList.scrollToPosition(i);
                    if (null != videoList)
                        videoList.postDelayed(this::playCurrentVideo, 100L);
                    return;
                }
            }
        }
    }

    /**
     * Goes over every attached child, not only the visible one, so pages next to the current one
     * also show fresh counts.
     */
    public void updateCurrentChild() {
        if (layoutManager.getChildCount() > 0) {
            for (int i = 0; i < layoutManager.getChildCount(); i++) {
                if (layoutManager.getChildAt(i) != null && videoList.getChildViewHolder(layoutManager.getChildAt(i)) instanceof VideoLiveCardViewHolder) {
                    VideoLiveCardViewHolder viewHolder = (VideoLiveCardViewHolder) videoList.getChildViewHolder(layoutManager.getChildAt(i));
                    viewHolder.updateUpCount(false);
                    viewHolder.bindCommentCount();
                    viewHolder.bindSourceInfo();
                }
            }
        }
    }

    @Override
    public void updateData(List<Object> dataList) {
        // The refresh spinner is stopped even when the list is null. A null list keeps the
        // previous adapter items and dataList.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (null == dataList) {
            return;
        }

        if (null == adapter) {
            adapter = new VineAdapter(this, presenter);
        }
        adapter.setItems(dataList);
        // dataList shares the presenter's list reference. Collection binding and scrollToPlayCard
        // index into it with adapter positions.
        this.dataList = dataList;
    }

    public final void tintEmojiAndHint() {
        ImageView commentEmoji = (ImageView) findViewById(R.id.comment_emoji);
        TextView writeComment = (TextView) findViewById(R.id.write_comment);
        commentEmoji.setImageDrawable(ColorParser2.tintDrawable(commentEmoji.getDrawable(), writeComment.getTextColors()));
        ColorParser2.tintTextView(writeComment, writeComment.getCurrentTextColor());
    }

    /**
     * The static accessors below let the seek bar listeners, the player listener and
     * VineLayoutManager read and write activity state through an explicit instance.
     */
    public static VideoPlayerView getVideoPresenter(VineActivity vineActivity) {
        return vineActivity.videoPlayerPresenter;
    }

    public static boolean isSeekDragging(VineActivity vineActivity) {
        return vineActivity.seekDragging;
    }

    public static boolean isRefreshing(VineActivity vineActivity) {
        return vineActivity.refreshing;
    }

    public static VideoManager getVideoManager(VineActivity vineActivity) {
        return vineActivity.videoManager;
    }

    public static void refreshProgressLabel(VineActivity vineActivity) {
        vineActivity.updateVisibleProgress();
    }

    public static RecyclerView getVideoList(VineActivity vineActivity) {
        return vineActivity.videoList;
    }

    public static boolean isSeekEnabled(VineActivity vineActivity) {
        return vineActivity.seekEnabled;
    }

    public static boolean isAdPlaying(VineActivity vineActivity) {
        return vineActivity.adPlaying;
    }

    public static void scheduleSeekReset(VineActivity vineActivity) {
        vineActivity.scheduleSeekReset();
    }

    public static YdTextView getProgressView(VineActivity vineActivity) {
        return vineActivity.progressText;
    }

    public static YdTextView getDurationView(VineActivity vineActivity) {
        return vineActivity.durationText;
    }

    public static String getTransitionName(VineActivity vineActivity) {
        return vineActivity.transitionName;
    }

    /**
     * Each setter returns the value it stored.
     */
    public static boolean setSeekDragging(VineActivity vineActivity, boolean seekDragging) {
        vineActivity.seekDragging = seekDragging;
        return seekDragging;
    }

    public static boolean setRefreshing(VineActivity vineActivity, boolean refreshing) {
        vineActivity.refreshing = refreshing;
        return refreshing;
    }

    public static boolean setSeekEnabled(VineActivity vineActivity, boolean seekEnabled) {
        vineActivity.seekEnabled = seekEnabled;
        return seekEnabled;
    }

    /**
     * Forwards to setProgressVisible, which toggles the time labels and the visible page's own
     * items together.
     */
    public static void setOverlayVisible(VineActivity vineActivity, boolean visible) {
        vineActivity.setProgressVisible(visible);
    }

    /**
     * Uses GONE, while style 0 of updateSeekBarStyle uses INVISIBLE. Showing the controls makes
     * the progress bar visible whatever style it was last given.
     */
    public final void setControlsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        writeCommentPart.setVisibility(visibility);
        progressBar.setVisibility(visibility);
    }

    /**
     * Style 0 and any value other than 1 or 2 cancel the reset timer and hide the bar. Styles 1
     * and 2 show it with thin or thick drawables. The old drawable's bounds are copied onto the
     * new one so the track stays in place.
     */
    public final void updateSeekBarStyle(int style) {
        switch (style) {
            default: {
                cancelTimer();
                progressBar.setVisibility(View.INVISIBLE);
                break;
            }

            case 1: {
                progressBar.setVisibility(View.VISIBLE);
                Rect rect = progressBar.getProgressDrawable().getBounds();
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.vine_seekbar_progress_thin_style));
                progressBar.setThumb(getResources().getDrawable(R.drawable.vine_seekbar_thumb_not_dragging));
                progressBar.getProgressDrawable().setBounds(rect);
                break;
            }

            case 2: {
                progressBar.setVisibility(View.VISIBLE);
                Rect rect = progressBar.getProgressDrawable().getBounds();
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.vine_seekbar_progress_thick_style));
                progressBar.setThumb(getResources().getDrawable(R.drawable.vine_seekbar_thumb_dragging));
                progressBar.getProgressDrawable().setBounds(rect);
                break;
            }

        }
        // postInvalidate schedules a redraw with the new drawables.
        progressBar.postInvalidate();
    }

    public final void openComment(boolean showEmoji) {
        if(!checkUgcReviewPassed()){
            return;
        }

        // The flag picks the emoji keyboard (true) or the plain text input (false).
        commentController.updateLoginState(showEmoji);
    }

    public static void setSeekBarStyle(VineActivity vineActivity, int style) {
        vineActivity.updateSeekBarStyle(style);
    }

    /**
     * Only live and ad cards have a URL. Any other card passes null to isSourceCurrent.
     */
    public static boolean shouldSkipPlay(Card card) {
        String url = null;
        if (card instanceof VideoLiveCard) {
            url = ((VideoLiveCard) card).videoUrl;
        } else if (card instanceof AdvertisementCard) {
            url = ((AdvertisementCard) card).videoUrl;
        }

        return VideoManager.getInstance().isSourceCurrent(url, false);
    }

    /**
     * Does nothing unless a live page is fully visible, so on ad pages the labels keep their last
     * state.
     */
    public final void setProgressVisible(boolean show) {
        VideoLiveCardViewHolder viewHolder = getVisibleCardHolder();
        if (viewHolder == null)
            return;

        if (show) {
            viewHolder.setItemsVisible(true);
            progressText.setVisibility(View.VISIBLE);
            slashText.setVisibility(View.VISIBLE);
            durationText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.setItemsVisible(false);
            progressText.setVisibility(View.INVISIBLE);
            slashText.setVisibility(View.INVISIBLE);
            durationText.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateLiveIndicator(Card card) {
        // The cast to ContentCard happens only after the cType check passes. The red-envelope view
        // appears only for non-government video_live cards and only when the task check allows it.
        if(TextUtils.equals("video_live", card.cType) && !((ContentCard) card).isGov && AppDataManager.getInstance().isTaskAllowed()) {
            suspensionView.setVisibility(View.VISIBLE);
            suspensionView.setCurrentValue(RedEnvelopeManager.Companion.getInstance().getProgress());
            // The pause observer is added once and removed as soon as a card that does not qualify
            // plays, so at most one is registered.
            if(redEnvelopeLifeCycle == null) {
                redEnvelopeLifeCycle = new RedEnvelopePauseLifeCycle(this);
                getLifecycle().addObserver(redEnvelopeLifeCycle);
            }
        } else {
            suspensionView.setVisibility(View.GONE);
            if(redEnvelopeLifeCycle != null) {
                getLifecycle().removeObserver(redEnvelopeLifeCycle);
                redEnvelopeLifeCycle = null;
            }
        }
    }

    /**
     * Called once, from the first playLiveCard or playAdCard, with that page's float view. It
     * creates the player presenter, wires its click and URL helpers and listener, and registers it
     * with the manager last. Later pages re-attach through onActivityCreate.
     */
    public final void initVideoPlayer(FloatViewTarget floatViewTarget) {
        VideoPresenterFactory.PresenterHolder presenterHolder =
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.VINE,
                        VideoPlayReporter.create(getPageEnumId(), 8),
                        VideoCardUtils.createPlaybackListener());
        videoPlayerPresenter = presenterHolder.presenter;
        VideoCardUtils.bindCardClickListeners(this, videoPlayerPresenter);
        VideoCardUtils.bindUrlConverter(this, videoPlayerPresenter);
        if(null != presenter) {
            presenter.onItemChanged(getPageEnumId());
        }
        videoPlayerPresenter.setVideoPlayerListener(new NoOpVideoListener() {
            @Override
            public void onVideoStop(IVideoData videoData) {
                if (null != presenter){
                    presenter.updateVideoData(videoData, getPageEnumId());
                }

                // Ads always allow seeking. Other videos allow it only when getDuration() is below
                // 15, in whatever unit getDuration returns.
                if(isAdPlaying(VineActivity.this)) {
                    setSeekEnabled(VineActivity.this, true);
                }
                else {
                    long duration = videoData.getDuration();
                    setSeekEnabled(VineActivity.this, duration < 15);
                }

                setSeekBarStyle(VineActivity.this, isSeekEnabled(VineActivity.this) ? 0 : 1);
                // Marks the bar as dragging so the touch listener consumes events until the next
                // press clears the flag.
                setSeekDragging(VineActivity.this, true);
                setOverlayVisible(VineActivity.this, false);
            }

            @Override
            public void onVideoBufferEnd2(IVideoData videoData) {
                // Divides both values by 1000 before formatting, so a buffered position of 65000
                // becomes 65.
                int progressSeconds = (int) (videoData.getBufferedPosition() / 1000);
                int durationSeconds = (int) (videoData.getDuration() / 1000);
                String progressString = DateUtils.formatDuration(progressSeconds);
                String durationString = DateUtils.formatDuration(durationSeconds);
                getProgressView(VineActivity.this).setText(progressString);
                getDurationView(VineActivity.this).setText(durationString);
            }

            @Override
            public void onVideoBrightnessChange(IVideoData videoData) {
                setOverlayVisible(VineActivity.this, false);
                scheduleSeekReset(VineActivity.this);
            }

            @Override
            public void onVideoRelease(IVideoData iVideoData) {
                presenter.onLoadStart();
            }

            @Override
            public void onVideoStart(IVideoData iVideoData) {
                presenter.onLoadStart();
            }

            @Override
            public void onDestroy() {
                presenter.onLoadStart();
            }

            @Override
            public void onVideoFavorite(IVideoData iVideoData) {
                setOverlayVisible(VineActivity.this, true);
            }

            public void onVideoPositionChanged(Context context, IVideoData iVideoData, long position, long duration) {
            }
        });

        videoManager.onActivityCreate(this, floatViewTarget, presenterHolder);
    }

    /**
     * Returns false when the page's holder is not a live holder, which makes playVideo scroll to
     * the position. Otherwise it attaches the player to the page, builds the video data, plays it,
     * makes the holder's card the current one for comments and likes, and reports the swipe
     * direction.
     */
    public final boolean playLiveCard(final VideoLiveCard card, final View itemView, final int position) {
        if (!(videoList.getChildViewHolder(itemView) instanceof VideoLiveCardViewHolder))
            return false;

        VideoLiveCardViewHolder viewHolder = (VideoLiveCardViewHolder) videoList.getChildViewHolder(itemView);
        if (null != viewHolder) {

            VineFloatView floatView = viewHolder.floatView;

            if (firstCreate) {
                firstCreate = false;
                initVideoPlayer(floatView);
            } else {
                videoManager.hideAndReleaseVideoView();
                videoPlayerPresenter.onActivityCreate(this, floatView);
            }

            viewHolder.loadCoverImage(false);

            if (videoPlayerPresenter instanceof NoOpVideoPlayerCallback) {
                ((NoOpVideoPlayerCallback) videoPlayerPresenter).bindProgressBar(progressBar);
            }

            LogUtils3.info("VINE'S HIGH", "create video data");

            // Auto-play is off only on devices matched by RomUtil's device check.
            boolean autoPlay = !RomUtil.isSamsungDevice();
            IVideoData rawVideoData = VideoDataMapper.buildVideoData(card, IVideoData.VideoType.VINE, autoPlay);

            if (card.isPassReview()) {
                // Only cards that passed review go into history, stored as a copy whose id is
                // taken from the docid.
                HipuDBUtil.addHistoryCard(copyCardForShare(card));
            }

            videoManager.playVideo(this, viewHolder.coverImage, null,
                    viewHolder.getImageWidth(), viewHolder.getImageHeight(), rawVideoData);
            presenter.removeCard(card);

            // The holder's card becomes mCard and supplies mDocId, which the comment, share and
            // statistics calls then use.
            mCard = viewHolder.getCard();
            mDocId = mCard.id;

            commentController.loadCard(mCard, fromShortVideo, getCommentDetailHelper());
            // The comment panel opens automatically only for the first card played when the intent
            // asked for it; the flag is then cleared.
            if (showCommentOnOpen) {
                commentController.showFragment();
                showCommentOnOpen = false;
            }

            FloatPraiseView floatPraiseView = viewHolder.getFloatPraiseView();
            getPraiseHelper().setPraiseView(floatPraiseView);
            floatPraiseView.setView(this);

            // Reports 217 when moving to a later page and 218 when moving to an earlier one. For
            // example, going from 3 to 4 sends 217 and from 3 to 2 sends 218. The first play
            // (lastPosition -1) and replaying the same page send nothing.
            if (lastPosition != position && lastPosition != -1) {
                final int actionType;
                if (position > lastPosition) {
                    actionType = 217;
                } else {
                    actionType = 218;
                }

                presenter.getCardWrapper(mCard, actionType).send();
            }

            lastPosition = position;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Follows the same steps as playLiveCard for a FullScreenAdViewHolder, with these differences:
     * the bottom controls are hidden again right after playVideo showed them, the data is built as
     * AD_VINE, comments load without the short-video flag, and the ad's detail view is resumed.
     */
    public final boolean playAdCard(final AdvertisementCard card, final View itemView, final int position) {
        if (!(videoList.getChildViewHolder(itemView) instanceof FullScreenAdViewHolder))
            return false;

        FullScreenAdViewHolder viewHolder = (FullScreenAdViewHolder) videoList.getChildViewHolder(itemView);

        if (viewHolder != null) {
            setControlsVisible(false);
            VineFloatView floatView = viewHolder.floatView;

            if (firstCreate) {
                firstCreate = false;
                initVideoPlayer(floatView);
            } else {
                videoManager.hideAndReleaseVideoView();
                videoPlayerPresenter.onActivityCreate(this, floatView);
            }

            viewHolder.updateLayout(false);

            if (videoPlayerPresenter instanceof NoOpVideoPlayerCallback) {
                ((NoOpVideoPlayerCallback) videoPlayerPresenter).bindProgressBar(progressBar);
            }

            LogUtils3.info("VINE'S HIGH", "create video data");

            boolean autoPlay = !RomUtil.isSamsungDevice();

            IVideoData videoData = AdVideoDataBuilder.buildVideoData(card, IVideoData.VideoType.AD_VINE, false, autoPlay);


            videoManager.playVideo(this, viewHolder.getVideoImage(), null,
                    viewHolder.getScreenWidth(), viewHolder.getVideoHeight(), videoData);
            presenter.removeCard(card);

            mCard = viewHolder.getCard();
            mDocId = mCard.id;

            commentController.loadCard(mCard, false, getCommentDetailHelper());
            viewHolder.resumeDetailView();
            if (showCommentOnOpen) {
                commentController.showFragment();
                showCommentOnOpen = false;
            }

            if (lastPosition != position && lastPosition != -1) {
                final int actionType;
                if (position > lastPosition) {
                    actionType = 217;
                } else {
                    actionType = 218;
                }
                presenter.getCardWrapper(mCard, actionType).send();
            }

            lastPosition = position;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Keeps the ProfileVideoLiveCard subclass when given one. The copy's id is replaced by the
     * docid whenever the docid is non-empty.
     */
    public final VideoLiveCard copyCardForShare(VideoLiveCard card) {
        VideoLiveCard videoCard;
        if (card instanceof ProfileVideoLiveCard) {
            videoCard = new ProfileVideoLiveCard();
        } else {
            videoCard = new VideoLiveCard();
        }
        videoCard.copyContent(card, true);
        if (!TextUtils.isEmpty(card.docid)) {
            videoCard.id = card.docid;
        }
        return videoCard;
    }

    /**
     * Vertical LinearLayoutManager that drives playback: it starts the opening page after a
     * refresh, pulls the list onto a full live page when it comes to rest between pages, and plays
     * when a scroll settles.
     */
    public class VineLayoutManager extends LinearLayoutManager {
        /**
         * -1 until the first scroll state change. Values of 0 or less count as "not scrolling" in
         * onLayoutCompleted.
         */
        public int scrollState = -1;

        public VineLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return true;
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State s) {
            super.onLayoutCompleted(s);
            if (!isAlive())
                return;

            if (isRefreshing(VineActivity.this) && getChildCount() > 0) {
                // Releases the previous video view before the transition or the delayed play picks
                // the opening page.
                getVideoManager(VineActivity.this).hideAndReleaseVideoView();

                refreshProgressLabel(VineActivity.this);

                // The delayed play is used only when no shared-element transition started;
                // otherwise the transition's end callback plays.
                if (TextUtils.isEmpty(getTransitionName(VineActivity.this))) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playAndShowIndicator();
                        }
                    }, 200L);
                }
                //have refreshed
                setRefreshing(VineActivity.this, false);
            } else {
                // Runs when the list is not scrolling but more than one child is attached, meaning
                // it rests between pages. It scans from the last child down to index 1 and
                // smooth-scrolls to the first live page found; with two children only index 1 is
                // checked. Child 0 is never chosen.
                if (scrollState <= 0 && getChildCount() > 1) {
                    LogUtils3.info("CHI", "getChildCount: " + getChildCount());
                    for (int i = getChildCount() - 1; i > 0; i--) {
                        if (getVideoList(VineActivity.this).getChildViewHolder(getChildAt(i)) instanceof VideoLiveCardViewHolder) {
                            LogUtils3.info("CHI", "scrollToPosition: " + i);
                            getVideoList(VineActivity.this).smoothScrollToPosition(getVideoList(VineActivity.this).getChildAdapterPosition(getChildAt(i)));
                            return;
                        }
                    }
                }
            }
        }

        @Override
        public void onScrollStateChanged(int state) {
            // Records every state for onLayoutCompleted and plays the fully visible page once
            // scrolling is idle.
            scrollState = state;

            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                playCurrentVideo();
            }
        }
    }
}
