/*
 * A deprecated top bar that shows a search box with a rotating hint of recommended channel names,
 * plus an optional group logo, scan button and FM button, each governed by an InfoBarStyle.
 * setInfoBarCallback binds the child views and loads the hint preferences, so it has to run before
 * setGroup, setChannel, setTheme or reset touch them. setGroup refreshes the logo and background,
 * then calls setChannel. setChannel shows the cached hint for the channel and requests recommended
 * channels; their response feeds HintHandler, which rotates the hint text every five seconds.
 * EventBus events received while the bar is attached update the per-channel hint cache or refresh
 * the logo, and tapping the hint reports statistics and opens the search screen.
 */
package com.wellatro.news.ui.navibar.infobar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.channel.request.RecommendChannelQueryRequest;
import com.wellatro.apidatasource.api.channel.response.RecommendChannelResponse;
import com.wellatro.customwidgets.layout.ShimmerFrameLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.opi.OpiTextSwitcher;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.search.SearchChannelActivity;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ChannelManager;
import unnamed.FontSizeManager;
import unnamed.ChannelLauncher;
import unnamed.AppConfig;
import unnamed.UserDataStore;
import unnamed.TextLengthUtils;
import unnamed.EmptyEvent2;
import unnamed.TopbarBackgroundListener;
import unnamed.ColorParser2;
import unnamed.GroupTopBar;
import unnamed.SkinManager;
import unnamed.ThemeManager;
import unnamed.ContextHolder4;
import unnamed.NightModePrefs;
import unnamed.ViewPaddingUtil;
import unnamed.ResultObserver2;
import unnamed.SearchBarStyle;
import unnamed.Themeable;
import unnamed.ScreenUtil;
import unnamed.ThreadUtil;
import unnamed.LegacyEventPayload;
import unnamed.ShortcutHelper;
import unnamed.StatisticsEvent;
import unnamed.ResourceUtil;
import unnamed.WeakHandler2;
import unnamed.RxTransformers;
import unnamed.StringUtils3;
import unnamed.PageEnumProvider;
import unnamed.ApiClient;
import unnamed.AnalyticsReporter;
import unnamed.QrCodeHandler;
import unnamed.ChannelApi;

/**
 * 頂部搜尋框及搜尋掃碼Bar
 */
@Deprecated
public class TopInfoBar extends LinearLayout implements Themeable, GroupTopBar {

    /**
     * Bitmask read by isAttrStable; a queried property counts as stable when any of its bits are
     * set here.
     */
    private long attrFlags;
    /**
     * Assigned in every constructor so that it can be final; HintHandler holds this bar through
     * WeakHandler2 and runs the hint rotation loop.
     */
    private final Handler hintHandler;
    /**
     * Number of channel names joined into one hint, and also how far the rotation index advances
     * per tick; it is replaced by step_length from each recommendation response.
     */
    private int stepLength = 1;

    /**
     * Channel whose hint is shown; it is also the key into hintPrefs. While it is empty,
     * openSearch does nothing and no recommendations are requested.
     */
    protected String channelId;
    /**
     * Current group, or null. It supplies the logo, the background colour and the ids sent with
     * requests and statistics.
     */
    protected Group group;
    private YdNetworkImageView logoView;
    /**
     * 上次展示時間。
     */
    private static volatile long lastShowTime;
    /**
     * 上次展示次數。
     */
    private static int showCount;

