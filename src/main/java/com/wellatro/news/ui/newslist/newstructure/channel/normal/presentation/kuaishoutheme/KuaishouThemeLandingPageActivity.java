/*
 * Shows a theme channel landing page: a collapsing app bar with a header, a blurred background and
 * toolbar info sits above a ThemeChannelFragment2 that holds the list. onCreate reads the channel
 * from the extras written by generateIntent, then sets up the widgets, then adds the fragment,
 * which is built from the parsed channel and push data. The activity is handed to the fragment as
 * a ChannelUpdateListener. When channel info arrives through onUpdate, it replaces the channel if
 * the server data is complete and refreshes the header, background, toolbar and record button.
 * Pressing back first leaves full-screen video; otherwise it may bring a found task forward or
 * open the home screen before finishing.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme;

import unnamed.LogReporter;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.plugin.ugc.CommonUgcReceiverActivity;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.widgets.ThemeChannel.ThemeKuaishouLandingPageHeader;
import com.wellatro.news.ui.widgets.ThemeChannel.ThemeKuaishouLandingPageToolBar;
import com.wellatro.video.VideoManager;

import unnamed.ActionLogger;
import unnamed.ActivityTaskUtil;
import unnamed.CapturePluginLauncher;
import unnamed.DateFormatter;
import unnamed.ImageLoadListener;
import unnamed.OffsetListener;
import unnamed.ReportEvent;
import unnamed.StatisticsEvent;
import unnamed.AnalyticsReporter;
import unnamed.StatusBarUtils;
import unnamed.ThemeChannelFragment2;

public class KuaishouThemeLandingPageActivity extends HipuBaseAppCompatActivity implements
        IThemeChannelPresenter.ChannelUpdateListener {
    /**
     * Built from the intent extras in parseIntent and replaced in onUpdate when the server sends a
     * complete channel; it stays null if the activity has no intent.
     */
    public Channel channel;

    public AppBarLayout appBarLayout;
    public ImageView coverMaskView;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;

    public ThemeKuaishouLandingPageHeader landingHeader;
    public YdNetworkImageView backgroundImage;
    public ThemeKuaishouLandingPageToolBar toolBarInfo;

    public ThemeChannelFragment2 themeFragment;
    /**
     * Read only when the source type is 26; otherwise null, and it is passed as-is into the
     * fragment's ChannelData.
     */
    public PushMeta pushMeta;
    /**
     * Gets a click listener only on Lollipop and above; its visibility is then controlled by
     * updateRecordVideoVisibility.
     */
    public View recordVideoView;

    /**
     * The keys channelid, channelname and from_id must match the ones parseIntent reads;
     * source_type is written here but not read in this class.
     */
    public static Intent generateIntent(@NonNull Context context, @NonNull Channel channel, int sourceType) {
        Intent intent = new Intent(context, KuaishouThemeLandingPageActivity.class);
        intent.putExtra("channelid", channel.id);
        intent.putExtra("channelname", channel.name);
        intent.putExtra("from_id", channel.fromId);
        intent.putExtra("source_type", sourceType);
        return intent;
    }

    public static void launch(@NonNull Activity activity, @NonNull Channel channel) {
        // Opens with source type 1 and slides in from the right; onBackPressed reverses this with
        // slide_out_right.
        Intent intent = generateIntent(activity, channel, 1);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_kuaishou_landing_page);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A translucent status bar lets the content draw under it, which is why
            // adjustForStatusBar adds the bar height to the layout.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Order matters: initWidget passes channel to the toolbar and initThemeFragment builds
        // ChannelData from channel and pushMeta, so both must run after parseIntent.
        parseIntent();
        initWidget();
        initThemeFragment();
    }

    public final void addOffsetListener() {
        appBarLayout.addOnOffsetChangedListener(new OffsetListener() {
            @Override
            public void onOffsetUpdated(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the scroll range when
                // collapsed. With a range of 400 and an offset of -100, percent is 300/400 = 0.75
                // and the ratio is 0.5. At an offset of -300, percent is 0.25, so the ratio is 0.
                float percent = ((float) (appBarLayout.getTotalScrollRange() + verticalOffset)) / appBarLayout.getTotalScrollRange();
                // Header and toolbar only start fading in once the bar is more than half expanded
                float ratio = percent < 0.5f ? 0.f : percent * 2.0f - 1.f;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // Only the header alpha is limited by API level; the toolbar ratio is applied
                    // on every version.
                    landingHeader.setAlphaOfHeader(ratio);
                }
                toolBarInfo.setRatio(ratio);
            }
        });
    }

    public final void initThemeFragment() {
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(channel);
        builder.setGroupId(currentGroupId);
        builder.setGroupFromId(currentGroupFromId);
        builder.setSourceType(mSourceType);
        builder.setPushMeta(pushMeta);
        themeFragment = ThemeChannelFragment2.newInstance(builder.build());
        // Gives the fragment this activity as its ChannelUpdateListener, which is how loaded
        // channel info reaches onUpdate.
        themeFragment.setThemeView(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, themeFragment)
                .commitAllowingStateLoss();
    }

    public final void parseIntent() {
        Intent intent = getIntent();
        // Set before the null check, so the base class status bar handling is turned off even when
        // there is no intent.
        allowSetStatusBar = false;
        if (intent == null) {
            return;
        }
        channel = new Channel();
        channel.id = intent.getStringExtra("channelid");
        channel.name = intent.getStringExtra("channelname");
        channel.fromId = intent.getStringExtra("from_id");
        // The type is forced to "theme" here, and onUpdate does the same for a replacing channel.
        channel.type = "theme";
        // Opened from a push message
        if (mSourceType == 26) {
            pushMeta = (PushMeta)intent.getSerializableExtra("push_meta");
            // Runs after pushMeta is read, because the log includes it.
            logPageEnter();
        }
    }

    public final void adjustForStatusBar() {
        if (StatusBarUtils.isStatusBarSupported()) {
            int statusbarHeight = StatusBarUtils.getStatusBarHeight();

            // Each of the three views grows by the status bar height. For example, a collapsing
            // toolbar height of 200 with a bar height of 24 becomes 224. Because the code adds
            // with +=, it depends on being called only once, from initWidget.
            LinearLayout.LayoutParams collapseParams = (AppBarLayout.LayoutParams)collapsingToolbar.getLayoutParams();
            collapseParams.height += statusbarHeight;
            collapsingToolbar.setLayoutParams(collapseParams);

            CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams)toolbar
                    .getLayoutParams();
            toolbarParams.topMargin += statusbarHeight;
            toolbar.setLayoutParams(toolbarParams);

            CollapsingToolbarLayout.LayoutParams landingPageParams = (CollapsingToolbarLayout.LayoutParams)landingHeader.getLayoutParams();
            landingPageParams.topMargin += statusbarHeight;
            landingHeader.setLayoutParams(landingPageParams);
        }
    }

    public final void initRecordVideoButton() {
        recordVideoView = findViewById(R.id.kuai_shou_channel_fragment_record_video_image_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !TextUtils.equals("oppo", "yddk")) {
            recordVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops a tap that isFastClick reports as too soon after the previous one, so
                    // the capture plugin is not launched twice.
                    if (DateFormatter.isFastClick(1000L)) {
                        return;
                    }
                    // Uses the current channel, so after onUpdate has replaced it, the topic
                    // carries the server's name and fromId.
                    TopicInfo topicInfo = new TopicInfo(channel.fromId, channel.name);
                    final CapturePluginLauncher.PluginLauncher launcher = new CapturePluginLauncher.PluginLauncher(KuaishouThemeLandingPageActivity.this, CommonUgcReceiverActivity.class);
                    launcher.setTopic(topicInfo);
                    launcher.launch();
                    new StatisticsEvent.Builder(4000)
                            .setAction(152)
                            .setFromId(channel.fromId)
                            .send();
                }
            });
        }

    }

    public final void logPageEnter() {
        LogReporter.logChannelPush(getPageEnumId(), channel, pushMeta);
    }

    public final void initWidget() {
        coverMaskView = (ImageView)findViewById(R.id.img_navi_detail_header_covermask);
        toolbar = (Toolbar)findViewById(R.id.theme_toolbar);
        collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.collapsingToolbarLayout);
        appBarLayout = (AppBarLayout)findViewById(R.id.app_bar_layout);

        landingHeader = (ThemeKuaishouLandingPageHeader)findViewById(R.id.theme_kuaishou_landing_page_header);
        toolBarInfo = (ThemeKuaishouLandingPageToolBar)findViewById(R.id.toolbar_info);
        // Filled first with the intent channel; onUpdate calls setData again with the same
        // arguments once server data arrives.
        toolBarInfo.setData(channel, this, mSourceType, false, "g181");
        backgroundImage = (YdNetworkImageView)findViewById(R.id.bg);
        adjustForStatusBar();
        addOffsetListener();
        initRecordVideoButton();
    }

    @Override
    public void onBackPressed() {
        Context context = this;
        // While a video is full screen, back only leaves full screen and the activity stays open.
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
            return;
        } else {
            // If a task is found, it is brought forward. Otherwise the home screen is launched,
            // and a push-sourced visit is reported first. When getRunningTasks2 returns null,
            // neither happens and the activity simply finishes.
            if (ActivityTaskUtil.getRunningTasks2(this) != null) {
                ActivityManager.RunningTaskInfo taskInfo = ActivityTaskUtil.findOppoNewsTask(this);
                if (taskInfo != null) {
                    ActivityTaskUtil.moveTaskToFront2(this, taskInfo);
                } else {
                    if (mSourceType == 26) {
                        new StatisticsEvent.Builder(3124)
                                .send();
                        AnalyticsReporter.reportEvent(this, "openByPushTopic");
                    }

                    NavibarHomeActivity.launchToGroup(this, null, null, false);
                }
            }
        }

        super.onBackPressed();
        // Runs after super.onBackPressed so the closing activity slides out to the right,
        // mirroring the entry animation in launch.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onUpdate(FetchNewsListResponse.ChannelInfo channelInfo) {
        if (channelInfo == null) {
            return;
        }
        Channel loadedChannel = channelInfo.getChannel();
        // The server channel is used only if both name and fromId are non-empty; otherwise the
        // channel from the intent is kept. Its type is reset to "theme" to match parseIntent.
        if (loadedChannel != null && (!TextUtils.isEmpty(loadedChannel.name) && !TextUtils.isEmpty(loadedChannel.fromId))) {
            channel = loadedChannel;
            channel.type = "theme";
        }

        // Without theme info, the header, background, toolbar and button are left as they are,
        // although the channel may already have been replaced above.
        if (channelInfo.getChannelThemeInfo() == null) {
            return;
        }

        landingHeader.bindChannelInfo(channelInfo);
        updateHeaderBackground(channelInfo);
        toolBarInfo.setData(channel, this, mSourceType, false, "g181");
        updateRecordVideoVisibility(channelInfo.getChannelThemeInfo());
    }

    public final void updateRecordVideoVisibility(FetchNewsListResponse.ChannelThemeInfo channelThemeInfo) {
        if (channelThemeInfo == null) {
            return;
        }

        boolean showRecordMedialView = channelThemeInfo.getUgc();
        // Hidden when ugc is false or below Lollipop, the same API level that
        // initRecordVideoButton requires for the click listener.
        if (!showRecordMedialView || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            recordVideoView.setVisibility(View.GONE);
            return;
        }

        recordVideoView.setVisibility(View.VISIBLE);
    }

    public final void updateHeaderBackground(FetchNewsListResponse.ChannelInfo channelInfo) {
        // Prefers the header background image and falls back to the cover image. If neither is
        // set, the background image is not touched.
        String imageUrl = "";
        if (channelInfo.getChannelThemeInfo() != null && !TextUtils.isEmpty(channelInfo.getChannelThemeInfo().getHeaderBgImage())) {
            imageUrl = channelInfo.getChannelThemeInfo().getHeaderBgImage();
        } else if (channelInfo.getChannelThemeInfo() != null && !TextUtils.isEmpty(channelInfo.getChannelThemeInfo().getHeaderCoverImage())) {
            imageUrl = channelInfo.getChannelThemeInfo().getHeaderCoverImage();
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            // Loaded blurred with radius 20 and no placeholder. The cover mask is shown only when
            // a non-null drawable loads; a failure or a null drawable leaves the mask as it is.
            backgroundImage.setFallbackUrl2(imageUrl).setPlaceholderRes(0).setBlur(true).setBlurRadius(20).setLoadListener(new ImageLoadListener() {
                @Override
                public void onLoaded(Drawable drawable) {
                    super.onLoaded(drawable);
                    if (drawable == null) {
                        return;
                    }
                    coverMaskView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                }
            }).build();
        }
    }

}
