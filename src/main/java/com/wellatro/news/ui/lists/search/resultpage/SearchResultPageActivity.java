/*
 * Shows a search or channel result list by hosting a SearchResultFragment in the frag_content
 * container, fed from one of three launch shapes: a browser VIEW intent carrying a URI, a push
 * intent (source type 26), or ordinary extras. onCreate builds the views and video hosting, then
 * loadContent either reuses a fragment restored by the system or parses the launch intent and
 * fills an argument bundle whose keys depend on sourceType. The fields channel, keywords and
 * sourceType are shared by intent parsing, title updates, state save and restore, and
 * subscription, so parsing must finish before the fragment is added and the title is set.
 * Subscribing goes through createChannel, whose server result is handed to channelListener.
 */
package com.wellatro.news.ui.lists.search.resultpage;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

import com.oppo.news.R;

import unnamed.AppConfig;
import unnamed.UserDataStore;
import unnamed.ComponentRegistry;
import unnamed.LoginService;
import unnamed.ActionLogger;
import unnamed.LogReporter;
import unnamed.ActivityTaskUtil;
import unnamed.NaviChannelFragment;
import unnamed.BaseVideoPlayer;
import unnamed.CardPageCallback;
import unnamed.ChannelManager;
import unnamed.ChannelSyncManager;
import unnamed.DateFormatter;
import unnamed.DeepLinkEvent;
import unnamed.FollowEvent;
import unnamed.PlayerHost;
import unnamed.SendOfflineLogHelper;
import unnamed.ChannelQuery;
import unnamed.LoginError;
import unnamed.NightModeListener;
import unnamed.OnlinePlayLogBuilder;
import unnamed.PushLaunchInfo;
import unnamed.ReportEvent;
import unnamed.StatisticsEvent;
import unnamed.AnalyticsReporter;
import unnamed.SearchResultFragment;
import unnamed.ServiceLocator;
import unnamed.ThreadUtils3;
import unnamed.ToastUtils;
import unnamed.VideoCardUtils;
import unnamed.VideoFlowController;
import unnamed.VideoPlayReporter;
import unnamed.VideoPlayerView;
import unnamed.WebAppManager;
import unnamed.ChannelGroupHelper;
import unnamed.XimaPlayerHelper;

/**
 * 搜索结果页 Activity
 */
