/*
 * Shows one theme channel: a collapsing header with a background image, a toolbar, and a
 * ThemeChannelFragment news list, opened through launch with the channel and theme details packed
 * into intent extras. onCreate reads those extras into channel and themeChannelData, and then
 * initWidgets finds the views, fits them under the status bar, renders the header and attaches the
 * list fragment. When the fragment reports fresh channel info, the shared themeChannelData is
 * updated and bindContent renders again. Scrolling the app bar feeds a fraction into the toolbar,
 * the header and the background alpha, and each change picks the status bar style again.
 */
package com.wellatro.news.ui.newthememode.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.widgets.ThemeChannel.SimpleThemeChannelHeaderWrapper;
import com.wellatro.news.ui.widgets.ThemeChannel.SimpleThemeChannelToolBarContainer;
import com.wellatro.news.video.VideoLifeCycleObserver;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import java.io.Serializable;

import unnamed.ActivityTaskUtil;
import unnamed.AnalyticsReporter;
import unnamed.AppBarOffsetListener;
import unnamed.ChannelInfo4;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.NightModeListener;
import unnamed.StatisticsEvent;
import unnamed.SystemBarUtil2;
import unnamed.ThemeChannelFragment;
import unnamed.ThreadUtil;

@SuppressLint("Registered")
public class SimpleThemeChannelActivity extends HipuBaseAppCompatActivity implements NightModeListener {
    /**
     * Shared by the intent reading, the fragment's update callback and every bindContent pass;
     * because it is final, the header and toolbar always receive the same object.
     */
    private final ChannelInfo4 themeChannelData = new ChannelInfo4();
    private SimpleThemeChannelToolBarContainer toolBarContainer;
    private SimpleThemeChannelHeaderWrapper headerWrapper;
    private FrameLayout bgLayout;
    private Toolbar toolbar;
    private Channel channel;
    private PushMeta pushMeta;//push页
    private int statusBarHeight;
    /**
     * Non-null only while a one-shot layout pass is pending, which keeps addLayoutListener from
     * registering a second listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private YdNetworkImageView bgImage;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;

    /**
     * Packs only the channel's id, name, image and fromId plus the two flags; initData rebuilds a
     * Channel from these same keys, so the keys must match there.
     */
    public static Intent generateIntent(@NonNull Context context, @NonNull Channel channel, int displayFlag, int sourceType) {
        Intent intent = new Intent(context, SimpleThemeChannelActivity.class);
        intent.putExtra("channelid", channel.id);
        intent.putExtra("channelname", channel.name);
        intent.putExtra("channelimage", channel.image);
        intent.putExtra("from_id", channel.fromId);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("display_flag", displayFlag);
        return intent;
    }