    /**
     * Style used until setInfoBarCallback receives another one: the bar is enabled, the logo and
     * search box are shown, and the background comes from the group's bgColor.
     */
    private static final InfoBarStyle searchStyle = new InfoBarStyle() {
        @Override
        public boolean isScanVisible() {
            return false;
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isLogoVisible() {
            return true;
        }

        @Override
        public boolean isFmNaviVisible() {
            return false;
        }

        @Override
        public boolean isSearchBoxVisible() {
            return true;
        }

        @Override
        public boolean isSearchAtProfileVisible() {
            return false;
        }

        @Override
        public boolean hasCustomBgColor() {
            return true;
        }

        @Override
        public Drawable getBackground() {
            return ResourceUtil.getDrawable(R.color.top_search_bg);
        }
    };

    /**
     * Public style that disables the bar. Once it is in place, every guarded public method returns
     * early, and the next setInfoBarCallback call hides the whole bar.
     */
    public static InfoBarStyle defaultStyle = new InfoBarStyle() {
        @Override
        public boolean isScanVisible() {
            return false;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean isLogoVisible() {
            return false;
        }

        @Override
        public boolean isFmNaviVisible() {
            return false;
        }

        @Override
        public boolean isSearchBoxVisible() {
            return false;
        }

        @Override
        public boolean isSearchAtProfileVisible() {
            return false;
        }

        @Override
        public boolean hasCustomBgColor() {
            return false;
        }

        @Override
        public Drawable getBackground() {
                // The background follows the current night-mode preference at the time it is
                // requested.
                if (NightModePrefs.getInstance().isNightMode()) {
                    return ResourceUtil.getDrawable(R.color.navi_bar_bg_nt);
                } else {
                    return ResourceUtil.getDrawable(R.color.panel_bg);
                }
        }
    };


    /**
     * Recommended channels with null or unnamed entries already removed. It stays null until the
     * first successful response, and HintHandler skips rotation while it is null.
     */
    private List<Channel> channels;

    // region WIEGET
    private View searchBoxContainer;
    private ImageView scanView;
    private ImageView fmNaviView;
    private ImageView profileSearchView;
    private TextSwitcher hintSwitcher;
    private ShimmerFrameLayout shimmerContainer;

    // endregion

    private SharedPreferences hintPrefs;
    /**
     * Hint text most recently produced by the rotation. openSearch prefers it over the cached
     * per-channel hint.
     */
    private String currentHint;

    private TopbarBackgroundListener bgChangeListener;
    /**
     * Stops a nested setGroup, reached while refreshLogo is running, from starting another logo
     * refresh; the nested call still updates group and channel.
     */
    private boolean updatingBg = false;


    /**
     * Placed between channel names in a multi-name hint and passed on to the search screen; it is
     * replaced by the response separator.
     */
    private String separator = " | ";
    private InfoBarStyle style = searchStyle;


    public TopInfoBar(Context context) {
        super(context);

        hintHandler = new HintHandler(this);
    }

    public TopInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        hintHandler = new HintHandler(this);
    }

    public TopInfoBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        hintHandler = new HintHandler(this);
    }


    /**
     * Returns the hint cached for this channel, falling back to the default search hint when the
     * channel is empty or nothing is cached. It reads hintPrefs, which only setInfoBarCallback
     * assigns, and only outside edit mode.
     */
    private String getSearchHint() {
        String hintString = ResourceUtil.getString(R.string.search_hint);
        if (TextUtils.isEmpty(channelId)) {
            return hintString;
        }
        String hintCache = hintPrefs.getString(channelId, hintString);
        return hintCache;
    }

    /**
     * 关键词闪动最多两次：首次调用只记录时间，之后距上次闪动超过10分钟时才返回true。
     */
    private static boolean shouldShowHint() {
        // Trace with a gap of 300000 ms. The first call finds lastShowTime below 100, moves it 5
        // minutes into the past and returns false. The next true comes once more than 10 minutes
        // have passed since that stored time, which is about 5 minutes after the first call. Each
        // later true needs a further 10 minutes, and after two trues the method always returns
        // false. The counters are static, so every bar in the process shares them.
        int timeGap = 1000 * 5 * 60;

        int maxShowCount = 2;
        if (showCount >= maxShowCount) {
            return false;
        }
        long current = System.currentTimeMillis();
        // A value under 100 means the time has never been recorded, which holds for the static
        // default of 0.
        if (lastShowTime < 100) {
            lastShowTime = current - timeGap;
            return false;
        }
        boolean isOn = false;
        if (current - lastShowTime > timeGap * maxShowCount) {
            isOn = true;
            lastShowTime = current;
            showCount++;
        }
        return isOn;
    }

