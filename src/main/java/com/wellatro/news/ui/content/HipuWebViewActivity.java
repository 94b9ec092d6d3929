/*
 * Shows a web page in a YdWebViewFragment inside a comment-capable activity and connects the page
 * to native features. onCreate reads the intent extras first, because the toolbar type they set
 * decides the layout, the toolbar, the progress bar and the header. It then finds the views,
 * builds an optional comment panel and the play-log reporter, and calls initWebLayout and then
 * initWebFragment, which rewrites the URL and loads it. Wi-Fi, font-size, night-mode, EventBus,
 * shake and activity-result events reach the page as javascript: calls through evaluateJs. Back
 * presses go to the comment panel first, then to the web history, then to the exit path that uses
 * exitMode and finishWithResult.
 */
package com.wellatro.news.ui.content;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.data.HotNewReBangCard;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdJsonEvent;
import unnamed.AppConfig;
import unnamed.ActivityTaskUtil;
import unnamed.CardActions;
import unnamed.CardFragmentController;
import unnamed.CardPageCallback;
import unnamed.ClearUnreadRequest;
import unnamed.ColorParser2;
import unnamed.CommentController;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.EmptyTransferListener;
import unnamed.FileCacheUtil;
import unnamed.FontSizeManager;
import unnamed.LogReporter;
import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.LoveRewardEvent;
import unnamed.Md5Util2;
import unnamed.NightModeBroadcasts;
import unnamed.NightModeListener;
import unnamed.NightModePrefs;
import unnamed.NoopEvent;
import unnamed.OnlinePlayLogBuilder;
import unnamed.AnalyticsReporter;
import unnamed.ResourceDownloader;
import unnamed.RomUtil;
import unnamed.ShakeDetector;
import unnamed.ShareDialogFragment;
import unnamed.ShareExplainState;
import unnamed.StatisticsEvent;
import unnamed.StatusBarHelper;
import unnamed.SystemBarHelper;
import unnamed.SystemBarUtil2;
import unnamed.ThreadUtil;
import unnamed.UserDataStore;
import unnamed.WifiChangeNotifier;
import unnamed.WindowHelper;

/**
 * Registers itself for Wi-Fi and font-size changes in onCreate and removes both listeners in
 * onDestroy. The fragment's load-finished and preload callbacks are set in initWebFragment.
 */
