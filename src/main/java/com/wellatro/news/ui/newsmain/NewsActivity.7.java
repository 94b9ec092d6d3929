package com.wellatro.news.ui.newsmain;
import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.network.QueryMap;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import unnamed.Section;
import unnamed.LoginSuccessEvent;
import unnamed.CommentDetailFragment;
import unnamed.ContinuousVideoHelper;
import unnamed.FontSizeManager;
import unnamed.PayOrderRequest;
import unnamed.ChannelLauncher;
import unnamed.IntentCallback;
import unnamed.ComponentRegistry;
import unnamed.OnlinePlayLogBuilder;
import unnamed.UserDataStore;
import unnamed.XimaPlayerHelper;
import unnamed.ReviewableCard;
import unnamed.ActionPresenter;
import unnamed.ContentToolBarPresenter;
import unnamed.VideoNewsFragment;
import unnamed.ExperimentManager;
import unnamed.AlbumPriceDialog;
import unnamed.NightModeListener;
import unnamed.CardDataBuilder;
import unnamed.CardPageCallback;
import unnamed.HotModeConfig;
import unnamed.ShareCheckController;
import unnamed.LifecycleListener3;
import unnamed.ToolBarHeader;
import unnamed.NewsRelatedView;
import unnamed.LoginService;
import unnamed.PushLaunchInfo;
import unnamed.AttentionCardHelper;
import unnamed.DualStringListManager;
import unnamed.ToastUtil;
import unnamed.PermissionDenied;
import unnamed.BackPressListener;
import unnamed.RxTaskHelper;
import unnamed.ThreadUtil;
import unnamed.ChannelInfoJsonParser;
import unnamed.OnRequestResult;
import unnamed.CommentDetailFragment2;
import unnamed.LogUtil2;
import unnamed.ResourceUtil;
import unnamed.PageLoadTimer;
import unnamed.LogUtils3;
import unnamed.FavoriteHandler;
import unnamed.AlbumTrackCache;
import unnamed.RequestHelper;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity
        implements SwipableViewSwitcher.SwipeListener, CardPageCallback, LifecycleListener3, FavoriteHandler.TagCallback,
        BackPressListener, FontSizeManager.FontSizeListener, NewsRelatedView, NightModeListener, IXmPlayerStatusListener, PushLaunchInfo
{

    private static final String CHANNEL_ID = "channelid";
    private static final String KEYWORD = "keywords";
    private static final String INDEX = "index";
    private static final String PUSH_META = "push_meta";
    private static final String DOCID_NEWSDATA = "newsData";
    private static final String DOCID = "docid";
    private static final String TAG_NEWS_COMMENT_DETAIL = "newsVideoCommentDetailFragment";
    private static final String TAG_VIDEO_FRAG = "videoNewsFragment";
    /**
     * The request code ties the annotated grant and denial handlers to the request made in
     * requestStoragePermission.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 4013;

    public PushMeta pushMeta;
    public VideoNewsFragment videoNewsFragment;
    public ContinuousVideoHelper adBannerView;
    public String paidAudioId;
    public boolean isDocListRequest;
    public long albumId;
    public ActivityMessageHandler messageHandler;
    public int mIndex;
    public Handler adHandler;
    public long currentTrackId;
    public int currentPage;
    public boolean isPaused;
    public String discountedPrice;
    public NewsBottomShareIcon bottomShareIcon;
    public boolean isAdShown;
    public boolean isStopped;
    public int readProgress;
    public int contentHeight;
    public volatile boolean isActive;
    public volatile boolean isDestroyed;
    public YdImageView commentIcon;
    public boolean backPressHandled;
    public NewsDetailChannelInfoView channelInfoView;
    public View topBarView;
    public DraggableRecommendWeMediaContainerView weMediaContainer;
    public View bottomBarView;
    public View maskView;
    public boolean isDisplay;
    public LikePopularBubble likeBubble;
    public TextWithLeftLottieImageView favoriteButton;
    public ActionCallback finishCallback;
    public PopupWindow popupWindow;
    public OnlinePlayLogBuilder adPresenter;
    public boolean hasCachedData;
    public MediaReportElement mediaReportElement;
    public String mChannelId;
    public ContentContainer mContentView;
    public String mKeyword;
    public ContentToolBarPresenter mToolBarPresenter;
    public ProgressBar progressBar;
    public long readDurationMs;
    public long enterTime;
    public String mTSTag;
    public long lastPauseStart;
    public PopupWindow shareWindow;
    public boolean isAdLoading;
    public LottieAnimationView loadingAnimView;
    public LottieAnimationView commentAnimation;
    public boolean commentsLoading;
    public boolean isBackgroundPlaying;
    public boolean isBackground;
    public boolean hasAutoPlayed;
    public PageLoadTimer contentTracker;
    public int cardCommentCount;
    public final Collection<Card> cardList = new ArrayList<>();
    public Card.PageType mPageType = Card.PageType.News;
    /**
     * Stays -1 until a Beauty page resumes.
     */
    public long beautyStartTime = -1L;
    public int commentCount = -1;
    /**
     * -1 means no comment position has been recorded; reportReadProgress then keeps the scroll
     * progress.
     */
    public int lastCommentPosition = -1;
    public final RxTaskHelper adLoader = new RxTaskHelper(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public boolean isActionBarShown = true;
    public final ShareCheckController eventRecorder = new ShareCheckController();
    public boolean hasDisableSwipeBackArea;
    public List<PointPair> disableSwipeBackAreas;
    public AlbumBean album;
    public boolean isAudioSwitched;
    public boolean isNewsResumed;
    public boolean slideLeftGestureEnabled;

    /**
     * 禁止右滑返回区域的上下两个点
     */
    public class PointPair {
        /**
         * Only the y values of first (the top point) and bottom are read, by
         * queryAllowSwipeBackAtPosition.
         */
        public Point first;
        public Point bottom;

        public PointPair(Point first, Point bottom) {
            this.first = first;
            this.bottom = bottom;
        }
    }

    public interface ActionCallback {
        void onAction();
    }

    public interface NewsMarker {
    }

    /**
     * 持有Activity的弱引用，防止内存泄漏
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
                NewsActivity.getSuspensionFloatView(activity).setVisibility(View.VISIBLE);
                if (NewsActivity.isNightMode(activity)) {
                    NewsActivity.getSuspensionFloatView(activity).showNightStyle();
                } else {
                    NewsActivity.getSuspensionFloatView(activity).showDayStyle();
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (LogUtil2.getLevel() <= Log.VERBOSE) {
            Log.d(className, "onPause: ");
        }

        reportReadProgress();
        checkPictureGallery();
        accumulateCommentExpose();
        flushReadTime();
        if (messageHandler != null) {
            // Pending messages with what 1 are dropped so they cannot fire while paused.
            messageHandler.removeMessages(1);
        }

        isPaused = true;
        // The null token clears every pending callback and message on adHandler, which must
        // already be set by the first onPause.
        adHandler.removeCallbacksAndMessages(null);
        super.onPause();
        // Adds the wall-clock milliseconds since lastPauseStart to the running total.
        readDurationMs += System.currentTimeMillis() - lastPauseStart;

        if (mContentView != null) {
            mContentView.onPause();
        }

        VideoManager.getInstance().onActivityPause(this);
        VideoManager.getInstance().setFloatingEnabled(false);
        // When finishing, video playback tied to this activity is released now instead of in a
        // later lifecycle step. Floating video stays off until onResume turns it back on.
        if (isFinishing()) {
            VideoManager.getInstance().onActivityDestroy(this);
            VideoManager.getInstance().setFloatingEnabled(false);
        }

        eventRecorder.cancelDelay();

        // With a zero contentHeight the ratio counts as 1.0 (fully read), which also avoids
        // dividing by zero. For example, readProgress 1500 over contentHeight 3000 gives 0.5.
        // readProgress is clamped to contentHeight only when reportReadProgress took its reporting
        // branch.
        double readRatio = contentHeight != 0 ? readProgress * 1.0 / contentHeight : 1.0;

        // 缓存用户的页面阅读完成百分比
        AttentionCardHelper.cacheIfEligible(mCard, readRatio, System.currentTimeMillis() - pageStartTime);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        prepareBottomBar();
        updateBottomBarStatus();
    }

    @Override
    public void onRefresh(View view) {
        if (videoNewsFragment != null) {
            VideoManager.getInstance().onFragmentDestroy(videoNewsFragment);
        }
        VideoManager.getInstance().onActivityDestroy(this);
        // The page reloads by starting a fresh copy of this activity from the same intent, after
        // video state tied to this instance is released.
        Intent intent = getIntent();
        if (mCard != null) {
            intent.putExtra(DOCID, mCard.id);
            if (mCard instanceof BaseVideoLiveCard) {
                // Only live video cards travel whole under "newsData"; any other card is reopened
                // by its doc id.
                intent.putExtra(DOCID_NEWSDATA, mCard);
            }
        }
        startActivity(intent);
        overridePendingTransition(R.anim.hold, R.anim.fade_in);
        finish();
    }

    @PermissionDenied(requestCode = REQUEST_STORAGE_PERMISSION)
    public void onRequestPermissionFailed() {
        mPermissionDlg.show();
    }

    @Override
    @OnRequestResult(requestCode = REQUEST_STORAGE_PERMISSION)
    public void onRequestPermissionSuccess() {
        if (finishCallback != null) {
            finishCallback.onAction();
        }
    }

    @Override
    public void onRestart() {
        isStopped = false;
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            mChannelId = savedInstanceState.getString(CHANNEL_ID);
            mKeyword = savedInstanceState.getString(KEYWORD);
            mSourceType = savedInstanceState.getInt("source_type", 0);
            mIndex = savedInstanceState.getInt(INDEX, 0);
            // The instanceof check covers a missing key or a value of another type, leaving mCard
            // as it was.
            if (savedInstanceState.getSerializable("card") instanceof Card)
                mCard = (Card) savedInstanceState.getSerializable("card");
            pushMeta = (PushMeta) savedInstanceState.getSerializable(PUSH_META);
            applyFeedbackForbidden();
        }
        // After a restore mCard is never null; an empty Card stands in.
        if (mCard == null) {
            mCard = new Card();
        }
        // The reference comparison holds only when the field is the very fragment the manager
        // restored under TAG_VIDEO_FRAG. Such a fragment can come back without a presenter, so one
        // is reattached, created first by initVideo if needed.
        if (videoNewsFragment != null && videoNewsFragment == getSupportFragmentManager().findFragmentByTag(TAG_VIDEO_FRAG) && videoNewsFragment.getPresenter() == null) {
            if (adBannerView == null) {
                initVideo();
            }
            videoNewsFragment.setPresenter(adBannerView);
        }
    }

    @Override
    public void onResume() {
        if (LogUtil2.getLevel() <= Log.VERBOSE) {
            Log.d(className, "onResume: ");
        }

        super.onResume();
        VideoManager.getInstance().onActivityResume(this);
        VideoManager.getInstance().setFloatingEnabled(true);
        contentTracker.recordPageStarted();

        backPressHandled = false;
        isNewsResumed = false;
        showLeftSlideAnimation();

        isPaused = false;
        scheduleEpidemicCheck();

        if (mContentView != null) {
            mContentView.onResume();
        }
        if (mPageType == Card.PageType.Beauty) {
            beautyStartTime = System.currentTimeMillis();
        }

        if (isFromPush())
            adjustContentWidth();

        startExposeTiming();

        // A pending auto-switch loads the next card on return, and its id is added to the primary
        // list of DualStringListManager.
        if (adBannerView != null && adBannerView.isPendingAutoSwitch() && adBannerView.getNextCard() != null) {
            loadRecommendedVideo(adBannerView.getNextCard(), "autoSwitch", "auto_switch");
            DualStringListManager.getInstance().addPrimary(((Card) adBannerView.getNextCard()).id);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here must match those read in onRestoreInstanceState. Every one except
        // "card" and PUSH_META is written even when its value is null.
        if (mCard != null) {
            outState.putSerializable("card", mCard);
        }
        outState.putString(CHANNEL_ID, mChannelId);
        outState.putString(KEYWORD, mKeyword);
        outState.putInt("source_type", mSourceType);
        outState.putInt(INDEX, mIndex);
        if (pushMeta != null) {
            outState.putSerializable(PUSH_META, pushMeta);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSendFinish(Intent responce) {
        super.onSendFinish(responce);
        updateBottomBarStatus();
        dismissCommentTip();
    }

    @Override
    public void onShareClicked(View source, Object msg) {
        // Cards that have not passed review cannot be shared. The toast tells a failed review
        // apart from a pending one.
        if (mCard instanceof ReviewableCard && !((ReviewableCard) mCard).isPassReview()) {
            ToastUtil.showToastIfNotEmpty(getApplication().getResources().getString(((ReviewableCard) mCard).isReviewFailed() ? R.string.ugc_review_fail_prompt : R.string.ugc_under_review_prompt), false);
            return;
        }
        // Paid audio is never shareable.
        if (!TextUtils.isEmpty(paidAudioId)) {
            ToastUtil.showToastById(R.string.paid_fm_unsupport_share, false);
            return;
        }
        super.onShareClicked(source, msg);
        backPressHandled = false;
    }

    /**
     * The second model is the track switched to, and it must be a Track for the casts to hold. Its
     * id and order are written into the card even when no doc id is cached. The page is reloaded
     * only when AlbumTrackCache knows a doc id for the new track.
     */
    @Override
    public void onSoundSwitch(final PlayableModel playableModel, PlayableModel playableModel1) {
        if (playableModel == null || playableModel1 == null) return;
        if (!(mCard instanceof XimaAudioCard)) return;
        currentTrackId = ((Track) playableModel1).getDataId();
        ((XimaAudioCard) mCard).mTrackId = currentTrackId;
        currentPage = ((Track) playableModel1).getOrderNum();
        ((XimaAudioCard) mCard).mTrackOrder = currentPage;
        if (TextUtils.isEmpty(AlbumTrackCache.getInstance().getDocId(currentTrackId))){
            return;
        }
        isAudioSwitched = true;
        updateNewsData(mCard);
    }

    @Override
    public void onStop() {
        isStopped = true;
        super.onStop();
    }

    @Override
    public void onSwipeBack() {
        exitWithAction("swipe_left");
    }

    @Override
    public void onWriteComment(View view) {
        CommentDetailFragment2 commentFragment = (CommentDetailFragment) getSupportFragmentManager().findFragmentByTag(TAG_NEWS_COMMENT_DETAIL);
        if (commentFragment == null)
            super.onWriteComment(view);
        else
            commentFragment.openInputBox(view.getId() == R.id.comment_emoji);
    }

    public final void purchaseAlbum() {
        AlbumBean.PriceTypeInfo priceInfo = null;
        // Only the first entry of the price type list is used; a null or empty list ends with a
        // toast.
        if (album.getPrice_type_info() != null && album.getPrice_type_info().size() != 0) {
            priceInfo = album.getPrice_type_info().get(0);
        }
        if (priceInfo == null) {
            ToastUtil.showToastIfNotEmpty("收费信息出错，无法购买~", true);
            return;
        }
        // 2: 整张专辑购买
        if (priceInfo.getPrice_type() == 2) {
            // Anonymous users log in first. The payment resumes in the callback with the captured
            // price info.
            if (UserDataStore.getInstance().getAccount().isAnonymous()) {
                final AlbumBean.PriceTypeInfo _priceInfo = priceInfo;
                ComponentRegistry.get(LoginService.class).launchLogin(this, new IntentCallback() {
                    @Override
                    public void onIntent(Intent intent) {
                        // Subscribers are told of the login; recvLoginSuccess in this class
                        // refetches the document content on this event.
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        if (NewsActivity.getCommentBox(NewsActivity.this) != null) {
                            NewsActivity.getCommentBox(NewsActivity.this).refresh();
                        }
                        NewsActivity activity = NewsActivity.this;
                        AlbumPriceDialog.payForAlbum(activity, NewsActivity.getAlbumBean(activity).getId(),
                                NewsActivity.getAlbumBean(NewsActivity.this).getTitle(), _priceInfo.getPrice_type(),
                                _priceInfo.getDiscounted_price());
                    }

                    @Override
                    public void onComplete() {
                    }
                }, 0, NormalLoginPosition.FM_PRE_PAY);
            } else {
                AlbumPriceDialog.payForAlbum(this, album.getId(), album.getTitle(), priceInfo.getPrice_type(), priceInfo.getDiscounted_price());
            }
        } else if (priceInfo.getPrice_type() == 1) {
            // 1: 单条购买
            int price = 0;
            try {
                // discountedPrice is parsed as a decimal and scaled by 100, truncating toward
                // zero. For example, "1.5" gives 150. A parse failure shows a toast and leaves
                // price at 0, so the method returns below without opening a dialog.
                price = (int) (Double.valueOf(discountedPrice) * 100.0);
            } catch (NumberFormatException e) {
                ToastUtil.showToastIfNotEmpty("单条价格错误:" + discountedPrice, false);
            }
            // A zero price, whether parsed or left by a failed parse, ends the purchase silently.
            if (price == 0) {
                return;
            }
            // A single-track purchase needs a current sound, which is passed to the dialog with
            // the play list.
            if ((Track) XimaPlayerHelper.getInstance().getCurrentSound() == null) {
                return;
            }
            AlbumPriceDialog dialog = AlbumPriceDialog.newInstance(price, albumId, XimaPlayerHelper.getInstance().getPlayList(), (Track) XimaPlayerHelper.getInstance().getCurrentSound());
            dialog.show(getSupportFragmentManager(), null);
        } else {
            ToastUtil.showToastIfNotEmpty("喜马拉雅的购买类型暂时不支持~", true);
        }
    }

    public final void reportReadProgress() {
        if (isVideo()) return;
        if ((mPageType == Card.PageType.News || mCard instanceof PictureGalleryCard) && contentHeight > 0 && reporter != null) {
            // A recorded comment position (anything but -1) replaces the scroll progress before
            // clamping. For example, progress 4500 on height 3000 is clamped to 3000, giving a
            // ratio of 1.0.
            if (lastCommentPosition != -1) {
                readProgress = lastCommentPosition;
            }
            if (readProgress > contentHeight) {
                readProgress = contentHeight;
            }
            double readRatio = 1.0 * readProgress / contentHeight;
            reporter.setReadRatio(readRatio);
            // The read time and duration fields receive the clamped position and the content
            // height, not times.
            reporter.setReadTime(readProgress);
            reporter.setDuration(contentHeight);
        }
    }

    public final void dismissTipPopup() {
        // While the news card experiment is on, the tip popup is left untouched.
        if (isNewsCardFeatureOn()) return;
        if (shareWindow != null) {
            shareWindow.dismiss();
            shareWindow = null;
        }

    }

    /**
     * Readable means a non-video news page with measured content and no ad shown.
     */
    public final boolean isNewsReadable() {
        return mCard != null
                && !isAdShown
                && !"video".equalsIgnoreCase(mCard.cType)
                && mPageType == Card.PageType.News && contentHeight > 0;
    }

    @Override
    public boolean queryAllowSwipeBackAtPosition(float x, float y) {
        // A negative offset from computeScrollOffset always allows the swipe, before any area is
        // checked.
        int _y = computeScrollOffset((int) y);
        if (_y < 0) {
            return true;
        }
        if (disableSwipeBackAreas == null || disableSwipeBackAreas.size() == 0) {
            return true;
        }
        for (PointPair area : disableSwipeBackAreas) {
            // The bounds are open, so a y exactly on first.y or bottom.y still allows the swipe.
            // For example, with an area from 100 to 300, y 200 is blocked and y 100 is allowed. x
            // is never consulted.
            if (_y > area.first.y && _y < area.bottom.y) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean queryHasDisableSwipeBackArea() {
        return hasDisableSwipeBackArea;
    }

    public final void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    public final boolean isNewsCardFeatureOn() {
        return ExperimentManager.getInstance().getExperiment(HotModeConfig.class).isContentLayer() && mCard != null && "news".equals(mCard.cType);
    }

    public void realUpdateCommentIconStatus() {
        if (isActionBarShown) {
            commentIcon.setSrcAttr(R.attr.news_footer_comment);
            commentIcon.setPadding(commentIcon.getPaddingLeft(), commentIcon.getPaddingTop(),
                    (int) (ResourceUtil.getDimension(R.dimen.dp_13)), commentIcon.getPaddingBottom());
            updateCommentIcon();
        }
        else {
            commentIcon.setSrcAttr(R.attr.go_to_news);
            commentIcon.setPadding(commentIcon.getPaddingLeft(), commentIcon.getPaddingTop(), (int) (ResourceUtil.getDimension(R.dimen.dp_2)), commentIcon.getPaddingBottom());
            hidePushViews();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvLoginSuccess(LoginSuccessEvent event) {
        fetchDocContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvPayResult(PayOrderRequest body) {
        if (!body.success) {
            return;
        }
        if (body.payType == 2) {
            //专辑
            long albumId;
            if (body.choiceIds == null || body.choiceIds.length == 0) {
                ToastUtil.showToastIfNotEmpty("专辑购买数据出现错误~", false);
                return;
            }
            // For album payments only the first choice id is used, as the album id.
            albumId = body.choiceIds[0];
            XimaPlayerHelper.getInstance().markAlbumAuthorized(albumId);
            return;
        }

        if (body.payType == 1) {
            //单曲
            if (body.choiceIds == null || body.choiceIds.length == 0) {
                ToastUtil.showToastIfNotEmpty("音频购买数据出现错误~", false);
                return;
            }
            List<Long> isAuthorzeds = new ArrayList<>();
            // For single-track payments every choice id is treated as a purchased track id. Pay
            // types other than 1 and 2 are ignored.
            for (int i = 0; i < body.choiceIds.length; i++) {
                isAuthorzeds.add(body.choiceIds[i]);
            }
            XimaPlayerHelper.getInstance().markTracksAuthorized(isAuthorzeds);
        }
    }

    public void requestEpidemicInfo() {
        // The request is built from push data, so pages not opened from a push send nothing.
        if (pushMeta == null) {
            return;
        }
        QueryMap params = new QueryMap();
        params.putSafety("silence", pushMeta.silentUser);
        params.putSafety("pushtype", pushMeta.PT);
        RequestHelper.request(params, new RequestHelper.RequestCallback() {
            @Override
            public void onSuccess(final Section data) {
                if (data != null) {
                    Section.Footer footer = data.footer;
                    // The footer is handled only under silent experiment 24 with non-empty footer
                    // text. footer.url must hold JSON, and a JSONException is logged without
                    // stopping the steps after it.
                    if (NewsActivity.getPushMeta(NewsActivity.this) != null
                            && NewsActivity.getPushMeta(NewsActivity.this).silentExperiment == 24 && footer != null
                            && !TextUtils.isEmpty(footer.text)) {
                        try {
                            JSONObject jsonObject = new JSONObject(footer.url);
                            NewsActivity activity = NewsActivity.this;
                            CardDataBuilder cardDataBuilder = new CardDataBuilder();
                            cardDataBuilder.setSourceTag(footer.text);
                            cardDataBuilder.createProvider(null, jsonObject);
                            NewsActivity.setPendingPopup(activity, cardDataBuilder);
                            if (NewsActivity.getPendingPopup(NewsActivity.this).getProvider() instanceof ChannelInfoJsonParser) {
                                ActionPresenter.ChannelRequest request = ((ChannelInfoJsonParser) NewsActivity.getPendingPopup(NewsActivity.this).getProvider()).parse();
                                // The channel is subscribed only when the parsed request is marked
                                // subscribe-only.
                                if (request.subscribeOnly) {
                                    ChannelLauncher.subscribeChannel(request.groupId, request.fromId);
                                }
                            }
                        } catch (JSONException e) {
                            LogUtils3.logException(e);
                        }
                    }
                    // These steps run whether or not the footer was handled, and the failure path
                    // repeats the last two.
                    NewsActivity.setPushNavItems(NewsActivity.this, data.items);
                    NewsActivity.setHaveLoveReward(NewsActivity.this, true);
                    if (NewsActivity.isPlayerReady(NewsActivity.this)) {
                        NewsActivity.hideCommentBox(NewsActivity.this);
                    }
                    if (mContentView != null && mContentView.getWebView() != null) {
                        try {
                            final String bucketData = toJsLiteral(data.title);
                            // The script runs 2000 ms later, and the web view is looked up again
                            // at that moment.
                            ThreadUtil.postDelayed(NewsActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                    String callbackJs = "javascript:window.wellatro && window.wellatro.HB_setBucketData && window.wellatro.HB_setBucketData(" + bucketData + ");void(0);";
                                    mContentView.getWebView().evaluateJs(callbackJs);
                                }
                            }, 2000L);
                        } catch (Exception e) {
                            LogUtils3.logException(e);
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed() {
                NewsActivity.setHaveLoveReward(NewsActivity.this, true);
                if (NewsActivity.isPlayerReady(NewsActivity.this)) {
                    NewsActivity.hideCommentBox(NewsActivity.this);
                }
            }
        });
    }

    /**
     * Turns a JSON text into a literal that can be spliced into a script call. Strings are
     * re-quoted and escaped, and numbers are normalised, so "5" gives 5 and "\"a\"" gives "a"
     * quoted again. Other values go through their JSON toString. A null input becomes the text
     * null. Malformed JSON throws JSONException, which the caller's catch absorbs.
     */
    private static String toJsLiteral(String json) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return String.valueOf(json);
        }
        Object value = new JSONTokener(json).nextValue();
        if (value instanceof String) {
            return JSONObject.quote((String) value);
        }
        if (value instanceof Number) {
            return JSONObject.numberToString((Number) value);
        }
        return String.valueOf(value);
    }

    /**
     * The callback runs only when the permission is granted. On denial mPermissionDlg is shown and
     * the callback is kept for a later success.
     */
    public void requestStoragePermission(ActionCallback callback) {
        finishCallback = callback;
        requestPermissionWithSimpleTipV3(this, REQUEST_STORAGE_PERMISSION, "存储权限弹窗说明",
                getPicNecessaryPermissionTip(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void rightBottomShareBtnShowAnimation() {
        if (mCard instanceof AudioCard) {

        }
    }

    public final void pauseAndReset() {
        dismissCommentTip();
        dismissRecommendTip();
    }

    public final void showBottomShareIcon() {
        if (mCard != null && "news".equals(mCard.cType)) {
            bottomShareIcon.refreshExperiment(true);
        }
    }

    /**
     * Turning the flag off also empties the recorded areas.
     */
    public void setHasDisableSwipeBackArea(boolean hasDisableSwipeBackArea) {
        this.hasDisableSwipeBackArea = hasDisableSwipeBackArea;
        if (!hasDisableSwipeBackArea) {
            disableSwipeBackAreas.clear();
        }
    }

    public void setHeader(String channelName, String fromId, String groupId) {
        if (mToolBarPresenter != null) {
            mToolBarPresenter.setNewsStyle(3);
            ToolBarHeader header = new ToolBarHeader(channelName, fromId, groupId);
            mToolBarPresenter.applyHeader(header, null);
        }
    }

    public void setSlideLeftGestureEnable(boolean enable) {
        this.slideLeftGestureEnabled = enable;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return !isVideo();
    }
}