    /**
     * Skin takes precedence: any non-empty skin id gives the white rounded background. Without a
     * skin, an enabled theme picks the dark or the light rounded shape by night mode, and
     * otherwise the white shape is used. Static so that event handling and setup can share it.
     */
    public static void setSearchBoxBg(View searchBoxContainer) {
        if (searchBoxContainer == null)
            return;
        if (!StringUtils3.isEmpty(SkinManager.getInstance().getSkinId())) {
            searchBoxContainer.setBackgroundResource(R.drawable.bg_rect_radius100_solid_white_first_bg);
        } else {
            if (ThemeManager.getInstance().isThemeEnabled()) {
                if (NightModePrefs.getInstance().isNightMode()) {
                    searchBoxContainer
                            .setBackgroundResource(R.drawable.bg_rect_radius100_solid_404040_bg);
                } else {
                    searchBoxContainer
                            .setBackgroundResource(R.drawable.bg_rect_radius100_solid_f6f7f9_bg);
                }
            } else {
                searchBoxContainer
                        .setBackgroundResource(R.drawable.bg_rect_radius100_solid_white_first_bg);
            }
        }
    }

    /**
     * The FM icon is tinted with the theme colour only when a theme is enabled and no skin is
     * active; in every other case the plain drawable is used.
     */
    private void updateFmNaviIcon() {
        if (ThemeManager.getInstance().isThemeEnabled()) {
            if (StringUtils3.isEmpty(SkinManager.getInstance().getSkinId())) {
                fmNaviView.setImageDrawable(ColorParser2.tintDrawable(R.drawable.fm_navi,
                        ThemeManager.getInstance().getThemeColor()));
            } else {
                fmNaviView.setImageResource(R.drawable.fm_navi);
            }
        } else {
            fmNaviView.setImageResource(R.drawable.fm_navi);
        }
    }

    /**
     * Caps rotation at the first 10 channels; channels must be non-null when this is called.
     */
    public int getMaxChannelCount() {
        return channels.size() <= 10 ? channels.size() : 10;
    }


    // region LIFECYCLE

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The EventBus subscription lasts from attach to detach, so hint and logo events are only
        // handled while the bar is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Queues a stop that clears pending rotation ticks, so the loop does not keep rescheduling
        // itself after the bar leaves the window.
        hintHandler.sendEmptyMessage(HintHandler.MSG_STOP);

        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    // endregion

