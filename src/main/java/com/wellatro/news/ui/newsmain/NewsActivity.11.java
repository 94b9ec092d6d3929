package com.wellatro.news.ui.newsmain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.excitation.ExcitationRollbackDialog;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import unnamed.AbstractAdOverlay;
import unnamed.AdConfig;
import unnamed.AdDisplayController;
import unnamed.AnalyticsReporter;
import unnamed.AppConfig;
import unnamed.BackPressListener;
import unnamed.CardDataBuilder;
import unnamed.CardPageCallback;
import unnamed.CommentViewItem;
import unnamed.ContextHolder4;
import unnamed.DeepLinkManager;
import unnamed.DeeplinkReporter;
import unnamed.ExposureTracker;
import unnamed.FavoriteHandler;
import unnamed.FontSizeManager;
import unnamed.LifecycleListener3;
import unnamed.LogReporter;
import unnamed.LogUtil2;
import unnamed.NewsCardTask;
import unnamed.NewsRelatedView;
import unnamed.NightModeListener;
import unnamed.PageLoadTimer;
import unnamed.PluginManager2;
import unnamed.PushLaunchInfo;
import unnamed.Section;
import unnamed.SendOfflineLogHelper;
import unnamed.SessionState;
import unnamed.ThemeManager;
import unnamed.Themeable;
import unnamed.UserDataStore;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity implements
        SwipableViewSwitcher.OnSwipeListener,
        CardPageCallback,
        LifecycleListener3,
        FavoriteHandler.TagCallback,
        BackPressListener,
        FontSizeManager.FontSizeListener,
        NewsRelatedView, NightModeListener, IXmPlayerStatusListener, PushLaunchInfo {
    public int titleSn;
    public NewsCardTask adHolder;
    public PushMeta pushMeta;
    public boolean fromPushNews;
    public String extraSource;
    public ArrayList<Section.Item> mRelatedList;
    public JSONObject extraJson;
    public int listIndex;
    public ExcitationRollbackDialog rollbackDialog;
    public View contentMaskView;
    public FrameLayout floatLayout;
    public ImageView headerImage;
    public NewsPushNavigationView pushNavigationView;
    public CommentViewItem commentItem;
    public View contentOverlay;
    public View recommendTipContentView;
    public View dialogContentView;
    public long lastActiveTime;
    public Dialog dialog;
    public Dialog mRecommendTipDialog;
    public ContentContainer mContentView;
    public ProgressBar progressBar;
    public boolean isBackground;
    public PageLoadTimer contentTracker;
    public int cardCommentCount;
    /**
     * Defaults to a news page, which customizeActionMenu treats as eligible.
     */
    public Card.PageType mPageType = Card.PageType.News;

    /**
     * Overlay hosted in this activity's float_navi_wnd_content container.
     */
    public final AbstractAdOverlay floatNavi = new AbstractAdOverlay() {
        @Override
        public Context getContext() {
            return NewsActivity.this;
        }

        @Override
        public int getContainerId() {
            return R.id.float_navi_wnd_content;
        }
    };
    public final Map<String, Integer> visitedDocIds = new HashMap<>(10);
    public boolean isHeaderVisible;

    public static void invokeMergeCard(NewsActivity activity, Card card) {
        activity.mergeCard(card);
    }

    /**
     * These static helpers set a field on the given activity and return the value just assigned.
     */
    public static int setListIndex(NewsActivity activity, int index) {
        activity.listIndex = index;
        return index;
    }

    public static long setLastActiveTime(NewsActivity activity, long time) {
        activity.lastActiveTime = time;
        return time;
    }

    public static void invokeHandleCommentItem(NewsActivity activity, CommentViewItem item) {
        activity.handleCommentItem(item);
    }

    public static void invokeUpdateLottieButton(NewsActivity activity, TextWithLeftLottieImageView view,
                                                boolean first, boolean second) {
        activity.updateLottieButton(view, first, second);
    }

    public static void invokeHandleTask(NewsActivity activity, BaseTask task) {
        activity.handleTask(task);
    }

    /**
     * Replaces the current card but keeps the old card's favorite, group, channel and impression
     * ids, so ids carried by the incoming card are dropped. A null card becomes an empty Card, so
     * mCard is never null afterwards.
     */
    public final void mergeCard(Card card) {
        String favoriteId = null;
        String groupId = null;
        String groupFromId = null;
        String channelId = null;
        String impId = null;
        if (mCard != null) {
            favoriteId = mCard.favoriteId;
            groupId = mCard.groupId;
            groupFromId = mCard.groupFromId;
            channelId = mCard.channelFromId;
            impId = mCard.impId;
        }
        Card newCard = card;
        if (newCard == null) {
            newCard = new Card();
        }
        if (null != mCard) {
            // The local-document flag can only be switched on across merges, never cleared.
            newCard.isLocalDoc |= mCard.isLocalDoc;
        }
        mCard = newCard;

        if (null != mCard) {
            mCard.favoriteId = favoriteId;
            mCard.favoriteId = favoriteId;
            mCard.groupId = groupId;
            mCard.groupFromId = groupFromId;
            mCard.channelFromId = channelId;
            mCard.impId = impId;
        }

        // Group ids always end up taken from AppConfig, whatever the previous card held.
        mCard.groupId = AppConfig.getInstance().groupId;
        mCard.groupFromId = AppConfig.getInstance().groupFromId;
        applyFeedbackForbidden();
        updateReviewViewVisibility();
        // Such a card turns off swipe-back and shows the close icon on the back button instead.
        if (mCard instanceof News && ((News) mCard).disableLeftSlice) {
            setSwipeBackEnable(false);
            isHeaderVisible = false;
            ((ImageButton) findViewById(R.id.btnBack)).setImageDrawable(getResources().getDrawable(R.drawable.channels_edit_close));
        }
        // a pending impression id only fills in a card that has none
        if (!TextUtils.isEmpty(extraSource) && TextUtils.isEmpty(mCard.impId)) {
            mCard.impId = extraSource;
            // Cleared so the pending value fills in at most one card.
            extraSource = null;
        }
    }

    public static View setContentMaskView(NewsActivity activity, View view) {
        activity.contentMaskView = view;
        return view;
    }

    public static void invokeHandleAlbum(NewsActivity activity, AlbumBean bean) {
        activity.handleAlbum(bean);
    }

    /**
     * A null activity makes this a no-op. actionSrc and newsPlayerSrc are only added when
     * non-empty, so the receiver sees them as absent rather than empty.
     */
    @Deprecated
    public static void launchActivity(@Nullable Activity activity, String docId,
                                      int index, int sourceType, String sourceName, String channelId,
                                      String keywords, String logMeta, String impId,
                                      Card.PageType pageType, int displayType, int titleSn, String actionSrc,
                                      String newsPlayerSrc) {
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("index", index);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourceName);
        intent.putExtra("logmeta", logMeta);
        intent.putExtra("impid", impId);
        intent.putExtra("displayType", displayType);
        intent.putExtra("title_sn", titleSn);
        if (!TextUtils.isEmpty(actionSrc)) {
            intent.putExtra("actionSrc", actionSrc);
        }
        if (!TextUtils.isEmpty(newsPlayerSrc)) {
            intent.putExtra("newsPlayerSrc", newsPlayerSrc);
        }
        activity.startActivity(intent);
    }

    public static void invokeHandleXimaAudioCard(NewsActivity activity, XimaAudioCard card) {
        activity.handleXimaAudioCard(card);
    }

    public static ExcitationRollbackDialog setRollbackDialog(NewsActivity activity, ExcitationRollbackDialog dialog) {
        activity.rollbackDialog = dialog;
        return dialog;
    }

    public static void invokeApplyDocId(NewsActivity activity, String docId) {
        activity.applyDocId(docId);
    }

    public static NewsCardTask setAdHolder(NewsActivity activity, NewsCardTask holder) {
        activity.adHolder = holder;
        return holder;
    }

    /**
     * Recolours the content of whichever push dialog is showing.
     */
    public final void updateDialogTheme(boolean nightMode) {
        TextView titleView = null;
        if (nightMode) {
            View contentView;
            if (dialog != null && dialog.isShowing()) {
                contentView = dialogContentView;
            } else if (mRecommendTipDialog != null && mRecommendTipDialog.isShowing()) {
                contentView = recommendTipContentView;
            } else {
                contentView = null;
            }
            if (contentView != null) {
                contentView.setBackground(getResources().getDrawable(R.drawable.push_bottom_nt));
                titleView = (TextView) contentView.findViewById(R.id.title);
            }
            if (titleView != null) {
                titleView.setTextColor(getResources().getColor(R.color.title_text_nt));
            }
        } else {
            View contentView;
            if (dialog != null && dialog.isShowing()) {
                contentView = dialogContentView;
            } else if (mRecommendTipDialog != null && mRecommendTipDialog.isShowing()) {
                contentView = recommendTipContentView;
            } else {
                contentView = null;
            }
            if (contentView != null) {
                contentView.setBackground(getResources().getDrawable(R.drawable.push_bottom));
                titleView = (TextView) contentView.findViewById(R.id.title);
            }
            if (titleView != null) {
                titleView.setTextColor(getResources().getColor(R.color.title_text));
            }
        }
    }

    public static ArrayList setRelatedList(NewsActivity activity, ArrayList list) {
        activity.mRelatedList = list;
        return list;
    }

    /**
     * Hands live cards over to the live plugin when it is installed.
     *
     * @return true if the plugin was started and this activity finished
     */
    public final boolean tryOpenLivePlugin(Card card) {
        // A null card is never handed over.
        if (card == null) {
            return false;
        }
        if (TextUtils.equals(card.cType, "zhibo_video") && RePlugin.isPluginInstalled("zhiboplug")
                && !PluginManager2.shouldSkip("zhiboplug", 177)) {
            Intent intent = new Intent();
            // The plugin activity starts with FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
            RePlugin.startActivity(this, intent, "zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
            finish();
            return true;
        }
        if (TextUtils.equals(card.cType, "zhibo_sports") && RePlugin.isPluginInstalled("zhiboplug")
                && !PluginManager2.shouldSkip("zhiboplug", 177)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
            RePlugin.startActivity(this, intent, "zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
            finish();
            return true;
        }
        if (TextUtils.equals(card.cType, "zhibo_imagetext") && RePlugin.isPluginInstalled("zhiboplug")
                && !PluginManager2.shouldSkip("zhiboplug", 177)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.imgtxt.ImageTextActivity");
            RePlugin.startActivity(this, intent, "zhiboplug",
                    "com.wellatro.news.zhiboplug.activity.imgtxt.ImageTextActivity");
            finish();
            return true;
        }
        return false;
    }

    /**
     * Counts the items, leaving out those of view type 66 and 45.
     */
    public final int countContentItems(List<CardDataBuilder<Card>> list) {
        if (list == null) {
            return 0;
        }
        int size = list.size();
        for (CardDataBuilder<Card> item : list) {
            int type = item.viewType;
            if (type != 66 && type != 45) {
                continue;
            }
            size--;
        }
        return size;
    }

    /**
     * Opens the document named by a browser deep link.
     */
    public final void handleBrowserIntent(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            // A link without data is ignored and leaves the card unchanged.
            return;
        }
        LogUtil2.log(TAG, "browser open app, deep_uri = " + data);
        String docId = data.getQueryParameter("docid");
        LogUtil2.log(TAG, "browser open app, docid = " + docId);
        titleSn = intent.getIntExtra("title_sn", 0);
        LogUtil2.log(TAG, "browser open app, title_sn = " + titleSn);
        String deepScheme = data.getQueryParameter("deep_data");
        LogUtil2.log(TAG, "browser open app, deep_scheme = " + deepScheme);
        extraJson = DeepLinkManager.buildDeepJson(data.getQueryParameter("deep_data"));
        LogUtil2.log(TAG, "browser open app, deep_data = " + extraJson);
        mSourceType = 12;
        contentTracker.start();
        fetchDocContent();
        AppConfig.getInstance().setLaunchedExternally(true);
        SendOfflineLogHelper.getInstance().setDebugEnabled(true);
        SendOfflineLogHelper.setActive(false);
        String from = intent.getStringExtra("s");
        // A missing or empty "s" extra is reported as "browser".
        String launchBy = TextUtils.isEmpty(from) ? "browser" : from;
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "co_open_news", "from", launchBy);
        this.mCard = new Card();
        Card card = this.mCard;
        card.id = docId;
        card.title_sn = titleSn;
        card.impId = intent.getStringExtra("impid");
        this.mCard.log_meta = intent.getStringExtra("logmeta");
        this.mCard.groupId = AppConfig.getInstance().groupId;
        this.mCard.groupFromId = AppConfig.getInstance().groupFromId;
        // The scheme-open report only goes out when the deep data parsed to a non-empty JSON
        // object.
        if (extraJson != null && !TextUtils.isEmpty(extraJson.toString())) {
            DeeplinkReporter.reportUriSchemeOpen(extraJson);
        }
        LogReporter.logCardContextEvent(getPageEnumId(), this.mCard, mSourceType, null,
                AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
        AnalyticsReporter.reportAction(ContextHolder4.getContext(), "clickDoc", "browser");
    }

    /**
     * The info argument is not read; the theme comes from ThemeManager's style for the true flag.
     */
    public static Resources.Theme createTheme(Context context, AudioCard.AdInfo info) {
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(ThemeManager.getInstance().getThemeStyle(true), true);
        return theme;
    }

    /**
     * Applies the theme to the group and to every themeable view below it.
     */
    public final void applyThemeToGroup(int viewId, Resources.Theme theme) {
        ViewGroup group = (ViewGroup) findViewById(viewId);
        if (group != null && group instanceof Themeable) {
            ((Themeable) group).setTheme(theme);
            for (View view : getAllChildrenBFS(group)) {
                if (view instanceof Themeable) {
                    ((Themeable) view).setTheme(theme);
                }
            }
        }
    }

    public final void markDocVisited(String docId) {
        // The value is always 1, so repeated visits just overwrite and the map acts as a set of
        // ids.
        visitedDocIds.put(docId, 1);
    }

    public static void launchActivity(@Nullable Activity activity, String docId,
                                      int index, int sourceType, String sourceName, String channelId,
                                      String keywords, String logMeta, String impId,
                                      Card.PageType pageType, int displayType, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("index", index);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourceName);
        intent.putExtra("logmeta", logMeta);
        intent.putExtra("impid", impId);
        intent.putExtra("displayType", displayType);
        // Unlike the other overloads, extra_info is added even when extras is null.
        intent.putExtra("extra_info", extras);
        activity.startActivity(intent);
    }

    /**
     * The card is merged first so mCard is non-null before restoring or parsing. An empty id after
     * either step finishes the activity.
     */
    public final void initData(Intent intent, Bundle savedInstanceState) {
        // the counter stops growing once it reaches 2
        int openCount = UserDataStore.getNewsOpenCount();
        if (openCount < 2) {
            openCount++;
            UserDataStore.setNewsOpenCount(openCount);
        }
        SessionState.getInstance().updateSession();
        mergeCard((Card) null);
        if (savedInstanceState != null) {
            restoreFromBundle(savedInstanceState);
        } else {
            parseIntent(intent);
        }
        // finish() does not return early; the method simply ends after it.
        if (TextUtils.isEmpty(((Card) mCard).id)) {
            finish();
        }
    }

    /**
     * Drops third-party text selection entries and inserts a favourite entry into the selection menu.
     */
    public final void customizeActionMenu(final ActionMode mode) {
        Card.PageType pageType = this.mPageType;
        if (pageType != Card.PageType.News && pageType != Card.PageType.Joke) {
            return;
        }
        Menu menu = mode.getMenu();
        List<MenuItem> list = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Intent intent = item.getIntent();
            // Items with no intent or no component are kept; only those whose component class name
            // contains the excluded package prefix are dropped.
            if (intent == null || intent.getComponent() == null
                    || !intent.getComponent().getClassName().contains("com.ss.android.article")) {
                list.add(item);
            }
        }
        // The menu is rebuilt from the kept items. If none were kept it stays empty and no
        // favourite entry is added.
        menu.clear();
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                // With one kept item the order is item 0, then favourite at 1. The kept item's
                // intent is not copied here.
                menu.add(list.get(0).getGroupId(), list.get(0).getItemId(), 0, list.get(0).getTitle());
                // Each click creates a new FavoriteHandler before storing the selection, then
                // closes the action mode.
                menu.add(0, 0, 1, "\u6536\u85cf").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem clicked) {
                        NewsActivity activity = NewsActivity.this;
                        NewsActivity.setFavoriteHandler(activity, new FavoriteHandler(activity, activity));
                        NewsActivity.this.mContentView.addSelectionToFavorites();
                        mode.finish();
                        return true;
                    }
                });
            } else {
                // Runs size + 1 times to place the extra entry at order 2. For four kept items the
                // orders are item0, item1, favourite, item2, item3.
                for (int i = 0; i < size + 1; i++) {
                    if (i <= 1) {
                        menu.add(list.get(i).getGroupId(), list.get(i).getItemId(), i, list.get(i).getTitle())
                                .setIntent(list.get(i).getIntent());
                    } else if (i == 2) {
                        menu.add(0, 0, 2, "\u6536\u85cf")
                                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem clicked) {
                                NewsActivity activity = NewsActivity.this;
                                NewsActivity.setFavoriteHandler(activity, new FavoriteHandler(activity, activity));
                                NewsActivity.this.mContentView.addSelectionToFavorites();
                                mode.finish();
                                return true;
                            }
                        });
                    } else {
                        // items after the inserted entry shift by one position
                        int source = i - 1;
                        menu.add(list.get(source).getGroupId(), list.get(source).getItemId(), i,
                                list.get(source).getTitle()).setIntent(list.get(source).getIntent());
                    }
                }
            }
        }
        for (int i = menu.size() - 1; i > 0; i--) {
            CharSequence title = menu.getItem(i).getTitle();
            if (!TextUtils.isEmpty(title)) {
                String text = title.toString();
                // Items whose titles contain either marker string get a listener that only reports
                // an action.
                if (text.contains("\u4e00\u70b9\u53d1\u73b0") || text.contains("\u4e00\u70b9\u60ca\u559c")) {
                    menu.getItem(i).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            AnalyticsReporter.reportAction(null, "wellatroSurprise", "internal");
                            // Returning false leaves the click unconsumed, so the item's own
                            // intent still runs.
                            return false;
                        }
                    });
                }
            }
        }
    }

    /**
     * Passes the whole card under "newsData" instead of a doc id; no log meta or impression id is
     * sent.
     */
    public static void launchActivity(@Nullable Activity activity, Card card, int index, int sourceType,
                                      String sourceName, String channelId, String keywords,
                                      Card.PageType pageType, int displayType,
                                      Bundle extras, String actionSrc) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("index", index);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourceName);
        intent.putExtra("displayType", displayType);
        if (extras != null) {
            intent.putExtra("extra_info", extras);
        }
        if (!TextUtils.isEmpty(actionSrc)) {
            intent.putExtra("actionSrc", actionSrc);
        }
        activity.startActivity(intent);
    }

    /**
     * Reopens this activity on top of itself for another card.
     */
    public final void relaunchWithCard(Card card) {
        Intent intent = getIntent();
        intent.setClass(this, NewsActivity.class);
        // setFlags replaces any flags the original intent had with CLEAR_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("docid", card.id);
        intent.putExtra("impid", card.impId);
        intent.putExtra("video_live", card instanceof VideoLiveCard);
        startActivity(intent);
        // No enter animation; the outgoing page fades out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    public final void showPushNavigation(ArrayList<Section.Item> list) {
        // Shown at most once, since an existing view blocks a second one. Null or empty lists are
        // ignored.
        if (list != null && list.size() != 0 && pushNavigationView == null) {
            // The float overlay is disabled while the push navigation occupies the float layout.
            floatNavi.setEnabled(false);
            pushNavigationView = new NewsPushNavigationView(this, mDocId);
            pushNavigationView.bind(pushMeta, list);
            floatLayout.addView(pushNavigationView);
        }
    }

    /**
     * Carries only the doc id, page type and display type plus optional extras; no index or source
     * type is put.
     */
    public static void launchActivity(@Nullable Activity activity, String docId, Card.PageType pageType, int displayType,
                                      Bundle extras, String actionSrc) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("pageType", pageType);
        intent.putExtra("displayType", displayType);
        if (extras != null) {
            intent.putExtra("extra_info", extras);
        }
        if (!TextUtils.isEmpty(actionSrc)) {
            intent.putExtra("actionSrc", actionSrc);
        }
        activity.startActivity(intent);
    }

    /**
     * Ads in the active ranges get show timers and reports; every view in the registry is then
     * reset. Views whose tag is not an AdDisplayController are skipped in both loops.
     */
    public static void reportAdViews(Map<Integer, ExposureTracker.ExposureInfo> impActiveRanges,
                                     Map<Integer, ExposureTracker.ExposureInfo> impRegistry) {

        for (ExposureTracker.ExposureInfo info : impActiveRanges.values()) {
            if (info != null && info.view != null) {
                Object tag = info.view.getTag(R.id.ad_view_report);
                if (tag instanceof AdDisplayController) {
                    AdDisplayController controller = (AdDisplayController) tag;
                    // The exposure time is in seconds and the timer takes milliseconds, e.g. 2
                    // becomes 2000.
                    controller.scheduleShow(AdConfig.getInstance().getViewExposeTime() * 1000);
                    // The ratio is on a 0 to 100 scale. Above half visible, the one-second timer
                    // from scheduleTencentShow starts; otherwise it is cancelled.
                    if (info.visibleRatio > 50.0) {
                        controller.scheduleTencentShow(1000);
                    } else {
                        controller.cancelTencentTimer();
                    }
                    if (info.visibleRatio > 0.0) {
                        controller.reportAd();
                        controller.reportNonTencentAd();
                    } else {
                        // A fully hidden ad drops its reported state, so it can be reported again
                        // when it comes back into view.
                        controller.clearReported();
                    }
                }
            }
        }

        for (ExposureTracker.ExposureInfo info : impRegistry.values()) {
            if (info != null && info.view != null) {
                Object tag = info.view.getTag(R.id.ad_view_report);
                if (tag instanceof AdDisplayController) {
                    AdDisplayController controller = (AdDisplayController) tag;
                    controller.reset();
                }
            }
        }
    }
}
