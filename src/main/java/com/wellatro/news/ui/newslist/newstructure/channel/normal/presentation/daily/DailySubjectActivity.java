/*
 * Shows one daily theme page: a collapsing header with the theme's background, title, summary,
 * author, follower count and two subscribe buttons, above a DailyThemeFragment for that theme.
 * Either launch overload opens it, passing the theme as a JSON bean or as a bare id. onCreate
 * inflates the layout, and bindViews reads the views and the night-mode state, then calls
 * initData. initData fills the header when a bean is present and adds the fragment for the
 * resolved theme id. A scroll listener switches between two toolbars as the app bar collapses.
 * Leaving through the back key or either back icon returns result 654 with flags saying whether
 * night mode or the subscription changed.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.daily;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.daily.SubscribeTextView;
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import com.bumptech.glide.request.RequestOptions;
import unnamed.DailyThemeFragment;
import com.bumptech.glide.Glide;
import unnamed.NightModeBroadcasts;
import unnamed.NightModeListener2;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.ShareDialogFragment;
import unnamed.StatisticsEvent;

public class DailySubjectActivity extends HipuBaseAppCompatActivity implements View.OnClickListener,
        NightModeListener2 {
    /**
     * Equals the literal that finishWithResult passes to setResult. Callers launched from an
     * Activity receive it for request code reqCode.
     */
    public static final int resCode = 654;
    public static final int reqCode = 987;
    /**
     * Extra names under which finishWithResult reports its two change flags; that method writes
     * the same literal strings.
     */
    public static final String NightModeStatusChangedKey = "nightModeStatusChanged";
    public static final String SubscribeStatusChangedKey = "subscribeStatusChanged";
    public YdImageView toolbarBack;
    public YdImageView backImageView;
    public YdImageView moreImageView;
    public YdImageView toolbarMoreImageView;
    public YdImageView subjectBg;
    public YdTextView subjectName;
    public YdTextView description;
    public YdNetworkImageView headImage;
    public YdTextView nickname;
    public YdTextView followerCount;
    public YdTextView themeName;
    public SubscribeTextView subscribeView;
    public SubscribeTextView subscribeTitleView;
    public YdLinearLayout fragmentContainer;
    public CoordinatorLayout rootView;
    public AppBarLayout appBar;
    public YdRelativeLayout toolbarLayoutOut;
    public Toolbar toolbar;
    public YdRelativeLayout errorLayout;
    public YdImageView errorBack;
    /**
     * Subscription state as loaded from the bean. On exit it is compared with the subscribe view's
     * current state to report a change.
     */
    public boolean isSubscribed = false;
    /**
     * Last scroll state applied by the app bar listener, null until the first offset callback. The
     * listener uses it so visibility changes are not repeated within the same state.
     */
    public DailySubjectActivity.CollapsingToolbarLayoutState state;
    /**
     * Read once in bindViews. nightModeNow is updated by the receiver and again on exit, and the
     * two values are compared to set the night-mode flag.
     */
    public boolean nightModeAtStart = false;
    public boolean nightModeNow = false;
    public String themeId;
    /**
     * Registered in onCreate and unregistered in onDestroy. It only records the current
     * preference; view colors are changed by onNightModeChange.
     */
    public final BroadcastReceiver nightModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DailySubjectActivity.this.nightModeNow = NightModePrefs.getInstance().isNightMode();
        }
    };

    /**
     * Serializes the bean with Gson into the dailyThemeInfo extra. From an Activity the page is
     * started for a result with reqCode. From any other context it needs FLAG_ACTIVITY_NEW_TASK,
     * and no result comes back.
     */
    public static void launch(Context context, DailyThemeInfoBean bean) {
        Gson gson = new Gson();
        String dailyThemeInfoBeanString = gson.toJson(bean);

        Intent themeIntent = new Intent(context, DailySubjectActivity.class);

        themeIntent.putExtra("dailyThemeInfo", dailyThemeInfoBeanString);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(themeIntent, reqCode);
        } else {
            themeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(themeIntent);
        }
    }

    /**
     * Passes only the id, so initData adds the fragment but leaves the header views unfilled until
     * setThemeInfo is called.
     */
    public static void launch(Context context, String dailyThemeId) {
        Intent themeIntent = new Intent(context, DailySubjectActivity.class);

        themeIntent.putExtra("dailyThemeId", dailyThemeId);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(themeIntent, reqCode);
        } else {
            themeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(themeIntent);
        }
    }

    /**
     * Offset 0 means fully expanded: the inner toolbar hides and the outer layout shows. An offset
     * at least the total scroll range means collapsed and shows the inner toolbar. In between, the
     * outer layout shows only up to 80 scrolled and the inner toolbar only from 126, so both are
     * hidden from 81 to 125. Example: offset -100 with a larger range hides both.
     */
    public final void setupAppBarListener() {
        this.appBar.addOnOffsetChangedListener((appbar, verticalOffset) -> {
            int i = Math.abs(verticalOffset);
            if (verticalOffset == 0) {
                if (this.state != CollapsingToolbarLayoutState.EXPANDED) {
                    this.state = CollapsingToolbarLayoutState.EXPANDED;
                    this.toolbar.setVisibility(View.GONE);
                    this.toolbarLayoutOut.setVisibility(View.VISIBLE);
                }
            } else if (i >= appbar.getTotalScrollRange()) {
                if (this.state != CollapsingToolbarLayoutState.COLLAPSED) {
                    this.state = CollapsingToolbarLayoutState.COLLAPSED;
                    this.toolbar.setVisibility(View.VISIBLE);
                }
            } else {
                if (this.state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    this.state = CollapsingToolbarLayoutState.INTERNEDIATE;
                    this.toolbar.setVisibility(View.GONE);
                }

                this.toolbarLayoutOut.setVisibility(i > 80 ? View.GONE : View.VISIBLE);
                this.toolbar.setVisibility(i < 126 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * The null checks let binding go on when a view is absent from the layout. All five views
     * share onClick.
     */
    public final void setClickListeners() {
        if (this.toolbarMoreImageView != null) {
            this.toolbarMoreImageView.setOnClickListener(this);
        }

        if (this.moreImageView != null) {
            this.moreImageView.setOnClickListener(this);
        }

        if (this.toolbarBack != null) {
            this.toolbarBack.setOnClickListener(this);
        }

        if (this.backImageView != null) {
            this.backImageView.setOnClickListener(this);
        }

        if (this.errorBack != null) {
            this.errorBack.setOnClickListener(this);
        }

    }

    /**
     * Views must be bound before initData runs, because bindThemeInfo writes into them. Both
     * night-mode fields start equal, so no change is reported unless the mode flips later.
     */
    public final void bindViews() {
        this.toolbarBack = findViewById(R.id.toolbar_back);
        this.backImageView = findViewById(R.id.back_image_view);
        this.moreImageView = findViewById(R.id.more_image_view);
        this.toolbarMoreImageView = findViewById(R.id.toolbar_info_more_image_view);
        this.appBar = findViewById(R.id.appbar);
        this.toolbarLayoutOut = findViewById(R.id.toolbar_layout_out);
        this.toolbar = findViewById(R.id.toolbar);
        this.subjectBg = findViewById(R.id.subject_bg);
        this.subjectName = findViewById(R.id.subject_name);
        this.description = findViewById(R.id.description);
        this.headImage = findViewById(R.id.head_img);
        this.nickname = findViewById(R.id.nickname);
        this.followerCount = findViewById(R.id.count);
        this.themeName = findViewById(R.id.tv_themeName);
        this.rootView = findViewById(R.id.rootView);
        this.subscribeView = findViewById(R.id.daily_subscribe);
        this.subscribeTitleView = findViewById(R.id.daily_subscribe_title);
        this.errorLayout = findViewById(R.id.rly_error);
        this.errorBack = findViewById(R.id.iv_errorBack);
        this.fragmentContainer = findViewById(R.id.lly_fragmentContainer);
        this.nightModeAtStart = NightModePrefs.getInstance().isNightMode();
        this.nightModeNow = NightModePrefs.getInstance().isNightMode();
        this.initData();
        this.setClickListeners();
    }

    /**
     * Sets the night-mode flag from the start and current values, and the subscription flag from
     * the subscribe view's status against the loaded one. It returns both in the launching intent
     * with result 654.
     */
    public final void finishWithResult() {
        this.nightModeNow = NightModePrefs.getInstance().isNightMode();
        boolean nightModeChanged = this.nightModeNow != this.nightModeAtStart;
        boolean subscribeStatusChanged = this.subscribeView.getCurrentSubscribeStatus() !=
                this.isSubscribed;
        Intent returnIntent = this.getIntent();
        returnIntent.putExtra("nightModeStatusChanged", nightModeChanged);
        returnIntent.putExtra("subscribeStatusChanged", subscribeStatusChanged);
        this.setResult(654, returnIntent);
        this.finish();
    }

    /**
     * Hides the header, the outer toolbar and the content, and shows the error layout. That
     * layout's back icon finishes without setting a result.
     */
    public void dailyThemeDelete() {
        appBar.setVisibility(View.GONE);
        toolbarLayoutOut.setVisibility(View.GONE);
        this.fragmentContainer.setVisibility(View.GONE);
        this.errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return super.getCustomToolbarLayoutId();
    }

    /**
     * The id extra is read first, but a bean extra overrides it with the bean's own id. With
     * neither extra, themeId stays null and the fragment still gets a channel with a null id. The
     * channel built here carries themeId under a fixed fromId and the NEWHEAT group, and is the
     * only data the fragment receives.
     */
    public final void initData() {
        Intent intent = getIntent();
        String tempThemeId = intent.getStringExtra("dailyThemeId");
        if (tempThemeId != null) {
            themeId = tempThemeId;
        }

        String dailyThemeStr = intent.getStringExtra("dailyThemeInfo");
        if (dailyThemeStr != null) {
            Gson gson = new Gson();
            DailyThemeInfoBean bean = gson.fromJson(dailyThemeStr, new TypeToken<DailyThemeInfoBean>() {
            }.getType());
            themeId = bean.getDaily_theme_id();
            bindThemeInfo(bean);
        }

        FragmentManager fm = this.getSupportFragmentManager();
        Channel channel = new Channel();
        channel.fromId = "e2721317";
        channel.id = themeId;
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(channel);
        builder.setGroupFromId(Group.FROMID_NEWHEAT);
        builder.setGroupId(Group.FROMID_NEWHEAT);
        builder.setSourceType(1);
        ChannelData channelData = builder.build();
        DailyThemeFragment f = DailyThemeFragment.newInstance(channelData);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.lly_fragmentContainer, f);
        ft.commit();
    }

    /**
     * The result is set before the super call, so the default back handling finishes with the
     * change flags attached.
     */
    @Override
    public void onBackPressed() {
        this.finishWithResult();
        super.onBackPressed();
    }

    /**
     * Both back icons finish with the result, and both more icons open a share dialog of type 17.
     * The error back icon finishes without setting a result.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.toolbar_back && view.getId() != R.id.back_image_view) {
            if (view.getId() != R.id.more_image_view && view.getId() != R.id.toolbar_info_more_image_view) {
                if (view.getId() == R.id.iv_errorBack) {
                    this.finish();
                }
            } else {
                ShareDialogFragment.ShareDialogBuilder dialogBuilder = new ShareDialogFragment.ShareDialogBuilder();
                dialogBuilder.setShareType(17);
                ShareDialogFragment.newInstance(dialogBuilder).show(getSupportFragmentManager(), "");
            }

        } else {
            this.finishWithResult();
        }
    }

    /**
     * allowSetStatusBar is cleared before the layout is set. bindViews needs the inflated layout,
     * and the scroll listener needs appBar bound.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.allowSetStatusBar = false;
        this.setContentView(R.layout.activity_daily_subject);
        this.bindViews();
        this.setupAppBarListener();
        NightModeObservable.getInstance().addListener(this);
        NightModeBroadcasts.registerNightModeReceiver(this, this.nightModeReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NightModeBroadcasts.unregisterNightModeReceiver(this, this.nightModeReceiver);
    }

    /**
     * Applies a dark or white background to the toolbar and the root. The null checks cover calls
     * made before bindViews has run.
     */
    @Override
    public void onNightModeChange(boolean isNight) {
        if (this.toolbar != null) {
            this.toolbar.setBackgroundColor(isNight ? ResourceUtil.getColor(R.color.colorPrimaryDark) :
                    ResourceUtil.getColor(R.color.white));
        }

        if (this.rootView != null) {
            this.rootView.setBackgroundColor(isNight ? ResourceUtil.getColor(R.color.colorPrimaryDark) :
                    ResourceUtil.getColor(R.color.white));
        }

    }

    /**
     * Fills the header from the bean and sends statistics event 2301 for page 6064 with the
     * theme's name and id. The launch path through initData binds the header without sending this
     * event.
     */
    public void setThemeInfo(DailyThemeInfoBean bean) {
        this.bindThemeInfo(bean);
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2301);
        eventBuilder.setPageId(6064);
        eventBuilder.addParam("theme_name", bean.getDaily_theme_title());
        eventBuilder.addParam("theme_id", bean.getDaily_theme_id());
        eventBuilder.send();
    }

    /**
     * Glide shows the default daily background as placeholder, on error and for a null URL. The
     * bean's author info is dereferenced directly, so it must be non-null. isSubscribed is set
     * here, so binding again resets the baseline finishWithResult compares against. Both subscribe
     * views get identical data.
     */
    public final void bindThemeInfo(DailyThemeInfoBean bean) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_daily_bg)
                .error(R.drawable.default_daily_bg)
                .fallback(R.drawable.default_daily_bg);
        Glide.with(this)
                .load(bean.getBg_image())
                .apply(options)
                .into(this.subjectBg);
        this.subjectName.setText(bean.getDaily_theme_title());
        this.description.setText(bean.getDaily_theme_summary());
        this.headImage.setFallbackUrl2(bean.getAuthor_info().getProfile())
                .setErrorResId(R.drawable.avatar_placeholder)
                .build();
        this.nickname.setText(bean.getAuthor_info().getNickname());
        this.followerCount.setText(String.valueOf(bean.getFollower_count()));
        this.themeName.setText(bean.getDaily_theme_title());
        this.isSubscribed = bean.is_subscribed();
        this.subscribeView.setData(bean.getDaily_theme_id(), bean.getDaily_theme_title(),
                bean.is_subscribed(),
                "dailyThemePage", "");
        this.subscribeTitleView.setData(bean.getDaily_theme_id(), bean.getDaily_theme_title(),
                bean.is_subscribed(),
                "dailyThemePage", "");
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean needStatusBarCoverWhenCannotChangeStatusBarTextColor() {
        return false;
    }

    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE;
        CollapsingToolbarLayoutState() {
        }
    }
}
