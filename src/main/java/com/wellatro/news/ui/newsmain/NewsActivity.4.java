package com.wellatro.news.ui.newsmain;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.excitationv2.manager.RedEnvelopePauseLifeCycle;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomSheetBehavior;
import com.wellatro.news.ui.newsmain.widget.NewsCommentBoxWithProfileImage;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AbstractAdOverlay;
import unnamed.ActivityTaskUtil;
import unnamed.AdCardManager;
import unnamed.AddTagsDialogFragment;
import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.BackPressListener;
import unnamed.BaseTask;
import unnamed.CardDataBuilder;
import unnamed.CardPageCallback;
import unnamed.CardPositionUseCase;
import unnamed.ContextHolder;
import unnamed.DocPrefetchManager;
import unnamed.ExperimentManager;
import unnamed.FavoriteHandler;
import unnamed.FetchDocCardUseCase;
import unnamed.FontSizeManager;
import unnamed.JsonUtils;
import unnamed.LifecycleListener;
import unnamed.LogUtil;
import unnamed.NetworkUtil;
import unnamed.NewsCardTask;
import unnamed.NewsRelatedView;
import unnamed.NightModeListener;
import unnamed.ObservableJsonTask;
import unnamed.OnlinePlayLogBuilder;
import unnamed.PageLoadTimer;
import unnamed.PreloadConfig;
import unnamed.PushBubbleConfig;
import unnamed.PushInfo;
import unnamed.PushLaunchInfo;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.StringTriple;
import unnamed.ToastUtil;
import unnamed.UgcCard;
import unnamed.UgcProfileHandler;
import unnamed.UserDataStore;
import unnamed.WeMediaFollowHandler;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity implements SwipableViewSwitcher.OnSwipeListener,
        NewsRelatedView,
        NightModeListener,
        FavoriteHandler.TagCallback,
        CardPageCallback,
        FontSizeManager.FontSizeListener,
        LifecycleListener,
        BackPressListener,
        IXmPlayerStatusListener,
        PushLaunchInfo {
    public static long lastPushOpenTime;
    /**
     * Computed once at class load from screen density. In this file they serve as swipe distance
     * thresholds.
     */
    public static final int ICON_SIZE_LARGE = ScreenUtil.dp(120);
    public static final int ICON_SIZE_MEDIUM = ScreenUtil.dp(100);
    public static final int ICON_SIZE_SMALL = ScreenUtil.dp(60);
    public String cmfJumpInfo;
    public int titleSn;
    public float startY;
    public String docId;
    public CardDataBuilder pendingPopup;
    public PushMeta pushMeta;
    public float downY;
    public float lastY;
    public JSONObject extraJson;
    public String paidAudioId;
    public PushBubbleConfig bubbleInfo;
    public long forwardBlockId;
    public NewsBottomSheetBehavior bottomSheetBehavior;
    public boolean isAlbumPaid;
    public Handler adHandler;
    public boolean isDataLoaded;
    public long currentTrackId;
    public View contentMaskView;
    public int currentPage;
    public boolean isHeaderVisible;
    public boolean hasScrollBubble;
    public ImageView shareIcon;
    public NewsPushNavigationView pushNavigationView;
    public boolean isBackground;
    public volatile boolean isActive;
    public volatile boolean isDestroyed;
    public View bottomBarView;
    public NewsCommentBoxWithProfileImage commentBox;
    public NewsCardTask adHolder;
    public boolean isLikeAnimating;
    public SuspensionFloatView suspensionView;
    public RedEnvelopeResumeAndPauseLifeCycle redEnvelopeResumeLifeCycle;
    public View placeholderView;
    public RedEnvelopePauseLifeCycle redEnvelopePauseLifeCycle;
    public View floatingView;
    public boolean isDataReady;
    public LikePopularBubble likeBubble;
    public FrameLayout videoContainer;
    public Dialog dialog;
    public OnlinePlayLogBuilder adPresenter;
    public boolean backPressHandled;
    public MediaReportElement mediaReportElement;
    public ContentContainer mContentView;
    public boolean mIsPushVideo;
    public SwipableViewSwitcher mSwitcher;
    public long mTimeStamp;
    public PopupWindow shareWindow;
    public LottieAnimationView commentAnimation;
    public boolean isBackgroundPlaying;
    public boolean isAdShown;
    public boolean hasAutoPlayed;
    public AudioCard.AdInfo audioAdInfo;
    public Resources.Theme adTheme;
    public PageLoadTimer contentTracker;
    public int cardCommentCount;
    public boolean isCommentPanelShown;
    public FavoriteHandler commentPresenter;
    public boolean pendingRefresh;
    public float maxScrollY;
    public boolean pendingCommentBox = false;
    public Card.PageType mPageType = Card.PageType.News;

    /**
     * Work runs on the io scheduler and results arrive on the main thread.
     */
    public final FetchDocCardUseCase fetchDocCardUseCase = new FetchDocCardUseCase(this,
            Schedulers.io(), AndroidSchedulers.mainThread());
    public final CardPositionUseCase cardPositionUseCase = new CardPositionUseCase(this,
            Schedulers.io(), AndroidSchedulers.mainThread());

    public String contentViewTag = "contentView";

    public final AbstractAdOverlay floatNavi = new AbstractAdOverlay() {
        @Override
        public Context getContext() {
            return NewsActivity.this;
        }

        @Override
        public int getContainerId() {
            return com.oppo.news.R.id.float_navi_wnd_content;
        }
    };
    /**
     * Holds the prefetch subscription made in fetchDocContent.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean isAudioSwitched;
    public float fadeAlpha;
    public float startAlpha;
    public boolean isShowingHint;
    public boolean isNewsResumed;
    public boolean reenableSwipeBack;

    public interface NewsPageListener {}

    @Override
    public void addTagsAsync(
            final String docId, final ObservableJsonTask task, String title, final List<Tag> tags) {
        if (isNewsCardFeatureOn()) {
            return;
        }
        // Only one tip window is created. A non-null shareWindow, an active or destroyed page,
        // full-screen video or a finishing activity all skip it.
        if (isActive || isDestroyed || VideoManager.getInstance().isFullScreen()
                || shareWindow != null || isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(
                com.oppo.news.R.layout.layout_tip_add_tags_for_favorite,
                null, false);
        View clickArea = view.findViewById(com.oppo.news.R.id.clickarea);
        clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getShareWindow(NewsActivity.this).dismiss();
                AddTagsDialogFragment.newInstance(docId, task, docId, tags)
                        .show(getSupportFragmentManager(), null);

                StatisticsEvent.EventBuilder builder =
                        new StatisticsEvent.EventBuilder(3220);
                builder.setScene(34);
                builder.setDocId(docId);
                builder.report();
            }
        });

        // Sizes are in dp scaled by density. At 3.0 the tip is 609 x 132 px and sits 204 px above
        // the bottom.
        float density = ScreenUtil.density();
        int width = (int) (203 * density);
        int height = (int) (44 * density);
        int yOffset = (int) (68 * density);

        // Setting up popup window
        shareWindow = new PopupWindow(view, width, height, true);
        shareWindow.setContentView(view);
        shareWindow.setOutsideTouchable(false);
        // Not focusable, so touches outside the tip still reach the activity.
        shareWindow.setFocusable(false);

        shareWindow.setAnimationStyle(com.oppo.news.R.style.tag_for_favorite_popupwindow_anim);
        View rootView = this.getWindow().getDecorView();
        shareWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);

        StatisticsEvent.EventBuilder builder =
                new StatisticsEvent.EventBuilder(3219);
        builder.setScene(34);
        builder.setDocId(docId);
        builder.report();

        // A no-argument Handler binds to the calling thread's looper, so this must run on a looper
        // thread such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handlePauseEvent(NewsActivity.this);
            }
        }, 3000);
    }

    @Override
    public boolean allowSwipeBack() {
        // Swipe-back is refused when source_type is 10002; a missing extra reads as 0.
        return (10002 != getIntent().getIntExtra("source_type", 0)) &&
                super.allowSwipeBack();
    }

    public final void openAuthorProfile() {
        boolean isProfileOpened = false;
        if (mCard instanceof VideoLiveCard) {
            if (((UgcCard) mCard).getUgcInfo() != null) {
                new UgcProfileHandler(this)
                        .openProfile(((UgcCard) mCard), null);
            } else if (((VideoLiveCard) mCard).getWeMediaChannel() != null) {
                new WeMediaFollowHandler(this)
                        .openProfile((VideoLiveCard) mCard, null);
            }
            // For VideoLiveCard and JikeCard the click counts as opened even when neither handler
            // ran, so event 45 is still reported.
            isProfileOpened = true;
        } else if (mCard instanceof JikeCard) {
            if ((mCard instanceof UgcCard) && ((UgcCard) mCard).getUgcInfo() != null) {
                new UgcProfileHandler(this)
                        .openProfile(((UgcCard) mCard), null);
            } else if (((JikeCard) mCard).getWeMediaChannel() != null) {
                new WeMediaFollowHandler(this)
                        .openProfile((JikeCard) mCard, null);
            }
            isProfileOpened = true;
        } else if (!TextUtils.isEmpty(((ContentCard) mCard).WeMediaFromId)) {
            ProfileFeedActivityV2.launchActivity(this, ((ContentCard) mCard).WeMediaFromId);
            isProfileOpened = true;
        }
        if (isProfileOpened) {
            if (commentAnimation != null && commentAnimation.e()) {
                commentAnimation.a();
                commentAnimation.setVisibility(View.INVISIBLE);
            }

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(45);
            builder.setScene(34);
            builder.setDocId(mCard.docid);
            builder.report();
        }
    }

    public void backPullUp() {
        isHeaderVisible = true;
        if (hasScrollBubble) {
            handleBackPress("swipe_bottom");
            reportPageEvent("back_pull_up");
        }
    }

    public final void refreshContentOnLaunch() {
        // Source 20 merges the card from the provider. Otherwise the background-play state is
        // copied, and the web view is paused while it is set.
        if (mSourceType == 20) {
            mergeCard(loadCardFromProvider(mCard.id));
        } else {
            isBackground = isBackgroundPlaying;
            if (isBackground && mContentView != null) {
                mContentView.pauseWebView();
            }
        }
    }

    public void closeBuoyAd() {
        floatNavi.onDetach(false);
        // After detaching, isDataReady reflects whether the overlay still holds a card view.
        isDataReady = floatNavi.hasCardView();
    }

    public boolean contextMenuFavourite(String comment) {
        // Returns false when offline (with a toast), when the comment is empty or not a JSON
        // object, or when there is no presenter.
        if (!NetworkUtil.isEnabled()) {
            ToastUtil.showToastIfNotEmpty(
                    getApplication().getResources().getString(com.oppo.news.R.string.network_disconnected), false);
            return false;
        }
        if (TextUtils.isEmpty(comment)) {
            return false;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(comment);
        } catch (JSONException e) {
            // ignore
        }
        if (jsonObject == null) {
            return false;
        }
        if (commentPresenter != null) {
            // The triple holds the card id, the comment's "text" field and the raw JSON.
            StringTriple item = new StringTriple();
            item.third = comment;
            item.first = mCard.id;
            item.second = JsonUtils.optString(jsonObject, "text");
            commentPresenter.addFavorite(item);
        } else {
            return false;
        }
        return true;
    }

    public final void handlePushOpen() {
        UserDataStore.getInstance().setPendingSource(mCard.id);
        UserDataStore.getInstance().setCurrentChannelId(mCard.id);
        UserDataStore.getInstance().setWeMediaEnabled(true);

        if (mSourceType == 17) {
            handlePushInOldWay();
            new StatisticsEvent.EventBuilder(3018).report();
            AnalyticsReporter.reportEvent(ContextHolder.getContext(), "openByPush");
        } else if (mSourceType == 11 ||
                mSourceType == 30 ||
                mSourceType == 38) {
            loadJingpinData();
            // Source 38 loads the same data as 11 and 30 but reports no openByPush event.
            if (mSourceType != 38) {
                new StatisticsEvent.EventBuilder(3018)
                        .report();
                AnalyticsReporter.reportEvent(ContextHolder.getContext(), "openByPush");
            }
        } else {
            setupBottomSheet();

            StatisticsEvent.EventBuilder builder =
                    new StatisticsEvent.EventBuilder(3124);
            builder.report();
            AnalyticsReporter.reportEvent(ContextHolder.getContext(), "openByPushTopic");
        }
        // fall back to the push group when no group has been set
        if (AppConfig.getInstance().groupFromId == null && AppConfig.getInstance().groupId == null) {
            AppConfig.getInstance().groupId = "g181";
            AppConfig.getInstance().groupFromId = "g181";
            currentGroupFromId = "g181";
            currentGroupId = "g181";
        }
        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.RECV_PUSH);
        // Static, so the time is shared by every instance.
        lastPushOpenTime = System.currentTimeMillis();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSilentExperimentPush() && bottomSheetBehavior != null) {
            if (MotionEvent.ACTION_DOWN == ev.getActionMasked()) {
                View scrollView = mContentView.getNewsContentView().getRecyclerView();
                int[] location = new int[2];
                scrollView.getLocationOnScreen(location);
                // A touch below the top edge of the recycler view makes it the bottom sheet's
                // nested scrolling child. In this mode all of the swipe handling below is skipped.
                if (location[1] < ev.getY()) {
                    bottomSheetBehavior.setNestedScrollingChild(scrollView);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (MotionEvent.ACTION_DOWN == ev.getActionMasked()) {
            // From here on downY holds the x of the touch-down, startY the previous x and
            // maxScrollY the previous y; startAlpha and fadeAlpha add up the horizontal and
            // vertical travel since ACTION_DOWN. Positive means rightward or downward.
            downY = ev.getX();
            lastY = ev.getY();
            if (mCard != null && (mCard instanceof VideoLiveCard) &&
                    ((VideoLiveCard) mCard).isVideoCollection()) {
                // For a video collection, a touch going down more than 15 dp from the left edge
                // turns swipe-back off. It comes back on ACTION_UP only when reenableSwipeBack is
                // set.
                if (downY > ScreenUtil.dp(15)) {
                    setSwipeBackEnable(false);
                }
            }
        } else if (MotionEvent.ACTION_UP == ev.getActionMasked()) {
            if (reenableSwipeBack) {
                setSwipeBackEnable(true);
            }
        }

        if (isToolbarHidden() || (shouldShowWeMediaEntry() && disableSwipeBackForVideo(lastY)) ||
                isSilentExperimentClosePage() || pushNavigationView != null) {
            if (MotionEvent.ACTION_MOVE == ev.getActionMasked()) {
                float x = ev.getX();
                float y = ev.getY();
                float xDistance = x - startY;
                float yDistance = y - maxScrollY;
                boolean isSilentExperiment = false;
                if (isSilentExperimentClosePage()) {
                    isSilentExperiment = isSwipeAllowed(yDistance);
                }
                startAlpha += xDistance;
                fadeAlpha += yDistance;
                // A rightward drag ends the page when it passes ICON_SIZE_MEDIUM and exceeds the
                // vertical travel. At density 2.0 that is more than 200 px. Returning false keeps
                // this event from reaching the views.
                if (isToolbarHidden() && startAlpha > ICON_SIZE_MEDIUM &&
                        !isShowingHint && startAlpha > fadeAlpha) {
                    handleBackPress("swipe_left");
                    isShowingHint = true;
                    return false;
                } else if (isSilentExperiment && !isShowingHint) {
                    if (fadeAlpha >0) {
                        handleBackPress("swipe_top");
                        reportPageEvent("back_pull_down");
                    }
                    else if(fadeAlpha<0){
                        mContentView.removeItem(ICON_SIZE_LARGE);
                    }
                    // isShowingHint latches the gesture so it fires once. This method sets it but
                    // never clears it, and the ACTION_DOWN reset does not touch it.
                    isShowingHint = true;
                    return false;
                }
            } else if (MotionEvent.ACTION_DOWN == ev.getActionMasked()) {
                startAlpha = 0f;
                fadeAlpha = 0f;
            }
            // The previous position is updated only after the move delta above was taken, so each
            // move measures from the one before it; on ACTION_DOWN it sets the starting point.
            startY = ev.getX();
            maxScrollY = ev.getY();
            if (MotionEvent.ACTION_UP == ev.getActionMasked() && isShowingHint) {
                if (fadeAlpha >0) {
                    handleBackPress("swipe_top");
                    reportPageEvent("back_pull_down");
                }
                else if(fadeAlpha<0){
                    // An upward release is acted on after 200 ms rather than at once.
                    new Handler().postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            setHasScrollBubble(NewsActivity.this, true);
                            if (isCommentBoxOpen(NewsActivity.this)) {
                                reloadDoc(NewsActivity.this, "swipe_bottom");
                                forwardBubbleClose(NewsActivity.this, "back_pull_up");
                            }
                        }
                    }, 200L);
                }
                isShowingHint = true;
                return false;
            }
            if (shouldShowWeMediaEntry()) {
                // For a video collection, the profile gesture only counts when the touch went down
                // within 15 dp of the right screen edge.
                if (isVideoCollection() && Math.abs(downY - ScreenUtil.getScreenWidth()) >=
                        ScreenUtil.dp(15)) {
                    // do nothing
                } else {
                    // Leftward travel must pass ICON_SIZE_MEDIUM, and horizontal must beat
                    // vertical by more than ICON_SIZE_SMALL. At density 3.0, a 320 px left, 100 px
                    // vertical drag qualifies (320 > 300 and 220 > 180). isNewsResumed keeps the
                    // profile from opening twice.
                    if (-startAlpha > ICON_SIZE_MEDIUM && !isNewsResumed &&
                            Math.abs(startAlpha) - Math.abs(fadeAlpha) > ICON_SIZE_SMALL) {
                        isNewsResumed = true;
                        openAuthorProfile();
                        return false;
                    }
                }
            }
            // The push navigation view gets state 1 for net upward travel and 2 for net downward;
            // zero sends nothing.
            if (pushNavigationView != null) {
                if (fadeAlpha < 0) {
                    pushNavigationView.sendStateMessage(1);
                } else if (fadeAlpha > 0) {
                    pushNavigationView.sendStateMessage(2);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void openCommentBoxDelayed() {
        // The flag is cleared at once; the comment editor opens 500 ms later.
        pendingCommentBox = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NewsActivity.this.onWriteComment(false);
            }
        }, 500L);
    }

    public void enableSwipe(boolean enable) {
        if (mSwitcher != null) {
            mSwitcher.setSwipeEnabled(enable);
        }
    }

    public final void initContentByOpenSource() {
        // These source types go through handlePushOpen and mark the page as a push.
        if (mSourceType == 11 ||
                mSourceType == 17 ||
                mSourceType == 26 ||
                mSourceType == 16
                || mSourceType == 30
                || mSourceType == 35
                || mSourceType == 38) {
            mIsPushVideo = true;
            contentViewTag = "fromPush";
            handlePushOpen();
        } else {
            refreshContentOnLaunch();
        }

        LogUtil.d(tag, "docid=" + (mCard).id);
        UserDataStore.getInstance().cachedAccountKey = mCard.id;
        // Sources 11, 30 and 38 skip initNewsData; handlePushOpen already started loadJingpinData
        // for them.
        if (mSourceType != 11 && mSourceType != 38 &&
                mSourceType != 30) {
            initNewsData();
        }
        initFMAgentOf();
        registerBackListener();
        handleLastPush();
        initCommentBar();
        reportDocumentRead();
    }

    public void fetchDocContent() {
        markVisited(((Card) mCard).id);
        // A non-empty paidAudioId closes the page with a toast before any request is made.
        if (!TextUtils.isEmpty(paidAudioId)) {
            ToastUtil.showToastIfNotEmpty("音频已经下线, 可使用旧版本收听", false);
            finish();
            return;
        }
        // A non-zero forwardBlockId takes the album path. When isAudioSwitched is set, the current
        // card is bound without reloading.
        if (forwardBlockId != 0) {
            if (isAudioSwitched) {
                bindAlbumToCard((XimaAudioCard) mCard);
                return;
            }
            checkThirdPartyLogin(this);
            loadAlbumDetail(forwardBlockId, isAlbumPaid, currentTrackId, currentPage,
                    mDocId, this.mCard != null ? this.mCard.cType : "",
                    this.mediaReportElement);

            return;
        }
        if (ExperimentManager.getInstance().getExperiment(PreloadConfig.class).isEnabled() &&
                this.mCard.allowPrefetch()) {
            adHolder = DocPrefetchManager.getInstance().getTask(mCard.id);
            // A prefetched task is used only if its cards hold the current doc id. Otherwise the
            // prefetch is invalidated (true when it loaded but lacked the doc, false when it
            // failed) and onRefresh(null) reloads.
            if (adHolder != null) {
                Disposable subscribe = adHolder.observeResult(new Consumer<BaseTask>() {
                    @Override
                    public void accept(BaseTask task) {
                        boolean isContain = false;
                        NewsCardTask newsCardTask = (NewsCardTask) task;
                        if (null != newsCardTask && null != newsCardTask.getResult() &&
                                newsCardTask.getResult().isSuccess()) {
                            List<Card> cards = newsCardTask.getCards();
                            if (cards != null && !cards.isEmpty()) {
                                for (Card card : cards) {
                                    if (TextUtils.equals(mCard.id, card.id)) {
                                        isContain = true;
                                        break;
                                    }
                                }
                            }
                            if (!isContain) {
                                DocPrefetchManager.getInstance().invalidate(mCard.id, true);
                            }
                        } else {
                            DocPrefetchManager.getInstance().invalidate(mCard.id, false);
                        }
                        if (isContain) {
                            setContentLoader(NewsActivity.this, newsCardTask);
                        } else {
                            onRefresh(null);
                        }
                    }
                });
                // Return only once subscribed; a null subscription falls through to a fresh
                // NewsCardTask below.
                if (subscribe != null) {
                    disposables.add(subscribe);
                    return;
                }
            }
        }

        NewsCardTask task = new NewsCardTask(
                taskListener);
        if (hasAutoPlayed) {
            ((NewsCardTask) task).setPrefetch();
        }
        task.setDocId((mCard).id);
        task.setSourceTag(getSourceTag());
        if (isFromPush()) {
            ((NewsCardTask) task).setFromPush();
        }
        if (pushMeta != null) {
            ((NewsCardTask) task).setSilentUser(pushMeta.silentUser);
            ((NewsCardTask) task).setSource("push");
        }
        if (mSourceType == 34) {
            ((NewsCardTask) task).setSource("deeplink");
        }

        // Sources 10 and 10001 mark the request as a refresh on launch.
        if (mSourceType == 10 ||
                mSourceType == 10001) {
            ((NewsCardTask) task).setRefreshOnLaunch();
        }
        Card card = mCard;
        // Requested parts depend on card type. Audio gets comments, related and share; video-like
        // cards get comments and related; other content cards add tags, header and the gallery
        // flag. Non-content cards get comments only.
        if (card instanceof ContentCard) {
            ContentCard contentCard = (ContentCard) card;
            if (card instanceof AudioCard) {
                ((NewsCardTask) task).setNeedComments(true);
                ((NewsCardTask) task).setNeedRelated(true);
                ((NewsCardTask) task).setNeedShare(true);
            } else if (contentCard.displayType == 20
                    || card instanceof VideoLiveCard || mPageType == Card.PageType.Video) {
                ((NewsCardTask) task).setNeedComments(true);
                ((NewsCardTask) task).setNeedRelated(true);
            } else {
                ((NewsCardTask) task).setNeedComments(true);
                ((NewsCardTask) task).setPictureGallery(mCard instanceof PictureGalleryCard);
                ((NewsCardTask) task).setNeedRelated(true);
                ((NewsCardTask) task).setNeedTags(true);
                ((NewsCardTask) task).setNeedHeader(true);
            }
        } else {
            ((NewsCardTask) task).setNeedComments(true);
        }
        addTaskToList(task);
        task.start();
    }

    public void fetchPushMoreInfo() {
        bubbleInfo = new PushBubbleConfig();
        PushInfo task = new PushInfo(
                taskListener);
        task.setPushId(pid);
        task.start();
    }

    @Override
    public void finish() {
        // Closing the last news activity opens the home tab first.
        if (!ActivityTaskUtil.hasMultipleNewsActivities(this)) {
            NavibarHomeActivity.launchHomeTab(this);
        }
        super.finish();
    }

    public final void requestEpidemicInfoNow() {
        requestEpidemicInfo();
    }

    @Override
    public AudioCard.AdInfo getAudioAdInfo() {
        return audioAdInfo;
    }

    public int getDeviceWidth() {
        return ScreenUtil.getScreenWidth();
    }

    public String getDocId() {
        return (mCard).id;
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.NEWS_ACTIVITY.getPosition();
    }

    public Card.PageType getPageType() {
        return mPageType;
    }

    @Override
    public PushMeta getPushMeta() {
        return this.pushMeta;
    }

    public int getSourceType() {
        return mSourceType;
    }

    @Override
    public Resources.Theme getSpecificTheme() {
        return adTheme;
    }

    public PageLoadTimer getWebProfiler() {
        return this.contentTracker;
    }

    public final void scheduleEpidemicCheck() {
        adHandler.postDelayed( new Runnable() {
            @Override
            public void run() {
                AdCardManager.getInstance().loadPositionAds();
                if (!isVideoFloating(NewsActivity.this)) {
                    refreshHeader(NewsActivity.this);
                }
            }
        }, (new Random().nextInt(15) + 15) * 1000);
    }

    /**
     * Holds the activity weakly, so queued messages do not keep a finished activity in memory.
     */
    public static class ActivityHandler extends Handler {
        public WeakReference<NewsActivity> activityRef;

        public ActivityHandler(NewsActivity activity) {
            if (activity != null) {
                activityRef = new WeakReference<>(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            NewsActivity activity = activityRef.get();
            if (activity != null) {
                getSuspensionFloatView(activity).setVisibility(View.VISIBLE);
                if (isNightMode(activity)) {
                    getSuspensionFloatView(activity).showHideButton();
                } else {
                    getSuspensionFloatView(activity).refreshDisplayState();
                }
            }
        }
    }

}