    /**
     * Adds the doc count, read count and name image from themeChannelData, so the first
     * bindContent pass can fill the header from the extras alone. The source type is fixed to 1.
     */
    public static void launch(@NonNull Activity context, @NonNull Channel channel, @NonNull ChannelInfo4 themeChannelData) {
        Intent intent = generateIntent(context, channel, themeChannelData.getTargetDisplayFlag(), 1);
        intent.putExtra("channel_doc_count", themeChannelData.getThemeDocCount());
        intent.putExtra("channel_read_count", themeChannelData.getThemePv());
        intent.putExtra("channel_name_image", themeChannelData.getTargetImg());
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * Without theme data the extras carry no counts or name image, so initData falls back to 0 and
     * null, and the header starts with type 0 until the fragment reports.
     */
    public static void launch(@NonNull Activity context, @NonNull Channel channel, int displayFlag) {
        Intent intent = generateIntent(context, channel, displayFlag, 1);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    private void initChannelFragment() {
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(channel);
        builder.setGroupId(currentGroupId);
        builder.setGroupFromId(currentGroupFromId);
        builder.setSourceType(mSourceType);
        builder.setPushMeta(pushMeta);
        ThemeChannelFragment themeChannelFragment = ThemeChannelFragment.newInstance(builder.build());
        themeChannelFragment.setThemePresenter(new IThemeChannelPresenter.ChannelUpdateListener() {
            @Override
            public void onUpdate(FetchNewsListResponse.ChannelInfo channelInfo) {
                if (channelInfo == null) {
                    return;
                }

                // The incoming channel replaces the current one only when it has both a name and a
                // fromId, and its type is forced to "theme" as in initData.
                if (channelInfo.getChannel() != null
                        && !TextUtils.isEmpty(channelInfo.getChannel().name)
                        && !TextUtils.isEmpty(channelInfo.getChannel().fromId)) {
                    channel = channelInfo.getChannel();
                    channel.type = "theme";
                }

                FetchNewsListResponse.ChannelThemeInfo channelThemeInfo = channelInfo.getChannelThemeInfo();
                if (channelThemeInfo != null) {
                    themeChannelData.setThemeTag(channelThemeInfo.getHeaderBgImage());
                    themeChannelData.setTargetImg(channelThemeInfo.getTargetNameImg());
                    themeChannelData.setThemeDocCount(channelThemeInfo.getDocCount());
                    themeChannelData.setThemePv(channelThemeInfo.getReadCount());
                    themeChannelData.setName(channelThemeInfo.getdescription());
                    themeChannelData.setTargetDisplayFlag(channelThemeInfo.isRealTime() ? 1 : 0);
                }

                // Renders the header, toolbar and background again with the merged data, even when
                // no theme info arrived.
                SimpleThemeChannelActivity.this.bindContent();
            }
        });

        // commitAllowingStateLoss lets the add go through even if state has already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container,
                        themeChannelFragment).commitAllowingStateLoss();
    }

    @Override
    public int getPageEnumId() {
        return 149;
    }

    @Override
    public void addOfflineEventParams(StatisticsEvent.EventBuilder builder) {
    }

    private void reportPageShow() {
        // Called only from initData for source type 26, after pushMeta has been read, so the
        // report carries the push metadata.
        LogReporter.logChannelPush(getPageEnumId(), channel, pushMeta);
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    @Override
    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    private void bindOffsetListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onFractionChanged(float fraction) {
                applyRatio(fraction);
            }
        });
    }

    /**
     * Order matters: bindContent fills the header from the intent data first, the offset listener
     * is attached next, and the fragment, whose updates call bindContent again, is added last.
     */
    private void initContent() {
        bindContent();
        bindOffsetListener();
        initChannelFragment();
    }

    private void updateStatusBar() {
        // The check runs 20 ms later and reads bgImage's visibility and alpha at that time, not
        // when the call was made.
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // setLightStatusBar is used only while the background image is visible, has a URL
                // and is not faded out. Otherwise, brands with custom status bars get
                // setLightStatusBar at night and setDarkStatusBar by day, and other devices get a
                // fake status bar added to the toolbar container.
                if (!(bgImage != null && bgImage.getVisibility() == View.VISIBLE
                        && themeChannelData != null
                        && !TextUtils.isEmpty(themeChannelData.getThemeTag())
                        && bgImage.getAlpha() != 0)) {
                    if (SystemBarUtil2.isCustomStatusBarBrand()) {
                        if (NightModePrefs.getInstance().isNightMode()) {
                            SystemBarUtil2.setLightStatusBar(SimpleThemeChannelActivity.this);
                        } else {
                            SystemBarUtil2.setDarkStatusBar(SimpleThemeChannelActivity.this);
                        }
                    } else {
                        SystemBarUtil2.addFakeStatusBar(getBaseToolbarContainer());
                    }
                } else {
                    SystemBarUtil2.setLightStatusBar(SimpleThemeChannelActivity.this);
                }
            }
        }, 20L);
    }

    private void setupActionBar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Ties the floating video view and the app bar, toolbar and background views to an observer
     * registered on this activity's lifecycle, so initWidgets must have found those views first.
     */
    private void initVideoObserver() {
        FloatView floatView = findViewById(R.id.videoContainer);
        VideoLifeCycleObserver videoLifeCycleObserver = new VideoLifeCycleObserver(this);
        videoLifeCycleObserver.setFloatView(floatView);
        videoLifeCycleObserver.bindView(appBarLayout);
        videoLifeCycleObserver.bindView(this.getBaseToolbarContainer());
        videoLifeCycleObserver.bindView(collapsingToolbar);
        videoLifeCycleObserver.bindView(bgLayout);
        videoLifeCycleObserver.bindView(toolbar);
        getLifecycle().addObserver(videoLifeCycleObserver);
    }

    private void addLayoutListener() {
        if (globalLayoutListener == null) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Sizes the background to cover the header including its margins; for example,
                    // a 300px header with a 20px top margin and a 10px bottom margin gives a 330px
                    // image.
                    CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) headerWrapper.getLayoutParams();
                    ViewGroup.LayoutParams bgLayoutParams = bgImage.getLayoutParams();
                    bgLayoutParams.height = headerWrapper.getHeight() + layoutParams.topMargin
                            + layoutParams.bottomMargin;
                    bgImage.setLayoutParams(bgLayoutParams);
                    // Removes itself after one pass, using the older method name below Jelly Bean,
                    // and then clears the field so a later bindContent can register again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        headerWrapper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        headerWrapper.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    globalLayoutListener = null;
                }
            };
            headerWrapper.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }

    }

    private void bindContent() {
        themeChannelData.setChannel(channel);
        toolBarContainer.setData(themeChannelData, this, mSourceType, false, "g181");

        // Header type is 1 when a name image exists and 0 otherwise; for example, a launch without
        // theme data has no image and gets 0.
        int headerType = !TextUtils.isEmpty(themeChannelData.getTargetImg()) ? 1 : 0;
        headerWrapper.setHeaderType(headerType);
        headerWrapper.bind(themeChannelData);

        updateStatusBar();

        String imageUrl = themeChannelData.getThemeTag();
        // Without a theme tag the background is hidden and no layout listener is added, so
        // updateStatusBar takes the branch without an image.
        if (TextUtils.isEmpty(imageUrl)) {
            bgImage.setVisibility(View.GONE);
        } else {
            bgImage.setVisibility(View.VISIBLE);
            bgImage.setImageUrl(imageUrl, 0, false);
            addLayoutListener();
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // Set before the null-intent check, so it applies even when no extras are read; with a
        // null intent, channel stays null for the later binding.
        allowSetStatusBar = false;

        if (intent == null) {
            return;
        }

        channel = new Channel();
        channel.id = intent.getStringExtra("channelid");
        channel.name = intent.getStringExtra("channelname");
        channel.image = intent.getStringExtra("channelimage");
        channel.fromId = intent.getStringExtra("from_id");
        channel.type = "theme";
        mSourceType = intent.getIntExtra("source_type", 1);
        themeChannelData.setTargetDisplayFlag(intent.getIntExtra("display_flag", 0));
        themeChannelData.setThemeDocCount(intent.getIntExtra("channel_doc_count", 0));
        themeChannelData.setThemePv(intent.getIntExtra("channel_read_count", 0));
        themeChannelData.setTargetImg(intent.getStringExtra("channel_name_image"));
        // source type 26: opened from a push
        if (mSourceType == 26) {
            Serializable pushMetaStr = intent.getSerializableExtra("push_meta");
            pushMeta = (PushMeta) pushMetaStr;
            reportPageShow();
        }
    }

    private void initWidgets() {
        CoordinatorLayout coordinator = (CoordinatorLayout) findViewById(R.id.coordinator_navi_detail);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_navi_detail);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_navi_detail);
        bgLayout = findViewById(R.id.bg_layout);
        bgImage = (YdNetworkImageView) findViewById(R.id.bg);
        toolbar = (Toolbar) findViewById(R.id.toolbar_navi_detail);
        toolbar.setNavigationIcon(null);
        headerWrapper = findViewById(R.id.header_info);
        toolBarContainer = findViewById(R.id.toolbar_info);

        // When the status bar is supported, the toolbar's top margin and the header's top padding
        // both grow by its height; for example, a 72px status bar moves a toolbar with a 0 margin
        // down to 72px.
        if (SystemBarUtil2.isStatusBarSupported()) {
            statusBarHeight = SystemBarUtil2.getStatusBarHeight();
            CollapsingToolbarLayout.LayoutParams toolbarParams =
                    (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            toolbarParams.setMargins(toolbarParams.leftMargin,
                    statusBarHeight + toolbarParams.topMargin, toolbarParams.rightMargin, toolbarParams.bottomMargin);
            toolbar.setLayoutParams(toolbarParams);

            headerWrapper.setPadding(headerWrapper.getPaddingLeft(),
                    headerWrapper.getPaddingTop() + statusBarHeight, headerWrapper.getPaddingRight(), headerWrapper.getPaddingBottom());
        }

        // The views must be found before this point, because initContent binds them and
        // initVideoObserver hands them to the observer.
        setupActionBar();
        initContent();
        initVideoObserver();
    }

    @Override
    public void onBackPressed() {
        // A back press while a video is full screen only leaves full screen and keeps this
        // activity open.
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
            return;
        }
        // When the task list is available, back either brings an existing news task forward or, if
        // none is found, opens the home screen, first recording event 3124 and "openByPushTopic"
        // for pages opened from a push. In both cases the default back handling then runs with a
        // slide-out animation.
        if (ActivityTaskUtil.getRunningTasks2(this) != null) {
            ActivityManager.RunningTaskInfo newsTask = ActivityTaskUtil.findOppoNewsTask(this);
            if (newsTask != null) {
                ActivityTaskUtil.moveTaskToFront2(this, newsTask);
            } else {
                if (mSourceType == 26) {
                    new StatisticsEvent.EventBuilder(3124).submit();
                    AnalyticsReporter.reportEvent(this, "openByPushTopic");
                }
                NavibarHomeActivity.launchToGroup(this, null, null, false);
            }
        }

        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_theme_channel_list_layout);
        // initData must run first because initWidgets binds channel, themeChannelData and
        // mSourceType.
        initData();
        initWidgets();
    }

    @Override
    public void onNightModeChanged(boolean enableNightMode) {
        super.onNightModeChanged(enableNightMode);
        // Binds the header again and re-checks the status bar so both reflect the new mode.
        headerWrapper.bind(themeChannelData);
        updateStatusBar();
    }

    /**
     * The toolbar and header get the raw fraction, while the background alpha snaps to 0 below
     * 0.5; for example, 0.3 gives alpha 0 and 0.7 gives 0.7, and an alpha of 0 makes
     * updateStatusBar leave the image branch.
     */
    private void applyRatio(float ratio) {
        if (toolBarContainer != null) {
            toolBarContainer.setRatio(ratio);
        }

        if (headerWrapper != null) {
            headerWrapper.setRatio(ratio);
        }

        if (ratio < 0.5) {
            ratio = 0.0f;
        }

        bgImage.setAlpha(ratio);

        updateStatusBar();
    }
}
