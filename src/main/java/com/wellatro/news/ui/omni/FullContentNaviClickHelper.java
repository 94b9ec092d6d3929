/*
 * Routes a tap on a full-content navigation item to the screen its template names, and logs the
 * tap for statistics. performClick stores the context, item, position and click type in fields. It
 * then calls reportClick and either handleClick or a login request, depending on whether the item
 * needs a signed-in user. loginCallback later replays handleClick from those stored fields, so
 * they are the state shared across the login round trip. reportClick follows the same template
 * switch as handleClick. Native pages and tab jumps branch further into openNativePage,
 * reportNativePage and handleJumpType, and buildReportElement draws on the reportInfo given to
 * setReportInfo.
 */
package com.wellatro.news.ui.omni;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.AdvertisementCardDelegate;
import unnamed.AppConfig;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.AnalyticsReporter;
import unnamed.BottomTabManager;
import unnamed.ComicNavigator;
import unnamed.ComponentRegistry;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.IntentCallback;
import unnamed.LeaderboardRepository;
import unnamed.LogReporter;
import unnamed.LoginService;
import unnamed.MediaReportFactory2;
import unnamed.MiguTvCardHelper;
import unnamed.PageEnumProvider;
import unnamed.PageParamsHolder;
import unnamed.SearchActionTracer;
import unnamed.StatisticsEvent;
import unnamed.TextUtil;
import unnamed.UserDataStore;

public class FullContentNaviClickHelper {
    /**
     * Passed as the referring page to the AnalyticsReporter calls in reportClick.
     */
    public final String refPage;
    /**
     * These three fields hold the most recent performClick arguments; loginCallback and
     * openBottomTab read them instead of taking parameters, so a newer click overwrites what a
     * pending login will open.
     */
    public Context context;
    public FullContentNaviItem item;
    public int position;
    /**
     * Only MOVIE changes behaviour, and only in the CHANNEL branch of handleClick.
     */
    public ClickType clickType = ClickType.NORMAL;
    /**
     * Optional; when set, its refreshData feeds every MediaReportElement built for native-page
     * launches.
     */
    public AdvertisementCardDelegate reportInfo;

    public FullContentNaviClickHelper(String refPage) {
        this.refPage = refPage;
    }

    public void click(Context context, FullContentNaviItem item, int position) {
        performClick(context, item, position, ClickType.NORMAL, false);
    }

    public void clickWithFlag(Context context, FullContentNaviItem item, int position, boolean isKtChannel) {
        performClick(context, item, position, ClickType.NORMAL, isKtChannel);
    }

    public void clickWithType(Context context, FullContentNaviItem item, int position, ClickType type) {
        performClick(context, item, position, type, false);
    }

    /**
     * The click is reported before anything opens: status 0 when login is required (needVerify set
     * and userId 0), 1 otherwise. In the login case, the navigation happens only once
     * loginCallback fires.
     */
    public void performClick(Context context, FullContentNaviItem item, int position, ClickType type, boolean isKtChannel) {
        this.context = context;
        this.item = item;
        this.position = position;
        this.clickType = type;

        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (item.needVerify && account.userId == 0) {
            reportClick(this.context, this.item, this.position, 0);
            // The -1 argument and NormalLoginPosition.FULL_CONTENT are handed to LoginService as
            // they are; on success the callback re-enters handleClick.
            ComponentRegistry.get(LoginService.class).login(this.context, loginCallback, -1, NormalLoginPosition.FULL_CONTENT);
        } else {
            reportClick(this.context, this.item, this.position, 1);
            handleClick(this.context, this.item, this.position, isKtChannel);
        }
    }

    /**
     * Used by loginCallback, so a click replayed after login always runs with isKtChannel false,
     * whatever the original call passed.
     */
    public final void handleClick(Context context, FullContentNaviItem item, int position) {
        handleClick(context, item, position, false);
    }

