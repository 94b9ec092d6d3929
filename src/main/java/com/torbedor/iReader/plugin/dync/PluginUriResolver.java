/*
 * Turns URI strings into PluginHolder objects or string argument arrays for plugin pages, using an
 * ordered static list of PluginRouter handlers. parseHolder and findArgs ask each router in list
 * order for a match score, and the first positive score wins, so earlier registrations shadow
 * later ones. A plugin: URI that no router claims is decoded directly by buildPluginHolder or
 * buildPluginArgs. In that decode the authority is the plugin id, the port (or the matching
 * router's priority) is the version, and the path is the page name. The app's version code, read
 * through PluginRely's context, gates a special club-detail route, and parsing failures are logged
 * and yield null rather than throwing.
 */
package com.torbedor.iReader.plugin.dync;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.ActivityUtil;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;

import unnamed.BookshelfCardPlugin;
import unnamed.BookstorePluginHandler;
import unnamed.CircleGroupPluginHandler;
import unnamed.PluginRouter;
import unnamed.PluginUrlHandler;
import unnamed.ReaderPluginHandler;
import unnamed.SearchPluginHandler;
import unnamed.ShelfPluginHandler;
import unnamed.WebDiffBookstorePlugin;

/**
 * 插件接入流程
 * 1.添加handler
 * 2.添加上下文 ID,以及自己做事件通知 和 插件是否启用
 */
public final class PluginUriResolver {
    public static final String PLUGIN_VERSION_KEY = "plugin_version";
    @Deprecated
    public static final int DEFAULT_PORT = 0;

    public static final int NO_LIMIT = Integer.MAX_VALUE;

    public static final String SCHEME_PLUGIN = "plugin";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_PAGE = "page";
    /**
     * Shared registry read by every lookup here; a router's position decides precedence when
     * several score the same URI, and getPluginIds reports ids in this same order.
     */
    public static final ArrayList<PluginRouter> PLUGIN_HANDLERS = new ArrayList<PluginRouter>();

    // 按顺序匹配，先匹配到的处理器优先
    static {
        PLUGIN_HANDLERS.add(new BookstorePluginHandler());
        PLUGIN_HANDLERS.add(new BookshelfCardPlugin());
        PLUGIN_HANDLERS.add(new SearchPluginHandler());
        PLUGIN_HANDLERS.add(new CircleGroupPluginHandler());
        PLUGIN_HANDLERS.add(new PluginUrlHandler());
        PLUGIN_HANDLERS.add(new WebDiffBookstorePlugin());
        PLUGIN_HANDLERS.add(new ReaderPluginHandler());
        PLUGIN_HANDLERS.add(new ShelfPluginHandler());
    }

    /**
     * Returns null for an empty string, for any exception while parsing, and when neither a router
     * nor the plugin-scheme fallback yields a holder; http, https and page URIs are resolved only
     * through routers.
     */
    public static PluginHolder parseHolder(String uri, Bundle args) {
        if (TextUtils.isEmpty(uri))
            return null;
        try {
            Uri uri_ret = Uri.parse(uri);
            String scheme = uri_ret.getScheme();

            // Routers get the first chance even for plugin: URIs; the direct decode runs only if
            // every router scores zero or less.
            PluginHolder findRet = findHolder(uri, uri_ret, args);
            if (findRet == null) {
                if (SCHEME_PLUGIN.equalsIgnoreCase(scheme)) {
                    findRet = buildPluginHolder(uri, uri_ret, args);
                }

            }
            return findRet;

        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return null;
        }

    }

