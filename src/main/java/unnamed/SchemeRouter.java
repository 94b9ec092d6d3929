/*
 * Routes deep-link URIs to app screens by their path. dispatch first applies any nightmode query
 * value, then hands the URI to one handler per known path. The handlers post a message to the
 * current APP handler to switch tabs, open online or plugin pages, or start reading or downloading
 * a book. Most handlers copy traceid, from and pageid into the target URL through
 * appendTraceParams and log a behavior event tagged with the manifest's schemeVersion.
 * resolveTabIndex checks the scheme and only computes the tab a URI would select, posting nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.bookLibrary.model.ChannelManager;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.activity.ClubPlayerActivity;

import app.tab.TabConfig;

import java.util.HashMap;
import java.util.Map;

public class SchemeRouter {
    /**
     * Matched exactly and case-sensitively by isSchemeSupported; dispatch does not consult it.
     */
    public static final String[] SCHEMES = new String[]{"ireaderplugin", "ireader",};

    /**
     * The scheme and host are not checked here; only the path picks the handler, and an unknown
     * path changes nothing beyond the night mode applied first.
     */
    public static void dispatch(Uri uri) {
        if (uri == null) {
            return;
        }
        // 设置夜间/日间模式
        applyNightMode(uri);
        // 根据地址跳转到不同的页面
        String path = uri.getPath();
        // A missing or empty path, as for a URI holding only scheme and host, switches to the
        // default main tab.
        if (TextUtils.isEmpty(path)) {
            sendDefaultTab();
        } else if (path.equals("/openurl")) {
            openUrl(uri);
        } else if (path.equals("/showdetail")) {
            openBookDetail(uri);
        } else if (path.equals("/downloadbook")) {
            downloadBook(uri);
        } else if (path.equals("/maintab")) {
            openMainTab(uri); // 打开主Tab
        } else if (path.equals("/booktab")) {
            openBookTab(uri);
        } else if (path.equals("/search")) {
            openSearch(uri);
        } else if (path.equals("/readbook")) {
            openReadBook(uri);
        }
    }

    /**
     * Returns the main tab a URI should select, or -1 for null URIs, unsupported schemes and
     * unknown paths, without posting anything.
     */
    public static int resolveTabIndex(Uri uri) {
        if (uri == null
                || !isSchemeSupported(uri.getScheme())) {
            return -1;
        }
        int tab = -1;
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            tab = 0;
        } else if (path.equals("/booktab")) {
            tab = 1;
        } else if (path.equals("/readbook")) {
            // Both account checks must pass for /readbook to resolve to tab 0.
            if (!Account.getInstance().isLoggedIn() || !Account.getInstance().isUserValid()) {
                // 账号条件不满足时切换到 1 号 Tab
                tab = 1;
            } else {
                tab = 0;
            }
        } else if (path.equals("/maintab")) {
            String index = uri.getQueryParameter("tabindex");
            String key = uri.getQueryParameter("tabkey");
            // tabindex wins over tabkey even when it fails to parse: tabindex=abc&tabkey=shelf
            // leaves tab at -1 rather than looking up shelf.
            if (!TextUtils.isEmpty(index)) {
                try {
                    tab = Integer.valueOf(index);
                } catch (NumberFormatException ex) {
                }
            } else if (!TextUtils.isEmpty(key)) {
                tab = TabConfig.getTabIndexByName(key);
            }
        }
        return tab;
    }

    public static boolean isMainTab(Uri uri) {
        String path = uri.getPath();
        return TextUtils.isEmpty(path) || "/maintab".equals(path);
    }

    /**
     * Posts the tab switch to the current handler; arg1 starts at 0 from Message.obtain, so a bad
     * tabindex switches to tab 0, while resolveTabIndex returns -1 for the same URI.
     */
    public static void openMainTab(Uri uri) {
        if (uri == null) {
            return;
        }
        String index = uri.getQueryParameter("tabindex");
        String key = uri.getQueryParameter("tabkey");
        Message msg = Message.obtain();
        msg.what = 1028756;
        if (!TextUtils.isEmpty(index)) {
            // 优先基于index切换
            try {
                msg.arg1 = Integer.valueOf(index);
            } catch (NumberFormatException ex) {
            }
        } else if (!TextUtils.isEmpty(key)) {
            // 基于key切换
            msg.arg1 = TabConfig.getTabIndexByName(key);
        }

        // Without a current handler the message is dropped silently.
        if (APP.getCurrHandler() != null) {
            APP.getCurrHandler().sendMessage(msg);
        }
    }

    /**
     * Returns the nightmode query value, with 100 meaning leave the mode alone; a result of -1
     * from convertStr2Int is also turned into 100.
     */
    public static int getNightMode(Uri uri) {
        if (uri == null) {
            return 100;
        }
        String nightMode = uri.getQueryParameter("nightmode");
        int nightModeInt = Util.convertStr2Int(nightMode);
        if (nightModeInt == -1) {
            nightModeInt = 100;
        }
        return nightModeInt;
    }

    public static void applyNightMode(Uri uri) {
        if (uri == null) {
            return;
        }
        int nightMode = getNightMode(uri);
        ConfigChanger changer = new ConfigChanger();
        // Any value other than 100 forces a mode: 101 turns night mode on, and anything else, for
        // example 0, turns it off.
        if (nightMode != 100) {
            changer.enableNightMode(nightMode == 101, false);
        }
    }

    /**
     * Needs a bookid; without one nothing opens and no event is logged. The uri must be non-null,
     * which dispatch ensures.
     */
    public static void openBookDetail(Uri uri) {
        String bookId = uri.getQueryParameter("bookid");
        String traceId = uri.getQueryParameter("traceid");
        String appKey = uri.getQueryParameter("from");
        String pageId = uri.getQueryParameter("pageid");
        boolean closePage = uri.getBooleanQueryParameter("closeback", false);
        boolean needInform = uri.getBooleanQueryParameter("backfrom", false);
        if (!TextUtils.isEmpty(bookId)) {
            // With bookid=12 and from=k this yields the detail base URL followed by 12&appkey=k,
            // since appendTraceParams always joins with &.
            String bookDetailUrl = URL.URL_BOOK_ONLINE_DETAIL3 + bookId;
            bookDetailUrl = appendTraceParams(traceId, appKey, pageId, bookDetailUrl);
            // 跳转到书籍详情
            OnlineNavigator.openOnlineWithOptions(bookDetailUrl, closePage, needInform, appKey, false);
            Map<String, String> userEvent = new HashMap<>();
            userEvent.put("bookid", bookId);
            userEvent.put("traceId", traceId);
            userEvent.put("from", appKey);
            userEvent.put("pageid", pageId);
            userEvent.put("schemeVersion", getSchemeVersion());
            BEvent.event("scm_detail", userEvent);
        }
    }

    public static void openUrl(Uri uri) {
        String targetUrl = uri.getQueryParameter("url");
        targetUrl = Uri.decode(targetUrl);
        // Only a web page of the reader's own server opens from a link.
        if (!URLUtil.isNetworkUrl(targetUrl)
                || !URL.getHost().equalsIgnoreCase(Uri.parse(targetUrl).getHost())) {
            return;
        }
        String traceId = uri.getQueryParameter("traceid");
        String appKey = uri.getQueryParameter("from");
        String pageId = uri.getQueryParameter("pageid");

        targetUrl = appendTraceParams(traceId, appKey, pageId, targetUrl);

        boolean closePage = uri.getBooleanQueryParameter("closeback", false);
        boolean needInform = uri.getBooleanQueryParameter("backfrom", false);
        // A link with neither closeback nor backfrom opens from the current activity; if either
        // flag is set, both are passed to openOnlineWithOptions.
        if (!TextUtils.isEmpty(targetUrl) && !closePage && !needInform) {
            // 从当前页面直接打开
            OnlineNavigator.openOnlineFromActivity(APP.getCurrActivity(), targetUrl);
        } else {
            // 根据外部调用指定的启动模式
            OnlineNavigator.openOnlineWithOptions(targetUrl, closePage, needInform, appKey, false);
        }
        // The event is logged after either opening path, but not when the host check above returns
        // early.
        Map<String, String> userEvent = new HashMap<>();
        userEvent.put("traceId", traceId);
        userEvent.put("from", appKey);
        userEvent.put("pageid", pageId);
        userEvent.put("schemeVersion", getSchemeVersion());
        BEvent.event("scm_bkstore", userEvent);
    }

    public static void openReadBook(Uri uri) {
        try {
            String bookId = uri.getQueryParameter("bookid");
            String traceId = uri.getQueryParameter("traceid");
            String appKey = uri.getQueryParameter("from");
            String pageId = uri.getQueryParameter("pageid");
            String bookTypeStr = uri.getQueryParameter("type");
            // A missing or non-numeric bookid throws here and the outer catch logs it, so nothing
            // opens and no event is logged; a bad type only logs and keeps type 0.
            int bookId_ = Integer.valueOf(bookId);
            int bookType_ = 0;
            if (!TextUtils.isEmpty(bookTypeStr)) {
                try {
                    bookType_ = Integer.parseInt(bookTypeStr);
                } catch (Exception e) {
                    LOG.e(e);
                }
            }
            // For example bookid=12 and traceid=t1 give the button-info URL with
            // ?bid=12&traceid=t1.
            String buttonUrl = URL.URL_BUTTONINFO + "?bid=" + bookId;
            buttonUrl = appendTraceParams(traceId, appKey, pageId, buttonUrl);
            // A book that BookshelfSyncManager finds opens in the club player plugin page; the
            // Intent only gathers the extras passed on as a Bundle and is never started itself.
            // Other books go to ReadBookLauncher with the button-info URL.
            BookInfo2 bookInfo2 = BookshelfSyncManager.getInstance().findBookById(bookId);
            // Read before either launch, so the shelf check below looks at the activity that was
            // current when the link was handled.
            Activity curAct = APP.getCurrActivity();
            if (bookInfo2 != null) {
                Intent intent = new Intent(APP.getCurrActivity(), ClubPlayerActivity.class);
                intent.putExtra("reqType", bookInfo2.bookType);
                intent.putExtra("albumId", bookInfo2.bookId);
                intent.putExtra("plugin_version", 0);
                intent.putExtra("FilePath", bookInfo2.uuid);
                PluginLauncher.startPluginPage(APP.getCurrActivity(),
                        PluginLauncher.getPluginPath("pluginwebdiff_bookstore") + "/ClubPlayerFragment",
                        intent.getExtras());
            } else {
                ReadBookLauncher.openBook(bookId_, bookType_, buttonUrl, true);
            }
            // When the link arrived on the bookshelf activity, that activity is closed after the
            // new page is launched.
            if (curAct instanceof ActivityBookShelf) {
                curAct.finish();
            }
            Map<String, String> userEvent = new HashMap<>();
            userEvent.put("traceId", traceId);
            userEvent.put("from", appKey);
            userEvent.put("bookid", bookId);
            userEvent.put("pageid", pageId);
            userEvent.put("schemeVersion", getSchemeVersion());
            BEvent.event("scm_rdbook", userEvent);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    public static void downloadBook(Uri uri) {
        // A net type of -1 stops the download with a network error toast before any event is
        // logged.
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }

        String bookId = uri.getQueryParameter("bookid");
        String traceId = uri.getQueryParameter("traceid");
        String appKey = uri.getQueryParameter("from");
        String pageId = uri.getQueryParameter("pageid");
        Map<String, String> userEvent = new HashMap<>();
        userEvent.put("traceId", traceId);
        userEvent.put("from", appKey);
        userEvent.put("bookid", bookId);
        userEvent.put("pageid", pageId);
        userEvent.put("schemeVersion", getSchemeVersion());
        // Logged before the bookid is checked, so even an empty or non-numeric bookid records
        // scm_dlbook.
        BEvent.event("scm_dlbook", userEvent);
        if (!TextUtils.isEmpty(bookId)) {
            try {
                PluginRely.addToBookShelf(Integer.parseInt(bookId));
            } catch (Exception e) {
                LOG.e(e);
            }
        }
    }

    /**
     * Posts the channel's position for the book tab; a missing channelkey or a missing handler
     * posts nothing.
     */
    public static void openBookTab(Uri uri) {
        if (uri == null) {
            return;
        }

        String channelKey = uri.getQueryParameter("channelkey");
        if (!TextUtils.isEmpty(channelKey) && APP.getCurrHandler() != null) {
            Message msg = Message.obtain();
            msg.what = 91004332;
            msg.arg1 = ChannelManager.getInstance().getChannelPosition(channelKey);
            APP.getCurrHandler().sendMessage(msg);
        }
    }

    public static void openSearch(Uri uri) {
        if (uri == null) {
            return;
        }

        // keywords may be null and is stored as such. The current activity must be an
        // ActivityBase, or the cast throws ClassCastException.
        String keywords = uri.getQueryParameter("keywords");
        Bundle mBundle = new Bundle();
        mBundle.putInt("jumpSource", 6);
        mBundle.putString("search_key", keywords);
        PluginLauncher.startPluginPage(((ActivityBase) APP.getCurrActivity()),
                PluginLauncher.getPluginPath("pluginweb_search"), mBundle);
    }

    /**
     * Uses the same message code as openMainTab with arg1 fixed, so it matches /maintab without
     * parameters except that it needs no URI.
     */
    public static void sendDefaultTab() {
        // 默认切换到第 0 个主Tab
        Message msg = Message.obtain();
        msg.what = 1028756;
        msg.arg1 = 0;
        if (APP.getCurrHandler() != null) {
            APP.getCurrHandler().sendMessage(msg);
        }
    }

    /**
     * Appends appkey, traceid and pageid in that order, skipping empty ones, always with & and
     * without encoding, so url must already hold a query: traceId empty, appKey k and pageId p on
     * base?x=1 give base?x=1&appkey=k&pageid=p.
     */
    public static String appendTraceParams(String traceId, String appKey, String pageId, String url) {
        // 拼接外部追踪标识参数
        if (!TextUtils.isEmpty(appKey)) {
            url += "&appkey=" + appKey;
        }
        if (!TextUtils.isEmpty(traceId)) {
            url += "&traceid=" + traceId;
        }
        if (!TextUtils.isEmpty(pageId)) {
            url += "&pageid=" + pageId;
        }
        return url;
    }

    /**
     * Case-sensitive, so iReader is rejected; a null or empty scheme gives false.
     */
    public static boolean isSchemeSupported(String aScheme) {
        if (TextUtils.isEmpty(aScheme)) {
            return false;
        }
        for (int i = 0; i < SCHEMES.length; i++) {
            if (SCHEMES[i].equals(aScheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The schemeVersion meta-data integer as text, or "-1" when it cannot be read.
     */
    public static String getSchemeVersion() {
        return getMetaDataInt(APP.getAppContext().getPackageName(), "schemeVersion") + "";
    }

    /**
     * Returns -1 when the package is not found, the app has no meta-data, or the key is absent;
     * only NameNotFoundException is caught.
     */
    public static int getMetaDataInt(String pIPackageName, String pMetaName) {
        try {
            PackageManager mPackageManager = APP.getAppContext().getPackageManager();
            ApplicationInfo mInfo = mPackageManager.getApplicationInfo(pIPackageName, PackageManager.GET_META_DATA);
            Bundle mBundle = mInfo.metaData;
            if (mBundle != null) {
                if (mBundle.containsKey(pMetaName)) {
                    return mBundle.getInt(pMetaName);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LOG.E("getMetaDataBundle", e.getMessage(), e);
        }
        return -1;
    }

}
