package com.wellatro.news.ui.newsmain;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ximalaya.ting.android.opensdk.datatrasfer.AccessTokenManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.widget.YdNewsEmptyBackground;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import unnamed.BackPressListener;
import unnamed.CardActions;
import unnamed.CardPageCallback;
import unnamed.ChannelManager;
import unnamed.ContentToolBarPresenter;
import unnamed.ContinuousVideoHelper;
import unnamed.FavoriteHandler;
import unnamed.FontSizeManager;
import unnamed.LifecycleListener3;
import unnamed.LoginManager;
import unnamed.NewsCardTask;
import unnamed.NewsRelatedView;
import unnamed.NightModeListener;
import unnamed.OnlinePlayLogBuilder;
import unnamed.PushBubbleConfig;
import unnamed.PushLaunchInfo;
import unnamed.PushNewsConfig;
import unnamed.QrCodeHandler;
import unnamed.ScreenUtil;
import unnamed.SearchChannelRequest;
import unnamed.StatisticsEvent;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.UserDataStore;
import unnamed.WebChannelData;
import unnamed.WeakHandler2;
import unnamed.XimaPlayerHelper;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity
        implements SwipableViewSwitcher.OnSwipeListener, CardPageCallback, LifecycleListener3, FavoriteHandler.TagCallback,
        BackPressListener, FontSizeManager.FontSizeListener, NewsRelatedView, NightModeListener, IXmPlayerStatusListener, PushLaunchInfo {
    public static final int ICON_SIZE_LARGE = ScreenUtil.dpToPx(120.0F);
    public PushMeta pushMeta;
    public boolean fromHot;
    public ContinuousVideoHelper adBannerView;
    public boolean isAdLoading;
    public PushBubbleConfig bubbleInfo;
    public boolean isAlbumPaid;
    public int currentPage;
    public long albumSubscribeCount;
    public String discountedPrice;
    public YdTextView commentCountView;
    public YdFrameLayout containerFrame;
    public YdTextView enhanceCommentText;
    public ImageView shareIcon;
    public NewsPushNavigationView pushNavigationView;
    public NewsBottomShareIcon bottomShareIcon;
    public View bottomBar2;
    public View forwardContainer;
    public View albumPlayerView;
    public TextView articleCommentText;
    public NewsCardTask adHolder;
    public boolean backPressHandled;
    public YdNewsEmptyBackground emptyBackground;
    public NewsDetailChannelInfoView channelInfoView;
    public OnlinePlayLogBuilder adPresenter;
    public boolean isBackground;
    public MediaReportElement mediaReportElement;
    public String mChannelId;
    public ContentContainer mContentView;
    public ContentToolBarPresenter mToolBarPresenter;
    public long accumulatedIdleTime;
    public long idleStartTime;
    public PopupWindow shareWindow;
    public LottieAnimationView loadingAnimView;
    public LottieAnimationView commentAnimation;
    public boolean commentsLoading;
    public boolean hasNewsData;
    public final Collection<Card> cardList = new ArrayList<>();
    public int mFloatBottomState = 0;
    public boolean isActionBarShown = true;
    public int baseScrollY;
    public AlbumBean album;
    public float fadeAlpha;

    public static void updateVoteCounts(Card src, Card oldCard) {
        if (src.isUp && !oldCard.isUp) {
            src.up--;
            if (src.up < 0) {
                src.up = 0;
            }
        }

        if (oldCard.isUp && !src.isUp) {
            src.up++;
        }

        if (src.isDown && !oldCard.isDown) {
            src.down--;
            if (src.down < 0) {
                src.down = 0;
            }
        }
        if (oldCard.isDown && !src.isDown) {
            src.down++;
        }
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return com.oppo.news.R.layout.toolbar_news_activity;
    }

    @Override
    public int getPageEnumId() {
        return 34;
    }

    @Override
    public boolean needSaveState() {
        return false;
    }

    @Override
    public int getOnlineOpenFrom() {
        return 2;
    }

    @Override
    public String getActionSrc() {
        return "uiNewsContentView";
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.Builder builder) {
    }

    public final void setViewSize(View view, int width, int height) {
        if(view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
    }

    public final void noOp() {

    }

    public final void bindBookedChannel(BaseTask baseTask) {
        SearchChannelRequest task = (SearchChannelRequest) baseTask;
        
        String sourceChannel = null;
        try {
            sourceChannel = ((ContentCard) mCard).source_channel;
        } catch (NullPointerException e) {
        }
        if (TextUtils.isEmpty(sourceChannel)) {
            return;
        }
        if (!task.getRequestResult().isSuccess() || !task.getApiResult().isSuccess()) {
            return;
        }
        List<Channel> channels = task.getChannels();
        if (channels == null || channels.isEmpty()) {
            return;
        }
        for (Channel channel : channels) {
            if (Channel.isWeMediaChannel(channel) || Channel.isThemeSubChannel(channel)) {
                continue;
            }
            if (TextUtils.equals(channel.name, sourceChannel)) {
                WebChannelData outData = new WebChannelData();
                outData.bookCount = channel.bookedInfo;
                outData.name = sourceChannel;
                outData.image = channel.image;

                Channel brandedChannel = ChannelManager.getInstance().findChannelByName(sourceChannel);
                if(brandedChannel == null) {
                    outData.isStickyFlag = false;
                    outData.fromId = channel.fromId;
                } else {
                    outData.isStickyFlag = true;
                    outData.id = brandedChannel.id;
                    outData.fromId = brandedChannel.fromId;
                }

                if ((mCard instanceof VideoLiveCard || isSpecialSizeVideo(mCard))
                        && !TextUtils.isEmpty(((VideoLiveCard) mCard).videoUrl)) {
                    mToolBarPresenter.setNewsStyle(4);
                } else {
                    mToolBarPresenter.setNewsStyle(5);
                }
                mToolBarPresenter.setWebChannelAndCard(outData, mCard);
                break;
            }
        }
    }

    public final void removeCardsById(String[] cbList) {
        if(cbList == null) {
            return;
        }

        for (String s : cbList) {
            if (s != null) {
                Iterator<Card> it = cardList.iterator();
                while (it.hasNext()) {
                    Card c = it.next();
                    if (c.id.equals(s)) {
                        // 删除项
                        cardList.remove(c);
                        break;
                    }
                }
            }
        }
    }

    public final void updateCommentTabs(Card card, int commentCount) {
        if (card == null) {
            return;
        }

        CardActions.setCountText(commentCountView, commentCount);
        CardActions.setCountText(enhanceCommentText, commentCount);

        if (card.is_enhance_comment) {
            commentCountView.setVisibility(View.GONE);
            enhanceCommentText.setVisibility(View.VISIBLE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            enhanceCommentText.setVisibility(View.GONE);
        }
    }

    public final void playLikeAnimation(TextWithLeftLottieImageView likeView, boolean like, boolean withAnimation) {
        LottieAnimationView animationView = likeView.getLottieAnimationView();
        if (animationView.e()) {
            animationView.a();
        }
        if (withAnimation) {
            if (like) {
                if (animationView.getSpeed() < 0) {
                    animationView.j();
                }
                animationView.g();
            } else {
                animationView.setProgress(0f);
            }
        } else {
            if (like) {
                animationView.setProgress(1f);
            } else {
                animationView.setProgress(0f);
            }
        }
        if(adBannerView!=null){
            adBannerView.setLiked(mCard.isLike);
        }
    }

    public final void animateTextSize(final TextView textView, int from, int to) {
        if (textView == null) {
            return;
        }
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @RequiresApi(api = 11)
            public void onAnimationUpdate(ValueAnimator animation) {
                CardActions.setCountText(textView, ((Integer) valueAnimator.getAnimatedValue()).intValue());
            }
        });
        valueAnimator.start();
    }

    public final void setAlbumInfo(@NonNull AlbumBean albumBean) {
        album = albumBean;
        isAlbumPaid = albumBean.isIs_paid();
        if (isAlbumPaid) {
            try {
                mFloatBottomState = ((AlbumBean.PriceTypeInfo) albumBean.getPrice_type_info().get(0)).getPrice_type();
                discountedPrice = ((AlbumBean.PriceTypeInfo) albumBean.getPrice_type_info().get(0)).getDiscounted_price();
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                mFloatBottomState = 0;
                discountedPrice = "0";
            }
        }
    }


    public final void loadAlbumDetail(final long albumId, final boolean isPositive, final long initTrackId, final int newsLoadDirection, String pushSourceChannel, String pushSourceChannelType, MediaReportElement sourceMediaReportElement) {
        if(!PushNewsConfig.isEnabled()){
            if(emptyBackground!=null){
                emptyBackground.setVisibility(View.VISIBLE);
                return;
            }
        }
        XimaPlayerHelper.getInstance().addStatusListener(this);
        XimaPlayerHelper.getInstance().loadAlbumPage(pushSourceChannel, pushSourceChannelType, String.valueOf(albumId), isPositive, initTrackId, newsLoadDirection, sourceMediaReportElement, new XimaPlayerHelper.AlbumCallback() {
            @Override
            public void onResult(int code, String msg, AlbumBean album) {
                if (code == 0) {
                    if(album != null) {
                        setAlbumInfo(album);

                        String docId = null;
                        if ("wellatro-inc_fm".equalsIgnoreCase(album.getAudio_src())) {
                            for (AlbumBean.Tracks tracks : album.getTracks()) {
                                if (tracks.getOrder_num() == newsLoadDirection) {
                                    docId = tracks.getDocid();
                                    break;
                                }
                            }
                            if (TextUtils.isEmpty(docId)) {
                                docId = album.getDocid();
                            }
                        } else {
                            docId = album.getDocid();
                        }
                        XimaAudioCard card = new XimaAudioCard(albumId, initTrackId, isPositive, docId, album.isIs_like(), album.getSource(), album.getAudio_src());
                        bindAlbumToCard(card);
                        if (album.isIs_paid() || album.isRemoved()) {
                            getMainView(NewsActivity.this).setVisibility(View.GONE);
                        } else {
                            getMainView(NewsActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtil.showToastIfNotEmpty(msg,false);
                }
            }
        });
    }

    public final void bindAlbumToCard(XimaAudioCard card) {
        if (album != null) {
            card.setAlbumImage(album.getImage());
            card.setAlbumTitle(album.getTitle());
            if (albumSubscribeCount == -1) {
                card.setAlbumSubscribeCount(album.getSubscribe_count());
                albumSubscribeCount = album.getSubscribe_count();
            } else {
                card.setAlbumSubscribeCount(albumSubscribeCount);
            }
        }

        card.id = String.valueOf(card.id);
        card.cType = mCard.cType;
        card.title = album.getTitle();
        card.image = album.getImage();
        card.summary = album.getSummary();
        card.mTrackOrder = this.currentPage;

        if (hasNewsData) {
            updateVoteCounts(card, mCard);
            mergeCardState(card, mCard, mSourceType);
            mergeCard(card);
        } else {
            mergeCard(card);
        }
        mCard.setFetched(true);
        mContentView.setNewsData(mCard, mChannelId, this, mSourceType, null, this.fromHot, presetId, pushMeta, bubbleInfo, mediaReportElement);
        channelInfoView.bindCard(mCard);
        updateBottomBarStatus();
        if (album != null && "wellatro-inc_fm".equalsIgnoreCase(album.getAudio_src())) {
            albumPlayerView.setVisibility(View.GONE);
        }
        if(card.mAlbumIsPaid){
            containerFrame.setVisibility(View.GONE);
        }
    }

    public final void checkThirdPartyLogin(@NonNull Activity activity) {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        String currentUid = AccessTokenManager.getInstanse().getTokenModel().getThirdUid();
        String oldUid = String.valueOf(account.userId);
        if (!oldUid.equalsIgnoreCase(currentUid)) {
            LoginManager.getInstance().logout(activity);
        }
    }

    // Only counts the drag once the content can no longer scroll in that direction
    public final boolean isSwipeAllowed(float alpha) {
        float totalAlpha = fadeAlpha + alpha;
        if (mContentView.getNewsContentView() == null || mContentView.getNewsContentView().getWebView() == null
                || mContentView.getNewsContentView().getRecyclerView() == null) {
            return false;
        }
        boolean atEdge = false;
        if (alpha > 0) {
            if (!mContentView.getNewsContentView().getWebView().canScrollVertically(-1)) {
                atEdge = true;
            }
        } else {
            if (!mContentView.getNewsContentView().getWebView().canScrollVertically(1) && !mContentView.getNewsContentView().canScrollVertically(1) && !mContentView.getNewsContentView().getRecyclerView().canScrollVertically(1)) {
                atEdge = true;
            }
        }
        float scrollState = atEdge ? totalAlpha : 0.0F;

        return !(Math.abs(scrollState) < ICON_SIZE_LARGE);
    }

    @Override
    public boolean needSendAssistNMBroadcast() {
        return true;
    }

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
                    NewsActivity.getSuspensionFloatView(activity).applyNightStyle();
                } else {
                    NewsActivity.getSuspensionFloatView(activity).applyDayStyle();
                }
            }
        }
    }

    public static class ActivityMessageHandler extends WeakHandler2<NewsActivity> {

        public ActivityMessageHandler(NewsActivity activity) {
            super(activity);
        }

        @Override
        public void onMessage(Message msg, @NonNull NewsActivity newsActivity) {
            int what = msg.what;
            if (what == 0) {
                NewsActivity.showFirstDialog(newsActivity);
            } else if (what == 1) {
                NewsActivity.showFloatWindow(newsActivity);
            } else if (what == 2) {
                NewsActivity.dismissOverlay(newsActivity);
            } else if (what == 3) {
                NewsActivity.showSecondDialog(newsActivity);
            }
        }
    }

    public class PointPair {
        public Point first;
        public Point bottom;

        public PointPair(Point f, Point b) {
            first = f;
            bottom = b;
        }
    }

    public static class ShareTextHandler extends Handler {

        public YdLoadingDialog loadingDialog;

        public final WeakReference<NewsActivity> activityRef;

        public ShareTextHandler(NewsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            final NewsActivity activity = activityRef.get();
            if(activity!= null) {
                String str = (String) msg.obj;
                str = str.replace("", "\n").trim();
                if (activity.mCard.getPageType() == Card.PageType.News) {
                    str = str.substring(1, str.length() - 1);
                }
                if (str.length() > 2000) {
                    activity.showShareTextLimitDialog();
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new YdLoadingDialog(activity);
                    loadingDialog.setText("");
                    loadingDialog.setCanceledOnTouchOutside(false);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                final String shareText = str;
                ThreadUtil.runAsync(new ThreadUtil.Provider<ImageShareDataAdapter>() {
                    @Nullable
                    @Override
                    public ImageShareDataAdapter provide() {
                        String shareUrl;
                        if (TextUtils.isEmpty(activity.mCard.id)) {
                            shareUrl = activity.mCard.url;
                        } else {
                            shareUrl = ShareUtil.getArticleUrlWithSn(activity.mCard.id, activity.mCard.title_sn);
                        }
                        shareUrl = ShareUtil.appendShareType(shareUrl, ShareUtil.SHARE_TYPE.SELECT_TEXT);
                        String name = null;
                        Bitmap bitmap = null;

                        switch (activity.mCard.getPageType()) {
                            case News: {
                                name = activity.mCard.title;
                                bitmap = QrCodeHandler.createShareImage(name, shareText, shareUrl, activity);
                                break;
                            }
                            case Joke: {
                                name = activity.getString(com.oppo.news.R.string.favorite_tab_favorite_joke);
                                bitmap = QrCodeHandler.createShareImage(null, shareText, shareUrl, activity);
                                break;
                            }
                            default: {
                                return null;
                            }
                        }

                        String imagePath = ShareUtil.saveBitmapToCache(bitmap);
                        return new ImageShareDataAdapter(name, imagePath, shareUrl);
                    }
                }, new ThreadUtil.Consumer2<ImageShareDataAdapter>() {
                    @Override
                    public void consume(ImageShareDataAdapter data) {
                        if (data != null) {
                            if (TextUtils.isEmpty(data.getImagePath())) {
                                ToastUtil.showToastIfNotEmpty(activity.getString(com.oppo.news.R.string.share_pic_failed),false);
                            } else {
                                activity.onShareClicked(null, data);
                            }
                        }
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showNextItem() {
    }

    public final boolean isBusy() {
        return false;
    }

    @Override
    public boolean isToolbarHidden() {
        return false;
    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundPlayComplete() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStop() {

    }

    @Override
    public boolean onError(XmPlayerException e) {
        return false;
    }

    @Override
    public void onPlayProgress(int currPos, int duration) {
    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferProgress(int progress) {

    }

    public interface NewsMarker {
    }

    public interface ActionCallback {
        void onAction();
    }
}
