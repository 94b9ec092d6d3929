/*
 * Builds the home top bar by inflating a layout into this constraint layout, then wiring a left
 * logo, a search box, a publish icon, a reward image, a firecracker image and a bottom container
 * that hosts a reward web view. Each constructor runs initView, which looks up the child views,
 * sets up the floating task entry, loads both images, attaches the click and close listeners,
 * fills the containers, applies the theme background and sends a show statistic. While the bar is
 * attached to a window it is registered on the default EventBus. Sticky events recompute the
 * reward state and the bottom container, theme events refresh the background, channel events
 * switch the search box styling, and JS events resize the bottom container. The flags
 * loveRewardShown, bottomContainerShown and bottomContainerVisible pass state between
 * updateLoveRewardState and these handlers.
 */
package com.wellatro.news.ui.navibar.infobar;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.lovereward.presentation.rewardview.LoveRewardWebHomeView;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.navibar.infobar.child.TopInfoBarFabuIcon;
import com.wellatro.news.ui.navibar.infobar.child.TopInfoBarLeftLogo;
import com.wellatro.news.ui.navibar.infobar.child.TopInfoBarSearchContainer;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppDataManager;
import unnamed.AppSettings;
import unnamed.BoxGifEvent;
import unnamed.BottomVisibilityEvent;
import unnamed.ChannelEvent;
import unnamed.EmptyEvent2;
import unnamed.ExperimentManager;
import unnamed.FirecrackerConfig;
import unnamed.GroupTopBar;
import unnamed.HideBottomContainerEvent;
import unnamed.InstalledAppScanner;
import unnamed.JsToNativeEvent;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.SearchBoxAnimationFeature;
import unnamed.ShareExplainState;
import unnamed.StatisticsEvent;
import unnamed.TacitManager;
import unnamed.ThemeManager;
import unnamed.ToastHelper;
import unnamed.TopbarBackgroundListener;

/**
 * 首页顶部栏：左侧logo、搜索框、右侧发布按钮、福包/鞭炮入口及底部福包H5容器
 */
public class TopInfoBarV2 extends YdConstraintLayout implements GroupTopBar {

    /**
     * Its margins are rewritten by updateContainerMargin each time the background is updated.
     */
    public View container;//父容器
    public SuspensionFloatView suspensionFloatView;//悬浮任务入口

    //左边容器
    public FrameLayout leftContainer;
    //右边容器
    public FrameLayout rightContainer;
    //底部容器
    public FrameLayout bottomContainer;

    public TopInfoBarSearchContainer searchContainer;//搜索框
    public SearchBarFrameAnimationView searchFrameAnimationView;//搜索框炫彩动画

    public YdNetworkImageView loveRewardImage;//红包福娃
    public YdNetworkImageView firecrackersImage;//鞭炮
    public LoveRewardWebHomeView loveRewardWebHomeView;//福包H5
    /**
     * Becomes true while the TacitManager reward is active, so the reward exposure statistic is
     * sent only when the state changes from not shown to shown. Only the branch where both
     * switches are off resets it to false.
     */
    public boolean loveRewardShown;
    /**
     * bottomContainerVisible is computed by updateLoveRewardState and applied by the
     * BottomVisibilityEvent handler. bottomContainerShown turns true the first time the bottom
     * container is shown, and no code here sets it back to false.
     */
    public boolean bottomContainerVisible, bottomContainerShown;

    public TopbarBackgroundListener topbarBgListener;//顶部栏背景监听

    /**
     * Starts true. It is cleared after the first visible exposure report in setHeaderVisible, so
     * that statistic is sent at most once for each instance.
     */
    public boolean needReportExposure = true;

    public Group group;

    /**
     * Re-entry guard: if searchContainer.setGroup calls back into setGroup, the nested call stores
     * the group but does not forward it again.
     */
    public boolean groupUpdating;

    /**
     * Every constructor calls initView, so all child fields are assigned before any other method
     * can run.
     */
    public TopInfoBarV2(Context context) {
        super(context);
        initView();
    }

    public TopInfoBarV2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopInfoBarV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private Drawable getBGDrawable() {
        return ThemeManager.getInstance().getTopBarBackground();
    }