    /**
     * Templates not listed in the switch fall through and open nothing; the channel, vertical and
     * tab paths cast context to Activity, so those need an Activity context.
     */
    public final void handleClick(Context context, FullContentNaviItem item, int position, boolean isKtChannel) {
        if (context == null) {
            return;
        }
        switch (item.template) {
            case CHANNEL: {
                // The pending event id and search entry are set before conversion, so they stay
                // set even when convertToChannel returns null and nothing opens.
                SearchActionTracer.getInstance().createPendingEventId();
                SearchActionTracer.getInstance().setCurSearchEntry("channel_navibar_sec");
                Channel channel = item.convertToChannel();
                if (channel == null) {
                    return;
                }
                // Subscription is checked on the converted channel, before it may be swapped for
                // the stored copy below.
                boolean isSubscribeSuccess = ChannelManager.getInstance().isSubscribed(channel);
                if (ClickType.MOVIE == clickType) {
                    NaviChannelActivity.launchActivity(context, channel.id);
                } else {
                    if (isKtChannel) {
                        // On this path the stored channel with the same fromId is preferred, with
                        // the converted one as fallback, and supportBook is not applied.
                        Channel kuaichuanChannel = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
                        if (kuaichuanChannel == null) {
                            kuaichuanChannel = channel;
                        }
                        ChannelLauncher.openChannel(((Activity) context), kuaichuanChannel);
                    } else {
                        if (isSubscribeSuccess) {
                            // 订阅成功，获取合法channel
                            Channel subChannel = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
                            if (subChannel != null) {
                                channel = subChannel;
                            }
                        }

                        // OR keeps any disable bit already present; for example, disableSubscribe
                        // 0 with supportBook false gives 1, while supportBook true leaves it at 0.
                        channel.disableSubscribe = channel.disableSubscribe | (item.supportBook ? 0 : 1);
                        channel.unSubscribable = !item.supportBook;

                        // 垂媒频道也需要有自媒体名片，需要跳转profile页
                        if (Channel.isWeMediaChannel(channel)) {
                            ProfileFeedActivityV2.launchActivity(context, channel.fromId);
                        } else {
                            ChannelLauncher.openNormalChannel(((Activity) context), channel, "");
                        }
                    }

                }
                break;
            }
            case DOC: {
                Intent intent = new Intent(context, NewsActivity.class);
                // For DOC items, actionId carries the document id.
                intent.putExtra("docid", item.actionId);
                context.startActivity(intent);
                break;
            }
            case URL: {
                // For URL items, actionId is the address loaded by the web view activity.
                String url = item.actionId;
                Intent intent = new Intent(context, HipuWebViewActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;
            }
            case VERTICAL: {
                SearchActionTracer.getInstance().createPendingEventId();
                SearchActionTracer.getInstance().setCurSearchEntry("channel_navibar_sec");
                ChannelLauncher.openVerticalChannel((Activity) context, "", item.actionId, item.landingTitle);
                break;
            }
            case NAVI_LEVEL1: {
                // Both navigation levels open the same activity; the passed template tells it
                // which level it is showing.
                NaviCategoryActivity.launchActivity(context, item.template, item.actionId, item.title, item.displayStyle);
                break;
            }
            case NAVI_LEVEL2: {
                NaviCategoryActivity.launchActivity(context, item.template, item.actionId, item.title, item.displayStyle);
                break;
            }
            case NATIVE_PAGE:
                openNativePage(context, item);
                break;
            case TAB:
                handleJumpType(context, item);
                break;
        }
    }

    /**
     * Both callbacks read the context, item and position fields rather than values captured at
     * click time.
     */
    public final IntentCallback loginCallback = new IntentCallback() {
        @Override
        public void onIntent(Intent intent) {
            handleClick(context, item, position);
        }

        @Override
        public void onComplete() {
            // The no-argument Handler posts to the calling thread's Looper. After 500 ms the click
            // is replayed only if an account id is now present, so a cancelled login opens
            // nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (UserDataStore.getInstance().getAccount().userId != 0) {
                        handleClick(context, item, position);
                    }
                }
            }, 500);
        }
    };

    /**
     * 拆分jumpType的类型，不同类型分开处理
     */
    public final void handleJumpType(Context context, FullContentNaviItem item) {
        // A Java switch on a String throws NullPointerException when jumpType is null; any value
        // other than the two listed does nothing.
        switch (item.jumpType) {
            case "category":
                openNewsChannel(context, item);
                break;
            case "audio":
                openFmTab(item);
                break;
            default:
                break;
        }
    }

    public void setReportInfo(AdvertisementCardDelegate reportInfo) {
        this.reportInfo = reportInfo;
    }

    /**
     * status only reaches the URL logger and reportNativePage. Most branches log page events only
     * when the context implements PageEnumProvider, while the AnalyticsReporter events fire
     * regardless.
     */
    public final void reportClick(Context context, FullContentNaviItem item, int position, int status) {
        if (context == null) {
            return;
        }
        switch (item.template) {
            case CHANNEL: {
                Channel channel = item.convertToChannel();
                if (channel == null) {
                    return;
                }

                // 后台统计频道点击
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickChannel");

                // The card carries only the current group ids from AppConfig; it exists to fill
                // the card argument of the navigation log call.
                Card dummyCard = new Card();
                dummyCard.groupId = AppConfig.getInstance().groupId;
                dummyCard.groupFromId = AppConfig.getInstance().groupFromId;

                ContentValues cv = new ContentValues();
                cv.put("item_id", item.itemId);
                cv.put("name", item.title);
                if (context instanceof PageEnumProvider) {
                    LogReporter.logNaviItemEvent(((PageEnumProvider) context).getPageEnumId()
                            , position, channel, dummyCard, item, null, null, cv);
                }
                break;
            }
            case DOC: {
                Card card = new Card();
                card.id = item.actionId;
                card.log_meta = item.log_meta;
                card.pageId = item.pageId;
                card.impId = item.impId;
                card.groupFromId = AppConfig.getInstance().groupFromId;
                card.groupId = AppConfig.getInstance().groupId;
                // enumId stays 0 when the context is not a PageEnumProvider, and the Olympic
                // channel fromId forces the fixed id 6063 instead of the page's own id.
                int enumId = 0;
                if (context instanceof PageEnumProvider) {
                    //冬奥会页面比较特殊 统计kpageid统一处理
                    if (TextUtils.equals(item.channelFromId, Group.FROMID_OLYMPIC)) {
                        enumId = 6063;
                    } else {
                        enumId = ((PageEnumProvider) context).getPageEnumId();
                    }
                }
                ContentValues contentValues = new ContentValues(2);
                contentValues.put("name", item.title);
                contentValues.put("item_id", item.itemId);
                LogReporter.logCardDetailEvent(enumId, card, 0, null, contentValues, position, AppConfig.getInstance().groupId,
                        AppConfig.getInstance().groupFromId);
                AnalyticsReporter.reportDocClick(context, refPage);
                break;
            }

            case URL: {
                // A -1 position is logged as 0; the reassignment affects only this call.
                if (position == -1) {
                    position = 0;
                }
                Card dummyUrlCard = new Card();
                dummyUrlCard.url = item.actionId;
                if (context instanceof PageEnumProvider) {

                    // The same Olympic override as the DOC branch, written inline.
                    int enumId = TextUtils.equals(item.channelFromId, Group.FROMID_OLYMPIC) ? 6063 : ((PageEnumProvider) context).getPageEnumId();
                    LogReporter.logCardUrlNaviEvent(enumId, position,
                            dummyUrlCard, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, "navi", item, status);
                }
                AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "open_url", refPage);
                LogReporter.logStringEvent(3070, refPage);
                break;
            }

            case VERTICAL: {
                if (position == -1) {
                    position = 0;
                }
                if (context instanceof PageEnumProvider) {

                    LogReporter.logNaviEvent(((PageEnumProvider) context).getPageEnumId()
                            , position, item.actionId, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, item);
                }
                AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "openVertical", refPage);
                break;
            }
            case NAVI_LEVEL1: {
                if (position == -1) {
                    position = 0;
                }
                if (context instanceof PageEnumProvider) {
                    // The boolean distinguishes level 1 (true) from level 2 (false) in the same
                    // log call.
                    LogReporter.logNaviBoolEvent(((PageEnumProvider) context).getPageEnumId()
                            , position, item.actionId, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, true, item);
                }
                AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "openNavi", refPage);
                break;
            }
            case NAVI_LEVEL2: {
                if (position == -1) {
                    position = 0;
                }
                if (context instanceof PageEnumProvider) {
                    LogReporter.logNaviBoolEvent(((PageEnumProvider) context).getPageEnumId(), position, item.actionId,
                            AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, false, item);
                }
                AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "openNavi2nd", refPage);
                break;
            }
            case NATIVE_PAGE:
                reportNativePage(context, item, position, status);
                break;
            case TAB: {
                // Tab clicks send event 801 with fromId 35; the page is set only when the context
                // can supply one.
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                builder.setPageId(item.pageId);
                if (context instanceof PageEnumProvider) {
                    builder.setPage(((PageEnumProvider) context).getPageEnumId());
                }
                builder.addParam("item_id", item.itemId);
                builder.addParam("name", item.title);
                builder.setFromId(35);
                builder.send();
                break;
            }
        }
    }

    /**
     * Pages are grouped the same way openNativePage routes them, but compared case-insensitively,
     * so a page string such as "FM_MINE" is logged without matching any route in openNativePage.
     * Pages matching no group send no event.
     */
    public final void reportNativePage(Context context, FullContentNaviItem item, int position, int status) {
        if (context == null || item == null || TextUtil.isEmpty(item.page)) {
            return;
        }

        String page = item.page;
        // && binds tighter than ||, so the emptiness check guards only startsWith; for example,
        // "fm_rank_hot" takes the first branch with page 203 and no item_id.
        if (!TextUtils.isEmpty(page) && page.startsWith("fm_rank_")
                || "fm_mine".equalsIgnoreCase(page)
                || "fm_category_home".equalsIgnoreCase(page)
                || "fm_category".equalsIgnoreCase(page)) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.setPageId(item.pageId);
            builder.setPage(203);
            builder.addParam("name", item.title);
            builder.setFromId(35);
            builder.send();
        } else if ("fm_album".equalsIgnoreCase(page)) {
            // Only the album event includes item_id; the comic events below share page 17 but omit
            // it.
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.setPageId(item.pageId);
            builder.setPage(17);
            builder.addParam("item_id", item.itemId);
            builder.addParam("name", item.title);
            builder.setFromId(35);
            builder.send();
        } else if ("comic_mine".equalsIgnoreCase(page)
                || "comic_category_home".equalsIgnoreCase(page)
                || "comic_rank".equalsIgnoreCase(page)) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
            builder.setPageId(item.pageId);
            builder.setPage(17);
            builder.addParam("name", item.title);
            builder.setFromId(35);
            builder.send();
        }
    }

    public final void openNativePage(Context context, FullContentNaviItem item) {
        // Nothing opens while DateUtils.isRestricted() returns true, even though reportClick may
        // already have logged the tap.
        if (context == null || item == null || TextUtil.isEmpty(item.page) || DateUtils.isRestricted()) {
            return;
        }

        // itemId serves as the category id for fm_category and as the album id for fm_album.
        String itemId = item.itemId;
        String page = item.page;
        if (!TextUtils.isEmpty(page) && page.startsWith("fm_rank_")) {
            // Any page with the fm_rank_ prefix goes to the leaderboard, indexed by the position
            // LeaderboardRepository gives for the full page key.
            XimaRouterActivity.launchToLeaderboardPage(context, LeaderboardRepository.getInstance().indexOfKey(item.page), buildReportElement());
        } else {
            // Unlike reportNativePage, this switch is case-sensitive, and unknown pages do
            // nothing.
            switch (item.page) {
                case "fm_mine":
                    XimaRouterActivity.launchToMyAudioPage(context, buildReportElement());
                    break;
                case "fm_category_home":
                    XimaRouterActivity.launchToAllCategoryPage(context, buildReportElement());
                    break;
                case "fm_category":
                    XimaRouterActivity.launchToAlbumListPage(context, itemId, item.title, buildReportElement());
                    break;
                case "fm_album":
                    XimaRouterActivity.launchToAlbumDetailPage(context, itemId, "album", null, buildReportElement());
                    break;
                case "comic_mine":
                    ComicNavigator.openManager(context);
                    break;
                case "comic_category_home":
                    ComicNavigator.openClassify(context);
                    break;
                case "comic_rank":
                    ComicNavigator.openBoard(context);
                    break;
            }
        }
    }

    /**
     * The item's fromId is kept so openBottomTab can fall back to a channel when no FM tab is
     * registered.
     */
    public final void openFmTab(FullContentNaviItem item) {
        PageParamsHolder.TabParams targetTab = new PageParamsHolder.TabParams();
        targetTab.type = BottomTabType.FM.getValue();
        targetTab.fromId = item.fromId;
        openBottomTab(targetTab);
    }

    public final void openBottomTab(PageParamsHolder.TabParams targetTab) {
        // A tab is used only when the type parses to a real BottomTabType and BottomTabManager
        // holds that tab; otherwise the fromId channel path below runs.
        if (BottomTabType.fromString(targetTab.type) != BottomTabType.NONE && BottomTabManager.getInstance().getTab(BottomTabType.fromString(targetTab.type)) != null) {

            // Inside the home activity the tab switches in place; from another Activity the home
            // activity is launched on that tab; any other context does nothing.
            if (context instanceof NavibarHomeActivity) {
                (((NavibarHomeActivity) context)).switchToBottomTabWith(BottomTabType.fromString(targetTab.type));
            } else if (context instanceof Activity) {
                NavibarHomeActivity.launchToTab(((Activity) context),BottomTabType.fromString(targetTab.type));
            }

        } else {
            Channel channel = new Channel();
            channel.fromId = targetTab.fromId;
            // A subscribed fromId is swapped for the stored channel so the launcher gets its full
            // data; otherwise the bare channel carrying only fromId is opened.
            if (ChannelManager.getInstance().isSubscribed(channel)) {
                Channel kchannel = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
                if (kchannel != null) {
                    channel = kchannel;
                }
            }
            // The cast uses the context field set by performClick, so openFmTab must not run
            // before a click has stored it.
            ChannelLauncher.openNormalChannel(((Activity) context), channel, "");
        }
    }

    public final void openNewsChannel(Context context, FullContentNaviItem item) {
        // Below Lollipop the category jump is skipped entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // The stored channel for this fixed fromId is used when present; otherwise a channel
        // holding only that fromId is launched, with the item's itemId as the entrance id.
        Channel channel = ChannelManager.getInstance().getChannelByFromId("t2214612");
        if (channel != null) {
            launchChannelActivity(context, channel, item.itemId);
        } else {
            channel = new Channel();
            channel.fromId = "t2214612";
            launchChannelActivity(context, channel, item.itemId);
        }
    }

    public final void launchChannelActivity(Context context, Channel channel, String entranceId) {
        // A new helper is created for each launch; no instance is kept on this class.
        new MiguTvCardHelper().launchClassifyChannel(context, channel, entranceId);
    }

    /**
     * Called once per native-page launch; without reportInfo, both factory arguments are null.
     */
    public final MediaReportElement buildReportElement() {
        MediaReportElement mediaReportElement = null;
        if (reportInfo != null) {
            mediaReportElement = MediaReportFactory2.create(null, reportInfo.refreshData);
        } else {
            mediaReportElement = MediaReportFactory2.create(null, null);
        }
        return mediaReportElement;
    }

    /**
     * handleClick reads MOVIE only in its CHANNEL branch, where it replaces every other channel
     * route with NaviChannelActivity.
     */
    public enum ClickType {
        NORMAL,
        MOVIE
    }
}
