/*
 * Loads a RePlugin plugin by package name and calls its SDK by reflection through the plugin's
 * class loader, keeping all state in static fields. initSdk must succeed before rewriteUrl does
 * anything: it checks installation and a minimum version, fetches and caches the class loader, and
 * sets pluginLoaded. rewriteUrl returns the input URL unchanged when the plugin is not loaded,
 * when it has been disabled through setDisabled, or when the reflective call fails.
 */
package unnamed;

import android.content.pm.PackageInfo;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

public class XunleiPluginManager {

    public static final String PACKAGE_NAME = "xunleiplug";

    /**
     * Fetched lazily by either initSdk or rewriteUrl and then reused by both.
     */
    public static ClassLoader pluginClassLoader;

    /**
     * 迅雷插件是否正确加载, 调用initSdk成功后pluginLoaded才会为true
     */
    public static boolean pluginLoaded = false;

    /**
     * 迅雷插件是否被禁用, 由setDisabled设置
     */
    public static boolean pluginDisabled = false;

    /**
     * 初始化SDK
     */
    public static int initSdk() {
        if (!isPluginInstalled()) {
            return -1;
        }
        // Plugin versions below 149 are refused. Installation was just checked, so this reduces to
        // the plugin info lookup.
        if (isVersionBelow(PACKAGE_NAME, 149, true)) {
            pluginLoaded = false;
            return -1;
        }
        if (pluginClassLoader == null) {
            pluginClassLoader = RePlugin.fetchClassLoader(PACKAGE_NAME);
        }
        if (pluginClassLoader != null) {
            try {
                // The flag is set before the reflective call; if INIT throws, control falls
                // through and resets it to false. On success the SDK's own return value is passed
                // back.
                pluginLoaded = true;
                return (Integer) ReflectUtil2.invokeStatic(pluginClassLoader, "com.onething.xyvod.XYVodSDK", "INIT", new Class[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pluginLoaded = false;
        return -1;
    }

    /**
     * 迅雷影音插件是否安装
     */
    public static boolean isPluginInstalled() {
        return RePlugin.isPluginInstalled(PACKAGE_NAME);
    }

    /**
     * 重写URL
     *
     * @param url 原始url
     */
    public static String rewriteUrl(String url) {
        if (!pluginLoaded) {
            return url;
        }
        if (pluginDisabled) {
            return url;
        }
        if (pluginClassLoader == null) {
            pluginClassLoader = RePlugin.fetchClassLoader(PACKAGE_NAME);
        }
        if (pluginClassLoader != null) {
            try {
                PackageInfo info = RePlugin.fetchPackageInfo(PACKAGE_NAME);
                // From plugin version 145 on, URL_REWRITE is called with an extra int argument set
                // to 1. Older versions get the single-argument form.
                if (info != null && info.versionCode >= 145) {
                    return (String)ReflectUtil2.invokeStatic(pluginClassLoader, "com.onething.xyvod.XYVodSDK", "URL_REWRITE", new Class[]{String.class, int.class}, new Object[]{url, 1});
                } else {
                    return (String)ReflectUtil2.invokeStatic(pluginClassLoader, "com.onething.xyvod.XYVodSDK", "URL_REWRITE", new Class[]{String.class}, url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * 版本是否过低
     *
     * @param requireInstalled 为true时，插件未安装直接返回false
     */
    public static boolean isVersionBelow(String name, int version, boolean requireInstalled) {
        // With requireInstalled false, a missing plugin still goes on to the info lookup. A null
        // info counts as not below the version.
        if (!RePlugin.isPluginInstalled(name) && requireInstalled)
            return false;
        PluginInfo info = RePlugin.getPluginInfo(name);
        if (info == null)
            return false;
        if (info.getVersion() < version)
            return true;
        return false;
    }

    public static void setDisabled(boolean disabled) {
        pluginDisabled = disabled;
    }
}