    /**
     * Showing makes the container visible and reloads the web view each time. It loads the red
     * packet page when that switch is open, otherwise the TacitManager H5 URL, and records
     * bottomContainerShown. Hiding only sets GONE and leaves the flag as it is.
     */
    private void setBottomContainerVisibility(boolean show) {
        if (show) {
            bottomContainer.setVisibility(VISIBLE);
            if (AppDataManager.getInstance().isRedPacketOpen()) {
                loveRewardWebHomeView.loadUrl(AppDataManager.getInstance().getRedPacketPageUrl(false));
            } else {
                loveRewardWebHomeView.loadUrl(TacitManager.getH5Url());
            }
            bottomContainerShown = true;
        } else {
            bottomContainer.setVisibility(GONE);
        }
    }

    /**
     * When tasks are allowed, the floating entry is shown and a lifecycle observer is added. The
     * null check keeps repeated calls (for example from each BoxGifEvent) from adding a second
     * observer. Otherwise the observer is removed and cleared, so a later allowed call can add it
     * again, and the reward image is loaded instead.
     */
    private void setBoxGif(YdNetworkImageView view) {
        if (AppDataManager.getInstance().isTaskAllowed()) {
            suspensionFloatView.setVisibility(VISIBLE);
            if (getContext() instanceof LifecycleOwner && redEnvelopeLifeCycle == null) {
                redEnvelopeLifeCycle = new RedEnvelopeResumeAndPauseLifeCycle(getContext());
                ((LifecycleOwner) getContext()).getLifecycle().addObserver(redEnvelopeLifeCycle);// add Observer
            }
            RedEnvelopeManager.Companion.getInstance().attach(getContext(), suspensionFloatView);
        } else {
            if (getContext() instanceof LifecycleOwner && redEnvelopeLifeCycle != null) {
                ((LifecycleOwner) getContext()).getLifecycle().removeObserver(redEnvelopeLifeCycle);
                redEnvelopeLifeCycle = null;
            }
            suspensionFloatView.setVisibility(GONE);
            // Image URL: AppDataManager.getTabTextSelectColor when the red packet switch is open,
            // otherwise TacitManager.getSearchBarGirlBox. GIF playback is enabled and there is no
            // default placeholder image.
            view.setFallbackUrl2(AppDataManager.getInstance().isRedPacketOpen() ? AppDataManager.getInstance().getTabTextSelectColor() : TacitManager.getSearchBarGirlBox()).enableGif(true).setDefaultImageResId(0).setRequestListener(new RequestListener() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean first) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean first) {
                    // Glide treats a loop count of 0 as the GIF's own loop count. Returning false
                    // lets Glide still set the resource on the target.
                    if (resource instanceof GifDrawable) {
                        ((GifDrawable) resource).setLoopCount(0);
                    }
                    return false;
                }
            }).build();
        }
    }


    /**
     * The firecracker image is always loaded here; whether it is shown is decided separately in
     * initFirecrackers.
     */
    private void setFirecrackersGif(YdNetworkImageView view) {
        //顶部鞭炮
        view.setFallbackUrl2(FirecrackerConfig.getSearchBarIcon()).enableGif(true).setDefaultImageResId(0).setRequestListener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException exception, Object model, Target target, boolean first) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean first) {
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).setLoopCount(0);
                }
                return false;
            }
        }).build();
    }

    /**
     * Stored for updateBackground. It is still null during the constructor's first
     * updateBackground call, so that call sends no notification.
     */
    @Override
    public void setGroupTopbarBgChangeListener(TopbarBackgroundListener topbarBgListener) {
        this.topbarBgListener = topbarBgListener;
    }

    /**
     * 更新背景色
     */
    public final void updateBackground() {
        // The theme drawable is not set on this view. It is only handed to the listener, and the
        // container margins are then recomputed for the current theme.
        Drawable bg = getBGDrawable();
        TopbarBackgroundListener listener = topbarBgListener;
        if (listener != null) {
            listener.onBackgroundChanged(bg);
        }
        updateContainerMargin();
    }

    /**
     * Sent once per construction from initView. The click event in initLoveRewardClick reuses the
     * same page, source and activity_code values with event id 2502.
     */
    public final void reportShowEvent() {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
        eventBuilder.setPageId(17);
        eventBuilder.setActionSrc(6569);
        eventBuilder.addCustomParam("activity_code", "SXJ");
        eventBuilder.send();
    }

    /**
     * Order matters. suspensionFloatView must be looked up before setBoxGif uses it.
     * loveRewardWebHomeView must exist before initLoveReward loads a URL into it and sets its
     * close listener, and before fillContainers adds it to bottomContainer.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.top_info_bar_layout_v2, this);
        container = findViewById(R.id.container);
        findViewById(R.id.love_reward_margin);
        leftContainer = findViewById(R.id.leftContainer);
        rightContainer = findViewById(R.id.rightContainer);
        bottomContainer = findViewById(R.id.bottomContainer);
        searchContainer = findViewById(R.id.search_container);
        searchFrameAnimationView = findViewById(R.id.frameAnimationView);
        loveRewardImage = findViewById(R.id.love_reward_image);
        firecrackersImage = findViewById(R.id.firecrackers_image);

        suspensionFloatView = findViewById(R.id.suspension);
        setBoxGif(loveRewardImage);
        suspensionFloatView.initialize();
        suspensionFloatView.setTreatType(BottomTabType.HOME_PAGE.getValue());//任务活动Type
        // Cooldown in milliseconds: 300000 ms is five minutes.
        suspensionFloatView.setMaxTime(300000);//CD毫秒值
        suspensionFloatView.setDotPage(17);
        //顶部鞭炮图
        setFirecrackersGif(firecrackersImage);
        loveRewardWebHomeView = new LoveRewardWebHomeView(getContext());

        initLoveReward();
        initSearchAnimation();

        updateBackground();
        fillContainers();
        initFirecrackers();
        reportShowEvent();
    }

    /**
     * Preloads the TacitManager H5 page before any click. On click, the red packet switch takes
     * priority over the TacitManager toggle.
     */
    public final void initLoveRewardClick() {
        loveRewardWebHomeView.loadUrl(TacitManager.getH5Url());
        loveRewardImage.setOnClickListener(v -> {

            // Only the first click after the flag is set shows the app-list notice. The flag is
            // cleared and a scan of installed apps starts, so later clicks skip this step.
            if (AppSettings.getInstance().shouldAskAppListPermission()) {
                String title = ResourceUtil.getString(R.string.get_app_list_title);
                String content = ResourceUtil.getString(R.string.get_app_list_content);
                ToastHelper.Companion.show(getContext(), title, content);
                AppSettings.getInstance().setShouldAskAppListPermission(false);
                InstalledAppScanner.scan();//get install app
            }

            // With red packets open the click opens a web activity and never touches the bottom
            // container.
            if (AppDataManager.getInstance().isRedPacketOpen()) {//红包任务开关开
                ShareExplainState.getInstance().setExplainReady(false);
                HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder
                        = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                webViewIntentBuilder.setUrl(AppDataManager.getInstance().getRedPacketPageUrl(false));
                webViewIntentBuilder.setToolbarType("excitation");
                webViewIntentBuilder.setBackBtnVisible(true);
                webViewIntentBuilder.setTitle("");
                HipuWebViewActivity.launch(webViewIntentBuilder);

                StatisticsEvent.EventBuilder eventBuilder =
                        new StatisticsEvent.EventBuilder(2502);
                eventBuilder.setPageId(17);
                eventBuilder.setActionSrc(6569);
                eventBuilder.addCustomParam("activity_code", "SXJ");
                eventBuilder.send();

            } else if (TacitManager.isActive()) {//红包关
                // Toggles the container: VISIBLE becomes hidden, while GONE or INVISIBLE becomes
                // shown, which also reloads the web page.
                setBottomContainerVisibility(!(bottomContainer.getVisibility() == VISIBLE));//toggle
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
                eventBuilder.setActionSrc(6534);
                eventBuilder.setPageId(17);
                eventBuilder.send();
            }
        });
    }

    public void fillContainers() {
        // Clearing first keeps repeated calls from stacking duplicate children. The same
        // loveRewardWebHomeView instance is added back each time, and Android refuses to add a
        // view that already has a parent, so removing it first is required.
        leftContainer.removeAllViews();
        rightContainer.removeAllViews();
        bottomContainer.removeAllViews();

        leftContainer.addView(new TopInfoBarLeftLogo(getContext()));

        rightContainer.addView(new TopInfoBarFabuIcon(getContext()));

        bottomContainer.addView(loveRewardWebHomeView);
    }

    public final void initFirecrackers() {
        // The image is shown, and its exposure sent, only when the switch is on and the current
        // time is within the period. The click listener below is attached either way.
        if (FirecrackerConfig.isSwitchOn() && FirecrackerConfig.isInPeriod()) {
            firecrackersImage.setVisibility(VISIBLE);
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
            eventBuilder.setActionSrc(6559);
            eventBuilder.setPageId(17);
            eventBuilder.send();
        } else {
            firecrackersImage.setVisibility(GONE);
        }
        firecrackersImage.setOnClickListener(v -> {
            HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder
                    = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
            webViewIntentBuilder.setUrl(FirecrackerConfig.getActivityUrl());
            webViewIntentBuilder.setToolbarType("top");
            webViewIntentBuilder.setTitle("");
            HipuWebViewActivity.launch(webViewIntentBuilder);

            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
            eventBuilder.setActionSrc(6559);
            eventBuilder.setPageId(17);
            eventBuilder.addCustomParam("button", "firecracker");
            eventBuilder.send();
        });
    }

    public final void initSearchAnimation() {
        // The frames come from an array resource. Each frame lasts 60 ms, and the animation is
        // limited to 2 runs.
        searchFrameAnimationView.setLoadingImageResources(getResources().obtainTypedArray(R.array.search_anim_image));
        searchFrameAnimationView.setFrameInterval(60L);
        searchFrameAnimationView.setLimitTimes(2);
    }

    public final void initLoveReward() {
        initLoveRewardClick();
        initCloseListener();
    }

    /**
     * LoveRewardWebHomeView 里「x」
     */
    public final void initCloseListener() {
        // Closing hides the container but leaves bottomContainerShown true, and it adds one to the
        // TacitManager period counter.
        loveRewardWebHomeView.setCloseLoveRewardViewListener(new LoveRewardWebHomeView.CloseLoveRewardViewListener() {
            @Override
            public void onClose() {
                bottomContainer.setVisibility(GONE);
                TacitManager.setPeriodTimes(TacitManager.getPeriodTimes() + 1);
            }
        });
    }

    public final void updateContainerMargin() {
        // The default theme gets no bottom margin and other themes get 8dp; the top margin is
        // always 12dp. The cast requires the container's parent to be a ConstraintLayout.
        int bottomMargin = ThemeManager.getInstance().isDefaultTheme() ? 0 : ScreenUtil.dp2px(8.0F);
        ViewGroup.MarginLayoutParams containerParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        container.getLayoutParams();
        containerParams.setMargins(0, ScreenUtil.dp2px(12.0F), 0, bottomMargin);
        container.setLayoutParams(containerParams);
    }

    /**
     * Branch priority: TacitManager active, then red packet open, then neither. This method only
     * computes bottomContainerVisible; the caller applies it. For example, before the first
     * expansion shouldShowTacitEntry decides; once expanded, only isActive does.
     */
    public final void updateLoveRewardState() {
        if (TacitManager.isActive()) {//福包任务开关
            loveRewardImage.setVisibility(VISIBLE);
            loveRewardWebHomeView.refresh();
            if (!loveRewardShown) {
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
                eventBuilder.setActionSrc(6534);
                eventBuilder.setPageId(17);
                eventBuilder.send();
            }
            loveRewardShown = true;
        } else if (AppDataManager.getInstance().isRedPacketOpen()) {//红包任务开关
            loveRewardImage.setVisibility(VISIBLE);
        } else {
            loveRewardShown = false;
            loveRewardImage.setVisibility(GONE);
        }

        if (!bottomContainerShown) {//当福包H5未展开，根据活动开关显示
            bottomContainerVisible = TacitManager.shouldShowTacitEntry();
        } else {//当福包H5展开，根据福包开关显示
            bottomContainerVisible = TacitManager.isActive();
        }
    }

    /**
     * The search animation runs only when visible, on the default theme, with the experiment
     * enabled. Any other call stops it, so hiding the header or switching theme ends it.
     */
    @Override
    public void setHeaderVisible(boolean visible) {
        if (visible && ThemeManager.getInstance().isDefaultTheme() &&
                ExperimentManager.getInstance().getExperiment(SearchBoxAnimationFeature.class).isEnabled()) {
            searchFrameAnimationView.start();
        } else {
            searchFrameAnimationView.stop();
        }
        if (visible && AppDataManager.getInstance().isTaskAllowed() && needReportExposure) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
            eventBuilder.setPageId(17);
            eventBuilder.setActionSrc(6608);
            eventBuilder.setItemId("YD_O_1636614877683");
            eventBuilder.send();
            needReportExposure = false;
        }
    }


    /**
     * Kept so setBoxGif can remove the same observer when tasks become disallowed.
     */
    public RedEnvelopeResumeAndPauseLifeCycle redEnvelopeLifeCycle;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration in attach and unregistration in detach tie event delivery to window
        // attachment. Sticky events posted while detached are delivered on the next registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * State is recomputed before it is applied. The sticky event is then removed so it is not
     * delivered again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BottomVisibilityEvent bottomVisibilityEvent) {
        updateLoveRewardState();
        setBottomContainerVisibility(bottomContainerVisible);
        EventBus.getDefault().removeStickyEvent(bottomVisibilityEvent);
    }

    /**
     * Reward visibility is refreshed before the image and floating entry are rebuilt. The event is
     * consumed so it fires only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BoxGifEvent boxGifEvent) {
        updateLoveRewardState();
        setBoxGif(loveRewardImage);
        EventBus.getDefault().removeStickyEvent(boxGifEvent);
    }

    /**
     * A single subscriber for the base event type that dispatches by instanceof. EmptyEvent2 is
     * handled as a theme change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent busEvent) {
        //当主题变化
        if (busEvent instanceof EmptyEvent2) {
            updateBackground();
            searchContainer.onThemeChanged();
        } else if (busEvent instanceof HideBottomContainerEvent) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                bottomContainer.setVisibility(GONE);
            }
        } else if (busEvent instanceof ChannelEvent) {
            ChannelEvent channelEvent = (ChannelEvent) busEvent;
            // Only channel events marked fromCache change the layout; all other channel events are
            // ignored.
            if (channelEvent.fromCache) {
                if (channelEvent.isReBang) {
                    leftContainer.setVisibility(GONE);
                    searchContainer.setReBangTheme(true);
                } else {
                    //必须设false,重置搜索框
                    searchContainer.setReBangTheme(false);
                    leftContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventJsToNative(JsToNativeEvent event) {
        // Only type 3 resizes the container. The value, in dp, is multiplied by the density to get
        // pixels: for example, 200 at density 3.0 gives a height of 600 px. The event is removed
        // whatever its type.
        if (event.type == 3) {
            int windowWidth = getResources().getDisplayMetrics().widthPixels;
            int wholeSpace = event.value.intValue();
            ViewGroup.MarginLayoutParams bottomContainerLayoutParams = (ConstraintLayout.LayoutParams) bottomContainer.getLayoutParams();
            bottomContainerLayoutParams.height = (int) (wholeSpace * ScreenUtil.getDensity());
            bottomContainer.setLayoutParams(bottomContainerLayoutParams);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void reset() {
        searchContainer.reset();
    }

    @Override
    public void setGroup(Group group) {
        // An equal non-null group returns early. A null group is always stored and forwarded.
        if (group != null && group.equals(this.group)) {
            return;
        }
        this.group = group;
        if (!groupUpdating) {
            groupUpdating = true;
            searchContainer.setGroup(group);
            groupUpdating = false;
        }
    }

    /**
     * Callback styling is ignored by this bar.
     */
    @Override
    public void setInfoBarCallback(TopInfoBar.InfoBarStyle callback) {
    }
}
