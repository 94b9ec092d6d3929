/*
 * Shows a theme channel page with a collapsing header over a news list fragment. launch packs the
 * Channel's fields into Intent extras, and initData in onCreate rebuilds a Channel from the same
 * keys. initData must run before initWidgets, because setupChannelViews and addChannelFragment
 * both read the channel field. The fragment reports channel info back through a listener that
 * fills the header. The app bar's collapse fraction drives setRatio on both the toolbar and header
 * containers.
 */
package com.wellatro.news.ui.newthememode.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.WindowManager;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.IThemeChannelPresenter;
import com.wellatro.news.ui.widgets.ThemeChannel.ThemeChannelHearInfoContainer;
import com.wellatro.news.ui.widgets.ThemeChannel.ThemeChannelToolBarContainer;

import unnamed.AppBarOffsetListener;
import unnamed.DeviceChecks;
import unnamed.ImageLoadListener;
import unnamed.SystemBarUtil2;
import unnamed.ThemeChannelFragment;

@Deprecated
@SuppressLint("Registered")
public class ThemeChannelActivity extends HipuBaseAppCompatActivity {

    public YdNetworkImageView backgroundImage;

    public AppBarLayout appBarLayout;

    public Toolbar toolbar;

    public ThemeChannelHearInfoContainer headerContainer;
    public ThemeChannelToolBarContainer toolbarContainer;

    public Channel channel;

    /**
     * Read from the "source_type" extra, with 1 as the default; it is passed to the toolbar
     * container.
     */
    public int sourceType = 1;

    /**
     * The extra keys written here must match the ones initData reads back. Any Channel field not
     * copied here is absent on the new page.
     */
    public static void launch(@NonNull Activity fromActivity, @NonNull Channel channel, int fromType) {
        Intent intent = new Intent(fromActivity, ThemeChannelActivity.class);
        intent.putExtra("channelid", channel.id);
        intent.putExtra("channelname", channel.name);
        intent.putExtra("channelimage", channel.image);
        intent.putExtra("from_id", channel.fromId);
        intent.putExtra("channel_unsubscribable_flag", channel.unSubscribable);
        intent.putExtra("channeltype", channel.type);
        intent.putExtra("channel_unshare_flag", channel.unshareFlag);
        intent.putExtra("source_type", fromType);

        fromActivity.startActivity(intent);
        // The new page slides in from the right while the calling activity stays in place.
        fromActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this check holds, the status bar becomes translucent and content draws under it.
        // setupChannelViews then pushes the toolbar and header down by the status bar height to
        // make room.
        if (DeviceChecks.isKitKat()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.theme_channel_list_layout);
        initData();
        initWidgets();
    }

    public final void initData() {
        Intent intent = getIntent();
        // Set before the null check so the base class's status bar handling is turned off even
        // when there is no intent.
        allowSetStatusBar = false;
        if (intent == null) {
            return;
        }
        channel = new Channel();
        channel.id = intent.getStringExtra("channelid");
        channel.name = intent.getStringExtra("channelname");
        channel.image = intent.getStringExtra("channelimage");
        channel.fromId = intent.getStringExtra("from_id");
        channel.unSubscribable = intent.getBooleanExtra("channel_unsubscribable_flag", false); // 默认可订阅
        channel.type = intent.getStringExtra("channeltype");
        channel.unshareFlag = intent.getBooleanExtra("channel_unshare_flag", false);

        // Defaults to 1 when the caller did not set the extra.
        sourceType = intent.getIntExtra("source_type", 1);
    }

    public final void initWidgets() {
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_navi_detail);
        backgroundImage = (YdNetworkImageView) findViewById(R.id.bg);
        toolbar = (Toolbar) findViewById(R.id.toolbar_navi_detail);
        // Removes the navigation (back) icon from the toolbar.
        toolbar.setNavigationIcon(null);

        headerContainer = (ThemeChannelHearInfoContainer) findViewById(R.id.header_info);
        toolbarContainer = (ThemeChannelToolBarContainer) findViewById(R.id.toolbar_info);

