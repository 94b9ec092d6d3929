/*
 * Runs the search bar above the news list: a rounded box whose hint rotates through hot ReBang
 * card titles and opens the search page when tapped. setGroup picks the channel. A change of
 * channel stops the rotation, shows the hint stored for that channel, and loads ReBang cards and
 * recommended channels. The channel response sets the separator and step length and restarts
 * HintRotateHandler. While attached, the handler ticks every five seconds, builds each hint with
 * buildHintText and, rarely, runs a shimmer limited by a process-wide quota. The background and
 * icon follow the day, night, skin and ReBang settings.
 */
package com.wellatro.news.ui.navibar.infobar.child;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.wellatro.news.opi.OpiTextSwitcher;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.nightmode.widget.YdFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.FontSizeManager;
import unnamed.TextLengthUtils;
import unnamed.SkinManager;
import unnamed.ThemeManager;
import unnamed.ContextHolder4;
import unnamed.NightModePrefs;
import unnamed.ResultObserver2;
import unnamed.SearchBarStyle;
import unnamed.ThreadUtil;
import unnamed.LegacyEventPayload;
import unnamed.ShortcutHelper;
import unnamed.StatisticsEvent;
import unnamed.ResourceUtil;
import unnamed.WeakHandler2;
import unnamed.RxSchedulers;
import unnamed.StringUtils3;
import unnamed.PageEnumProvider;
import unnamed.ApiClient;
import unnamed.ReBangRepository;
import unnamed.AnalyticsReporter;
import unnamed.ReBangCardList;
import unnamed.ChannelApi;

public class TopInfoBarSearchContainer extends YdFrameLayout implements View.OnClickListener {

    /**
     * Joins titles when one hint shows several. It is replaced by the recommend-channel response
     * and passed to the search page.
     */
    public String separator = " | ";
    /**
     * Cards per hint, and how far the rotation index advances each tick. A value below 2 or above
     * the card count means a single title per hint.
     */
    public int stepLength = 1;

    /**
     * Stays null until the first ReBang fetch succeeds. While it is null, a tick changes nothing
     * but still reschedules itself.
     */
    public List<ReBangCard> rebangCards;
    public List<Channel> channels;

    /**
     * Static, so the shimmer quota is shared by every instance in the process. A value below 100
     * means the timer is not armed yet.
     */
    public static volatile long lastRotateTime;
    public static int rotateCount;
    public String channelId;

    public View searchBox;
    public ImageView searchIcon;
    public TextSwitcher hintSwitcher;
    /**
     * The last hint built by the rotation. openSearch prefers it over the stored hint.
     */
    public String currentHint;

    /**
     * Per-channel hint store keyed by channel id. It stays null in the layout editor.
     */
    public SharedPreferences hintPrefs;

    public Group group;


    public boolean reBangTheme;

    public final Handler messageHandler = new HintRotateHandler(this);

    // what 0: show next hint, 1: stop rotating, 2: restart rotating from the first card
    public static class HintRotateHandler extends WeakHandler2<TopInfoBarSearchContainer> {
        /**
         * Start index of the next hint. It lives in the handler, so it persists between ticks, and
         * message 2 resets it.
         */
        public int messageIndex;


        public HintRotateHandler(TopInfoBarSearchContainer delegate) {
            super(delegate);
        }

        @Override
        public void onMessage(Message msg, @NonNull TopInfoBarSearchContainer container) {
            switch (msg.what) {
                case 0:
                    if (container.rebangCards != null) {
                        // The count is capped at 10, so only the first ten cards ever rotate.
                        int rebangCount = container.getMaxRebangCount();
                        if (rebangCount == 0) {
                            container.hintSwitcher.setText("搜索你感兴趣的：");
                        } else {
                            if (messageIndex >= rebangCount) {
                                messageIndex = 0;
                            }
                            container.currentHint = container.buildHintText(container.rebangCards, messageIndex);
                            // Example: with 7 cards and step 3, successive ticks start at 0, 3, 6,
                            // 2, 5.
                            messageIndex = (messageIndex + container.stepLength) % rebangCount;
                            container.hintSwitcher.setText(container.currentHint);

                            if (canRotateHint()) {
                                // The shimmer lasts longer for longer hints. A hint of display
                                // length 20 gives 100*20+1500 = 3500 ms, played once with a
                                // 20-degree tilt.
                                int delay = 100 * TextLengthUtils.getDisplayLength(container.currentHint) + 1500;
                                container.shimmerContainer.resetToDefaults();
                                container.shimmerContainer.setDuration(delay);
                                container.shimmerContainer.setRepeatCount(0);
                                container.shimmerContainer.setTilt(20f);
                                container.shimmerContainer.startShimmerAnimation();
                            } else {
                                container.shimmerContainer.stopShimmerAnimation();
                            }
                        }
                    }
                    // The tick re-posts itself, so ticks continue every 5 s until a type 1 message
                    // removes the pending one.
                    sendEmptyMessageDelayed(0, 5000L);
                    break;
                case 1:
                    removeMessages(0);
                    break;
                case 2:
                    messageIndex = 0;
                    // The first card appears on the tick 5 s later; until then currentHint holds
                    // the default string.
                    container.currentHint = ResourceUtil.getString(R.string.search_hint);
                    sendEmptyMessageDelayed(0, 5000L);
                    break;
                default:
                    break;
            }
        }

    }