    // region EVENT

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent e) {
        if (!style.isEnabled()) {
            return;
        }

        if (e instanceof LegacyEventPayload) {
            LegacyEventPayload event = (LegacyEventPayload) e;
            if (TextUtils.equals(channelId, event.label)
                    && !TextUtils.isEmpty(event.detail) && !TextUtils.isEmpty(event.label)) {
                // The stored hint is not shown right away; getSearchHint reads it on the next
                // channel switch or search.
                hintPrefs.edit().putString(event.label, event.detail).apply();
            }
        }

        if (e instanceof EmptyEvent2) {
            if (group != null) {
                refreshLogo();
                setSearchBoxBg(searchBoxContainer);
            }
        }
    }

    // endregion

    // region PUBLIC

    public void setChannel(String fromId) {
        if (!style.isEnabled()) {
            return;
        }

        if (TextUtils.isEmpty(fromId)) {
            return;
        }
        if (!fromId.equals(channelId)) {
            channelId = fromId;
            hintHandler.sendEmptyMessage(HintHandler.MSG_STOP);
            hintSwitcher.setText(getSearchHint());
            requestRecommendChannels();
        }
    }

    public void setCurrentHintString(String currentHintString) {
        currentHint = currentHintString;
    }



    @Override
    public boolean isAttrStable(long property) {
        return (attrFlags & property) != 0;
    }

    // endregion

    // region OVERRIDE
    @Override
    public void setGroup(Group g) {
        if (!style.isEnabled()) {
            return;
        }

        if (g == null || !g.equals(group)) {
            group = g;
            if (!updatingBg) {
                updatingBg = true;
                refreshLogo();
                updatingBg = false;
            }
            // The group's own id is used as the channel id, so a group switch also switches the
            // hint channel.
            if (group != null && !TextUtils.isEmpty(group.id)) {
                setChannel(group.id);
            }
        }
    }

    @Override
    public void setGroupTopbarBgChangeListener(TopbarBackgroundListener changeBgListener) {
        if (!style.isEnabled()) {
            return;
        }

        this.bgChangeListener = changeBgListener;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (!style.isEnabled()) {
            return;
        }

        resolveBackground();
        setSearchBoxBg(searchBoxContainer);
        updateFmNaviIcon();
    }

    @Override
    public void setInfoBarCallback(InfoBarStyle s) {
        if (!style.isEnabled()) {
            setVisibility(GONE);
            return;
        }

        if (s != null) {
            style = s;
        }

        logoView = (YdNetworkImageView) findViewById(R.id.top_logo);
        logoView.setDefaultImageResId(R.drawable.list_logo_default);
        logoView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });

        // 搜索ICON
        profileSearchView = (ImageView) findViewById(R.id.search_at_profile);
        setTouchPadding(profileSearchView);
        if (style.isSearchAtProfileVisible() && profileSearchView != null) {
            profileSearchView.setVisibility(VISIBLE);
            profileSearchView.setOnClickListener(new OnClickListener() {

                // The profile search icon only opens search while the app's current fromId is the
                // video group.
                @Override
                public void onClick(View v) {
                    if (Group.FROMID_VIDEO.equalsIgnoreCase(AppConfig.getInstance().currentFromId)) {
                        openSearch("newsListTop");
                    }
                }
            });
        } else {
            if (profileSearchView != null) {
                profileSearchView.setVisibility(GONE);
            }
        }


        // 扫描码
        scanView = (ImageView) findViewById(R.id.scan);


        // VoiceFm
        fmNaviView = (ImageView) findViewById(R.id.fm_navi);
        boolean showFm = style.isFmNaviVisible();
        if (showFm) {
            fmNaviView.setVisibility(VISIBLE);
            fmNaviView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the tap to analytics and to the statistics event before opening the
                    // fixed top channel.
                    AnalyticsReporter.reportEvent(null, "click_fm_in_topInfoBar");
                    StatisticsEvent.EventBuilder eventBuilder =
                            new StatisticsEvent.EventBuilder(801);
                    eventBuilder.setPage(17);
                    eventBuilder.setType(1201);
                    eventBuilder.dispatch();
                    openTopChannel();
                }
            });
        } else {
            fmNaviView.setVisibility(GONE);
        }
        boolean scanVisible = style.isScanVisible();
        // A click listener is attached only when the scan button is shown.
        scanView.setVisibility(scanVisible ? VISIBLE : GONE);
        if (scanVisible) {
            scanView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Casts the context, so the bar must live directly in an Activity.
                    QrCodeHandler.startScanIfAvailable((Activity) getContext());
                }
            });
        }



        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        // 轮播滚动条
        hintSwitcher = (TextSwitcher) findViewById(R.id.txtSearch);
        hintSwitcher.setInAnimation(getContext(), R.anim.hot_search_text_in);
        hintSwitcher.setOutAnimation(getContext(), R.anim.hot_search_text_out);
        // The factory builds both TextViews that the switcher alternates between, and each one is
        // styled from the theme's SearchBarStyle.
        hintSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView txtTextSwitcher = OpiTextSwitcher.createTextView(getContext());
                txtTextSwitcher.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                txtTextSwitcher.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                txtTextSwitcher.setEllipsize(TextUtils.TruncateAt.END);
                txtTextSwitcher.setSingleLine();
                SearchBarStyle style = ThemeManager.getInstance().getSearchBarStyle();
                txtTextSwitcher.setCompoundDrawablesWithIntrinsicBounds(style.getSearchIcon(), null,
                        null, null);
                txtTextSwitcher.setCompoundDrawablePadding(14);
                txtTextSwitcher.setTextSize(FontSizeManager.getScaledSize(15));
                txtTextSwitcher.setTextColor(style.getTextColorRes());
                return txtTextSwitcher;
            }
        });
        // View.findViewById returns the view itself when its id matches, so this puts the click
        // listener on the switcher that owns R.id.txtSearch.
        hintSwitcher.findViewById(R.id.txtSearch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearch("newsListTop");
            }
        });

        // Layout previews skip the preferences, and getSearchHint cannot be used there.
        if (!isInEditMode()) {
            hintPrefs = ContextHolder4.getPreferences("channel_search_hint");
        }
        if (!style.isLogoVisible()) {
            logoView.setVisibility(View.GONE);
        }


        searchBoxContainer = findViewById(R.id.search_box_container);
        setSearchBoxBg(searchBoxContainer);
        // Hiding the search box also hides the hint switcher, although the rotation loop can still
        // set its text.
        if (!style.isSearchBoxVisible()) {
            searchBoxContainer.setVisibility(GONE);
            hintSwitcher.setVisibility(GONE);
        }
        updateFmNaviIcon();
    }

    /** Called when the group is shown again: re-applies the hint text size (the font size may have changed). */
    @Override
    public void reset() {
        if (!style.isEnabled()) {
            return;
        }
        ((TextView) hintSwitcher.getCurrentView()).setTextSize(FontSizeManager.getScaledSize(13));
        ((TextView) hintSwitcher.getNextView()).setTextSize(FontSizeManager.getScaledSize(13));
    }
    // endregion

    // region PRIVATE

    private void setTouchPadding(View view) {
        // Density is truncated to an int before it is multiplied, so a density of 2.75 gives 2 ×
        // 15 = 30 px on each side.
        int padding = (int) ScreenUtil.getDensity() * 15;
        ViewPaddingUtil.expandTouchArea(view, padding, padding, padding, padding);
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so normal click handling still
                // runs.
                return false;
            }
        });
    }

    private void openSearch(String srcFrom) {
        // With no channel there is no search context, so the tap is ignored.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        String showInHint = getSearchHint();
        if (!TextUtils.isEmpty(currentHint)) {
            showInHint = currentHint;
        }

        int pageEnumId = 0;
        if (getContext() instanceof HipuBaseAppCompatActivity) {
            // Reaching this branch assumes that HipuBaseAppCompatActivity implements
            // PageEnumProvider. Other contexts report page 0.
            pageEnumId = ((PageEnumProvider) getContext()).getPageEnumId();
        }

        // Tapping while on the group's own channel, or on channel "-999", is reported as
        // from_recommendation; channel "-998" is reported as from_hot; any other channel is
        // reported as search_from_channel.
        String fromType = "search_from_channel";
        if ((group != null && channelId.equals(group.id))
                || "-999".equals(channelId)) {
            fromType = "from_recommendation";
        } else if ("-998".equals(channelId)) {
            fromType = "from_hot";
        }

        StatisticsEvent.EventBuilder eventBuilder =
                new StatisticsEvent.EventBuilder(1401);
        eventBuilder.setPage(pageEnumId);
        eventBuilder.setFrom(fromType);
        eventBuilder.setChannelId(channelId);
        eventBuilder.setType(0);
        if (group != null) {
            eventBuilder.setGroupId(group.id);
            eventBuilder.setGroupFromId(group.fromId);
        }
        eventBuilder.dispatch();

        // Launches the search screen with the channel, the chosen hint and the current separator,
        // which needs an Activity context.
        SearchChannelActivity.launchSearchActivity((Activity) getContext(), null,
                "search", channelId, showInHint, separator, false,
                1, 1);

        ContentValues values = new ContentValues();
        values.put("actionSrc", srcFrom);
        values.put("srcChnId", channelId);
        if (group != null) {
            values.put("groupId", group.id);
            values.put("groupFromId", group.fromId);
        }
        AnalyticsReporter.reportEvent(getContext(), "triggleSearch");
    }

    /**
     * Prefers the locally known record for channel "t19189". When none exists, it builds a minimal
     * channel that has only the id and fromId set.
     */
    private void openTopChannel() {
        Channel channel = new Channel();
        Channel local = ChannelManager.getInstance().findChannel("t19189");
        if (local != null) {
            channel = local;
        } else {
            channel.id = "t19189";
            channel.fromId = "t19189";
        }
        ChannelLauncher.openChannelWithQuery((Activity) getContext(), channel,
                "", "TopIcon");
    }

    /**
     * When stepLength is between 2 and the list size, it joins stepLength names from
     * currentOffset, wrapping at getMaxChannelCount. Example: channels A, B, C, D with stepLength
     * 2 and offset 3 give "D | A". Otherwise it returns only the name at currentOffset, or the
     * default hint when that name is empty. currentOffset must lie within the list.
     */
    public String buildHintText(List<Channel> allChannels, int currentOffset) {
        StringBuilder sb = new StringBuilder();
        if (allChannels == null || allChannels.isEmpty()) {
            return sb.toString();
        }
        int length = stepLength;
        if (length >= 2 && length <= allChannels.size()) {
            for (int i = 0, offset = 0; i < length; i++) {
                if (allChannels.get(currentOffset) == null
                        || TextUtils.isEmpty(allChannels.get(currentOffset).name)) {
                    continue;
                }
                sb.append(allChannels.get(currentOffset).name);
                currentOffset++;
                currentOffset %= getMaxChannelCount();
                // The separator goes between names only, so the last name is not followed by one.
                if (i != length - 1 && offset <= length) {
                    sb.append(separator);
                    offset++;
                }
                if (offset > length) {
                    break;
                }
            }
            return sb.toString();
        } else {
            if (allChannels.get(currentOffset) == null
                    || TextUtils.isEmpty(allChannels.get(currentOffset).name)) {
                return getContext().getString(R.string.search_hint);
            }
            return allChannels.get(currentOffset).name;
        }
    }

    /**
     * canUpdateLogo is true when no refresh is running. Entering clears it, so a call that arrives
     * while a refresh is running only sets the flag back to true and returns. The group "g181"
     * uses the theme logo layout. Any missing group, name or title icon throws
     * NullPointerException, which falls back to that same layout.
     */
    private void refreshLogo() {
        if (canUpdateLogo) {
            canUpdateLogo = false;
        } else {
            canUpdateLogo = true;
            return;
        }
        // Clears any background left on the logo view before the image or drawable is applied.
        logoView.setBackgroundResource(0);

        try {
            if ("g181".equals(group.fromId)) {
                applyLogoLayout();
            } else {
                ViewGroup.LayoutParams layoutParams = logoView
                        .getLayoutParams();

                int defaultWidthPx = (int) (80 * ScreenUtil
                        .getDensity());
                int defaultPadding = (int) (20 * ScreenUtil.getDensity());
                int varPadding = (int) (20 * ScreenUtil.getDensity());
                // The logo width grows 20dp per character. A 1-character name gives 20dp, 2
                // characters give 40dp and 4 give 80dp. Longer names are fixed at 80dp, and an
                // empty name computes 0, which the clamp below raises to 20dp.
                if (group.name.length() <= 4) {
                    layoutParams.width = defaultPadding + varPadding
                            * (group.name.length() - 1);
                } else {
                    layoutParams.width = defaultWidthPx;
                }
                if (layoutParams.width < defaultPadding) {
                    layoutParams.width = defaultPadding;
                }
                logoView.setLayoutParams(layoutParams);
                // This replaces the group field with the cached copy from user data, when there is
                // one, so that a title icon can be found. If the cache has no such group, the NPE
                // path applies.
                Group logoGroup = group;
                if (TextUtils.isEmpty(logoGroup.titleIcon)) {
                    logoGroup = UserDataStore.getInstance()
                            .getUserDataCache()
                            .getGroupById(group.id);
                    if (logoGroup != null) {
                        group = logoGroup;
                    }
                }
                logoView.setImageUrl(logoGroup.titleIcon, 0, false);
            }
        } catch (NullPointerException e) {
            applyLogoLayout();
        }
        // The background is resolved on every non-reentrant refresh, whichever logo path was
        // taken, and is handed to the listener.
        Drawable background = resolveBackground();
        if (bgChangeListener != null) {
            bgChangeListener.onBackgroundChanged(background);
        }
        canUpdateLogo = true;
    }

    /**
     * 按主题的搜索栏样式设置Logo的尺寸、图片及颜色
     */
    private void applyLogoLayout() {
        // The cast assumes the logo is a direct child of this LinearLayout. Width comes from
        // getMarginStart, height from getMarginTop and left margin from getHeight.
        LayoutParams lp = (LayoutParams) logoView.getLayoutParams();
        SearchBarStyle barStyle = ThemeManager.getInstance().getSearchBarStyle();
        lp.width = barStyle.getMarginStart();
        lp.height = barStyle.getMarginTop();
        lp.leftMargin = barStyle.getHeight();
        logoView.setLayoutParams(lp);
        logoView.setLocalImageDrawable(barStyle.getBackground());
        if (barStyle.isVisible()) {
            logoView.setColorFilter(ThemeManager.getInstance().getThemeColor());
        } else {
            logoView.clearColorFilter();
        }
    }

    /**
     * Styles without a custom colour use their own drawable. Otherwise the group's bgColor is
     * parsed, for example "#FF3300" into a ColorDrawable. The top_search_bg colour is used when
     * bgColor is empty or the literal "null", when Color.parseColor throws
     * IllegalArgumentException, or when group is null.
     */
    private Drawable resolveBackground() {
        Drawable bg;
        if (!style.hasCustomBgColor()) {
            bg = style.getBackground();
        } else {
            int colorRes;
            try {
                if (TextUtils.isEmpty(group.bgColor) || "null".equalsIgnoreCase(group.bgColor)) {
                    colorRes = getResources()
                            .getColor(R.color.top_search_bg);
                } else {
                    colorRes = Color.parseColor(group.bgColor);
                }
            } catch (IllegalArgumentException | NullPointerException ignored) {
                colorRes = getResources()
                        .getColor(R.color.top_search_bg);
            }
            bg = new ColorDrawable(colorRes);
        }
        // This covers a style whose getBackground returns null.
        if (bg == null) {
            bg = ResourceUtil.getDrawable(R.color.top_search_bg);
        }
        return bg;
    }

    /**
     * Removes null and unnamed entries from the response's own list, then adopts its separator and
     * step length. Stop is queued before sample so that pending ticks are cleared before the
     * sample message starts a fresh loop; without it, two loops would tick in parallel.
     */
    private void applyChannelResponse(RecommendChannelResponse response) {
        channels = response.channels;
        Iterator<Channel> it = channels.iterator();
        while (it.hasNext()) {
            Channel next = it.next();
            if (next == null || TextUtils.isEmpty(next.name)) {
                it.remove();
            }
        }
        separator = response.separator;
        stepLength = response.step_length;
        hintHandler.sendEmptyMessage(HintHandler.MSG_STOP);
        hintHandler.sendEmptyMessage(HintHandler.MSG_SAMPLE_HINT);
        // Shortcut work runs through ThreadUtil. Status 1 adds the general shortcuts, status 2
        // adds search shortcuts built from a copy of the channel list, and any other status does
        // nothing.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                int status = ShortcutHelper.getShortcutStatus(getContext());
                switch (status) {
                    case 1:
                        ShortcutHelper.addShortcuts(getContext());
                        break;
                    case 2:
                        ShortcutHelper.addSearchShortcuts(getContext(), new LinkedList<Channel>(channels));
                        break;
                }
            }
        });
    }

    /**
     * True when no logo refresh is running; only refreshLogo reads and toggles it.
     */
    private boolean canUpdateLogo = true;

    // endregion

    private void requestRecommendChannels() {
        if (TextUtils.isEmpty(channelId) || group == null) {
            return;
        }

        ApiClient.create(ChannelApi.class)
                .getRecommendChannels(RecommendChannelQueryRequest.newInstance()
                        .position("feed_head")
                        .group_id(group.id)
                        .group_fromid(group.fromId)
                        .channel_id(channelId)
                )
                .compose(RxTransformers.applySchedulers(getContext()))
                .map(new Function<JSONObject, RecommendChannelResponse>() {
                    @Override
                    public RecommendChannelResponse apply(JSONObject object) throws Exception {
                        return new RecommendChannelResponse().parseFromJson(object);
                    }
                })
                .subscribe(new ResultObserver2<RecommendChannelResponse>() {
                    @Override
                    public void onSuccess(RecommendChannelResponse result) {
                        applyChannelResponse(result);
                    }
                });
    }

    @Override
    public void setHeaderVisible(boolean visible) {

    }

    /**
     * Lets GroupTopBar callers insert this bar directly as a view.
     */
    @Override
    public View getView() {
        return this;
    }

    /**
     * Drives the hint rotation through three messages. hintIndex lives in the handler and persists
     * across channel switches until MSG_SAMPLE_HINT resets it.
     */
    private static class HintHandler extends WeakHandler2<TopInfoBar> {
        static final int MSG_LOOP = 0;
        static final int MSG_STOP = 1;
        static final int MSG_SAMPLE_HINT = 2;


        private int hintIndex = 0;

        HintHandler(TopInfoBar context) {
            super(context);
        }

        @Override
        public void onMessage(Message msg, @NonNull TopInfoBar ctx) {
            switch (msg.what) {
                // Each tick shows either a fixed prompt, when channels loaded but the list is
                // empty, or the next hint, after which the index advances by stepLength modulo the
                // cap. Example: 4 channels with step 2 cycle the index 0, 2, 0. The loop
                // reschedules itself every 5 s even while channels is null, until MSG_STOP clears
                // it.
                case MSG_LOOP:
                    if (ctx.channels != null) {
                        int maxCount = ctx.getMaxChannelCount();
                        if (maxCount == 0) {
                            ctx.hintSwitcher.setText("搜索你感兴趣的：");
                        } else {
                            ctx.setCurrentHintString(ctx.buildHintText(ctx.channels, hintIndex));
                            hintIndex = (hintIndex + ctx.stepLength) % maxCount;
                            ctx.hintSwitcher.setText(ctx.currentHint);
                            boolean ok = shouldShowHint();
                            if (ok) {
                                // The shimmer length scales with the hint: a display length of 8
                                // gives 8 × 100 + 1500 = 2300 ms.
                                int duration = TextLengthUtils.getDisplayLength(ctx.currentHint) * 100 + 1500;
                                ctx.shimmerContainer.resetToDefaults();
                                ctx.shimmerContainer.setDuration(duration);
                                ctx.shimmerContainer.setRepeatCount(0);
                                ctx.shimmerContainer.setTilt(20f);
                                ctx.shimmerContainer.startShimmerAnimation();
                            } else {
                                ctx.shimmerContainer.stopShimmerAnimation();
                            }
                        }
                    }
                    sendEmptyMessageDelayed(MSG_LOOP,
                            5000);
                    break;
                // Only pending loop ticks are removed; a MSG_SAMPLE_HINT already queued still runs
                // and starts a new loop.
                case MSG_STOP:
                    removeMessages(MSG_LOOP);
                    break;
                // Resets the index and the current hint to the default hint, so a search before
                // the first tick uses that text; the first tick follows 5 s later.
                case MSG_SAMPLE_HINT:
                    hintIndex = 0;
                    ctx.setCurrentHintString(ResourceUtil.getString(R.string.search_hint));
                    sendEmptyMessageDelayed(MSG_LOOP, 5000);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * isEnabled gates every public entry point. The visibility getters are read once in
     * setInfoBarCallback, and hasCustomBgColor chooses between the group's colour and
     * getBackground.
     */
    public interface InfoBarStyle {

        boolean isScanVisible();

        boolean isEnabled();

        boolean isLogoVisible();

        boolean isFmNaviVisible();

        boolean isSearchBoxVisible();

        boolean isSearchAtProfileVisible();

        boolean hasCustomBgColor();

        Drawable getBackground();
    }
}
