package com.torbedor.iReader.plugin.dync;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.presenter.LoadPluginPresenter;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * Opens the reader's pages by url. "page://main/Name" names a page of the app itself,
 * "plugin://pluginId/Name?..." a page of a plug-in (the routers of {@link PluginUriResolver} map
 * store links onto those too); a page is a fragment (shown over the current screen or in a
 * container activity) or an activity. An http(s) link that no page claims opens in the online
 * (web) screen.
 */
public final class PluginLauncher {

    public static final String SCHEME_PLUGIN_PREFIX = "plugin://";
    public static final String PAGE_MAIN_PREFIX = "page://main/";
    /** Package prefix of classes that plug-ins bring (com.torbedor.iReader.plugin.<id>....). */
    private static final String PLUGIN_CLASS_PREFIX = "com.torbedor.iReader.plugin.";

    /** Where the pages of the app and of plug-ins that come with it are looked for. */
    private static final String[] PAGE_PACKAGES = {
            "com.torbedor.iReader.ui.fragment.",
            "com.torbedor.iReader.ui.activity.",
            "com.torbedor.iReader.cloud3.ui.",
            "com.torbedor.iReader.setting.ui.",
            "com.torbedor.iReader.bookshelf.ui.",
            "com.torbedor.iReader.batch.ui.",
            "com.torbedor.iReader.account.Login.ui.",
            "com.torbedor.iReader.read.ui.",
            "com.torbedor.iReader.online.ui.",
    };

    private PluginLauncher() {
    }

    // ---- urls --------------------------------------------------------------------------------

    /** "plugin://<id>": the start of every url of the plug-in. */
    public static String getPluginPath(String pluginId) {
        return SCHEME_PLUGIN_PREFIX + pluginId;
    }

    public static String getPluginUrlPrefix(String pluginId) {
        return getPluginPath(pluginId);
    }

    public static String buildPluginPrefix(String pluginId) {
        return getPluginPath(pluginId);
    }

    public static String buildPluginPath(String pluginId) {
        return getPluginPath(pluginId);
    }

    /** "page://main/<name>": a page of the app itself. */
    public static String buildFragmentUrl(String pageName) {
        return PAGE_MAIN_PREFIX + pageName;
    }

    public static String getFragmentUrl(String pageName) {
        return buildFragmentUrl(pageName);
    }

    /**
     * The url of a plug-in page that stands for the class, or null when the class is the app's
     * own (then nothing replaces it).
     */
    public static String getUrlByClassName(String className) {
        if (TextUtils.isEmpty(className) || !className.startsWith(PLUGIN_CLASS_PREFIX)) {
            return null;
        }
        String rest = className.substring(PLUGIN_CLASS_PREFIX.length());
        int dot = rest.indexOf('.');
        if (dot <= 0) {
            return null;
        }
        return getPluginPath(rest.substring(0, dot)) + "/" + className.substring(className.lastIndexOf('.') + 1);
    }

    public static String toPluginUrl(String className) {
        return getUrlByClassName(className);
    }

    // ---- resolving ---------------------------------------------------------------------------