    public ReBangRepository queryClient;

    public ShimmerFrameLayout shimmerContainer;

    public TopInfoBarSearchContainer(Context context) {
        super(context);
        initView();
    }

    public TopInfoBarSearchContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopInfoBarSearchContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * ReBang mode picks a night or day variant. Otherwise, a set skin id or a non-day theme uses
     * the same drawable as ReBang day, and only the plain day theme switches on night mode. A null
     * view is ignored.
     */
    public static void applyBarBackground(View v, boolean reBangTheme) {
        if (v == null) {
            return;
        }
        if (reBangTheme) {
            if (NightModePrefs.getInstance().isNightMode()) {
                v.setBackgroundResource(R.drawable.bg_rounded_rect_radius4_b3ffffff);
            } else {
                v.setBackgroundResource(R.drawable.bg_rounded_rect_radius4_ffffff);
            }
        } else {
            if (!StringUtils3.isEmpty(SkinManager.getInstance().getSkinId())) {
                v.setBackgroundResource(R.drawable.bg_rounded_rect_radius4_ffffff);
            } else {
                if (ThemeManager.getInstance().isDayTheme()) {
                    if (NightModePrefs.getInstance().isNightMode()) {
                        v.setBackgroundResource(R.drawable.bg_rounded_rect_radius4_2d2d2d);
                    } else {
                        v.setBackgroundResource(R.drawable.bg_rounded_rect_radius4_f7f7f7);
                    }
                } else {
                    v.setBackgroundResource(R.drawable.bg_rounded_rect_radius4_ffffff);
                }
            }
        }
    }

    /**
     * Called by every constructor. No rotation starts here; rotation waits for setGroup and the
     * recommend-channel response.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.top_info_bar_search, this);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        hintSwitcher = findViewById(R.id.txtSearch);
        hintSwitcher.setOnClickListener(this);

        searchIcon = findViewById(R.id.search_image);

        if (ThemeManager.getInstance().isDayTheme()) {
            searchIcon.setVisibility(GONE);
        } else {
            searchIcon.setVisibility(VISIBLE);
        }

        hintSwitcher.setInAnimation(getContext(), R.anim.hot_search_text_in);
        hintSwitcher.setOutAnimation(getContext(), R.anim.hot_search_text_out);
        // TextSwitcher asks the factory for its two children. Text colour is chosen once here from
        // the night-mode setting.
        hintSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // create new text view
                final TextView textView = OpiTextSwitcher.createTextView(getContext());
                textView.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
                FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLayoutParams(textParams);
                textView.setSingleLine();
                textView.setTextSize(FontSizeManager.scaleTextSize(16.0F));
                if (NightModePrefs.getInstance().isNightMode()) {
                    textView.setTextColor(getResources().getColor(
                            R.color.subTitle_dark_text_nt));
                } else {
                    textView.setTextColor(getResources().getColor(
                            R.color.subTitle_dark_text));
                }
                return textView;
            }
        });
        searchBox = findViewById(R.id.search_box_container);

        applyBarBackground(searchBox, reBangTheme);

        updateSearchIcon();

        // Skipped in the layout editor preview, where app preferences are not read.
        if (!isInEditMode()) {
            hintPrefs = ContextHolder4.getPreferences("channel_search_hint");
        }

        queryClient = new ReBangRepository();
    }

    /**
     * The drawable comes from the theme's search bar style. The method returns early if it runs
     * before initView has found the icon.
     */
    public final void updateSearchIcon() {
        if (searchIcon == null) {
            return;
        }

        SearchBarStyle searchBarStyle = ThemeManager.getInstance().getSearchBarStyle();
        searchIcon.setImageDrawable(searchBarStyle.getSearchIcon());
    }

    /**
     * Both children are resized because TextSwitcher alternates between them for successive hints.
     */
    public void updateTextSize() {
        ((TextView) hintSwitcher.getCurrentView()).setTextSize(FontSizeManager.scaleTextSize(15.0F));
        ((TextView) hintSwitcher.getNextView()).setTextSize(FontSizeManager.scaleTextSize(15.0F));
    }

