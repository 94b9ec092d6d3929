package com.wellatro.news.ui.newsmain;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.jili.response.CheckSilentEntry;
import com.wellatro.news.HipuService;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.excitation.ExcitationRollbackDialog;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.content.web.WebViewCard;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import unnamed.AccountManager;
import unnamed.ActionLogger;
import unnamed.ActivityApi;
import unnamed.ApiClient;
import unnamed.AppSettings2;
import unnamed.BackPressListener;
import unnamed.CardPageCallback;
import unnamed.CardRemoveEvent;
import unnamed.CardSnapshot;
import unnamed.CommentDetailFragment;
import unnamed.CommentLoader;
import unnamed.ContextHolder;
import unnamed.ExcitationConfig;
import unnamed.ExperimentManager;
import unnamed.FavoriteHandler;
import unnamed.FloatCollectionFragment;
import unnamed.FontSizeManager;
import unnamed.LifecycleListener3;
import unnamed.NewsCardTask;
import unnamed.NewsRelatedView;
import unnamed.NightModeListener;
import unnamed.OnlinePlayLogBuilder;
import unnamed.PabtBubbleExperiment;
import unnamed.PreferenceStore;
import unnamed.PromotionManager;
import unnamed.PushBubbleConfig;
import unnamed.PushInfo;
import unnamed.PushLaunchInfo;
import unnamed.ReportEvent;
import unnamed.ReportUtil;
import unnamed.ResidentNotificationConfig;
import unnamed.ResultObserver;
import unnamed.RxSchedulers;
import unnamed.RxTaskHelper;
import unnamed.SafeObserver;
import unnamed.ToolbarInitManager;
import unnamed.VideoNewsEvent;
import unnamed.VideoNewsFragment;
import unnamed.WeakReferenceHandler;
import unnamed.WebViewScroller;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity implements
        SwipableViewSwitcher.SwipeListener, LifecycleListener3, CardPageCallback,
        FavoriteHandler.TagCallback, BackPressListener,
        FontSizeManager.FontSizeListener, NewsRelatedView,
        NightModeListener, IXmPlayerStatusListener, PushLaunchInfo {

    /**
     * This is static, so it is shared by every NewsActivity instance. Only handleLastPush updates
     * it.
     */
    public static long lastPushTime;
    public static final String[] KEYWORD_LIST = {"习大大", "习近平"};

    public String pid;
    public PushMeta pushMeta;
    public JSONObject extraJson;
    public VideoNewsFragment videoNewsFragment;
    public boolean hasNewsData;
    public PushBubbleConfig bubbleInfo;
    public int listIndex;
    public View contentMaskView;
    public WindowManager windowManager;
    public ImageView shareIcon;
    public boolean isAdShown;
    public int readProgress;
    public int contentHeight;
    public volatile boolean isBackground;
    public View placeholderView;
    public String transInfo;
    public NewsCardTask adHolder;
    public YdImageView commentIcon;
    public boolean fromHot;
    public Map<String, String> buckets;
    public NewsDetailChannelInfoView channelInfoView;
    public DraggableRecommendWeMediaContainerView weMediaContainer;
    public View contentOverlay;
    public View locationTopView;
    public Card favCard;
    public long lastActiveTime;
    public FrameLayout videoContainer;
    public Dialog dialog;
    public OnlinePlayLogBuilder adPresenter;
    public Dialog mRecommendTipDialog;
    public MediaReportElement mediaReportElement;
    public String mChannelId;
    public ContentContainer mContentView;
    public ProgressBar progressBar;
    public long accumulatedIdleTime;
    public long readDurationMs;
    public long lastResumeTime;
    public long lastPauseStart;
    public boolean isAutoPlay2;
    public boolean isBackgroundPlaying;
    public boolean hasCachedData;
    public boolean backPressHandled;
    public FloatView floatView;
    public boolean isNightMode;
    public int cardCommentCount;
    public Card.PageType mPageType = Card.PageType.News;
    public long beautyStartTime = -1L;
    public boolean isFirstUpdateIcon = true;
    public int lastCommentPosition = -1;
    public final RxTaskHelper adLoader = new RxTaskHelper(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public String contentViewTag = "contentView";
    public String videoPlayerTag = "videoPlayer";
    public boolean isActionBarShown = true;
    public String beforeAppStatus = "";
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CommentLoader commentLoader2 = new CommentLoader(this, Schedulers.io(), AndroidSchedulers.mainThread());

    public class PointPair {
        public Point first;
        public Point bottom;

        public PointPair(Point first, Point bottom) {
            this.first = first;
            this.bottom = bottom;
        }
    }

    public interface PageStateListener {}

    public static class ActivityMessageHandler extends WeakReferenceHandler<NewsActivity> {

        public ActivityMessageHandler(NewsActivity t) {
            super(t);
        }

        @Override
        public void dispatchMessage(Message msg, @NonNull NewsActivity host) {
            // Codes 0 to 3 map to the static helpers below. Any other code is ignored.
            switch (msg.what) {
                case 0:
                    NewsActivity.resetAdState(host);
                    break;
                case 1:
                    NewsActivity.showFloatWindow(host);
                    break;
                case 2:
                    NewsActivity.dismissOverlay(host);
                    break;
                case 3:
                    NewsActivity.showSecondDialog(host);
                    break;
            }
        }
    }

    public void handlePushMoreInfo(BaseTask task) {
        PushInfo response = (PushInfo) task;

        boolean showBubble;
        String content = "";
        String type = "";
        int duration = 0;
        boolean show_tips = false;
        boolean send_display = false;
        if (response.getStatus().isSuccess() && response.getInstruction().getCode() == 0) {
            show_tips = response.isShowTips();
            send_display = response.isSendDisplay();
            content = response.getBubbleContent();
            type = response.getBubbleType();
            duration = response.getBubbleDuration();
        }

        // The bubble needs both server flags plus content that is neither empty nor "0". If the
        // response fails, every value keeps its default, so no bubble is shown, but the result is
        // still marked loaded and reported.
        showBubble = send_display
                && show_tips
                && !TextUtils.isEmpty(content) && !"0".equalsIgnoreCase(content);
        bubbleInfo.setLoaded(true);
        bubbleInfo.setShowTips(show_tips);
        bubbleInfo.setShowBubble(showBubble);
        bubbleInfo.setContent(content);
        bubbleInfo.setType(type);
        bubbleInfo.setDuration(duration);

        ContentValues values = new ContentValues();
        values.put("show_bubble", showBubble);
        values.put("bubble_type", type);
        values.put("bubble_content", content);
        values.put("before_app_status", beforeAppStatus);
        values.put("PID", pid);
        ReportEvent.Builder contentValues = new ReportEvent.Builder(1907);
        contentValues.setCardId(mCard.id);
        contentValues.setExtras(values);
        contentValues.send();
        ToolbarInitManager toolbarInitManager = mContentView != null ? mContentView.getContentViewToolbarInitManager() : null;
        // The bubble is drawn only when the toolbar exists and is ready, and only for a
        // ContentCard. Otherwise just the stored config and the report take effect.
        if (toolbarInitManager != null && toolbarInitManager.isReady()) {
            if (mCard instanceof ContentCard) {
                toolbarInitManager.showBubble((ContentCard) mCard, ExperimentManager.getInstance().getExperiment(PabtBubbleExperiment.class), pushMeta);
            }
        }
    }

    public final void releaseResources() {
        PerformanceDataSender.getInstance().removeAll(mCard.id);
        // After dispose, any disposable later added to this container is disposed immediately
        // rather than kept.
        disposables.dispose();
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        // The translucent bar is used for every page except video.
        return !isVideo();
    }

    public void initNewsData() {
        // Without an id nothing is loaded, configured or updated.
        if (mCard.id == null) {
            return;
        }

        if (mPageType == Card.PageType.PictureGallery) {
            mCard.cType = "picture_gallery";
        }
        // Extra info is loaded only when listIndex is -1.
        if (listIndex == -1) {
            loadExtraInfo();
        }
        // Cache loading is skipped for source type 10.
        if (mSourceType != 10) {
            loadDataFormCache();
        }
        // A hot event card that has been handled stops here, before the content view is
        // configured.
        if (handleHotEventCard(mCard)) {
            return;
        }

        // This one-shot flag makes the next configured card scroll to comments, then clears
        // itself.
        if (isBackgroundPlaying) {
            mContentView.setShouldScrollToComment(true);
            isBackgroundPlaying = false;
        }

        mContentView.configureForCard(mCard);
        updateNewsData(mCard);
    }

    @Override
    public boolean isAlive() {
        // Without a content view, liveness depends on isActive alone.
        if (mContentView != null) {
            return isActive && mContentView.isAlive();
        }
        return isActive;
    }

    public boolean isFromPush() {
        return mSourceType == 11 ||
                mSourceType == 17 ||
                mSourceType == 26 ||
                mSourceType == 16 ||
                mSourceType == 30 ||
                mSourceType == 38;
    }

    public boolean isSilentExperimentClosePage() {
        // This returns false when there are no buckets. Otherwise it needs a News card and the
        // bucket value "orp1".
        if (buckets == null) {
            return false;
        }
        return mCard instanceof News &&
                TextUtils.equals("orp1", buckets.get("push_exp_inactive_user_604"));
    }

    //是视频，并且是合集
    public final boolean isVideoCollection() {
        return mCard != null && mCard instanceof VideoLiveCard
                && ((VideoLiveCard) mCard).isVideoCollection();
    }

    public final void removeOverlayView() {
        if (contentMaskView != null) {
            // The field is nulled after removal, so a repeated call does not remove the same view
            // again.
            windowManager.removeView(contentMaskView);
            contentMaskView = null;
        }
    }

    public final void removeVideoFragment() {
        try {
            videoNewsFragment = (VideoNewsFragment) this.getSupportFragmentManager().findFragmentByTag("videoNewsFragment");
            if (videoNewsFragment != null && videoNewsFragment.isAdded()) {
                // commitAllowingStateLoss lets the removal run even after the state has been
                // saved, where a plain commit would throw.
                this.getSupportFragmentManager()
                        .beginTransaction()
                        .remove(videoNewsFragment)
                        .commitAllowingStateLoss();
                VideoManager.getInstance().hideAndReleaseVideoView();
            }
            // The field is cleared whether or not a fragment was found.
            videoNewsFragment = null;
            VideoManager.getInstance().onActivityResume(this);
        } catch (Exception e) {
        }
    }

    public final void handleLastPush() {
        //最后一次PUSH时间
        if (System.currentTimeMillis() - NewsActivity.lastPushTime > 10 * 60 * 1000L) {
            RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.RECV_PUSH);
            NewsActivity.lastPushTime = System.currentTimeMillis();
        }

        if (TextUtils.isEmpty(mCard.id)) {
            return;
        }

        PushData teratoma = HipuService.readLastPushData();
        // The saved last push is deleted only when it refers to the card now open.
        if (teratoma != null && mCard.id.equals(teratoma.rid)) {
            HipuService.deleteLastPushData();
        }

        PushData news = HipuService.readLastTopNewsData();
        // The top-news service call and its report fire only when the large-picture template, the
        // notification setting and resident mode 1 all hold. A custom-image template only logs a
        // click.
        if (news != null &&
                YdPushUtil.isLargePicTemplate(news.template) &&
                AppSettings2.getInstance().isTopNewsNotificationEnabled() &&
                ExperimentManager.getInstance().getExperiment(ResidentNotificationConfig.class).getResidentMode() == 1) {
            Intent i = new Intent(this, HipuService.class);
            i.putExtra("service_type", 120);
            HipuService.launchService(this, i);
            ReportEvent.Builder contentValues = new ReportEvent.Builder(3168);
            contentValues.setCardId(mCard.id);
            contentValues.send();
            ReportUtil.reportEvent(ContextHolder.getContext(), "ClickStatusBarTopNews");
            HipuService.deleteLastTopNewsData(news);
        } else if (news != null && YdPushUtil.isCusImageTemplate(news.template)) {
            ReportUtil.reportEvent(ContextHolder.getContext(), "Screen_On_Push_Click");
        }
    }

    public final void flushReadTime() {
        if (adPresenter != null && lastResumeTime > 0) {
            adPresenter.setDuration(lastResumeTime);
            if (mCard != null && mCard.transInfo != null) {
                adPresenter.setTransInfo(transInfo);
            }
            // Hot event cards update the presenter but never send its report.
            if (!(mCard instanceof HotEventCard)) {
                adPresenter.report();
            }
        }
        // This is cleared on every call, even when nothing was reported, so a second flush can
        // never report the same session again.
        lastResumeTime = 0;
    }

    public void loadDataFormCache() {
        if (isAutoPlay2) {
            fetchEnhancedDoc();
        }
        loadOfflineNews();
        showLeftSlideAnimation();
    }

    @Override
    public void loadJs(String url) {
        if (mContentView != null) {
            mContentView.loadJs(url);
        }
    }

    public void loadRecommendedVideo(ContentCard v, String source, String playMethod) {
        if (v == null) {
            return;
        }

        if (v instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) v;
            // Any floating collection fragment is removed when the new video is not a collection
            // or is special-size. Only the first match is removed.
            if (!videoLiveCard.isVideoCollection() || videoLiveCard.isSpecialSize()) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    for (Fragment f : fragments) {
                        if (f instanceof FloatCollectionFragment) {
                            getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                            break;
                        }
                    }
                }
            }
        }

        weMediaContainer.reset();
        channelInfoView.hide();
        mContentView.setShouldScrollToComment(false);
        VideoNewsFragment.reportCardClick(this, mCard, source, floatView,
                mSourceType, getPageEnumId());
        if (v instanceof VideoLiveCard) {
            VideoLiveCard videoCard = (VideoLiveCard) v;
            videoCard.playType = "inpage";
            if ("autoSwitch".equals(source)
                    || "manualSwitch".equals(source)) {
                videoCard.mashType = "video-switch";
            }
            // An empty source falls back to "relatedVideos". The online report's actionSrc is
            // always "relatedVideos", whatever the source.
            if (TextUtils.isEmpty(source)) {
                videoCard.actionSrc = "relatedVideos";
            } else {
                videoCard.actionSrc = source;
            }

            videoCard.onlineReportData.playMethod = playMethod;
            videoCard.onlineReportData.actionSrc = "relatedVideos";

        }
        VideoNewsFragment.refreshContentView(this, mCard, v);


        mContentView.setShowNextLabel(false);
        mContentView.resumeContentIfVisible();

        // This is true only when the new card is the same instance as favCard and the source type
        // is 10.
        if (v == favCard && mSourceType == 10) {
            isFirstUpdateIcon = true;
        } else {
            isFirstUpdateIcon = false;
        }
        // Video-to-video switches stay on this page. Every other pairing goes through
        // restartWithCard below.
        if (v instanceof VideoLiveCard && mCard instanceof VideoLiveCard) {
            VideoLiveCard pVideoCard = (VideoLiveCard) mCard;
            VideoLiveCard nVideoCard = (VideoLiveCard) v;

            updateNewsData(v);
            // Fullscreen is disabled and the width adjusted only when exactly one of the old and
            // new cards is special-size. A switch between two special-size cards or two normal
            // ones keeps the current layout.
            if ((pVideoCard.isSpecialSize() || nVideoCard.isSpecialSize())
                    && !(pVideoCard.isSpecialSize() && nVideoCard.isSpecialSize())) {
                VideoManager.getInstance().disableFullScreen();
                adjustContentWidth();
            }

            // If either card is special-size, the existing video fragment is left alone. It is
            // reused with the new card only when both cards are normal-size videos.
            if (pVideoCard.isSpecialSize() || nVideoCard.isSpecialSize()) {
                return;
            }

            if (videoNewsFragment != null && videoNewsFragment.isAdded()) {
                videoNewsFragment.setCard(v);
                videoNewsFragment.hideVideo();
            }
            return;
        }
        restartWithCard(v);
    }

    public final void checkSilentEntry() {
        if (!ExcitationConfig.getInstance().isSilentCheckEnabled()) {
            return;
        }
        ApiClient.create(ActivityApi.class).checkSilentEntry()
                .compose(RxSchedulers.applySchedulers(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeObserver<CheckSilentEntry>() {
                    @Override
                    public void onSuccess(CheckSilentEntry entry) {
                        try {
                            if (entry != null && entry.result != null && entry.result.status) {
                                // This stores an absolute deadline: the current time in
                                // milliseconds plus limit_time. A limit_time of 60000 therefore
                                // expires one minute from now.
                                PreferenceStore.putLong("overdue_time", entry.result.limit_time + System.currentTimeMillis());
                                NewsActivity.setExcitationRollbackDialog(NewsActivity.this,
                                        new ExcitationRollbackDialog(NewsActivity.this, com.oppo.news.R.style.excitation_dialog,
                                                entry.result.limit_time, entry.result.participate));
                                if (NewsActivity.getRollbackHelper(NewsActivity.this) != null) {
                                    NewsActivity.getExcitationRollbackDialog(NewsActivity.this)
                                            .setRollbackInfo(NewsActivity.getRollbackHelper(NewsActivity.this).getRollbackInfo());
                                }
                                // The dialog is created and given rollback info even if the
                                // activity is gone, but it is shown only while the activity is not
                                // destroyed.
                                if (!NewsActivity.this.isDestroyed()) {
                                    NewsActivity.getExcitationRollbackDialog(NewsActivity.this).show();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });
    }

    public final void checkPictureGallery() {
        boolean isGallery = mCard instanceof PictureGalleryCard;
    }

    // Titles containing one of the keywords disable news feedback.
    public final void checkFeedbackForbidden() {
        if (mCard != null && !TextUtils.isEmpty(mCard.title)) {
            for (String keyword : KEYWORD_LIST) {
                if (mCard.title.contains(keyword)) {
                    mCard.newsFeedBackFobidden = true;
                    return;
                }
            }
        }
    }

    public final void accumulateReadTime() {
        long currentTime = System.currentTimeMillis();
        // This adds the time since the last pause mark. The mark moves to now further down, so the
        // next call counts only the new interval.
        readDurationMs += (currentTime - lastPauseStart);

        if (mContentView != null) {
            WebViewCard.PageLoadData wpld = mContentView.getWebPageLoadData();
            if (wpld != null) {
                boolean hasReport = wpld.reported;
                long startTime = wpld.startTime;
                long finishTime = wpld.finishTime;
            }
        }

        boolean isGallery = mCard instanceof PictureGalleryCard;
        if (mCard instanceof XimaAudioCard) {
            // An audio card with no type defaults to "album". Other types keep their value.
            if (TextUtils.isEmpty(mCard.cType)) {
                mCard.cType = "album";
            }
        } else {
            if (!isAdShown && !"video".equalsIgnoreCase(mCard.cType)) {
                if ((mPageType == Card.PageType.News)
                        && contentHeight > 0
                        && readProgress > contentHeight) {
                    // Progress is clamped to the content height, so 1200 against a height of 1000
                    // becomes 1000. This applies only to News pages that are neither video nor
                    // ad-shown.
                    readProgress = contentHeight;
                }
            }
            if ("joke".equalsIgnoreCase(mCard.cType)) {
            } else if ("picture".equalsIgnoreCase(mCard.cType)) {
            }
        }

        lastPauseStart = currentTime;

        reportBeautyDuration();
        // The duration is cleared after reporting, so each call reports only its own interval.
        readDurationMs = 0;
    }

    public final void reportDocumentRead() {
        if (mCard instanceof News
                && PromotionManager.isEnabled()
                && PromotionManager.isReadReportEnabled()) {
            String docId = mCard.docid;
            // The docid is used first, then the card id. If both are empty, no request is sent.
            if (TextUtils.isEmpty(docId)) {
                docId = mCard.id;
                if (TextUtils.isEmpty(docId)) {
                    return;
                }
            }
            ApiClient.create(ActivityApi.class).reportRead(docId)
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ResultObserver<EmptyBean>() {

                        @Override
                        public void onNext(EmptyBean response) {
                            super.onNext(response);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                        }
                    });
        }
    }

    public final void reportBeautyDuration() {
        if (mPageType == Card.PageType.Beauty) {
            long now = System.currentTimeMillis();
            // The 500 ms offset rounds to the nearest second before the integer division: 2499 ms
            // gives 2 and 2500 ms gives 3.
            int second = (int) (now - beautyStartTime + 500) / 1000;

            ContentValues contentValues = new ContentValues();
            contentValues.put("count", String.valueOf(second));
            ActionLogger.reportAction(3023, contentValues);

            // The next report counts from this moment, so consecutive reports never cover the same
            // interval twice.
            beautyStartTime = now;
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // On this manufacturer only the default action menu is used. The custom items and the
        // share item are skipped.
        if ("LeMobile".equals(Build.MANUFACTURER)) {
            super.onActionModeStarted(mode);
            return;
        }
        customizeActionMenu(mode);
        addShareMenuItem(mode);
        super.onActionModeStarted(mode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (1002 == requestCode && data != null) {
            Bundle bundle = data.getExtras();
            int slideIndex = -1;
            if (bundle != null) {
                // If the extra is missing, the index stays at -1.
                slideIndex = bundle.getInt("key_slide_index", -1);
            }
            WebViewScroller.scrollToSlide(mContentView.getWebView(), slideIndex, false);
        } else if (203 == requestCode) {
            if (data != null) {
                int change = data.getIntExtra("fontSizeChanged", 0);
                boolean delete = data.getBooleanExtra("delete", false);

                // Deletion takes precedence over a font-size change. For the listed source types
                // the page closes. Otherwise a removal event lets other screens drop the card.
                if (delete) {
                    if (mSourceType == 11 ||
                            mSourceType == 30 ||
                            mSourceType == 20 ||
                            mSourceType == 7 ||
                            mSourceType == 38) {
                        onBackPressed();
                    } else {
                        EventBus.getDefault().post(new CardRemoveEvent(mCard.id));
                    }
                } else if (change == 1) {
                    mContentView.refreshContent();
                }
            }

        } else if (1001 == requestCode) {
            if (null == mCard) {
                return;
            }
            boolean accountChanged = false;
            if (data != null) {
                accountChanged = data.getBooleanExtra("accountChanged", false);
            }
            if (accountChanged) {
                adLoader.execute(CardSnapshot.create(mCard, mSourceType, mChannelId), new ResultObserver<RxTaskHelper.Result>() {
                    @Override
                    public void onNext(RxTaskHelper.Result response) {
                        if (response.success) {
                            // The result is applied only if it belongs to the card still shown, so
                            // a reply for a different card is ignored.
                            if (response.card != null && TextUtils.equals(response.card.id, mCard.id)) {
                                mCard.favoriteId = response.card.favoriteId;
                                mCard.isLike = true;
                                mCard.likeCount = response.card.likeCount;
                                NewsActivity.updateLeftLottie(NewsActivity.this,
                                        NewsActivity.getThumbsLottieView(NewsActivity.this), true, false);
                                NewsActivity.getThumbsUpView(NewsActivity.this).setThumbsUpStatus(true);
                                NewsActivity.updateVideoUi(NewsActivity.this);
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 1010) {
            if (mCard != null) {
                updateBottomBarStatus();
            }
        } else if (requestCode == 202) {
            EventBus.getDefault().post(new VideoNewsEvent());
        }
    }

    public void onBackClicked(View view) {
        handleBackPress("ui_back");
        reportPageEvent("back_upper_left");
    }

    @Override
    public void onBackPressed() {
        CommentDetailFragment commentDetailFragment = (CommentDetailFragment) getSupportFragmentManager().findFragmentByTag("newsVideoCommentDetailFragment");
        // An open comment detail fragment takes the back press first. The page itself handles back
        // only when none is showing.
        if (commentDetailFragment == null) {
            handleBackPress("system_back");
            reportPageEvent("back_home_widget");
        } else {
            commentDetailFragment.close(true);
        }
    }

    /**
     * called when comment icon is clicked.
     */
    public void onCommentClicked(View view) {
        if (mContentView != null) {
            mContentView.openComments();
            isAdShown = true;
            // This records the read position at the moment comments are opened. It stays -1 until
            // then.
            lastCommentPosition = readProgress;
            mContentView.pauseWebView();
            dismissCommentTip();
        }
        // These reports are sent even when there is no content view.
        ReportUtil.reportEvent(ContextHolder.getContext(), "readComment");
        ActionLogger.reportPageAction(904, getPageEnumId(), mCard, null, null, 0, null, 0,
                AccountManager.getInstance().userId, AccountManager.getInstance().userName);
    }
}