    public static PluginHolder buildPluginHolder(String urlPath, Uri uri, Bundle args) {
        try {
            String path = urlPath;
            String authority = uri.getAuthority();
            int port = uri.getPort();
            PluginRouter matchRouter = null;
            String pagetemp = uri.getPath();
            String key = uri.getQueryParameter("key");
            String page = "";
            // getPath keeps the leading slash, so "/Detail" becomes "Detail"; a null path throws
            // here and the catch returns null.
            if (pagetemp.length() > 0) {
                page = pagetemp.substring(1, pagetemp.length());
            }
            // Exact id match against the authority; the first router with that id is used only for
            // its priority and for the webdiff bookstore case below.
            for (PluginRouter each : PluginUriResolver.PLUGIN_HANDLERS) {
                if (each.getPluginId().equals(authority)) {
                    matchRouter = each;
                    break;
                }
            }
            String handlingVersion = port <= 0 ? (matchRouter != null ? matchRouter.getPriority() : String.valueOf(0)) : String.valueOf(port);
            // A non-numeric priority string makes parseDouble throw, which ends in the catch and a
            // null result.
            double versionCode = Double.parseDouble(handlingVersion);
            // The key query parameter overrides the path's page only when the installed app's
            // version code is at least 660; getAppVersionCode returns -1 when it cannot be read,
            // which skips this branch.
            if (PluginUriResolver.getAppVersionCode() >= 660 && ("ch_readClub_detail".equals(key))) {
                PluginHolder holder = new PluginHolder();
                holder.mPluginId = authority;
                holder.mPluginVersion = versionCode;
                holder.mPageName = "ClubDetailFragment";
                holder.bundle = args;
                return holder;
            } else if (matchRouter != null && matchRouter.getPluginId().equals("pluginwebdiff_bookstore") && "BookStoreFragment".equals(page)) {
                // The router is chosen by id rather than by score, so the score recomputed here
                // may be zero or negative.
                return matchRouter.createHolder(path, uri, args, matchRouter.matchScore(path, uri));
            } else {
                PluginHolder holder = new PluginHolder();
                holder.mPluginId = authority;
                holder.mPluginVersion = versionCode;
                holder.mPageName = page;
                holder.bundle = args;
                return holder;
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return null;
        }
    }

    public static String[] parsePageArgs(String path, Uri uri) {
        String pagetemp = uri.getPath();
        String page = null;
        if (pagetemp.length() > 0) {
            page = pagetemp.substring(1, pagetemp.length());
        }
        return null;
    }

    /**
     * 不含下载信息和统计，单纯解析 Arg
     */
    public static String[] parseArgs(String urlPath) {
        if (TextUtils.isEmpty(urlPath))
            return null;
        String path = urlPath;
        String scheme;
        Uri uri = null;
        try {
            uri = Uri.parse(path);
            scheme = uri.getScheme();
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return null;
        }
        // Web URIs go only through routers, while plugin: URIs are decoded directly without
        // consulting router scores first, unlike parseHolder; any other scheme, including a null
        // one, gives null.
        if (SCHEME_HTTP.equalsIgnoreCase(scheme) || SCHEME_HTTPS.equalsIgnoreCase(scheme)) {
            return findArgs(path, uri);
        } else if (SCHEME_PLUGIN.equalsIgnoreCase(scheme)) {
            return buildPluginArgs(path, uri);
        } else if (SCHEME_PAGE.equalsIgnoreCase(scheme)) {
            String[] args = parsePageArgs(path, uri);
            return args;
        }
        return null;
    }

    /**
     * Null for an empty url or a null Uri; the score handed to createHolder is the one that
     * selected the router, so it is always positive.
     */
    public static PluginHolder findHolder(String url, Uri uri, Bundle bundle) {
        if (!TextUtils.isEmpty(url) && uri != null) {
            for (PluginRouter handler : PLUGIN_HANDLERS) {
                int score = handler.matchScore(url, uri);
                if (score > 0)
                    return handler.createHolder(url, uri, bundle, score);
            }
        }
        return null;
    }

    /**
     * Same first-positive-score rule as findHolder, but yields the router's string parameters;
     * unlike findHolder it does not check its inputs for null or empty.
     */
    public static String[] findArgs(String path, Uri uri) {
        for (PluginRouter handler : PLUGIN_HANDLERS) {
            int score = handler.matchScore(path, uri);
            if (score > 0)
                return handler.parseParams(path, uri, score);
        }
        return null;
    }

    /**
     * Returns -1 when no app context is available or when the package lookup throws.
     */
    public static int getAppVersionCode() {
        int versionCode = -1;
        Context context = PluginRely.getAppContext();
        if (context != null) {
            try {
                versionCode = ActivityUtil.getVersionCode(context, context.getPackageName());
            } catch (Exception e) {
                LOG.E("iReader_log", "Could not get versionCode:" + e);
            }
        }
        return versionCode;
    }

    public static String[] buildPluginArgs(String urlPath, Uri uri) {
        try {
            String path = urlPath;
            String authority = uri.getAuthority();
            int port = uri.getPort();
            PluginRouter matchRouter = null;
            String pagetemp = uri.getPath();
            String key = uri.getQueryParameter("key");
            String page = "";
            if (pagetemp.length() > 0) {
                page = pagetemp.substring(1, pagetemp.length());
            }
            for (PluginRouter each : PluginUriResolver.PLUGIN_HANDLERS) {
                if (each.getPluginId().equals(authority)) {
                    matchRouter = each;
                    break;
                }
            }
            String version = port <= 0 ? (matchRouter != null ? matchRouter.getPriority() : String.valueOf(0)) : String.valueOf(port);
            if (PluginUriResolver.getAppVersionCode() >= 660 && ("ch_readClub_detail".equals(key))) {
                // The fourth slot is an empty string here but null in the default case below.
                String[] values = { authority, version, "ClubDetailFragment", "" };
                return values;
            } else if (matchRouter != null && matchRouter.getPluginId().equals("pluginwebdiff_bookstore") && "BookStoreFragment".equals(page)) {
                return matchRouter.parseParams(path, uri, matchRouter.matchScore(path, uri));
            } else {
                String[] values = { authority, version, page, null };
                return values;
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return null;
        }
    }

    /**
     * Lists only routers whose isAllowed is true, in registration order; a new list is built on
     * each call.
     */
    public static ArrayList<String> getPluginIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (PluginRouter each : PluginUriResolver.PLUGIN_HANDLERS) {
            if (each.isAllowed()) {
                ids.add(each.getPluginId());
            }
        }
        return ids;
    }
}