    /**
     * In the day theme the icon shows only in ReBang mode; every other theme always shows it.
     */
    public void updateIconVisibility() {
        if (ThemeManager.getInstance().isDayTheme()) {
            if (reBangTheme) {
                searchIcon.setVisibility(View.VISIBLE);
            } else {
                searchIcon.setVisibility(View.GONE);
            }
        } else {
            searchIcon.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        openSearch("newsListTop");
    }

    @Override
    public void onDetachedFromWindow() {
        // Message 1 cancels the pending tick, so the handler stops touching this view after
        // detach.
        messageHandler.sendEmptyMessage(1);
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent baseEvent) {
        // Stores the event's detail as the hint for its label, but only when the label is the
        // current channel and both strings are non-empty. getSearchHint reads it back on the next
        // channel switch or search.
        if (baseEvent instanceof LegacyEventPayload) {
            LegacyEventPayload action = (LegacyEventPayload) baseEvent;
            if (TextUtils.equals(channelId, action.label)) {
                if (!TextUtils.isEmpty(action.detail) && !TextUtils.isEmpty(action.label)) {
                    hintPrefs.edit().putString(action.label, action.detail).apply();
                }
            }
        }
    }

    public static boolean canRotateHint() {
        return checkRotateQuota();
    }

    // Allows at most two shimmer runs, each more than ten minutes apart; the first call only arms the timer.
    public static boolean checkRotateQuota() {
        if (rotateCount >= 2) {
            return false;
        }
        long current = System.currentTimeMillis();
        if (lastRotateTime < 100) {
            // The first call, at time T, stores T minus 300000 ms and returns false. The first
            // true therefore comes on a call more than 5 minutes after T.
            lastRotateTime = current - 300000L;
            return false;
        }
        if (current - lastRotateTime > 600000L) {
            lastRotateTime = current;
            // The count never resets, so after two runs every later tick stops the shimmer.
            rotateCount += 1;

            return true;
        }
        return false;
    }

    /**
     * Ignores empty ids and the id already shown. Otherwise it stops the rotation, shows the
     * stored hint at once without animation, and reloads.
     */
    private void setChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }

        if (!channelId.equals(this.channelId)) {
            this.channelId = channelId;
            messageHandler.sendEmptyMessage(1);

            hintSwitcher.setCurrentText(getSearchHint());
            loadRecommendations();
        }
    }

    /**
     * setChannel receives only the group id, so after this call channelId equals group.id.
     */
    public void setGroup(Group group) {
        this.group = group;
        if (this.group != null && !TextUtils.isEmpty(this.group.id)) {
            setChannel(this.group.id);
        }
    }

    /**
     * The background is redrawn only on a change, but icon visibility is reapplied on every call.
     */
    public void setReBangTheme(boolean reBangTheme) {
        if (this.reBangTheme != reBangTheme) {
            this.reBangTheme = reBangTheme;
            applyBarBackground(searchBox, reBangTheme);
        }
        if (ThemeManager.getInstance().isDayTheme()) {
            if (reBangTheme) {
                searchIcon.setVisibility(View.VISIBLE);
            } else {
                searchIcon.setVisibility(View.GONE);
            }
        } else {
            searchIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        applyBarBackground(searchBox, reBangTheme);
    }

    /**
     * Starts two independent requests whose results arrive on the main thread. New ReBang cards
     * take effect at the next tick. The recommend-channel call needs a channel and a group, and
     * only its result restarts the rotation.
     */
    public final void loadRecommendations() {
        queryClient.fetchReBangCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver2<ReBangCardList>() {
                    @Override
                    public void onSuccess(ReBangCardList reBangCardList) {
                        rebangCards = reBangCardList.items;
                    }
                });

        if (!TextUtils.isEmpty(channelId) && group != null) {
            ApiClient.create(ChannelApi.class)
                    .getRecommendChannels(RecommendChannelQueryRequest.newInstance().position("feed_head")
                            .group_id(group.id).group_fromid(group.fromId).channel_id(channelId))
                    .compose(RxSchedulers.applySchedulers(null))
                    .map(new Function<JSONObject, RecommendChannelResponse>() {
                        @Override
                        public RecommendChannelResponse apply(JSONObject jsonObject) throws Exception {
                            return new RecommendChannelResponse().parseFromJson(jsonObject);
                        }
                    }).subscribe(new ResultObserver2<RecommendChannelResponse>() {
                @Override
                public void onSuccess(RecommendChannelResponse result) {
                    applyRecommendResponse(result);
                }
            });
        }
    }

    /**
     * Removes null and nameless channels in place and adopts the response's separator and step. It
     * then sends 1 before 2, so any pending tick is cleared before rotation restarts from card 0.
     */
    public final void applyRecommendResponse(RecommendChannelResponse result) {
        channels = result.channels;
        Iterator<Channel> iterator = channels.iterator();
        while (iterator.hasNext()) {
            Channel channel = iterator.next();
            if (channel == null || TextUtils.isEmpty(channel.name)) {
                iterator.remove();
            }
        }

        this.separator = result.separator;
        this.stepLength = result.step_length;
        messageHandler.sendEmptyMessage(1);
        messageHandler.sendEmptyMessage(2);
        // Shortcut work runs off the main thread. Status 2 receives a copy of channels, so the
        // list handed over does not share the field.
        ThreadUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                int status = ShortcutHelper.getShortcutStatus(getContext());
                switch (status) {
                    case 1:
                        ShortcutHelper.addShortcuts(getContext());
                        break;
                    case 2:
                        ShortcutHelper.addSearchShortcuts(getContext(), new LinkedList<Channel>(channels));
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Does nothing without a channel. The input hint is the rotating hint if there is one, else
     * the stored hint. The page id comes from the host when it is a HipuBaseAppCompatActivity,
     * else it is 0.
     */
    public final void openSearch(String actionSrc) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        String defaultHint = getSearchHint();
        String inputHint = TextUtils.isEmpty(currentHint) ? defaultHint : currentHint;

        int pageId = 0;
        if (getContext() instanceof HipuBaseAppCompatActivity) {
            PageEnumProvider provider = (PageEnumProvider) getContext();
            pageId = provider.getPageEnumId();
        }
        // A channel equal to the group id or -999 reports from_recommendation, -998 reports
        // from_hot, and any other channel reports search_from_channel.
        String action = ((group != null && channelId.equals(group.id)) || "-999".equals(channelId))
                ? "from_recommendation"
                : "-998".equals(channelId) ? "from_hot" : "search_from_channel";
        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(1401);
        builder.setPageId(pageId);
        builder.setAction(action);
        builder.setChannelId(channelId);
        builder.setIndex(0);
        if (group != null) {
            builder.setGroupId(group.id);
            builder.setGroupFromId(group.fromId);
        }
        builder.report();
        SearchChannelActivity.launchSearchActivity((Activity) getContext(), null,
                "search", channelId, inputHint,
                separator, false, 1, 1);

        ContentValues contentValues = new ContentValues();
        contentValues.put("actionSrc", actionSrc);
        contentValues.put("srcChnId", channelId);
        if (group != null) {
            contentValues.put("groupId", group.id);
            contentValues.put("groupFromId", group.fromId);
        }
        AnalyticsReporter.reportEvent(getContext(), "triggleSearch");
    }

    /**
     * A null or empty list gives an empty string. If stepLength is below 2 or above the list size,
     * the method returns the title at startIndex, or the default hint when that card is null or
     * untitled. Otherwise it joins up to stepLength titles, wrapping at the capped count. Example:
     * cards A, B, C with step 2, start 2 and separator " | " give "C | A".
     */
    public String buildHintText(List<ReBangCard> rebangCards, int startIndex) {
        StringBuilder stringBuilder = new StringBuilder();
        if (rebangCards == null || rebangCards.isEmpty()) {
            return stringBuilder.toString();
        }
        if (stepLength < 2 || stepLength > rebangCards.size()) {
            if (rebangCards.get(startIndex) == null || TextUtils.isEmpty(rebangCards.get(startIndex).title)) {
                return getContext().getString(R.string.search_hint);
            }
            return rebangCards.get(startIndex).title;
        } else {
            int count = 0;
            for (int i = 0; i < stepLength; i++) {
                if (rebangCards.get(startIndex) != null && !TextUtils.isEmpty(rebangCards.get(startIndex).title)) {
                    stringBuilder.append(rebangCards.get(startIndex).title);
                    startIndex = (startIndex + 1) % getMaxRebangCount();
                    if (i != (stepLength - 1) && count <= stepLength) {
                        stringBuilder.append(separator);
                        count++;
                    }
                    if (count > stepLength) {
                        break;
                    }
                }
            }
            return stringBuilder.toString();
        }
    }

    private int getMaxChannelCount() {
        return channels.size() <= 10 ? channels.size() : 10;
    }

    /**
     * Throws if rebangCards is null; the handler checks for null before calling it.
     */
    private int getMaxRebangCount() {
        return rebangCards.size() <= 10 ? rebangCards.size() : 10;
    }

    /**
     * Falls back to the default string when no channel is set or no hint is stored for it.
     */
    private String getSearchHint() {
        final String defaultHint = ResourceUtil.getString(R.string.search_hint);
        return TextUtils.isEmpty(channelId)
                ? defaultHint
                : hintPrefs.getString(channelId, defaultHint);
    }


}