@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class HipuWebViewActivity extends HipuBasedCommentActivity implements YdWebViewFragment.PageLoadFinishedListener, YdWebViewFragment.PagePreloadListener, CardPageCallback, WifiChangeNotifier.WifiChangeListener, FontSizeManager.FontSizeListener, NightModeListener {
    public static final String TAG;
    public static final String WEBVIEW_BAD_PAGE_WIDTH = "BadPageWidth";
    /**
     * Allowed values of the "webview_toolbar_type" extra. normalizeToolbarType turns any other
     * value into "top".
     */
    public static final String TOOLBAR_TYPE_NONE = "none";
    public static final String TOOLBAR_TYPE_TOP = "top";
    public static final String TOOLBAR_TYPE_FULLSCREEN = "fullscreen";
    public static final String TOOLBAR_TYPE_TRANSPARENT = "transparent";
    public static final String TOOLBAR_TYPE_IMAGE = "image";
    public static final String TOOLBAR_TYPE_IMMERSIVE = "immersive";
    public static final String TOOLBAR_TYPE_EXCITATION = "excitation";
    /**
     * Filled in the static block and searched in order by normalizeToolbarType. A value is kept
     * only if it equals one of these entries.
     */
    public static final String[] SUPPORTED_TOOLBAR_TYPE;
    /**
     * Comes from the "report_page" extra and may be null. It is added to offline statistics
     * events, and onCreate passes it to the 2301 event.
     */
    public ContentValues mReportContentValues;
    /**
     * Found by id in onCreate. Most methods below use it without a null check, so they must not
     * run before onCreate has assigned it.
     */
    public YdWebViewFragment mWebFragment;
    public View rootView;
    public ImageButton backButton;
    public ImageButton closeButton;
    public ImageButton shareButton;
    /**
     * Declared as an ImageView rather than an ImageButton. It shares shareClickListener with
     * shareButton, so both open the same share flow.
     */
    public ImageView moreButton;
    public View weMediaDivider;
    public View webHeader;
    public View toolbarContainer;
    public ImageButton toolbarBackButton;
    /**
     * Shown only when setHeader receives an adClickInfo image URL. resetToolbarColors hides it
     * again.
     */
    public YdNetworkImageView adLogoView;
    /**
     * fullscreen
     */
    public ImageButton fullscreenBackButton;
    /**
     * In fullscreen mode its top margin is pushed down by the status-bar height.
     * updateToolbarVisibility hides it for the none, top and image types.
     */
    public FrameLayout backButtonContainer;
    /**
     * Hidden both in initWebLayout and on every onResume, so it never stays visible after the
     * activity returns to the foreground.
     */
    public View maskView;
    public TextView adRightTextView;

    /**
     * Hidden in onCreate. Only setCardCommentCount shows it again, and only on the hot-ranking
     * page when the count is positive.
     */
    public View toolbarContainerFrame;
    public YdTextView commentCountView;
    public YdImageView commentsButton;
    public NewsBottomShareIcon shareIcon;
    public String docId;
    public String logMeta;
    public String impId;
    public String pageTitle;
    public String groupId;
    public String groupFromId;
    public TextView titleView;
    public ProgressBar progressBar;
    // for comment panel

    public BroadcastReceiver panelReceiver;
    /**
     * Created only for hotevent, hot_tracking or hotlist cards, or on the hot-ranking page;
     * otherwise it stays null. Every user of it checks for null first.
     */
    public CardFragmentController commentPanel;
    /**
     * Set by setThemeColor. While it is true, setHeader stops resetting the header to the default
     * colours when no logo URL is given, so the page's chosen colours remain.
     */
    public boolean isSetTopColor;

    /**
     * Read from the "url" extra. initWebFragment then passes it through appendWellatroFsParam and
     * applyUrlPlaceholders before loading it, so later reads see the rewritten URL.
     */
    public String mPageURL;
    /**
     * When this is non-null, appendWellatroFsParam leaves the URL unchanged.
     */
    public AdvertisementCard adCard;
    /**
     * Key used by getCachedImagePath to find a background image. An empty key means no image.
     */
    public String imageKey;
    public long contentId;
    public boolean fromNewsContent;
    /**
     * Read from "source_type", with 0 as the default. It decides whether swipe-back is allowed, a
     * flag passed to the comment panel, which push events are reported, and whether closing the
     * page brings the main task forward.
     */
    public int mSourceType;
    public PushMeta mPushMeta;
    /**
     * Read from "actionSrc". It is used as the play-log source type only for hotlist cards on the
     * hot-ranking page.
     */
    public int mActionSrc;
    /**
     * Stored by showShareButton together with shareButtonVisible.
     */
    public String[] h5OtherShareDestination = null;
    /**
     * Set by showShareButton. When it is true, isShareEnabled2 returns true whatever the card is.
     */
    public boolean shareButtonVisible;
    /**
     * Created by phoneShakeHandler(true) and started in onResume. Its sensor is unregistered in
     * onStop, and phoneShakeHandler(false) releases it.
     */
    public ShakeDetector shakeDetector;
    /**
     * Debounce flag. It is true for the 1500 ms after a detected shake, and shakes during that
     * window are ignored.
     */
    public boolean shaking = false;
    /**
     * Optional close button that exists only in layouts that contain it. setRRCloseBtnVisible
     * toggles it on the UI thread.
     */
    public ImageView rpCloseButton;
    /**
     * Taken into account only for the excitation toolbar type, where it decides whether the
     * fullscreen back button is shown.
     */
    public boolean backBtnVisible;

    /**
     * Stays "top" until readIntentExtras replaces it with the normalized extra. The hot-ranking
     * page forces it to "image".
     */
    public String toolbarType = TOOLBAR_TYPE_TOP;
    /**
     * Opaque white acts as "no colour set": initWebLayout then uses the white_bgd resource colour
     * instead.
     */
    public int backgroundColor = 0xFFffffff;

    /**
     * Attached to both shareButton and moreButton.
     */
    public final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HipuWebViewActivity.this.onShare(v);
        }
    };

    /**
     * With -1, finishWithResult does nothing. onBackPressed sets it to 2, which makes
     * finishWithResult call super.onBackPressed; 1 would make it call finish.
     */
    public int exitMode = -1;
    /**
     * When true, a back press finishes the activity at once and skips both the comment panel and
     * the web history.
     */
    public boolean ignoreGoBack = false;

    static {
        TAG = HipuWebViewActivity.class.getSimpleName();
        // Order matters only for the search. Any value not listed here, null included, ends up as
        // "top".
        SUPPORTED_TOOLBAR_TYPE = new String[] {
                TOOLBAR_TYPE_TOP,
                TOOLBAR_TYPE_TRANSPARENT,
                TOOLBAR_TYPE_FULLSCREEN,
                TOOLBAR_TYPE_NONE,
                TOOLBAR_TYPE_IMAGE,
                TOOLBAR_TYPE_EXCITATION
        };
    }

    /**
     * Used by the close, fullscreen-back and toolbar-back buttons. It goes through onBack, which
     * calls onBackPressed.
     */
    public final View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HipuWebViewActivity.this.onBack(v);
        }
    };

    /**
     * Used only by backButton. goBack also ends in onBackPressed, so both listeners lead to the
     * same back-handling chain.
     */
    public final View.OnClickListener goBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HipuWebViewActivity.this.goBack(v);
        }
    };

    public HipuWebViewActivity() {
    }

    /**
     * Starts the intent from the builder's own context. A builder made with the no-argument
     * constructor has a null context and intent, so it must be created with a context.
     */
    public static void launch(@NonNull WebViewIntentBuilder builder) {
        Context context = builder.context;
        Intent intent = builder.build2();
        context.startActivity(intent);
    }

    /**
     * Each setter puts one extra on the same Intent and returns this. The keys match the ones
     * readIntentExtras reads back.
     */
    public static class WebViewIntentBuilder {
        public Context context;
        public Intent intent;
        public WebViewIntentBuilder() {

        }

        public WebViewIntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, HipuWebViewActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if(!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        /**
         * Same as the other constructor, but the intent targets the given class instead of this
         * activity.
         */
        public WebViewIntentBuilder(Context context, Class activity) {
            this.context = context;
            this.intent = new Intent(context, activity);
            if(!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }

        public WebViewIntentBuilder asBuilder() {
            return this;
        }


        /**
         * Returns the live Intent rather than a copy, so setters called afterwards still change
         * what is launched.
         */
        public Intent build2() {
            return this.intent;
        }

        public WebViewIntentBuilder setTitle(String title) {
            intent.putExtra("title", title);
            return this;
        }

        public WebViewIntentBuilder setReportPage(ContentValues value) {
            intent.putExtra("report_page", value);
            return this;
        }


        public WebViewIntentBuilder setActionSrc(int actionSrc) {
            intent.putExtra("actionSrc",actionSrc);
            return this;
        }

        /**
         * @param url
         *            内容URL，不能为空
         * @return build
         */
        public WebViewIntentBuilder setUrl(String url) {
            intent.putExtra("url", url);
            return this;
        }


        /**
         * 当前WebView页面所对应的{@link Card}的impid
         *
         * @param imp
         *            Card的impid
         */
        public WebViewIntentBuilder setImpId(String imp) {
            intent.putExtra("impid", imp);
            return this;
        }

        /**
         * 当前WebView页面所对应的{@link Card}的logMeta
         *
         * @param meta
         *            Card的logmeta字符串
         */
        public WebViewIntentBuilder setLogMeta(String meta) {
            intent.putExtra("logmeta", meta);
            return this;
        }

        public WebViewIntentBuilder setBackBtnVisible(boolean visible) {
            intent.putExtra("webview_backBtn_visible", visible);
            return this;
        }

        public WebViewIntentBuilder setFromExternal(boolean external) {
            intent.putExtra("fromExternal", external);
            return this;
        }

        public WebViewIntentBuilder setSourceType(int type) {
            intent.putExtra("source_type", type);
            return this;
        }

        public WebViewIntentBuilder setDeepMessage(String msg) {
            intent.putExtra("deepMeassage", msg);
            return this;
        }

        public WebViewIntentBuilder addCard(Card card) {
            intent.putExtra("card", card);
            return this;
        }



        public WebViewIntentBuilder setFromNewsContent(boolean b) {
            intent.putExtra("from_news_content", b);
            return this;
        }

        public WebViewIntentBuilder setPushMeta(PushMeta pushMeta) {
            intent.putExtra("push_meta", pushMeta);
            return this;
        }

        /**
         * Any value outside SUPPORTED_TOOLBAR_TYPE becomes "top" when the activity reads it.
         */
        public WebViewIntentBuilder setToolbarType(String type) {
            intent.putExtra("webview_toolbar_type", type);
            return this;
        }

    }
    /**
     * Builds the intent and starts it in one step with a fixed "top" toolbar. It uses the same
     * extra keys as the builder.
     */
    public static void launchUrlDoc(Context context, Card card, String url, String title) {
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("card", card);
        intent.putExtra("title", title);
        intent.putExtra("webview_toolbar_type", TOOLBAR_TYPE_TOP);
        context.startActivity(intent);
    }
    /**
     * Source type 17 makes onBackPressed bring the main task forward when the page closes. With a
     * push_meta extra present, handlePushSource also sends event 3018 and dispatches a
     * ClearUnreadRequest.
     */
    public static Intent generateLaunchIntentForUrlPush(Context context, String url, String title) {
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("webview_toolbar_type", TOOLBAR_TYPE_TOP);
        intent.putExtra("title", title);
        intent.putExtra("source_type", 17);
        return intent;
    }
    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder builder) {
        // The statistics builder receives the report values only when the intent carried them.
        if(mReportContentValues != null) {
            builder.addParams(mReportContentValues);
        }
    }

    @Override
    public boolean allowSwipeBack() {
        // Swipe-back is disabled only for source types 11 and 30.
        return mSourceType != 11 && mSourceType != 30;
    }

    public void bindPhoneToAccountSuccessCompletion(){
        if(mWebFragment != null){
            // Calls the page's bridge callback. Before onCreate has found the fragment it does
            // nothing.
            mWebFragment.evaluateJs("javascript:window.wellatro.bindPhoneToAccountSuccessCompletion()");
        }
    }

    @Override
    public void finish() {
        // Before the JS bridge is ready, the activity finishes at once and then the web view is
        // cleared.
        if(!mWebFragment.isJsBridgeReady()){
            super.finish();
            mWebFragment.clearWebView();
        }else{
            // Once the bridge is ready, the real finish is delayed by 2500 ms through superFinish.
            // Each call schedules its own delayed finish.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    superFinish();
                }
            }, 2500);
        }
    }
    /**
     * Lets the delayed Runnable reach Activity.finish directly. Calling finish() there would enter
     * the override again and schedule another delay.
     */
    public final void superFinish(){
        super.finish();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        // Fullscreen on an immersive window gets the black status-bar layout. Fullscreen without
        // immersion falls through to the last branch.
        if(WindowHelper.isImmersive(this) && TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType)){
            return R.layout.ad_toolbar_black_status_bar_layout;
        }
        if(TOOLBAR_TYPE_TOP.equals(toolbarType)) {
            return R.layout.toolbar_webview_default_layout;
        }else if(TOOLBAR_TYPE_TRANSPARENT.equals(toolbarType)){
            return R.layout.toolbar_main_bg_status_bar_layout;
        }else {
            // Used for none, image, excitation and non-immersive fullscreen.
            return R.layout.toolbar_navibar_bg_status_bar_layout;
        }
    }

    public final boolean isFullscreenToolbar() {
        return TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType);
    }

    public final boolean isImageToolbar() {
        return TOOLBAR_TYPE_IMAGE.equals(toolbarType);
    }

    /**
     * Returns the card's docid, not the docId field read from the intent. It is an empty string
     * when there is no card.
     */
    public final String getDocId() {
        String docId = "";
        if (mCard != null)
            docId = mCard.docid;
        return docId;
    }

    @Override
    public int getPageEnumId() {
        // Returns 6049 for hotlist cards and 27 for everything else, including when there is no
        // card. Several events use this as their page id.
        if (mCard != null) {
            if (TextUtils.equals(mCard.cType, "hotlist"))
                return 6049;
        }
        return 27;
    }

    @Override
    public String getActionSrc() {
        return "";
    }

    public void getWeChatInfoToH5(String json){
        if(mWebFragment != null){
            // json is placed into the script without quoting. The caller must pass a valid
            // JavaScript object literal, or the call fails inside the page.
            mWebFragment.evaluateJs("javascript:window.wellatro.getWeChatUserInfoCompletion(" + json + ")");
        }
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        // Returns true for every toolbar type except fullscreen and image; for those two it
        // returns false.
        return !isFullscreenToolbar() && !isImageToolbar() && (!TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType) || WindowHelper.isImmersive(this) && RomUtil.isSupportedRom());
    }

    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * Replaces __USERID__ with the account id and __TIME__ with the current milliseconds. On URLs
     * from two specific hosts it also fills __GAMEAPPID__ with a fixed app id and __SIGN__ with a
     * signature.
     */
    public final void applyUrlPlaceholders(){
        if(TextUtils.isEmpty(mPageURL)){
            return;
        }

        if(mPageURL.contains("__USERID__")){
            mPageURL = mPageURL.replace("__USERID__", String.valueOf(UserDataStore.getInstance().getAccount().userId));
        }

        // The time is read once, so __TIME__ and the string hashed for __SIGN__ carry the same
        // value.
        long curTime = System.currentTimeMillis();
        if(mPageURL.contains("__TIME__")){
            mPageURL = mPageURL.replace("__TIME__", String.valueOf(curTime));
        }

        if(mPageURL.contains("hifive.tzsports.com") || mPageURL.contains("wagame.com.cn")){
            if(mPageURL.contains("__GAMEAPPID__")){
                mPageURL = mPageURL.replace("__GAMEAPPID__", "YOUR_GAME_APP_ID");
            }
            if(mPageURL.contains("__SIGN__")){
                try {
                    // The signature is the MD5 hex of app id, secret, time and user id joined in
                    // that order, converted to upper case.
                    String original = "YOUR_GAME_APP_ID" + "YOUR_GAME_SECRET" + curTime + UserDataStore.getInstance().getAccount().userId;
                    mPageURL = mPageURL.replace("__SIGN__", Md5Util2.md5Hex(original).toUpperCase());
                } catch (Exception e) {
                    LogUtils3.logException(e);
                }
            }
        }

    }

    /**
     * initWebFragment calls this before applyUrlPlaceholders, so the parameter is added to the URL
     * with its raw placeholders. For example, at font level 0 a URL ending in "?a=1" becomes one
     * ending in "?a=1&wellatro_fs=1".
     */
    public final void appendWellatroFsParam() {
        // Ad pages never get the font-size parameter. A URL that already contains wellatro_fs
        // anywhere is also left as is.
        if(adCard != null){
            return;
        }
        if(TextUtils.isEmpty(mPageURL) || mPageURL.contains("wellatro_fs")){
            return;
        }

        try {
            Uri uri = Uri.parse(mPageURL);
            // The level is shifted by one, so font level 0 gives wellatro_fs=1. onFontSizeChange
            // uses the same offset for its "f-" class.
            mPageURL = uri.buildUpon().appendQueryParameter("wellatro_fs", String.valueOf(FontSizeManager.getFontSizeLevel()+1)).build().toString();
        }catch (Exception e){
            // If parsing fails, mPageURL keeps its previous value and the page loads without the
            // parameter.
            LogUtils3.logException(e);
        }
    }

    @Override
    public boolean isNeedReportData() {
        // With no card, reporting stays on. The three hot-list card classes below turn it off.
        if(mCard == null){
            return true;
        }
        if (mCard instanceof HotNewReBangCard.HotNewModule) {
            return false;
        } else if (mCard instanceof ReBangCard) {
            return false;
        }else if(mCard instanceof HotEventCard){
            return false;
        }
        return true;
    }

    @Override
    public boolean needEnterPageReport(){
        return false;
    }

    // have or not has share button
    public boolean isShareEnabled2() {
        // A share request from the page wins over the card checks. Otherwise sharing needs a card
        // that is real content and not hotevent.
        if(shareButtonVisible){
            return true;
        }

        if (mCard == null || mCard.cTypeIs("hotevent") ||
                !mCard.isRealContent()) {
            return false;
        }
        return true;
    }

    @Override
    public void onBack(View view) {
        //退出WebView
        onBackPressed();
        return;
    }

    /**
     * 点击分享按钮会调用这个方法
     */
    public void onShare(final View view) {
        // The praise-contest event 702 is sent before any other branch, so it fires even when the
        // share dialog path is taken.
        if(!TextUtils.isEmpty(mPageURL) && mPageURL.contains("praise-contest")) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(702);
            eventBuilder.page(6029);
            eventBuilder.send();
        }
        if (!isShareEnabled2()) {
            // Without sharing enabled, a scenario-6 dialog is shown. Its more-menu action reloads
            // the page through onRefresh.
            ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
            builder.setScenario(6);
            final ShareDialogFragment fragment = ShareDialogFragment.newInstance(builder);
            fragment.show(getSupportFragmentManager(), null);
            fragment.setMoreMenuListener(new ShareDialogFragment.MoreMenuListener() {
                @Override
                public void onMenuAction(int id) {
                    onRefresh(view);
                }
            });
            return;
        }
        // Hot card types open the base class's more menu. Other cards are shared with shareButton
        // as the anchor, and this branch returns before shareData.
        if (mCard != null) {
            if(mCard.cTypeIs("hotevent") || mCard.cTypeIs("hot_tracking") || mCard.cTypeIs("hotlist")) {
                super.onMoreClicked(view);
            }else{
                onShareClicked(shareButton, mCard);
            }
            return;
        } else {
            //没有Card信息，下载之，否则没法分享
            mWebFragment.downloadShareImage();
        }
        mWebFragment.shareData();
    }

    public void showComment() {
        // Does nothing on pages that have no comment panel.
        if (commentPanel != null)
            commentPanel.showFragment();
    }

    public void onCommentClicked(View view) {
        showComment();
        // Logs event 904 with the current page id and the card, which may be null.
        LogReporter.logCardExtraEvent(904, getPageEnumId(), mCard, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This result pair passes back the night-mode and subscription flags. data is read without
        // a null check here, unlike in the code-8 branch below.
        if (requestCode == 987 && resultCode == 654) {
            boolean nightModeFlag = data.getBooleanExtra("nightModeStatusChanged", false);
            boolean subscribeStatusFlag = data.getBooleanExtra("subscribeStatusChanged", false);
            if (nightModeFlag) {
                boolean nightModeStatus = NightModePrefs.getInstance().isNightMode();
                // Sends 1 for night mode and 0 for day. The guard inside the script makes it
                // harmless on pages that lack the function.
                mWebFragment.evaluateJs("javascript:window.wellatro.HB_setNightMode && window.wellatro.HB_setNightMode(" + (nightModeStatus ? 1 : 0) + ");void(0);");
            }

            if (subscribeStatusFlag) {
                mWebFragment.evaluateJs("javascript:window.wellatro.HB_RefreshSubsceribe();");
            }
            return;
        } else if (requestCode == 8) {
            if(data != null) {
                boolean hasAddContent = data.getBooleanExtra("customContentOk", false);
                if (hasAddContent) {
                    EventBus.getDefault().post(new NoopEvent());
                }
            }
            return;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = newConfig.orientation;
        // Back in landscape first rotates the screen to portrait (see onBackPressed). The
        // resulting change to portrait lands here, and finishWithResult then exits because
        // exitMode is already 2.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            finishWithResult();
        }
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must run before setContentView, because the toolbar type it sets decides which layout is
        // inflated.
        readIntentExtras(getIntent());

        if(isImageToolbar()){
            setContentView(R.layout.hipu_web_view_image_layout);
        }else {
            setContentView(R.layout.hipu_web_view_layout);
        }

        if(isFullscreenToolbar()){
            SystemBarHelper.getInstance().initWith(this);
        }

        // The fragment is inflated with the layout. From here on the later calls in this method
        // depend on it being present.
        mWebFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);

        rootView = findViewById(R.id.root_view);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        toolbarBackButton = (ImageButton) findViewById(R.id.btnBack);
        fullscreenBackButton = (ImageButton) findViewById(R.id.h5_fullscreen_back);
        shareButton = (ImageButton) findViewById(R.id.h5_fullscreen_share);
        moreButton = (ImageView) findViewById(R.id.more_button);
        weMediaDivider = findViewById(R.id.yidianhao_divider);
        rpCloseButton = (ImageView) findViewById(R.id.rp_close);
        // The close event 2502 records "help" or "initiative", depending on whether the share
        // explanation is ready.
        if (rpCloseButton != null) {
            rpCloseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                    builder.page(6055);
                    builder.module(6598);
                    builder.addParam("activity_code","SXJ");
                    builder.addParam("from_id", ShareExplainState.getInstance().isExplainReady() ? "help" : "initiative");
                    builder.action("close");
                    builder.send();
                }
            });
        }

        if (backButton != null) {
            backButton.setOnClickListener(goBackClickListener);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(backClickListener);
        }

        if (fullscreenBackButton != null) {
            fullscreenBackButton.setOnClickListener(backClickListener);
        }

        if (toolbarBackButton != null) {
            toolbarBackButton.setOnClickListener(backClickListener);
        }

        if (shareButton != null) {
            shareButton.setOnClickListener(shareClickListener);
        }

        if (moreButton != null) {
            moreButton.setOnClickListener(shareClickListener);
        }

        backButtonContainer = (FrameLayout) findViewById(R.id.btnBackContainer);
        // In fullscreen the page draws under the status bar, so the back button is pushed down by
        // the status-bar height.
        if (isFullscreenToolbar()) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backButtonContainer.getLayoutParams();
            lp.topMargin = SystemBarUtil2.getStatusBarHeight();
            backButtonContainer.setLayoutParams(lp);
        }

        maskView = findViewById(R.id.mask);
        adLogoView = (YdNetworkImageView) findViewById(R.id.adLogo);
        adRightTextView = (TextView) findViewById(R.id.adRightTextView);
        titleView = (TextView) findViewById(R.id.txtTitle);
        webHeader = findViewById(R.id.webHeader);
        toolbarContainer = findViewById(R.id.toolbar_container);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        if (null != mCard) {
            if (mCard.cTypeIs("hotevent") || mCard.cTypeIs("hot_tracking") || mCard.cTypeIs("hotlist") || isHotRankingPage()) {
                // When the root view has a grandparent, a full-size container padded below the
                // status bar is added there and brought to the front, so the panel covers the
                // page. Otherwise the panel uses R.id.container.
                if(rootView.getParent() != null && rootView.getParent().getParent() != null) {
                    FrameLayout commentContainer = new YdFrameLayout(this);
                    commentContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    commentContainer.setPadding(0, SystemBarUtil2.getStatusBarHeight(), 0, 0);
                    commentContainer.setId(R.id.comment_container_id);
                    ViewGroup parent = (ViewGroup) rootView.getParent().getParent();
                    parent.addView(commentContainer);
                    commentContainer.bringToFront();
                    commentPanel = new CardFragmentController(this, null, R.id.comment_container_id, 2);
                }
                else {
                    commentPanel = new CardFragmentController(this, null, R.id.container, 2);
                }
                // The flag passed to loadCard is true only for source types 26, 35 and 11.
                commentPanel.loadCard(mCard, mSourceType == 26 || mSourceType == 35 || mSourceType == 11, getCommentDetailHelper());
                commentPanel.setTabIndex(NightModePrefs.getInstance().isNightMode() ? R.color.panel_bg_nt : R.color.panel_bg);
                commentPanel.setAutoScroll(true);
                commentPanel.setShowTitle(isImageToolbar());
            }
        }

        // Source type 7 is used when a push meta came with the intent, and 0 otherwise. For
        // example, a hotevent card with displayType 1005 logs on channel 71 with this source type.
        int srcType = mPushMeta == null ? 0 : 7;
        OnlinePlayLogBuilder.OnlinePlayLogParams locatLogParams;
        if (mCard != null && (mCard.cTypeIs("hotevent") || mCard.cTypeIs("hot_tracking") || mCard.cTypeIs("hotlist"))) {
            int channelLog = 22;
            int actionSrc = srcType;

            if (mCard.cTypeIs("hotlist")) {
                if(isHotRankingPage()){
                    // Only hotlist cards on the hot-ranking page use channel 55, and they report
                    // mActionSrc instead of the push-based source type.
                    channelLog = 55;
                    actionSrc = mActionSrc;
                }
            }else if(mCard.cTypeIs("hotevent")) {
                if(mCard.displayType == 1005)  {
                    channelLog = 71;
                }
            }

            locatLogParams = OnlinePlayLogBuilder.create(channelLog);
            locatLogParams.setImpressionId(mCard.impId);
            locatLogParams.setContentType(mCard.cType);
            locatLogParams.setGroupId(mCard.groupId);
            locatLogParams.setGroupFromId(mCard.groupFromId);
            locatLogParams.setChannelFromId(mCard.channelFromId);
            locatLogParams.setPushMeta(mPushMeta);
            locatLogParams.setSrcType(actionSrc);
            reporter = locatLogParams.build();
            reporter.setItemId(mCard.id);
            // The card's transInfo is its algorithm meta JSON.
            reporter.setAlgoJson(mCard.transInfo);
        } else {
            // Pages without a hot card log on channel 32 and carry no card ids.
            locatLogParams = OnlinePlayLogBuilder.create(32);
            locatLogParams.setPushMeta(mPushMeta);
            locatLogParams.setSrcType(srcType);
            reporter = locatLogParams.build();

        }

        // Recolours the comment panel tab whenever night mode changes, using the same colours
        // chosen just above.
        panelReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent) {
                if(commentPanel != null) {
                    commentPanel.setTabIndex(NightModePrefs.getInstance().isNightMode() ? R.color.panel_bg_nt : R.color.panel_bg);
                }
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(this, panelReceiver);

        commentsButton = (YdImageView) findViewById(R.id.frame_comments_button);
        commentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClicked(v);
            }
        });

        toolbarContainerFrame = findViewById(R.id.toolbar_container_frame);
        // Hidden until setCardCommentCount receives a positive count.
        toolbarContainerFrame.setVisibility(View.GONE);

        commentCountView = (YdTextView) findViewById(R.id.text_comment);

        shareIcon = (NewsBottomShareIcon) findViewById(R.id.button_share);
        shareIcon.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClicked(v, mCard);
            }
        });

        // initWebLayout hooks the progress bar to the fragment and sets the header before
        // initWebFragment starts the load.
        initWebLayout();
        initWebFragment();

        // Guarded script, so it does nothing when the page does not define the function.
        mWebFragment.evaluateJs("javascript:window.wellatro && window.wellatro.HB_sendLog && window.wellatro.HB_sendLog('view')");

        // Skipped when reporting is disabled in the app configuration. The 2301 event below is
        // sent in either case.
        if (!AppConfig.getInstance().isReportDisabled()) {
            reportEnterPage();
        }

        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2301);
        eventBuilder.page(getPageEnumId());
        eventBuilder.docId(getDocId());
        eventBuilder.cardType(getCardType());
        eventBuilder.addParams(mReportContentValues);
        eventBuilder.send();

        StatusBarHelper.init(this);

        WifiChangeNotifier.getInstance().addListener(this);
        FontSizeManager.addListener(this);

        // The image layout does not use the back-button container.
        if(isImageToolbar()){
            backButtonContainer.setVisibility(View.GONE);
        }

        if(TOOLBAR_TYPE_EXCITATION.equals(toolbarType)){
            // The excitation type hides the base toolbar entirely.
            findViewById(R.id.base_toolbar_container).setVisibility(View.GONE);
        }
    }

    public final String getCardType() {
        // Empty string when there is no card.
        String cardType = "";
        if(mCard != null){
            cardType = mCard.cType;
        }
        return cardType;
    }

    @Override
    public void onDestroy() {
        // Undoes the receiver and listener registrations made in onCreate.
        NightModeBroadcasts.unregisterNightModeReceiver(this, panelReceiver);
        WifiChangeNotifier.getInstance().removeListener(this);
        FontSizeManager.removeListener(this);
        super.onDestroy();
        try {
            // Runs after super.onDestroy to blank the page. Any exception is only logged, so the
            // rest of the teardown still runs.
            mWebFragment.loadPageUrl("about:blank");
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
        // The guard matches the one in onCreate, so unregistering only happens if registration
        // took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoveRewardEvent lre) {
        // lre.rewarded is inserted directly as the function's argument.
        mWebFragment.evaluateJs("javascript:window.refreshProgress(" + lre.rewarded + ");void(0);");
    }

    @Override
    public void onFontSizeChange() {
        // For example, level 2 sends class "f-3", matching wellatro_fs=3 on the initial load.
        final String klass = "f-" + (FontSizeManager.getFontSizeLevel() + 1);

        // Sent through loadPageUrl with a javascript: URL, and only while the fragment is
        // attached.
        if (mWebFragment != null && mWebFragment.isAdded()) {
            mWebFragment.loadPageUrl("javascript:window.wellatro && window.wellatro.HB_setFontSize('" + klass + "');void(0);");
        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);

        // Runs setHeader again so the default colours in resetToolbarColors follow the new mode,
        // unless the page set its own colours.
        if (!TextUtils.isEmpty(pageTitle)) {
            setHeader(pageTitle, null, null);
        }
    }

    @Override
    public void onPageLoadFinished() {
        if (shareButton != null) {
            // Only enables the button. initWebLayout hid it, and only showShareButton makes it
            // visible again.
            shareButton.setEnabled(true);
        }
        if(closeButton != null){
            // The close button appears only when the web view has history to go back through.
            closeButton.setVisibility(mWebFragment.canGoBackInWeb() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPagePreload(String currentURL) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(View view) {
        //刷新
        mWebFragment.reloadWeb();
    }

    @Override
    public void onResume() {
        super.onResume();
        maskView.setVisibility(View.GONE);
        // The page receives the sub-channel callback only when the title equals the we_media
        // string.
        if (TextUtils.equals(pageTitle, getResources().getText(R.string.we_media))) {
            mWebFragment.evaluateJs("javascript:window.wellatro.subChannelCallback();");
        }
        // This one-shot flag is consumed: the page is told once and the flag is cleared.
        if(ShareExplainState.getInstance().isShareEnabled()){
            mWebFragment.evaluateJs("javascript:window.wellatro.shareTextToWeChatPrivateMessageCompleted()");
            ShareExplainState.getInstance().setShareEnabled(false);
        }
        // Restarts shake detection after onStop unregistered its sensor.
        if(shakeDetector != null){
            shakeDetector.start();
        }
    }

    @Override
    public void onSendFinish(Intent data) {
        super.onSendFinish(data);
        // Without a card nothing is refreshed. Otherwise the page reloads its comment counts and
        // the native icon is updated.
        if (mCard == null) {
            return;
        }

        mWebFragment.evaluateJs("javascript:window.refreshHotRankingCommetensNum()");
        updateCommentIcon();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the shake sensor while the activity is not visible. onResume starts it again.
        if(shakeDetector != null){
            shakeDetector.unregisterSensor();
        }
    }

    @Override
    public void onWifiChange(boolean wifiAvailable) {
        // Passes the Boolean as a literal true or false argument.
        mWebFragment.evaluateJs("javascript:window.wellatro.HB_onWifiChange(" + wifiAvailable + ");void(0);");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        return;
    }

    @Override
    public void onWriteComment(View v) {
        super.onWriteComment(v);
    }

    /**
     * Locks portrait and sets the card, group, listeners and log info before loading. The URL is
     * rewritten last, font-size parameter first and placeholders second, and only then loaded.
     */
    public void initWebFragment() {
        setPortraitOrientation();
        loadCard();
        //load channel and group info
        if (!TextUtils.isEmpty(groupId)) {
            // The group comes from the user data cache. An unknown id shows no cover.
            Group group = UserDataStore.getInstance().getUserDataCache().getGroupById(groupId);
            if (group != null) {
                mWebFragment.setGroup(group);
                mWebFragment.showCover();
            }
        }

        mWebFragment.setActionSrc(getPageName());
        mWebFragment.setPagePreloadListener((YdWebViewFragment.PagePreloadListener) this);
        mWebFragment.setPageLoadFinishedListener((YdWebViewFragment.PageLoadFinishedListener) this);
        mWebFragment.setLogInfo(docId, logMeta, impId);
        mWebFragment.setThirdPartyOpen(fromNewsContent);
        appendWellatroFsParam();
        applyUrlPlaceholders();
        mWebFragment.loadPageUrl(mPageURL);
    }

    /**
     * Passing true builds a new detector whose listener reports status 1 when a shake starts and
     * status 2 after 1500 ms. Passing false clears the debounce flag and releases the detector.
     */
    public void phoneShakeHandler(final boolean onOrOff) {
        if (onOrOff) {
            shakeDetector = new ShakeDetector(
                    ContextHolder4.getCurrentContext());
            shakeDetector.setShakeListener(new ShakeDetector.OnShakeListener() {
                @Override
                public void onShake() {
                    // Shakes during the 1500 ms window after a shake are ignored.
                    if (shaking) {
                        //do nothing
                    } else {
                        shaking = true;
                        setShakeStatus(1);
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            vibrator.vibrate(1500);
                        }
                        // The reset is posted to the main looper, so shaking changes back on the
                        // main thread.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                shaking = false;
                                setShakeStatus(2);
                            }
                        }, 1500);
                    }
                }
            });
        } else {
            shaking = false;
            if(shakeDetector != null){
                shakeDetector.unregisterSensor();
                shakeDetector.clearShakeListener();
                shakeDetector = null;
            }
        }
    }

    /**
     * Both hides and disables the button. onPageLoadFinished enables it again but does not show
     * it.
     */
    public void hideShareButton(){
        if(shareButton != null){
            shareButton.setVisibility(View.GONE);
            shareButton.setEnabled(false);
        }
    }

    public void setCardCommentCount(int count) {
        // Ignored without a card, for ad cards and on pages other than hot ranking.
        if (mCard == null || mCard instanceof AdvertisementCard ) {
            return;
        }
        if (!isHotRankingPage()) {
            return;
        }
        // A positive count is stored on the card and shown. Zero or less hides the whole bottom
        // frame.
        if (count > 0) {
            toolbarContainerFrame.setVisibility(View.VISIBLE);
            mCard.commentCount = count;
            updateCommentIcon();
        } else {
            toolbarContainerFrame.setVisibility(View.GONE);
        }
    }

    public void setHeader(String title, String logoURL, String adClickInfo) {
        // Only the "top" toolbar has this header; the other types ignore the call.
        if (TOOLBAR_TYPE_TOP.equals(toolbarType)) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // A logo URL tints the back icon with panel_bg, loads the logo as the header
            // background and uses white title text. Without a logo, the default colours are
            // restored unless the page set its own.
            if (!TextUtils.isEmpty(logoURL)) {
                Drawable drawable = backButton.getDrawable().mutate();
                backButton.setImageDrawable(ColorParser2.tint(drawable, getResources().getColorStateList(R.color.panel_bg)));

                cacheAndLoadBackground(logoURL);

                int textColor = NightModePrefs.getInstance().isNightMode()
                        ? getResources().getColor(R.color.text_white_nt)
                        : getResources().getColor(R.color.text_white);
                titleView.setTextColor(textColor);
            } else if (!isSetTopColor) {
                resetToolbarColors();
            }

            // adClickInfo is used as an image URL for adLogoView.
            if (!TextUtils.isEmpty(adClickInfo)) {
                adLogoView.setVisibility(View.VISIBLE);
                adLogoView.withCache(true).withImageUrl(adClickInfo).build();
            } else {
                adRightTextView.setVisibility(View.GONE);
                adLogoView.setVisibility(View.GONE);
                // The we_media title hides the more button, keeping its space because it is
                // INVISIBLE rather than GONE, and shows the divider.
                if (TextUtils.equals(title, getResources().getText(R.string.we_media))) {
                    moreButton.setVisibility(View.INVISIBLE);
                    weMediaDivider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void initWebLayout() {
        if (TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType)) {
            SystemBarUtil2.setStatusBarDarkWithSave(this, false);
            mWebFragment.enableFullscreen();
        }

        // Order of precedence: cached image, then bg_color, then the white_bgd resource. A
        // bg_color that parses to 0xffffffff is treated as if no colour were given.
        final String cachedPath = getCachedImagePath();
        if(!TextUtils.isEmpty(cachedPath)){
            rootView.setBackground(Drawable.createFromPath(cachedPath));
        }else if(backgroundColor != 0xffffffff){
            rootView.setBackgroundColor(backgroundColor);
        }else {
            rootView.setBackgroundColor(getResources().getColor(R.color.white_bgd));
        }

        updateToolbarVisibility();
        // The share button stays hidden until the page calls showShareButton.
        hideShareButton();

        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }

        if (progressBar != null) {
            // The progress bar is shown and handed to the fragment only for toolbar types other
            // than fullscreen and image.
            if (!TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType) && !isImageToolbar()) {
                progressBar.setVisibility(View.VISIBLE);
                mWebFragment.setPageProgressBar(progressBar);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(pageTitle)) {
            setHeader(pageTitle, null, null);
        }
    }

    public final String getCachedImagePath() {
        // Looks in the in-memory path cache first, then in the file cache, and decodes the file to
        // confirm it is a usable image.
        if(TextUtils.isEmpty(imageKey)){
            return null;
        }
        String path = AdImageDownloadUtil.imagePathCache.get(imageKey);
        if(TextUtils.isEmpty(path)){
            path = AdImageDownloadUtil.getCachedFilePath(imageKey);
        }
        // An image that cannot be decoded counts as missing, so initWebLayout falls back to a
        // colour.
        if(BitmapFactory.decodeFile(path) == null){
            return null;
        }
        return path;
    }

    public final void updateToolbarVisibility(){
        // none hides every back control. fullscreen swaps the toolbar back button for the
        // fullscreen one. excitation shows the fullscreen button only if backBtnVisible.
        // transparent changes nothing. top and image hide the container.
        if(TOOLBAR_TYPE_NONE.equals(toolbarType)){
            backButtonContainer.setVisibility(View.GONE);
            toolbarBackButton.setVisibility(View.GONE);
            fullscreenBackButton.setVisibility(View.GONE);
        }else if(TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType)){
            toolbarBackButton.setVisibility(View.GONE);
            fullscreenBackButton.setVisibility(View.VISIBLE);
        }else if(TOOLBAR_TYPE_TRANSPARENT.equals(toolbarType) || TOOLBAR_TYPE_EXCITATION.equals(toolbarType)){
            if(TOOLBAR_TYPE_EXCITATION.equals(toolbarType)){
                fullscreenBackButton.setVisibility(backBtnVisible ?  View.VISIBLE : View.GONE);
            }
        }else {
            backButtonContainer.setVisibility(View.GONE);
        }
    }

    public void setThemeColor(final String color, final String textColor) {
        // Ignored on the image toolbar and when the layout has no toolbar container. The flag is
        // set at once, before the posted Runnable runs.
        if (toolbarContainer != null && !isImageToolbar()) {
            // Posting to the view runs the change on the UI thread, so the page bridge can call
            // this from any thread. White is the fallback for both colours.
            toolbarContainer.post(new Runnable() {
                @Override
                public void run() {
                    toolbarContainer.setBackgroundColor(ColorParser2.parseColor(color, 0xffffffff));

                    if (backButton != null) {
                        Drawable drawable = backButton.getDrawable().mutate();
                        backButton.setImageDrawable(ColorParser2.tint(drawable, ColorStateList.valueOf(ColorParser2.parseColor(textColor, 0xffffffff))));
                    }

                    if (moreButton != null) {
                        Drawable drawable = moreButton.getDrawable().mutate();
                        moreButton.setImageDrawable(ColorParser2.tint(drawable, ColorStateList.valueOf(ColorParser2.parseColor(textColor, 0xffffffff))));
                    }
                }
            });

            isSetTopColor = true;
        }
    }

    public final void resetToolbarColors() {
        Resources res = getResources();
        int backgroundColor;
        int textColor;
        // Applies the day or night navigation-bar colours and the matching back icon, which
        // replaces any earlier tint.
        if (NightModePrefs.getInstance().isNightMode()) {
            backgroundColor = res.getColor(R.color.navi_bar_bg_nt);
            textColor = res.getColor(R.color.title_text_nt);
        } else {
            backgroundColor = res.getColor(R.color.navi_bar_bg);
            textColor = res.getColor(R.color.title_text);
        }
        webHeader.setBackgroundColor(backgroundColor);
        titleView.setTextColor(textColor);
        adLogoView.setVisibility(View.GONE);
        backButton.setImageResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.selector_big_back_black_button_nt : R.drawable.selector_big_back_black_button);
    }

    public void setShakeStatus(int status) {
        if (mWebFragment != null) {
            JSONObject json = new JSONObject();
            try {
                // The page receives an object such as {"status":1}.
                json.put("status", status);
                mWebFragment.evaluateJs("javascript:window.wellatro.phoneShakeHandlerCompletion(" + json + ")");
            } catch (JSONException e) {
                //ignore
            }
        }
    }

    /**
     * 装载CardFragemnt
     */
    public void loadCard() {
        // Without a card the fragment receives none.
        if (null != mCard) {
            mWebFragment.setCard(mCard);
        }

    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        // The status bar is transparent for every toolbar type except fullscreen.
        return !isFullscreenToolbar();
    }

    /**
     * 不支持横屏
     */
    public void setPortraitOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Also tells the fragment that landscape is not allowed. initWebFragment calls this before
        // loading.
        mWebFragment.setAllowLandscape(false);
    }

    public void setRRCloseBtnVisible(final boolean visible) {
        if (rpCloseButton != null) {
            // Goes through runOnUiThread so it can be called from the JS bridge thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rpCloseButton.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });
        }

    }

    public final boolean isHotRankingPage() {
        // A plain substring check. readIntentExtras uses it to force the image toolbar.
        return !TextUtils.isEmpty(mPageURL) && mPageURL.contains("app/hot-ranking");
    }

    public void setHotRankingBg(String url) {
        mWebFragment.updateHeaderImage(url);
    }

    public void setHotRankingTitle(String title) {
        mWebFragment.updateTitle(title);
    }

    public void setIgnoreGoBack(boolean ignoreGoBack) {
        this.ignoreGoBack = ignoreGoBack;
    }

    @Override
    public void onBackPressed() {
        // Finishes at once, skipping both the comment panel and the web history.
        if (ignoreGoBack) {
            finish();
            return;
        }
        // An open comment panel consumes the back press first.
        if (commentPanel != null && commentPanel.handleBackPressed())
            return;
        if (mWebFragment.canGoBackInWeb()) {
            mWebFragment.goBackInWeb();
        } else {
            // Tells the page it is closing before any native exit steps.
            mWebFragment.evaluateJs("javascript:window.wellatro.HB_closeWebView();");

            // For these source types the app's news task is moved to the front, or
            // NavibarHomeActivity is launched when no such task is found. Nothing happens if the
            // running-task list is null.
            if (mSourceType == 26 ||
                    mSourceType == 34 ||
                    mSourceType == 17 ||
                    mSourceType == 35 ||
                    mSourceType == 11) {

                List<ActivityManager.RunningTaskInfo> taskInfos = ActivityTaskUtil.getRunningTasks2(this);
                if (taskInfos != null) {
                    ActivityManager.RunningTaskInfo activityManager = ActivityTaskUtil.findOppoNewsTask(this);
                    if(activityManager != null){
                        ActivityTaskUtil.moveTaskToFront2(this, activityManager);
                    }else{
                        NavibarHomeActivity.launchToGroup(this, null, null, false);
                    }
                }
            }


            try {
                // Setting exitMode to 2 makes finishWithResult call super.onBackPressed. In
                // landscape the screen only rotates here, and onConfigurationChanged completes the
                // exit.
                exitMode = 2;
                boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                if (landscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finishWithResult();
                }
            } catch (IllegalStateException ise) {

            }

            // Logs event 1105 when at least one of the two group ids is present.
            if (!AppConfig.getInstance().isReportDisabled() && !(groupId == null && groupFromId == null)) {
                LogReporter.logNamedPairEvent(1105, groupId, groupFromId, 27);
            }
        }
    }

    public void readIntentExtras(Intent intent) {
        mReportContentValues = intent.getParcelableExtra("report_page");
        mPageURL = intent.getStringExtra("url");
        contentId = intent.getLongExtra("cid", -1);
        intent.getStringExtra("from");
        docId = intent.getStringExtra("docid");
        logMeta = intent.getStringExtra("logmeta");
        impId = intent.getStringExtra("impid");

        pageTitle = intent.getStringExtra("title");
        groupId = intent.getStringExtra("group_id");
        groupFromId = intent.getStringExtra("group_from_id");
        // mCard changes only when a card extra is present, so a card already held is not cleared.
        if(intent.getSerializableExtra("card") != null){
            mCard = (Card)intent.getSerializableExtra("card");
        }
        fromNewsContent = intent.getBooleanExtra("from_news_content", false);

        // Normalized first. A hot-ranking URL then overrides the result with "image".
        toolbarType = normalizeToolbarType(intent.getStringExtra("webview_toolbar_type"));
        backBtnVisible = intent.getBooleanExtra("webview_backBtn_visible", false);

        if (isHotRankingPage()) {
            toolbarType = TOOLBAR_TYPE_IMAGE;
        }

        // A missing or unparsable bg_color gives opaque white, which initWebLayout treats as
        // unset.
        backgroundColor = ColorParser2.parseColor(intent.getStringExtra("bg_color"), 0xffffffff);

        // The hook runs before actionSrc and source_type are read, so an override cannot rely on
        // those two fields.
        parseExtraIntent(intent);
        mActionSrc = intent.getIntExtra("actionSrc", 0);
        mSourceType = intent.getIntExtra("source_type", 0);

        // 如果是push打开的url，上报打开的doc和source
        if(intent.getSerializableExtra("push_meta") != null) {
            mPushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
            handlePushSource();
        }
    }

    /**
     * Empty hook that subclasses can override to read extra intent values.
     */
    public void parseExtraIntent(Intent intent){
    }

    public final void handlePushSource(){
        String from = "clickPushUrl";
        // Fills both app-wide group ids, and the inherited fields, with "g181" only when both
        // app-wide ids are null.
        if(AppConfig.getInstance().currentGroupId == null && AppConfig.getInstance().currentGroupFromId == null) {
            AppConfig.getInstance().currentGroupFromId = "g181";
            AppConfig.getInstance().currentGroupId = "g181";
            currentGroupFromId = "g181";
            currentGroupId = "g181";
        }
        // Source type 26 sends event 3124 and changes the reported origin. Source type 17 sends
        // event 3018 and dispatches a ClearUnreadRequest.
        if(mSourceType == 26){
            new StatisticsEvent.EventBuilder(3124).send();
            AnalyticsReporter.reportEvent(this, "openByPushTopic");
            from = "clickPushTopicDoc";
        } else if (mSourceType == 17) {
            new StatisticsEvent.EventBuilder(3018).send();
            AnalyticsReporter.reportEvent(this, "openByPush");
            new ClearUnreadRequest(null).dispatch();
        }
        // The push event uses the intent's docId field, not the card's docid.
        if(mPushMeta != null){
            LogReporter.logPushEvent(getPageEnumId(), docId, from, mPushMeta, null, null, DateUtils.currentTime());
            AnalyticsReporter.reportEvent(this, "clickPushDoc");
        }
    }

    public static String normalizeToolbarType(String type){
        // A null type matches no entry, so it returns "top".
        for(String s : SUPPORTED_TOOLBAR_TYPE){
            if(s.equals(type)){
                return s;
            }
        }
        return TOOLBAR_TYPE_TOP;
    }

    public final void finishWithResult() {
        // Does nothing until an exit path has set exitMode. For example, portrait rotations before
        // any back press are ignored.
        if (exitMode == -1) {
            return;
        }
        setResult(RESULT_OK);
        if (exitMode == 1) {
            finish();
        } else if (exitMode == 2) {
            super.onBackPressed();
        }
        // The slide-out animation is applied after either exit call.
        overridePendingTransition(0, R.anim.slide_out_right);
        return;
    }

    /**
     * updates commentCountView visibality depending on comment count
     */
    public void updateCommentIcon() {
        if (mCard == null) {
            return;
        }

        // A positive count is shown. Zero or less ends with the view gone in both branches below.
        if (mCard.commentCount > 0) {
            commentCountView.setVisibility(View.VISIBLE);
            setCommentCount(mCard, mCard.commentCount);
        } else {
            if (hasNoComments()) {
                commentCountView.setVisibility(View.GONE);
            } else {
                hideCommentCount();
            }
        }
    }

    public final boolean hasNoComments() {
        if (mCard == null) return false;
        // Government content cards never count as having no comments.
        if (mCard instanceof ContentCard && ((ContentCard)mCard).isGov)
            return false;
        return (mCard.commentCount == 0);
    }

    public final void hideCommentCount() {
        commentCountView.setVisibility(View.GONE);
    }

    /**
     * The parameter named Card hides the type name inside this method.
     */
    public final void setCommentCount(Card Card, int comment_count) {
        if (Card == null) {
            return;
        }
        CardActions.setCountText(commentCountView, comment_count);
        // Cards with enhanced comments keep the count hidden even though the text was set.
        if (Card.is_enhance_comment) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        // Dark status-bar text is used unless the window is immersive and the toolbar is
        // fullscreen.
        return !WindowHelper.isImmersive(this) || !TOOLBAR_TYPE_FULLSCREEN.equals(toolbarType);
    }

    /**
     * Records the page's request, so isShareEnabled2 follows it even when the button does not
     * exist in the layout.
     */
    public void showShareButton(boolean visible, String[] others){
        this.shareButtonVisible = visible;
        this.h5OtherShareDestination = others;
        if(shareButton != null){
            if(visible){
                shareButton.setVisibility(View.VISIBLE);
            }else{
                shareButton.setVisibility(View.GONE);
            }
        }

    }

    public void showWriteComment(final String action) {
        // Without a comment panel nothing happens and the page gets no callback.
        if (commentPanel != null)
            commentPanel.setVisibleWithListener(true, new CommentController.CommentAddedListener() {
                @Override
                public void onAdded(Comment comment) {
                    String content = comment.comment;
                    // the comment text is quoted and escaped as a JS string literal
                    mWebFragment.runScript("window.wellatro." + action + "(" + JSONObject.quote(content) + ")");

                }
            });

    }

    /* sets the h5 topic colors */
    public void setTitleColor(final String bgColor, final String titleColor) {
        // Only titleColor is checked for emptiness. bgColor must also be a valid colour string,
        // because Color.parseColor throws on invalid input.
        if (!TextUtils.isEmpty(titleColor)) {
            ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    titleView.setTextColor(Color.parseColor(titleColor));
                    webHeader.setBackgroundColor(Color.parseColor(bgColor));
                }
            });
        }
    }

    public void setWebViewTitle(String title) {
        // Ignores empty titles and layouts that have no title view.
        if (!TextUtils.isEmpty(title) && titleView != null)
            titleView.setText(title);
    }

    public final void cacheAndLoadBackground(final String url) {
        // The local path is derived from the URL, so an image that was already downloaded is
        // applied without going to the network.
        final String localPath = FileCacheUtil.buildImagePath(url, 0, null);
        File file = new File(localPath);
        if (file.exists()) {
            applyBackgroundDrawable(localPath);
        } else {
            ResourceDownloader.download(url, localPath, new EmptyTransferListener() {
                @Override
                public void onFileReady(String fileUrl, File file) {
                    super.onFileReady(fileUrl, file);
                    // If the download produced no file, the header goes back to its default
                    // colours.
                    if (file.exists()) {
                        applyBackgroundDrawable(localPath);
                    } else {
                        resetToolbarColors();
                        LogUtil2.error(TAG, "Download file error." + url);
                    }
                }

                @Override
                public void onMessage(String fileUrl, String message) {
                    super.onMessage(fileUrl, message);
                    // Download messages are only logged. The header keeps whatever background it
                    // had.
                    LogUtil2.error(TAG, "Download file error." + url);
                }
            });
        }

    }


    public final void applyBackgroundDrawable(String localPath) {
        // A null drawable, from an empty path or a failed decode, clears the header background.
        Drawable drawable = null;
        try {
            if (!TextUtils.isEmpty(localPath)) {
                drawable = Drawable.createFromPath(localPath);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webHeader.setBackground(drawable);
            } else {
                webHeader.setBackgroundDrawable(drawable);
            }
        } catch (Throwable t) {
            LogUtils3.logException(t);
            LogUtil2.error(TAG, "Serious error occurred.");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdJsonEvent adJsonEvent) {
        // The event's JSON is passed as the argument only when the event is enabled.
        if (adJsonEvent.enabled) {
            mWebFragment.evaluateJs("javascript:window.wellatro.onNoticeAdsTimeRange(" + adJsonEvent.json.toString() + ");void(0);");
        }
    }

}