    /** What the url opens, or null when it names no page that is there. */
    public static PluginLaunchInfo getLaunchInfo(String url, Bundle args) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String pluginId;
        String pageName;
        Bundle pageArgs = args;
        Uri uri = Uri.parse(url);
        if (url.startsWith(PAGE_MAIN_PREFIX)) {
            pluginId = "main";
            pageName = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
        } else {
            PluginHolder holder = PluginUriResolver.parseHolder(url, args);
            if (holder == null || TextUtils.isEmpty(holder.mPageName)) {
                return null;
            }
            pluginId = holder.mPluginId;
            pageName = holder.mPageName;
            if (holder.bundle != null) {
                pageArgs = holder.bundle;
            }
        }
        Class<?> target = findPageClass(pluginId, pageName);
        if (target == null) {
            return null;
        }
        PluginLaunchInfo info = new PluginLaunchInfo();
        info.pluginName = pluginId;
        info.targetClass = target;
        info.type = Activity.class.isAssignableFrom(target) ? PluginLaunchInfo.TYPE_ACTIVITY
                : PluginLaunchInfo.TYPE_FRAGMENT;
        info.arguments = pageArgs == null ? new Bundle() : new Bundle(pageArgs);
        info.arguments.putString("url", url);
        copyQuery(uri, info.arguments);
        return info;
    }

    /** The query of the url goes into the page's arguments (where they don't set it already). */
    private static void copyQuery(Uri uri, Bundle args) {
        try {
            if (!uri.isHierarchical()) {
                return;
            }
            for (String name : uri.getQueryParameterNames()) {
                if (!args.containsKey(name)) {
                    args.putString(name, uri.getQueryParameter(name));
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /** A page's class: the plug-in's own package first, then the app's page packages. */
    private static Class<?> findPageClass(String pluginId, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return null;
        }
        int slash = pageName.lastIndexOf('/');
        String simple = slash >= 0 ? pageName.substring(slash + 1) : pageName;
        if (simple.indexOf('.') > 0) {
            return pageClass(simple);
        }
        Class<?> found = pluginId == null ? null : pageClass(PLUGIN_CLASS_PREFIX + pluginId + "." + simple);
        for (int i = 0; found == null && i < PAGE_PACKAGES.length; i++) {
            found = pageClass(PAGE_PACKAGES[i] + simple);
        }
        return found;
    }

    private static Class<?> pageClass(String name) {
        try {
            Class<?> cls = Class.forName(name, false, PluginLauncher.class.getClassLoader());
            if (BaseFragment.class.isAssignableFrom(cls) || Activity.class.isAssignableFrom(cls)) {
                return cls;
            }
        } catch (Throwable e) {
            // not a page of this build
        }
        return null;
    }

    /** The plug-in fragment the url names, or null when the url names no such page. */
    public static BaseFragment createFragment(String url, Bundle args) {
        PluginLaunchInfo info = getLaunchInfo(url, args);
        return info == null ? null : info.createFragment();
    }

    public static BaseFragment createPluginFragment(String url, Bundle args) {
        return createFragment(url, args);
    }

    // ---- opening -----------------------------------------------------------------------------

    /**
     * Opens the url: its page when it names one (for a result when requestCode is 0 or more), the
     * plug-in loader for a page of a plug-in that is not installed, else a web link in the online
     * screen. False when there was nothing to open.
     */
    public static boolean openUrl(boolean isNewCoverFragment, Activity activity, String url, Bundle args,
                                  int requestCode, boolean animate) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        PluginLaunchInfo info = getLaunchInfo(url, args);
        if (info != null) {
            if (!animate) {
                info.arguments.putInt("inAnim", 0);
            }
            return requestCode >= 0 ? info.launchForResult(isNewCoverFragment, activity, requestCode)
                    : info.launch(activity);
        }
        String scheme = Uri.parse(url).getScheme();
        PluginHolder holder = PluginUriResolver.SCHEME_PLUGIN.equalsIgnoreCase(scheme) ? PluginUriResolver.parseHolder(url, args) : null;
        if (holder != null && !TextUtils.isEmpty(holder.mPluginId)) {
            // The page is in a plug-in that is not installed: its loader fetches the plug-in first.
            Bundle loaderArgs = args == null ? new Bundle() : new Bundle(args);
            loaderArgs.putString(LoadPluginPresenter.PLUGIN_ID_KEY, holder.mPluginId);
            loaderArgs.putDouble(LoadPluginPresenter.PLUGIN_VERSION_KEY, holder.mPluginVersion);
            PluginLaunchInfo loader = getLaunchInfo(buildFragmentUrl("LoadPluginFragment"), loaderArgs);
            loader.arguments.putString(LoadPluginPresenter.URL_KEY, url);
            return requestCode >= 0 ? loader.launchForResult(isNewCoverFragment, activity, requestCode)
                    : loader.launch(activity);
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            OnlineNavigator.openOnlineFromActivity(activity, url);
            return true;
        }
        LOG.I("plugin", "nothing to open for " + url);
        return false;
    }

    public static boolean openUrl(Activity activity, String url, Bundle args) {
        return openUrl(false, activity, url, args, -1, true);
    }

    public static boolean launch(Activity activity, String url, Bundle args) {
        return openUrl(activity, url, args);
    }

    public static boolean open(Activity activity, String url, Bundle args) {
        return openUrl(activity, url, args);
    }

    public static boolean openPage(Activity activity, String url, Bundle args) {
        return openUrl(activity, url, args);
    }

    public static boolean startActivityOrFragment(Activity activity, String url, Bundle args) {
        return openUrl(activity, url, args);
    }

    public static boolean startPluginPage(Activity activity, String url, Bundle args) {
        return openUrl(activity, url, args);
    }

    /** Opens the page in a new container activity when newActivity is set. */
    public static boolean openPageWithFlag(Activity activity, String url, Bundle args, boolean newActivity) {
        Bundle bundle = args == null ? new Bundle() : args;
        bundle.putBoolean("newActivity", newActivity);
        return openUrl(activity, url, bundle);
    }

    public static boolean startForResult(Activity activity, String url, Bundle args, int requestCode,
                                         boolean animate) {
        return openUrl(false, activity, url, args, requestCode, animate);
    }
}
