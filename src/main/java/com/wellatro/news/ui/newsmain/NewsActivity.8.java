package com.wellatro.news.ui.newsmain;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newsmain.widget.NewsCommentBoxWithProfileImage;
import com.wellatro.news.ui.payfm.CashierActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.widget.YdNewsEmptyBackground;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.view.FloatView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import unnamed.AbstractAdOverlay;
import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AccountModel;
import unnamed.AdReporter;
import unnamed.AppContextProvider;
import unnamed.AppSettings3;
import unnamed.BackPressListener;
import unnamed.BestArticleRecUseCase;
import unnamed.CardHolder;
import unnamed.CardPageCallback;
import unnamed.CardPositionUseCase;
import unnamed.CardSnapshot;
import unnamed.ChannelIdProvider;
import unnamed.CommentViewItem;
import unnamed.ContentLoader;
import unnamed.ContentToolBarPresenter;
import unnamed.ContextHolder5;
import unnamed.CreateOrderRequest;
import unnamed.DimensionUtils;
import unnamed.FavoriteHandler;
import unnamed.FileCacheUtils;
import unnamed.FontSizeManager;
import unnamed.Formatter2;
import unnamed.ImageLoaderProxy;
import unnamed.ImageRequest;
import unnamed.LifecycleListener3;
import unnamed.LoginCallback;
import unnamed.LoginRequest2;
import unnamed.NewsRelatedView;
import unnamed.NightModeListener;
import unnamed.PromotionManager;
import unnamed.PushBubbleConfig;
import unnamed.PushLaunchInfo;
import unnamed.ReportEvent;
import unnamed.ReportInfoBuilder;
import unnamed.ReportUtil;
import unnamed.ResultCallback;
import unnamed.ResultCallback10;
import unnamed.RidCount;
import unnamed.Section;
import unnamed.SearchChannelRequest;
import unnamed.ServiceLocator;
import unnamed.VPlusIconResolver;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity implements SwipableViewSwitcher.SwipeListener,
        CardPageCallback, LifecycleListener3, FavoriteHandler.TagCallback, BackPressListener, FontSizeManager.FontSizeListener,
        NewsRelatedView, NightModeListener, IXmPlayerStatusListener, PushLaunchInfo {

    public String cmfJumpInfo;
    public boolean isCloseAnimationShown;
    public String pid;
    public PushMeta pushMeta;
    public String fromId;
    public ArrayList<Section.Item> mRelatedList;
    public boolean fromHot;
    public Handler delayedHandler;
    public PushBubbleConfig bubbleInfo;
    public ImageButton backButton;
    public YdTextView commentCountView;
    public YdFrameLayout containerFrame;
    public YdTextView enhanceCommentText;
    public FrameLayout floatLayout;
    public Runnable hideRunnable;
    public ImageView commentIcon;
    public int readProgress;
    public BestArticleRecUseCase bestArticleRecUseCase;
    public YdTextView extraTextView;
    public View bottomBar3;
    public View bottomBarView;
    public NewsCommentBoxWithProfileImage commentBox;
    public boolean isCommentVisible;
    public YdNewsEmptyBackground emptyBackground;
    public NewsDetailChannelInfoView channelInfoView;
    public View overlayView;
    public DraggableRecommendWeMediaContainerView weMediaContainerView;
    public View contentOverlay;
    public View bottomBar4;
    public YdNetworkImageView adImageView;
    public boolean isDataReady;
    public FrameLayout floatContainer;
    public Dialog dialog;
    public Dialog mRecommendTipDialog;
    public MediaReportElement mediaReportElement;
    public boolean isFloatShown;
    public String mChannelId;
    public ContentContainer mContentView;
    public ContentToolBarPresenter mToolBarPresenter;
    public String mPayAppId;
    public String mPayAppKey;
    public long lastPauseStart;
    public LottieAnimationView commentAnimation;
    public boolean hasDisableSwipeBackArea;
    public boolean hasNewsData;
    public boolean hasCachedData;
    public boolean isBackgroundPlaying;
    public boolean hasAutoPlayed;
    public boolean isInDetail;
    public FloatView floatView;
    public boolean isNightModeFlag;
    public boolean isBackground;
    public int mRelatedCount;
    public ContentLoader contentLoader;
    public int cardCommentCount;
    public boolean isLikeAnimating;
    public FavoriteHandler commentPresenter;
    public boolean isDataLoaded;
    public Card.PageType mPageType = Card.PageType.News;
    public long beautyStartTime = -1L;
    /**
     * -1 marks "no local count". updateCommentIcon ignores values of 0 or below, so this never
     * overwrites the card's count.
     */
    public int commentCount = -1;
    public int mFloatBottomState = 0;
    /**
     * The use case runs its work on the io scheduler and delivers results on the main thread.
     */
    public final CardPositionUseCase cardPositionUseCase = new CardPositionUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
    public boolean isActionBarShown = true;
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
    public boolean backPressHandled;
    public boolean isOnCreate;
    public boolean isHeaderVisible;

    public interface NewsMarker {
    }

    /**
     * The weak reference lets pending messages arrive after the activity is gone without keeping
     * it alive. Each message makes the suspension float view visible, then shows it in night mode
     * or hides it otherwise.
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
                    NewsActivity.getSuspensionFloatView(activity).show();
                } else {
                    NewsActivity.getSuspensionFloatView(activity).hide();
                }
            }
        }
    }

    /**
     * This only stores the flag; nothing here changes the gesture itself.
     */
    public void setSwipeBackGestureEnable(boolean isEnabled) {
        isHeaderVisible = isEnabled;
    }

    /**
     * Worked values: back enabled at the left edge gives 8|4 = 12. Disabled at the edge gives 4.
     * Enabled away from the edge gives 8, and neither gives 0.
     */
    public void setSwipeFromRecommendedGallery(boolean backEnable, boolean bReachLeftEdge) {
        int swipeFlag;
        if (backEnable) {
            swipeFlag = 8;
        } else {
            swipeFlag = 0;
        }
        setSwipeDirection(bReachLeftEdge ? swipeFlag | 4 : swipeFlag);
    }

    /**
     * Hiding uses INVISIBLE, which keeps the bar's layout space. It fades out only on an actual
     * change, so repeated calls do not restart the animation. When hiding, the toolbar is
     * refreshed rather than hidden.
     */
    public void showBottomBarAndToolbar(boolean isShow) {
        if (bottomBar3 != null) {
            if (isShow) {
                if (bottomBar3.getVisibility() != View.VISIBLE) {
                    bottomBar3.setVisibility(View.VISIBLE);
                }
            } else {
                if (bottomBar3.getVisibility() != View.INVISIBLE) {
                    bottomBar3.setVisibility(View.INVISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(bottomBar3.getContext(), com.oppo.news.R.anim.fade_out);
                    bottomBar3.startAnimation(animation);
                }
            }
        }
        if (mToolBarPresenter != null) {
            if (isShow) {
                mToolBarPresenter.showToolBar();
            } else {
                mToolBarPresenter.refreshToolBar();
            }
        }
    }

    /**
     * isDataReady records whether the overlay has a card view after attaching.
     */
    public void showBuoyAd() {
        floatNavi.onAttach(false);
        isDataReady = floatNavi.hasCardView();
    }

    /**
     * The buy button is inflated at most once, detected by looking up its id. The purchase starts
     * automatically only when shown with mFloatBottomState 1 during creation. isOnCreate is
     * cleared on every path, so that can happen once at most.
     */
    public void showFloatBottomForBuy(boolean show) {
        if (containerFrame == null) {
            return;
        }
        if (show) {
            containerFrame.setVisibility(View.VISIBLE);

            if (containerFrame.findViewById(com.oppo.news.R.id.float_btn_xima) == null) {
                View inflate = getLayoutInflater().inflate(com.oppo.news.R.layout.layout_ximalaya_float_bottom_buy, null, false);
                containerFrame.addView(inflate);

                inflate.findViewById(com.oppo.news.R.id.float_btn_xima).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewsActivity.finishPage(NewsActivity.this);
                    }
                });
            }
        } else {
            containerFrame.setVisibility(View.GONE);
        }

        if (!show || mFloatBottomState != 1 || !isOnCreate) {
            isOnCreate = false;
            return;
        }

        isOnCreate = false;
        if (containerFrame.findViewById(com.oppo.news.R.id.float_btn_xima) != null) {
            purchaseAlbum();
        }
    }

    /**
     * Audio pages ignore this swipe. Every other page treats it as back, tagged "swipe_left".
     */
    @Override
    public void showPreviousItem() {
        if(mPageType == Card.PageType.Audio) {
            return;
        }
        handleBackPress("swipe_left");
    }

    /**
     * The net result is a hidden toolbar and a GONE bottomBar3, which frees its space, unlike the
     * INVISIBLE of the hide path.
     */
    public void showRecommendedToolbar() {
        showBottomBarAndToolbar(true);
        if (mToolBarPresenter != null) {
            mToolBarPresenter.hideToolBar();

        }
        if (bottomBar3 != null) {
            bottomBar3.setVisibility(View.GONE);
        }
    }

    public void showShareTextLimitDialog() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder();
        builder.setMessage(getString(com.oppo.news.R.string.share_text_limit));
        // With a null left text only the right "ok" button does anything, and it just dismisses
        // the dialog.
        builder.setLeftText((CharSequence) null);
        builder.setRightText(getString(com.oppo.news.R.string.ok));
        builder.setButtonClickListener(new SimpleDialog.ButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).build(this).show();
    }

    public final void dismissCommentTip() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Each tip shows at most once per activity: isInDetail is set before choosing. All three flags
     * must already be set. The comment tip wins over the recommend tip, which wins over push
     * navigation. For example, 60 comments with 5 related cards shows only the comment tip.
     */
    public final void maybeShowRelatedTip() {
        if (!isActiveUserOrp() || isInDetail) {
            return;
        }
        if (!isLikeAnimating || !isDataLoaded || !isCloseAnimationShown) {
            return;
        }
        isInDetail = true;
        if (cardCommentCount >= 50) {
            showCommentTip();
            return;
        }
        if (mRelatedCount >= 3 && !isNightModeFlag) {
            showRecommendTip();
            return;
        }
        showPushNavigation(mRelatedList);
    }

    /**
     * The call does nothing without a rid, an app id and an app key. isFloatShown is set right
     * after sending, so a repeated call sends no second order while it stays set. The order always
     * holds a single item with count 1.
     */
    public void toBuy(String rid, String fq_from, String toBuy_from) {
        if (!isFloatShown) {
            if (TextUtils.isEmpty(rid)) {
                return;
            }
            if (!TextUtils.isEmpty(mPayAppId) && !TextUtils.isEmpty(mPayAppKey)) {

                RidCount ridCount = new RidCount(rid, 1);
                final List<RidCount> list = new ArrayList<>();
                list.add(ridCount);

                CreateOrderRequest orderRequest = new CreateOrderRequest(list, new ResultCallback10<CreateOrderRequest>() {
                    @Override
                    public void onSuccess(CreateOrderRequest fq, JSONObject result) {
                        OrderResult orderResult = fq.getOrderResult();
                        if (orderResult != null) {
                            CashierActivity.Builder builder = new CashierActivity.Builder(NewsActivity.this);
                            builder.programme(NewsActivity.getShareTitle(NewsActivity.this));
                            builder.price(orderResult.totalCost);
                            builder.orderNum(orderResult.orderNo);
                            builder.period(NewsActivity.getPushSource(NewsActivity.this));
                            builder.orderResult(orderResult);
                            builder.build();
                            CashierActivity.launch(builder);
                        }
                        // The purchasing flag is cleared on both success and error. The cashier
                        // opens only if an order result came back, but the purchase event is
                        // reported either way.
                        NewsActivity.setPurchasing(NewsActivity.this, false);
                        ReportEvent.Builder builder1 = new ReportEvent.Builder(3171);
                        builder1.setPage(34);
                        builder1.setDocId(rid);
                        builder1.send();
                    }

                    @Override
                    public void onError(CreateOrderRequest fq, int errorCode, @Nullable String errorMsg) {
                        NewsActivity.setPurchasing(NewsActivity.this, false);
                        if (errorCode == 817) {
                            NewsActivity.this.fetchDocContent();
                        }
                    }
                });
                orderRequest.execute();
                isFloatShown = true;
            }
        }
    }

    public final void dismissRecommendTip() {
        if (mRecommendTipDialog != null && mRecommendTipDialog.isShowing()) {
            mRecommendTipDialog.dismiss();
        }
    }

    /**
     * The dialog is built once and reused. Its window is set up before setContentView because
     * Android requires requestFeature to run before content is added. setLayout comes after,
     * giving a 273x52dp box raised 55dp from the bottom. Because it is not touch-modal, undimmed
     * and transparent, touches outside it still reach the page.
     */
    public final void showCommentTip() {
        if (isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(mContentView.getContext()) {
                // Back inside the tip goes to the activity's own back handling, so the tip does
                // not swallow the first back press.
                @Override
                public void onBackPressed() {
                    NewsActivity.this.onBackPressed();
                }
            };

            bottomBar4 = this.getLayoutInflater().inflate(com.oppo.news.R.layout.news_to_comment_tip, null);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                attributes.format = PixelFormat.TRANSLUCENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER;
                attributes.y = DimensionUtils.dpToPx(55.0F);
                window.setAttributes(attributes);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            dialog.setContentView(bottomBar4);
            if (window != null) {
                window.setLayout(DimensionUtils.dpToPx(273.0F), DimensionUtils.dpToPx(52.0F));
            }
            TextView text1 = (TextView) bottomBar4.findViewById(com.oppo.news.R.id.title);
            text1.setText(String.format("%s人正在热议中", Formatter2.formatCount(mCard.commentCount)));

            bottomBar4.findViewById(com.oppo.news.R.id.go_bottom_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReportEvent.Builder builder = new ReportEvent.Builder(2502);
                    builder.setPage(NewsActivity.this.getPageEnumId());
                    builder.setPosition(150);
                    builder.setDocId(NewsActivity.this.mDocId);
                    builder.setParam("PID", NewsActivity.getChannelName(NewsActivity.this));
                    builder.send();
                    NewsActivity.this.mContentView.openComments();
                    NewsActivity.getCommentTipDialog(NewsActivity.this).dismiss();
                }
            });
        }

        // The show event is sent only when the dialog actually becomes visible. Position 150
        // matches the click report above.
        if (!dialog.isShowing()) {
            dialog.show();
            ReportEvent.Builder builder = new ReportEvent.Builder(2501);
            builder.setPage(getPageEnumId());
            builder.setPosition(150);
            builder.setDocId(mDocId);
            builder.setParam("PID", pid);
            builder.send();
        }
    }

    /**
     * Government content cards never switch to the comment box. Otherwise it switches only when
     * asked to scroll to comments.
     */
    public void updateCommentBox(boolean scrollToComt) {
        if ((this.mCard instanceof ContentCard) && ((ContentCard) this.mCard).isGov) {
            return;
        }
        if (!scrollToComt) {
            return;
        }
        if (bottomBarView != null && commentBox != null) {
            bottomBarView.setVisibility(View.INVISIBLE);
            commentBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A positive local commentCount overrides the card's count. The -1 default never overwrites
     * it. For example, a card count of 0 with a local count of 5 sets the card to 5 and updates
     * the tabs with 5.
     */
    public final void updateCommentIcon() {
        if (mCard == null) {
            return;
        }
        if (mCard.commentCount <= 0 && commentCount <= 0) {
            // With no count on either side, the plain icon shows only when hasNoComments holds;
            // otherwise the push views are hidden instead.
            if (hasNoComments()) {
                commentCountView.setVisibility(View.GONE);
                enhanceCommentText.setVisibility(View.GONE);
                commentIcon.setVisibility(View.VISIBLE);
                return;
            }

            hidePushViews();
            return;
        }

        if (commentCount > 0) {
            mCard.commentCount = commentCount;
        }
        updateCommentTabs(this.mCard, mCard.commentCount);
        this.commentIcon.setVisibility(View.GONE);
    }

    /**
     * This acts only when the state changes. The share icon is shown only when the action bar
     * becomes hidden.
     */
    public void updateCommentIconStatus(boolean isScrollExactlyTop) {
        if (isScrollExactlyTop == isActionBarShown) {
            return;
        }
        this.isActionBarShown = isScrollExactlyTop;
        realUpdateCommentIconStatus();

        if (!isActionBarShown) {
            showBottomShareIcon();
        }
    }

    /**
     * mergeCard must run first so mCard holds the merged data before anything reads it. The
     * gallery cType is applied before the hot-event check. A hot-event card returns early, so it
     * is neither marked visited nor added to history.
     */
    public void updateNewsData(Card news) {
        mergeCard(news);

        if (mPageType == Card.PageType.PictureGallery) {
            mCard.cType = "picture_gallery";
        }

        if (handleHotEventCard(mCard)) {
            return;
        }

        updateBottomBarStatus();
        // An auto-played or skipped card is fetched again instead of bound to the content view.
        if (hasAutoPlayed || shouldSkipCard(mCard)) {
            contentLoader.startFetch();
            fetchDocContent(); // 需要拉文章详情
        } else {
            mContentView.setNewsData(mCard, mChannelId, NewsActivity.this, mSourceType, fromId, fromHot, presetId, pushMeta, bubbleInfo, mediaReportElement);
            channelInfoView.bindCard(mCard);
            if (mCard instanceof News) {
                preloadCoverImage();
            }
            AdReporter.reportNewsCard(this, mCard);
        }

        // Sticky cards are marked visited under their stickied doc id rather than their own id.
        if (mCard != null && mCard.isSticky()) {
            AccountManager2.getInstance().markDocVisited(mCard.getStickiedDocId(), null);
        } else {
            AccountManager2.getInstance().markDocVisited(mCard.id, null);
        }

        // History is not recorded when mSourceType is 15.
        if (mCard != null && mSourceType != 15) {
            HipuDBUtil.addHistoryCard(mCard);
        }
        if (mCard instanceof ContentCard && !TextUtils.isEmpty(((ContentCard) mCard).source_channel)) {
            SearchChannelRequest oReq = new SearchChannelRequest(taskListener);
            oReq.addSearchParams(((ContentCard) mCard).source_channel, AccountManager.getInstance().userId, AccountManager.getInstance().token, ((ContentCard) mCard).channelFromId);
            addTaskToList(oReq);
            oReq.execute();
        }

        if (!TextUtils.isEmpty(cmfJumpInfo)) {
            mContentView.updateHeader(cmfJumpInfo);
        }
    }

    @Override
    public void updateRelated(List<CommentViewItem<Card>> relatedCard) {
        if (mContentView != null) {
            mRelatedCount = countVisibleCards(relatedCard);
            isLikeAnimating = true;
            mContentView.updateRelated(relatedCard);
            maybeShowRelatedTip();
        }
    }

    /**
     * This runs only in light mode and only for a non-empty image. The cache check and the request
     * use the same size 3 and null extra, so a cache hit means the same request. Nothing is
     * submitted once the activity is destroyed.
     */
    public final void preloadCoverImage() {
        if (mCard != null && !TextUtils.isEmpty(mCard.image) && VPlusIconResolver.isLightMode()) {
            ChannelIdProvider.buildImageUrl(mCard.image, 3, null);
            boolean cached = FileCacheUtils.isCached(mCard.image, 3, null);
            if (cached) {
                return;
            }
            ImageRequest.ImageRequestBuilder builder = ImageRequest.builder();
            builder.setUrl(mCard.image);
            builder.setWidth(3);
            builder.setExtra((String) null);
            ImageRequest request = builder.build();
            if (!ContextHolder5.isActivityDestroyed(this)) {
                ReportInfoBuilder builder1 = ImageLoaderProxy.getInstance().getLoader(this);
                builder1.setAction(request);
                builder1.submit(null);
            }
        }
    }

    public final void showRecommendTip() {
        if (isFinishing()) {
            return;
        }
        if (mRecommendTipDialog == null) {
            mRecommendTipDialog = new Dialog(mContentView.getContext()) {
                @Override
                public void onBackPressed() {
                    NewsActivity.this.onBackPressed();
                }
            };

            contentOverlay = this.getLayoutInflater().inflate(com.oppo.news.R.layout.news_to_recommend_tip, null);
            Window window = mRecommendTipDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                attributes.format = PixelFormat.TRANSLUCENT;
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER;
                attributes.y = DimensionUtils.dpToPx(55.0F);
                window.setAttributes(attributes);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            mRecommendTipDialog.setContentView(contentOverlay);
            if (window != null) {
                window.setLayout(DimensionUtils.dpToPx(273.0F), DimensionUtils.dpToPx(52.0F));
            }
        }
        // The click listener is set on every call, replacing the previous one.
        contentOverlay.findViewById(com.oppo.news.R.id.go_bottom_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportEvent.Builder builder = new ReportEvent.Builder(2502);
                builder.setPage(NewsActivity.this.getPageEnumId());
                builder.setPosition(151);
                builder.setDocId(NewsActivity.this.mDocId);
                builder.setParam("PID", NewsActivity.getChannelName(NewsActivity.this));
                builder.send();
                NewsActivity.this.mContentView.notifyContentDrawn();
                NewsActivity.getRecommendTipDialog(NewsActivity.this).dismiss();
            }
        });
        // The show event is sent only when the dialog actually becomes visible, so repeated calls
        // do not report twice. This tip uses position 151 both when shown and when clicked.
        if (!mRecommendTipDialog.isShowing()) {
            mRecommendTipDialog.show();
            ReportEvent.Builder builder = new ReportEvent.Builder(2501);
            builder.setPage(getPageEnumId());
            builder.setPosition(151);
            builder.setDocId(mDocId);
            builder.setParam("PID", pid);
            builder.send();
        }
    }

    public final void loadExtraInfo() {
        cardPositionUseCase.execute(CardSnapshot.create(mCard, mSourceType, mChannelId),
                new ResultCallback<CardHolder>() {
                    @Override
                    public void onNext(@Nullable CardHolder cardHolder) {
                        // A null holder leaves the current list index unchanged.
                        if (cardHolder != null) {
                            NewsActivity.setListIndex(NewsActivity.this, cardHolder.position);
                        }
                    }
                });
    }

    /**
     * This only runs in the silent experiment and is skipped if the dialog was shown recently. The
     * show time is saved only when the dialog actually appeared.
     */
    public final void maybeStartPlayback() {
        if (!isSilentExperiment()) {
            return;
        }
        if (AppSettings3.getInstance().isPushJiliDialogShownRecently()) {
            return;
        }
        if (PromotionManager.showPromotionDialog(this)) {
            AppSettings3.getInstance().savePushJiliDialogShowTime();
        }
    }

    /**
     * Source types 11, 14, 16, 35 and 26 all count as push. Any unlisted type falls back to the
     * channel id.
     */
    public final String getSourceTag() {
        if (mSourceType == 7) {
            return "related";
        } else if (mSourceType == 11
                || mSourceType == 14
                || mSourceType == 16
                || mSourceType == 35
                || mSourceType == 26) {
            return "push";
        } else if (mSourceType == 34) {
            return "deeplink";
        } else {
            return this.mChannelId;
        }
    }

    /**
     * The hint shows at most once per install through a persisted flag. The flag is marked before
     * the view is added. isBackgroundPlaying blocks a second run within this activity.
     */
    public final void showLeftSlideAnimation() {
        if (isBackgroundPlaying) {
            return;
        }
        if (!shouldShowWeMediaEntry()) {
            return;
        }
        if (this.isFromPush()) {
            return;
        }
        if (AppSettings3.getInstance().isContentLeftSlideShown()) {
            return;
        }
        if (this.getWindow() == null || this.getWindow().getDecorView() == null) {
            return;
        }
        isBackgroundPlaying = true;

        AppSettings3.getInstance().markContentLeftSlideShown();
        View animationLayout = LayoutInflater.from(this).inflate(com.oppo.news.R.layout.news_left_slide_animation, null);
        FrameLayout.LayoutParams indicatorLayoutParams = new FrameLayout.LayoutParams(DimensionUtils.dpToPx((float) 128), DimensionUtils.dpToPx((float) 34));
        // 0x15 is Gravity.RIGHT | Gravity.CENTER_VERTICAL.
        indicatorLayoutParams.gravity = 0x15;
        animationLayout.setLayoutParams(indicatorLayoutParams);
        ((FrameLayout) this.getWindow().getDecorView()).addView(animationLayout);
        this.commentAnimation = (LottieAnimationView) animationLayout.findViewById(com.oppo.news.R.id.slide_animation_view);
        this.commentAnimation.a(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                NewsActivity.getEmptyAnimView(NewsActivity.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        this.commentAnimation.g();

        if (delayedHandler == null) {
            delayedHandler = new Handler(Looper.getMainLooper());
        }

        // Stops and hides the slide hint once the delay has passed
        if (hideRunnable == null) {
            hideRunnable = new Runnable() {
                @Override
                public void run() {
                    if (null != NewsActivity.getEmptyAnimView(NewsActivity.this) && NewsActivity.getEmptyAnimView(NewsActivity.this).e()) {
                        NewsActivity.getEmptyAnimView(NewsActivity.this).a();
                        NewsActivity.getEmptyAnimView(NewsActivity.this).setVisibility(View.INVISIBLE);
                    }
                }
            };
        }
        // The hint is stopped and hidden 5000 ms after it starts. The runnable is created once and
        // reused.
        delayedHandler.postDelayed(hideRunnable, 5000L);

    }

    /**
     * Returns the content view's y position in the window, or -1 when any view along the chain is
     * null.
     */
    public final int getContentTopInWindow() {
        final int[] location = new int[2];
        location[1] = -1;
        try {
            mContentView.getNewsContentView().getLocationInWindow(location);
        } catch (NullPointerException e) {
            // ignore
        }
        return location[1];
    }

    /**
     * Skipped when the news card feature is on. Login opens at the collect position with no
     * callback and without auto-close.
     */
    public final void showLoginTips() {
        if (isNewsCardFeatureOn()) {
            return;
        }
        LoginRequest2.LoginRequestBuilder builder = new LoginRequest2.LoginRequestBuilder(this, NormalLoginPosition.REQUEST_POSITION_COLLECT);
        builder.setCallback((LoginCallback) null);
        builder.setAutoClose(false);
        LoginRequest2 loginRequest = builder.build();
        ServiceLocator.get(AccountModel.class)
                .login(loginRequest);
        ReportEvent.Builder builder1 = new ReportEvent.Builder(803);
        builder1.setPage(34);
        builder1.send();

        ReportUtil.reportEvent(AppContextProvider.getContext(), "ShowLoginTips");
    }

    /**
     * Only source type 2 cards that are jingpin load this. The use case is created lazily and
     * reused afterwards.
     */
    public final void loadJingpinData() {
        if (mCard != null && mSourceType == 2 && mCard.isJingpin()) {
            if (bestArticleRecUseCase == null) {
                this.bestArticleRecUseCase = new BestArticleRecUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
            }

            this.bestArticleRecUseCase.execute(((BestArticleRecUseCase.BestArticleRecRequest) null).of(this.mCard),
                    new ResultCallback<BestArticleRecUseCase.BestArticleRecResponse>() {
                    });

        }
    }
}