        // Every view field must be looked up before this call, since setupChannelViews uses all of
        // them.
        setupChannelViews();

        addChannelFragment();
    }

    public final void addChannelFragment() {
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(channel);
        builder.setGroupId(currentGroupId);
        builder.setGroupFromId(currentGroupFromId);
        // The fragment always gets 1 here, not the sourceType field read from the intent.
        builder.setSourceType(1);

        ThemeChannelFragment fragment = ThemeChannelFragment.newInstance(builder.build());
        fragment.setThemePresenter(new IThemeChannelPresenter.ChannelUpdateListener() {
            @Override
            public void onUpdate(FetchNewsListResponse.ChannelInfo channelInfo) {
                // A null channel info or a missing header leaves the header as it was.
                if (channelInfo != null && headerContainer != null) {
                    headerContainer.bindOwnerInfo(channelInfo);
                }
            }
        });

        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // but the added fragment may then be lost on restore.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    public final void registerOffsetListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onFractionChanged(float fraction) {
                float restoredFraction;
                // Keeps the containers unchanged for the first half of the fraction and maps the
                // second half onto 0..1. For example, 0.3 gives 0, 0.75 gives 0.5 and 1.0 gives
                // 1.0.
                if (fraction < 0.5f) {
                    restoredFraction = 0f;
                } else {
                    restoredFraction = fraction * 2f - 1f;
                }
                if (toolbarContainer != null) {
                    toolbarContainer.setRatio(restoredFraction);
                }
                if (headerContainer != null) {
                    headerContainer.setRatio(restoredFraction);
                }
            }
        });
    }

    public final void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public final void setupChannelViews() {

        // The background image is only requested when the channel has an image URL, so otherwise
        // the view keeps its layout default.
        if (!TextUtils.isEmpty(channel.image)) {
            backgroundImage.setFallbackUrl2(channel.image)
                    .setCornerRadius(4)
                    .setFadeIn(true)
                    .setPlaceholderDrawableRes(13)
                    .setLoadListener(new ImageLoadListener() {
                        @Override
                        public void onLoaded(Drawable drawable) {
                            super.onLoaded(drawable);
                            if (drawable != null && backgroundImage != null) {
                                backgroundImage.setImageDrawable(drawable);
                                // The loaded image is drawn at 70% opacity, which dims it behind
                                // the header text.
                                backgroundImage.setAlpha(.7f);
                            }
                        }
                    })
                    .build();
        }
        // The status bar height is added to each view's existing top margin rather than replacing
        // it. With a top margin of 10 and a status bar of 60, the result is 70. Running this a
        // second time would add the height again.
        if (SystemBarUtil2.isStatusBarSupported()) {
            int statusBarHeight = SystemBarUtil2.getStatusBarHeight();
            CollapsingToolbarLayout.LayoutParams params;
            params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            params.setMargins(params.leftMargin,
                    params.topMargin + statusBarHeight,
                    params.rightMargin,
                    params.bottomMargin);
            toolbar.setLayoutParams(params);
            params = (CollapsingToolbarLayout.LayoutParams) headerContainer.getLayoutParams();
            params.setMargins(params.leftMargin,
                    params.topMargin + statusBarHeight,
                    params.rightMargin,
                    params.bottomMargin);
            headerContainer.setLayoutParams(params);
        }

        // Passes the sourceType read from the intent to the toolbar container.
        toolbarContainer.setData(channel, this, sourceType, false);

        headerContainer.setChannel(channel);

        // The offset listener is registered only after both containers are bound, so the first
        // setRatio calls reach views that already hold channel data.
        registerOffsetListener();
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        // The toolbar container is released before the base class tears down the activity.
        toolbarContainer.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the toolbar container on every resume, including the first one after onCreate.
        toolbarContainer.refreshAll();
    }


    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        // Fixed page identifier returned to the base activity.
        return 131;
    }

    @Override
    public boolean setNeedAddStatusBarHeightOnBaseActivity() {
        return false;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

}