@ActivityType(ActivityType.ActivityContentType.FEED_LIST_ACTIVITY)
public class SearchResultPageActivity extends HipuBaseAppCompatActivity implements PushLaunchInfo,
        NaviChannelFragment.BottomBarHost, ICreateGuestPresenter.CreateGuestView, NightModeListener, CardPageCallback {
    /**
     * Request code checked in onActivityResult, where a result carrying accountChanged=true
     * repeats the subscription.
     */
    public static final int REQUEST_BOOK_CHANNEL_SHARE = 1001;
    private static final String ACTION_SOURCE = "actionSource";
    /**
     * Search text for the page; addContentFragment falls back to the channel name when it is
     * empty.
     */
    public String keywords;
    /**
     * The "token" default lasts only until readIntentExtras, which overwrites it with the
     * "keywordtype" extra (null when that extra is absent).
     */
    public String keywordType = "token";
    public boolean createChannelFlag;
    public String sourceName;
    public Channel channel;

    public View titleBar;
    public View backButton;
    public TextView titleText;
    public Group group;
    /**
     * Selects which argument keys the fragment gets, how the title is built and what createChannel
     * sends. It starts at 1 and parsing can move it to 22 (a group was passed), 26 (push) or 5
     * (channel id "-998"); a successful subscription resets it to 1.
     */
    public int sourceType = 1;
    /**
     * Set only by setChannel; reported through hasUpdateChannel.
     */
    public boolean channelUpdated;
    public boolean bookable = true;
    public String wordId;
    public PushMeta pushMeta;
    public boolean fromExternal;
    public String actionSource;
    public SearchResultFragment contentFragment;
    /**
     * Cancelled through ThreadUtils3 in onDestroy so no queued work runs after the activity is
     * gone.
     */
    public Runnable pendingRunnable;
    /**
     * Read from the "fromWebView" extra; createChannel then logs the subscription with action
     * source "webViewDiscover".
     */
    public boolean mbFromWebView;
    /**
     * Set by the browser launch path; onResume then calls onRefresh, which is empty in this class.
     */
    public boolean needRefresh;
    public boolean mShouldShowBookSuccess = true;
    public boolean mShowBookShareDialogDone;
    /**
     * When true, back press tries to bring the app's main task forward instead of simply closing.
     */
    public boolean launchedFromBrowser;


    /**
     * Static accessor that the anonymous callback in createChannel uses to reach the shared
     * channelListener.
     */
    public static ChannelManager.ChannelFetchCallback getChannelListener(SearchResultPageActivity activity) {
        return activity.channelListener;
    }

    /**
     * Handles the result of a subscribe request. Verdict 0 means success: the returned id is
     * copied onto the page's channel, and the shareId is copied only if the page has none. Then a
     * FollowEvent is posted and the channel is subscribed in its group. Any other verdict shows a
     * toast: 700 or more shows the error-code toast, so 700 shows the code, while 500 shows the
     * generic create-failed text.
     */
    public final ChannelManager.ChannelFetchCallback channelListener = new ChannelManager.ChannelFetchCallback() {
        @Override
        public void onResult(int verdict, Channel channel) {
            if (verdict == 0) {
                // A success with no channel returns quietly, with no toast and no event.
                if (channel == null)
                    return;

                if (sourceType == 26) {
                    int pageEnumId = getPageEnumId();
                    LogReporter.logChannelPushDate(pageEnumId, SearchResultPageActivity.this.channel, pushMeta, DateFormatter.now());
                    AnalyticsReporter.reportEvent(SearchResultPageActivity.this, "SubscribePushChannel");
                }

                if (!TextUtils.isEmpty(channel.id)) {
                    SearchResultPageActivity.this.channel.id = channel.id;

                    if (SearchResultPageActivity.this.channel.shareId == null) {
                        if (channel.shareId != null) {
                            SearchResultPageActivity.this.channel.shareId = channel.shareId;
                        }
                    }

                    // After a first success, any later createChannel call sends the channel id
                    // instead of the keywords.
                    sourceType = 1;
                    EventBus.getDefault().post(new FollowEvent(channel.id, channel.name, true));
                }

                // Runs on every success with a channel, even when the returned id was empty.
                ChannelGroupHelper.subscribeChannel(SearchResultPageActivity.this, channel, null);

            } else {
                if (verdict > 699) {
                    ToastUtils.showErrorCodeToast(verdict);
                } else {
                    ToastUtils.showToastById(R.string.create_channel_failed, false);
                }
            }
        }
    };


    /**
     * The overloads only add defaults: bookable is true and actionSource is null.
     */
    public static void launchForSearch(Activity activity, Channel channel, int sourceType, String keywords) {
        launchForSearch(activity, channel, sourceType, keywords, true);
    }

    public static void launchForSearch(Activity activity, Channel channel, int sourceType, String keywords,
                                       boolean bookable) {
        launchForSearch(activity, channel, sourceType, keywords, bookable, null);
    }

    public static void launchForSearch(Activity activity, Channel channel, int sourceType, String keywords,
                                       boolean bookable, String actionSource) {
        // A null channel launches nothing and reports no analytics.
        if (channel == null)
            return;

        Intent intent = new Intent(activity, SearchResultPageActivity.class);
        intent.putExtra("channel", channel);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("search_keyword", keywords);
        intent.putExtra("bookable", bookable);
        // The serialized channel is passed, so readIntentExtras takes the keywords from
        // "search_keyword" and falls back to the channel name.
        intent.putExtra("launchForSearch", true);
        intent.putExtra(ACTION_SOURCE, actionSource);

        // A failed start is printed and swallowed; the analytics event below is still reported.
        try {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsReporter.reportEvent(activity.getApplicationContext(), "navi_search_in_channel");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        sourceType = 1;
        super.onCreate(savedInstanceState);
        initViews();
        if (savedInstanceState != null) {
            // Fields are restored before loadContent so the restored fragment and updateTitle see
            // the saved channel and keywords.
            onRestoreInstanceState(savedInstanceState);
        }
        loadContent(savedInstanceState);
        // Paired with the removal in onDestroy; every callback of the listener does nothing.
        XimaPlayerHelper.getInstance().addStatusListener(playerStatusListener);
        OnlinePlayLogBuilder.OnlinePlayLogParams builder = OnlinePlayLogBuilder.create(13);
        builder.setSrcType(8);
        reporter = builder.build();
    }

    public final void loadContent(Bundle savedInstanceState) {
        // The intent is parsed only on a fresh start; a restored start relies on the fields from
        // saved state, and a negative parse result closes the page.
        if (savedInstanceState == null && parseLaunchIntent() < 0) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            // The fragment manager re-creates the old fragment, so it is reused here instead of
            // adding a second one into the same container.
            contentFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.frag_content);
            if (contentFragment != null) {
                // The keyword is a plain field of the fragment, so the restored one gets it again.
                contentFragment.setKeyword(keywords);
                updateTitle();
                return;
            }
        }

        // Also reached on restore when no fragment was found; the arguments are then built from
        // the restored fields, because the intent is not parsed again.
        addContentFragment();
    }

    /**
     * Gives player code this activity as context, with the fragment container id as the mode
     * value.
     */
    public final PlayerHost fragmentHost = new PlayerHost() {
        @Override
        public Activity getActivity() {
            return SearchResultPageActivity.this;
        }

        @Override
        public Context getContext() {
            return SearchResultPageActivity.this;
        }

        @Override
        public int getMode() {
            return R.id.frag_content;
        }
    };
    public FrameLayout mFragmentParent;
    /**
     * A single bundle filled in place; addContentFragment writes source_type first and then
     * delegates to fillPushArgs or fillFragmentArgs.
     */
    public final Bundle fragmentArgs = new Bundle();

    public FloatView floatView;
    public BaseVideoPlayer lifecycleHelper;

    // return: 0 for ok, -1 to finish the activity since there is no valid content.
    public final int parseLaunchIntent() {
        // Browser launches need both a channel id and name, push launches need an id, and other
        // launches need an id or keywords; otherwise it returns -1 and the page closes.
        final Intent intent = getIntent();
        if (intent == null) {
            return -1;
        }
        mbFromWebView = intent.getBooleanExtra("fromWebView", false);
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            handleBrowserIntent(intent);
            if (TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name)) {
                return -1;
            }
        } else {
            sourceType = intent.getIntExtra("source_type", 1);
            if (sourceType == 26) {
                // Group ids are seeded only when both global values are unset, and they are
                // written to AppConfig and to this activity's current group fields alike.
                if (AppConfig.getInstance().groupFromId == null && AppConfig.getInstance().groupId == null) {
                    AppConfig.getInstance().groupId = "g181";
                    AppConfig.getInstance().groupFromId = "g181";
                    currentGroupFromId = "g181";
                    currentGroupId = "g181";
                }
                readPushIntent(intent);
                if (TextUtils.isEmpty(channel.id)) {
                    return -1;
                }
            } else {
                readIntentExtras(intent);
                if (TextUtils.isEmpty(channel.id) && TextUtils.isEmpty(keywords)) {
                    return -1;
                }
            }
        }

        // For example, channel id "-998" switches sourceType to 5 and replaces the name with the
        // localized hot-news string, which updateTitle later shows.
        if (!TextUtils.isEmpty(channel.id) && "-998".equals(channel.id)) {
            sourceType = 5;
            String hotNews = getString(R.string.hot_news);
            channel.name = hotNews;
        }
        return 0;
    }

    /**
     * Every type gets the group ids and two fixed flags. Types 1, 4, 8, 22 and 27 add their own
     * keys; others, such as 5, get only the common ones.
     */
    public final void fillFragmentArgs() {
        fragmentArgs.putString("group_id", currentGroupId);
        fragmentArgs.putString("group_from_id", currentGroupFromId);

        fragmentArgs.putBoolean("should_read_cach", false);
        fragmentArgs.putBoolean("extra_info", true);

        if (sourceType == 1) {
            fragmentArgs.putBoolean("bookable", bookable);
            fragmentArgs.putString("channelid", channel.id);
            fragmentArgs.putString("channelname", channel.name);
            fragmentArgs.putString("channeltype", channel.type);
            fragmentArgs.putString("from_id", channel.fromId);

            // Prefers the instance ChannelManager already holds. Name, type and summary are always
            // overwritten, while image, adImage and fromId are replaced only by non-empty launch
            // values, so missing launch data does not blank known values. From then on, the
            // channel field is that shared instance.
            Channel the = ChannelManager.getInstance().findChannelById(channel.id);
            // prefer the already known channel instance, updated with the launch data
            if (the != null) {
                the.name = channel.name;
                if (!TextUtils.isEmpty(channel.image))
                    the.image = channel.image;

                if (!TextUtils.isEmpty(channel.adImage))
                    the.adImage = channel.adImage;

                if (!TextUtils.isEmpty(channel.fromId))
                    the.fromId = channel.fromId;

                the.type = channel.type;
                the.summary = channel.summary;
                channel = the;
                // The managed instance's reference count goes up each time the page adopts it.
                channel.ref_count++;
            }
            // force_refresh is passed only when the sync manager has a token.
            String refreshToken = ChannelSyncManager.getRefreshToken();
            if (!TextUtils.isEmpty(refreshToken)) {
                fragmentArgs.putString("force_refresh", refreshToken);
            }
        } else if (sourceType == 4) {
            fragmentArgs.putString("keywords", keywords);
            fragmentArgs.putString("keywordtype", keywordType);
            fragmentArgs.putString("wordId", wordId);
            fragmentArgs.putString("channelid", channel.id);
            fragmentArgs.putBoolean("bookable", bookable);
            fragmentArgs.putString(ACTION_SOURCE, actionSource);
        } else if (sourceType == 8) {
            fragmentArgs.putString("sourcename", sourceName);
            fragmentArgs.putString("keywords", keywords);
        } else if (sourceType == 22) {
            if (group != null) {
                fragmentArgs.putString("channelid", group.id);
                fragmentArgs.putString("channelname", group.name);
                fragmentArgs.putSerializable("group", group);
                // Same adoption as for type 1, but the group values overwrite the managed channel
                // unconditionally, including an empty image.
                Channel cc = ChannelManager.getInstance().findChannelById(group.id);
                if (cc != null) {
                    cc.name = group.name;
                    cc.image = group.image;
                    cc.type = group.type;
                    cc.summary = group.summary;
                    channel = cc;
                    channel.ref_count++;
                }
            }
        } else if (sourceType == 27) {
            if (channel != null) {
                fragmentArgs.putString("channelid", channel.id);
                fragmentArgs.putString("channelname", channel.name);
                fragmentArgs.putString("from_id", channel.fromId);
            }
        }
    }


    /**
     * Push arguments carry only the channel name, id and push meta; the push click is logged only
     * when push meta was present in the intent.
     */
    public final void fillPushArgs() {
        fragmentArgs.putString("channelname", channel.name);
        fragmentArgs.putString("channelid", channel.id);
        fragmentArgs.putSerializable("push_meta", pushMeta);
        String eventName = "clickPushListDoc";
        if (sourceType == 26) {
            eventName = "clickPushChannel";
        }
        if (channel != null && null != pushMeta) {
            int pageEnumId = getPageEnumId();
            LogReporter.logPushEvent(pageEnumId, channel.id, eventName, pushMeta, null, null, DateFormatter.now());
            AnalyticsReporter.reportEvent(this, "clickPushDoc");
        }

    }

    public final void addContentFragment() {
        // Order matters: the argument fillers may replace channel with the managed instance before
        // the keyword fallback and the title read it.
        contentFragment = new SearchResultFragment();
        fragmentArgs.putInt("source_type", sourceType);
        if (sourceType == 26) {
            fillPushArgs();
        } else {
            fillFragmentArgs();
        }
        contentFragment.setArguments(fragmentArgs);

        // For example, a push launch has no keywords, so the fragment gets the channel name as its
        // keyword.
        if (TextUtils.isEmpty(keywords) && channel != null)
            keywords = channel.name;
        contentFragment.setKeyword(keywords);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.frag_content, contentFragment)
                .commit();
        // updateTitle returns early without contentFragment, so it runs only after the fragment is
        // assigned.
        updateTitle();
        LogReporter.logAsyncEvent(19, null);
    }

    public final void handleBrowserIntent(Intent intent) {
        // An unverified account starts a login request first, but parsing continues either way.
        if (!UserDataStore.getInstance().isAccountVerified()) {
            ComponentRegistry.get(LoginService.class).login(
                    new ChannelQuery(
                            true,
                            "",
                            5,
                            GuestLoginPosition.SEARCH_ACTIVITY.getPosition()
                    ),
                    this,
                    null
            );
        }
        Uri uri = intent.getData();
        if (uri == null)
            return;
        // channelid, channelname and url come from query parameters; any of them may be null.
        channel = new Channel();
        channel.id = uri.getQueryParameter("channelid");
        channel.name = uri.getQueryParameter("channelname");
        channel.url = uri.getQueryParameter("url");

        if (channel.name != null) {
            try {
                // Java requires every runtime to support UTF-8, so on failure the name simply
                // stays undecoded.
                channel.name = URLDecoder.decode(channel.name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // If id or name is missing, none of the branches below run, and parseLaunchIntent then
        // rejects the launch.
        if (channel.id != null && channel.name != null) {
            // Only a web address on a host the web app's config trusts opens in the app's web view.
            if (!TextUtils.isEmpty(channel.url) && URLUtil.isNetworkUrl(channel.url)
                    && WebAppManager.getInstance().getObservers().isAllowedUrl(channel.url)) {
                // The page hands off to the web view and closes, so parseLaunchIntent's later
                // checks still pass on the filled channel.
                String url = channel.url;
                HipuWebViewActivity.WebViewIntentBuilder builder =
                        new HipuWebViewActivity.WebViewIntentBuilder(this);
                builder.setUrl(url);
                builder.setToolbarType("transparent");
                builder.setFromExternal(false);
                builder.setSourceType(34);
                HipuWebViewActivity.launch(builder);
                finish();
                return;
            } else if (Channel.isWeMediaChannel(channel)) {
                // ProfileFeedActivityV2 filters the cards by fromId, so the id is handed over as fromId.
                channel.fromId = channel.id;
                ProfileFeedActivityV2.launchActivity(this, channel.fromId);
                finish();
                return;
            }

            // A plain channel link is shown as a normal channel page (type 1) and marked for a
            // refresh in onResume.
            sourceType = 1;
            needRefresh = true;
            launchedFromBrowser = true;

            // Marks the app as launched from outside and enables offline log upload with debug
            // output off.
            AppConfig.getInstance().setLaunchedExternally(true);
            SendOfflineLogHelper.getInstance().setUploadEnabled(true);
            SendOfflineLogHelper.setDebugEnabled(false);
            AnalyticsReporter.reportEvent(this, "open_news_channel_from_browser");
        }
    }

    public final void readIntentExtras(Intent intent) {
        // Accepts two shapes: a serialized Channel, whose keywords come from "search_keyword" or
        // fall back to its name, or separate string extras, whose keywords come from "keywords"
        // and may stay null.
        channel = (Channel) intent.getSerializableExtra("channel");
        group = (Group) intent.getSerializableExtra("group");
        if (channel == null) {
            channel = new Channel();
            channel.id = intent.getStringExtra("channelid");
            channel.name = intent.getStringExtra("channelname");
            channel.type = intent.getStringExtra("channeltype");
            channel.image = intent.getStringExtra("channelimage");
            channel.fromId = intent.getStringExtra("from_id");
            keywords = intent.getStringExtra("keywords");
        } else {
            keywords = intent.getStringExtra("search_keyword");
            if (TextUtils.isEmpty(keywords)) {
                keywords = channel.name;
            }
        }
        sourceName = intent.getStringExtra("sourcename");
        wordId = intent.getStringExtra("wordId");
        keywordType = intent.getStringExtra("keywordtype");
        bookable = intent.getBooleanExtra("bookable", true);
        fromExternal = intent.getBooleanExtra("fromExternal", false);
        actionSource = intent.getStringExtra(ACTION_SOURCE);
        if (fromExternal) {
            // The extra key is read exactly as spelled. The event is posted sticky, so a
            // subscriber that registers later still receives it.
            String deepMessage = intent.getStringExtra("deepMeassage");
            EventBus.getDefault().postSticky(new DeepLinkEvent(deepMessage));
        }
        // Passing a group always switches the page to type 22, whatever source_type said.
        if (group != null) {
            sourceType = 22;
        }

        createChannelFlag = intent.getBooleanExtra("create_channel", false);
    }

    // 初始化各种views
    public final void initViews() {
        setContentView(R.layout.activity_search_result);

        titleBar = findViewById(R.id.title_bar);
        titleText = (TextView) findViewById(R.id.txv_title);

        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 跳到搜索页
        findViewById(R.id.search_box_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String channelName = null;
                String fromId = null;
                if (channel != null) {
                    channelName = channel.name;
                    // The channel id is passed in the fromId position of the search launch.
                    fromId = channel.id;
                }
                SearchChannelActivity.launchSearchActivity(SearchResultPageActivity.this, channelName, "keyword_search", fromId, null, true, 1, sourceType);
                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(1401);
                builder.setPageId(getPageEnumId());
                builder.setEntrance("from_channel_list");
                builder.setGroupFromId(AppConfig.getInstance().groupFromId);
                builder.setGroupId(AppConfig.getInstance().groupId);
                builder.setStatus(0);
                builder.send();
                AnalyticsReporter.reportEvent(SearchResultPageActivity.this, "triggleSearch");
            }
        });
        // 跳到搜索页
        findViewById(R.id.imv_clear_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchChannelActivity.launchSearchActivity(SearchResultPageActivity.this, null, "search", null, null, null, true, 1, 1);
                StatisticsEvent.Builder builder = new StatisticsEvent.Builder(1401);
                builder.setPageId(getPageEnumId());
                builder.setEntrance("from_channel_list");
                builder.setGroupFromId(AppConfig.getInstance().groupFromId);
                builder.setGroupId(AppConfig.getInstance().groupId);
                builder.setStatus(0);
                builder.send();
                AnalyticsReporter.reportEvent(SearchResultPageActivity.this, "triggleSearch");
            }
        });
        mFragmentParent = (FrameLayout) findViewById(R.id.fragment_parent);
        floatView = (FloatView) findViewById(R.id.float_video_view);
        // Driven from onPause, where it is told about pauses and, when the activity is finishing,
        // about destruction.
        lifecycleHelper = new VideoFlowController();

        // Both the title bar and the base toolbar container are registered as video host views for
        // this activity.
        VideoManager.getInstance().addHostView(this, titleBar);
        VideoManager.getInstance().addHostView(this, getBaseToolbarContainer());

        // Registers the float view with a normal and a VR presenter, each reporting plays under
        // this page's id.
        VideoManager.getInstance().onActivityCreate(this, floatView,
                VideoPresenterFactory.createWithListeners(
                        VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO,
                        VideoPlayReporter.create(
                                getPageEnumId(),
                                13
                        ),
                        VideoCardUtils.createPlaybackListener()
                ),
                VideoPresenterFactory.createWithListeners(
                        VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO,
                        VideoPlayReporter.create(
                                getPageEnumId(),
                                13
                        ),
                        VideoCardUtils.createPlaybackListener()
                )
        );

        // config listeners.
        VideoPlayerView normalPlayer =
                VideoManager.getInstance().findPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
        VideoCardUtils.bindCardClickListeners(this, normalPlayer);

        VideoPlayerView vrPlayer =
                VideoManager.getInstance().findPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO);
        VideoCardUtils.bindCardClickListeners(this, vrPlayer);
        VideoCardUtils.bindUrlConverter(this, normalPlayer);
    }

    @Override
    public void createGuestStartView() {
    }

    @Override
    public void createGuestSuccessView(LoginError loginResult) {
        // A created guest account triggers onRefresh, which is empty here; a failed one closes the
        // page.
        onRefresh(null);
    }

    @Override
    public void createGuestFailedView(LoginError loginResult) {
        finish();
    }


    public final void readPushIntent(Intent intent) {
        // Builds a fresh Channel from only the id and name extras; push meta may be null if the
        // extra is missing.
        pushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
        channel = new Channel();
        channel.id = intent.getStringExtra("channelid");
        channel.name = intent.getStringExtra("channelname");
        new StatisticsEvent.Builder(3018).send();
        AnalyticsReporter.reportEvent(this, "openByPush");
    }

    public final void updateTitle() {
        // Does nothing until the title view, channel and fragment all exist.
        if (titleText == null || channel == null || contentFragment == null)
            return;

        UserDataCache userDataManager = UserDataStore.getInstance().getUserDataCache();

        // Title source by type: channel name for 1 and 26, keywords for 4, sourceName for 8,
        // channel name for 5 and 16, where 16 also hides the title bar.
        if (sourceType == 1 || sourceType == 26) {
            if (channel.name != null) {
                titleText.setText(channel.name);
            }
        } else if (sourceType == 4) {
            titleText.setText(keywords);
            // The keywords also become the channel name, so later saves and title refreshes use
            // them.
            channel.name = keywords;
        } else if (sourceType == 8) {
            titleText.setText(sourceName);
        } else if (sourceType == 5) {
            titleText.setText(channel.name);
        } else if (sourceType == 16) {
            if (titleBar != null) {
                titleBar.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(channel.name)) {
                titleText.setText(channel.name);
            }

            titleText.setText(channel.name);
        }

        // A group name overrides whatever title was set above.
        if (group != null) {
            titleText.setText(group.name);
            if (userDataManager != null) {
                userDataManager.isGroupExist(group.name, group.fromId);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned intent with accountChanged=true repeats the subscription, as a
        // non-bookbar call with no callback.
        if (requestCode == REQUEST_BOOK_CHANNEL_SHARE && data != null && data.getBooleanExtra("accountChanged", false)) {
            createChannel(false, null);
            mShouldShowBookSuccess = true;
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // An open full-screen video takes the first back press, which only leaves full screen.
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
            return;
        }

        // Browser, push and type-16 launches first bring the app's existing task forward, or open
        // the home screen if none is found, as long as a task list can be read.
        if ((launchedFromBrowser
                || sourceType == 16
                || sourceType == 26)
                && ActivityTaskUtil.getRunningTasks2(this) != null) {
            ActivityManager.RunningTaskInfo taskInfo = ActivityTaskUtil.findOppoNewsTask(this);
            if (taskInfo != null) {
                ActivityTaskUtil.moveTaskToFront2(this, taskInfo);
            } else {
                if (sourceType == 26) {
                    new StatisticsEvent.Builder(3124).send();
                    AnalyticsReporter.reportEvent(this, "openByPushTopic");
                } else if (sourceType == 12) {
                    new StatisticsEvent.Builder(3125).send();
                    AnalyticsReporter.reportEvent(this, "openByBrowser");
                }
                NavibarHomeActivity.launchToGroup(this, null, null, false);
            }
        }

        // Still reached after the task switch, so this page closes too; if the base back handling
        // throws, the page finishes directly.
        try {
            super.onBackPressed();
        } catch (Exception ignore) {
            finish();
        }
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    public void onRefresh(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup reverses the setup: pending work, video registration, audio listener, float view
        // children and the back-button listener.
        ThreadUtils3.cancel(pendingRunnable);
        VideoManager.getInstance().onActivityDestroy(this);
        XimaPlayerHelper.getInstance().removeStatusListener(playerStatusListener);
        if (floatView != null) {
            floatView.removeAllViews();
        }

        if (backButton != null) {
            backButton.setOnClickListener(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause informs the video controller; destruction is reported here only when the
        // activity is finishing, so the video controller is told before onDestroy.
        lifecycleHelper.onActivityPause(this);
        if (isFinishing()) {
            lifecycleHelper.onActivityDestroy(this);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            super.onRestoreInstanceState(savedInstanceState);

            // Rebuilds a new Channel with only id, fromId, name and the header background fields;
            // group, push meta and images are not restored. Note that bookable defaults to false
            // here, but to true when read from the intent.
            channel = new Channel();
            channel.id = savedInstanceState.getString("channelid");
            channel.fromId = savedInstanceState.getString("from_id");
            channel.name = savedInstanceState.getString("channelname");
            keywords = savedInstanceState.getString("keywords");
            keywordType = savedInstanceState.getString("keywordtype");
            createChannelFlag = savedInstanceState.getBoolean("create_channel", false);
            sourceType = savedInstanceState.getInt("source_type", 1);
            sourceName = savedInstanceState.getString("sourcename");
            wordId = savedInstanceState.getString("wordId");
            bookable = savedInstanceState.getBoolean("bookable", false);
            channel.wemediaHeaderBgImg = savedInstanceState.getString("wemedia_header_bg_img");
            channel.wemediaHeaderBgColor = savedInstanceState.getString("wemedia_header_bg_color");
            actionSource = savedInstanceState.getString(ACTION_SOURCE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Assumes channel is set; the keys mirror those read in onRestoreInstanceState, and
        // "display" is only written.
        outState.putString("channelid", channel.id);
        outState.putString("channelname", channel.name);
        outState.putString("keywords", keywords);
        outState.putString("keywordtype", keywordType);
        outState.putString("display", keywords);
        outState.putBoolean("create_channel", createChannelFlag);
        outState.putInt("source_type", sourceType);
        outState.putString("sourcename", sourceName);
        outState.putString("wordId", wordId);
        outState.putBoolean("bookable", bookable);
        outState.putString("from_id", channel.fromId);
        outState.putString("wemedia_header_bg_img", channel.wemediaHeaderBgImg);
        outState.putString("wemedia_header_bg_color", channel.wemediaHeaderBgColor);
        outState.putString(ACTION_SOURCE, actionSource);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the user data store is marked dirty, the title is reset to the channel name.
        if (UserDataStore.getInstance().dirty) {
            if (channel != null)
                titleText.setText(channel.name);
        }
        if (needRefresh) {
            onRefresh(null);
        }
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel ch) {
        // Replaces the channel and flags the change for hasUpdateChannel.
        channel = ch;
        channelUpdated = true;
    }

    public boolean hasUpdateChannel() {
        return channelUpdated;
    }

    public int getSourceType() {
        return sourceType;
    }

    @Override
    public int getOnlineOpenFrom() {
        return 6;
    }

    @Override
    public PushMeta getPushMeta() {
        return pushMeta;
    }

    @Override
    public boolean needEnterPageReport() {
        return false;
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.SEARCH_ACTIVITY.getPosition();
    }

    @Override
    public int getPageEnumId() {
        return 38;
    }

    @Override
    public boolean needSaveState() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_search_result_layout;
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder builder) {
    }

    @Override
    public void showBottomBar(boolean show) {
    }

    @Override
    public View getBottomBarAsView() {
        return null;
    }

    /**
     * The callback runs once the subscribe request returns, before channelListener handles the
     * result.
     */
    public void onBookChannel(final View view, final boolean isChecked, final Callback2 callback2) {
        createChannel(isChecked, callback2);
        mShowBookShareDialogDone = false;
    }

    public final void createChannel(boolean fromBookbar, final Callback2 callback2) {
        // The request channel depends on the type: types 1 and 26 send only the id, type 4 sends
        // only the keywords as name, and type 22 completes the callback at once without a request.
        // Any other type sends an empty channel.
        Channel channel = new Channel();
        if (sourceType == 1 || sourceType == 26) {
            channel.id = this.channel.id;
        } else if (sourceType == 4) {
            channel.name = keywords;
        } else if (sourceType == 22) {
            if (callback2 != null) {
                callback2.onComplete();
            }
            return;
        }

        // The group label is looked up from the current group-from id and sent along with the
        // current group id.
        String from = ChannelManager.getInstance().getChannelGroup(currentGroupFromId);
        ChannelManager.getInstance().createChannel(currentGroupId, channel, "channel_news_list", from, new ChannelManager.ChannelFetchCallback() {
            @Override
            public void onResult(int verdict, Channel ch) {
                if (callback2 != null) {
                    callback2.onComplete();
                }
                getChannelListener(SearchResultPageActivity.this).onResult(verdict, ch);
            }
        });

        // Logging happens right after the request starts, not after its result.
        int pageType;
        Card card = new Card();
        card.groupFromId = currentGroupFromId;
        card.groupId = currentGroupId;

        ContentValues values = new ContentValues();
        // The web view flag wins over fromBookbar: for example, a bookbar tap on a page opened
        // from a web view logs page type 300 with "webViewDiscover".
        if (mbFromWebView) {
            String from1 = "webViewDiscover";
            pageType = 300;
            values.put("actionSrc", from1);
            AnalyticsReporter.reportEventWithPair(this, "createChannel", "actionSrc", from1);
        } else if (fromBookbar) {
            String from2 = "subFloatingBar";
            pageType = 301;
            values.put("actionSrc", from2);
            AnalyticsReporter.reportEventWithPair(this, "createChannel", "actionSrc", from2);
        } else {
            String from3 = "searchResultView";
            pageType = 302;
            values.put("actionSrc", from3);
            AnalyticsReporter.reportEventWithPair(this, "createChannel", "actionSrc", from3);
        }
        LogReporter.logPage301Event(getPageEnumId(), pageType, channel, card, null, null, values);
    }

    /**
     * Registered in onCreate and removed in onDestroy; every callback does nothing, and onError
     * returns false.
     */
    public IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {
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
        public void onSoundPlayComplete() {

        }

        @Override
        public void onSoundPrepared() {

        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel nextModel) {

        }

        @Override
        public void onBufferingStart() {

        }

        @Override
        public void onBufferingStop() {

        }

        @Override
        public void onBufferProgress(int i) {

        }

        @Override
        public void onPlayProgress(int currPos, int duration) {

        }

        @Override
        public boolean onError(XmPlayerException e) {
            return false;
        }
    };

    /**
     * Completion hook for onBookChannel and createChannel, called once per createChannel call.
     */
    public interface Callback2 {
        void onComplete();
    }
}
