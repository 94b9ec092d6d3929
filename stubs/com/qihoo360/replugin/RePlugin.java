package com.qihoo360.replugin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalvik.system.DexClassLoader;

/*
 * Stand-in for RePlugin (com.qihoo360.replugin:replugin-host-lib, not served): the plugin host.
 * It keeps the table of installed plugins (the "p-n" files of its plugin folder and those given to
 * install()), loads a plugin's APK with a DexClassLoader when the app asks for its class loader or
 * context, and starts plugin activities by component (plugin name, class name). It has no
 * container ("pit") activities: a plugin activity starts only where the system can resolve it.
 * Nested class App holds the calls the host Application makes (attachBaseContext / onCreate /
 * onConfigurationChanged).
 */
public class RePlugin {
    private static Context sContext;
    private static RePluginConfig sConfig = new RePluginConfig();
    private static RePluginEventCallbacks sEventCallbacks;
    private static IHostBinderFetcher sHostBinderFetcher;
    private static boolean sDebuggerEnabled;
    private static final Map<String, PluginInfo> sPlugins = new HashMap<>();
    private static final Map<String, ClassLoader> sLoaders = new HashMap<>();
    private static final Map<String, Map<String, IBinder>> sPluginBinders = new HashMap<>();
    private static final Map<String, ComponentName> sHookingClasses = new HashMap<>();
    private static final List<String> sCertSignatures = new ArrayList<>();

    private RePlugin() {
    }

    /** RePlugin.App: the calls the host Application makes. */
    public static class App {
        /** Whether the host has attached (RePluginConfig may no longer change). */
        public static boolean sAttached;

        /** attachBaseContext: takes the config and reads the plugins already in the plugin folder. */
        public static void attachBaseContext(Application app, RePluginConfig config) {
            if (sAttached) {
                return;
            }
            sContext = app;
            if (config != null) {
                sConfig = config;
            }
            sConfig.initDefaults(app);
            sEventCallbacks = sConfig.getEventCallbacks();
            sAttached = true;
            scanPluginDir();
        }

        /** onCreate: nothing starts a plugin by itself; the plugins found are ready to load. */
        public static void onCreate() {
            scanPluginDir();
        }

        /** onConfigurationChanged: hands the new configuration to the plugins' contexts. */
        public static void onConfigurationChanged(Configuration newConfig) {
            synchronized (sLoaders) {
                for (String plugin : sLoaders.keySet()) {
                    Context context = fetchContext(plugin);
                    if (context != null && newConfig != null) {
                        context.getResources().updateConfiguration(newConfig,
                                context.getResources().getDisplayMetrics());
                    }
                }
            }
        }
    }

    private static void scanPluginDir() {
        File dir = sConfig.getPnInstallDir();
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File f : files) {
            PluginInfo info = PluginInfo.build(f);
            if (info != null && info.match()) {
                register(info);
            }
        }
    }

    private static void register(PluginInfo info) {
        synchronized (sPlugins) {
            PluginInfo old = sPlugins.get(info.getName());
            if (old == null || old.getVersionValue() <= info.getVersionValue()) {
                sPlugins.put(info.getName(), info);
            }
        }
    }

    public static RePluginConfig getConfig() {
        return sConfig;
    }

    public static void enableDebugger(Context context, boolean enable) {
        sDebuggerEnabled = enable;
    }

    /** Adds a certificate digest that plugin signatures are checked against. */
    public static boolean addCertSignature(String sign) {
        if (TextUtils.isEmpty(sign)) {
            return false;
        }
        synchronized (sCertSignatures) {
            return sCertSignatures.contains(sign) || sCertSignatures.add(sign);
        }
    }

    /**
     * Installs a plugin APK: reads its package info and records it (a newer version replaces an
     * older one). Returns null, and tells the event callbacks, when the file can't be read.
     */
    public static PluginInfo install(String path) {
        if (sContext == null || TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        PackageInfo pi = sContext.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_META_DATA);
        PluginInfo info = PluginInfo.parseFromPackageInfo(pi, path);
        if (info == null) {
            if (sEventCallbacks != null) {
                sEventCallbacks.onInstallPluginFailed(path, RePluginEventCallbacks.InstallResult.READ_PKG_INFO_FAIL);
            }
            return null;
        }
        register(info);
        if (sEventCallbacks != null) {
            sEventCallbacks.onInstallPluginSucceed(info);
        }
        return info;
    }

    public static boolean isPluginInstalled(String pluginName) {
        return getPluginInfo(pluginName) != null;
    }

    public static PluginInfo getPluginInfo(String name) {
        if (name == null) {
            return null;
        }
        synchronized (sPlugins) {
            PluginInfo info = sPlugins.get(name);
            if (info != null) {
                return info;
            }
            for (PluginInfo p : sPlugins.values()) {
                if (name.equals(p.getPackageName())) {
                    return p;
                }
            }
            return null;
        }
    }

    public static List<PluginInfo> getPluginInfoList() {
        synchronized (sPlugins) {
            return new ArrayList<>(sPlugins.values());
        }
    }

    /** The installed version, or -1 when the plugin is not installed. */
    public static int getPluginVersion(String name) {
        PluginInfo info = getPluginInfo(name);
        return info != null ? info.getVersion() : -1;
    }

    public static boolean isPluginUsed(String pluginName) {
        PluginInfo info = getPluginInfo(pluginName);
        return info != null && info.isUsed();
    }

    public static boolean isPluginDexExtracted(String pluginName) {
        PluginInfo info = getPluginInfo(pluginName);
        return info != null && info.isDexExtracted();
    }

    /** Whether the plugin has been loaded in this process. */
    public static boolean isPluginRunning(String pluginName) {
        PluginInfo info = getPluginInfo(pluginName);
        if (info == null) {
            return false;
        }
        synchronized (sLoaders) {
            return sLoaders.containsKey(info.getName());
        }
    }

    /** The processes the plugin runs in: this one once it is loaded, else null. */
    public static String[] getRunningProcessesByPlugin(String pluginName) {
        if (!isPluginRunning(pluginName) || sContext == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.pid == Process.myPid()) {
                    return new String[]{p.processName};
                }
            }
        }
        return new String[]{sContext.getPackageName()};
    }

    /** Loads the plugin's code (extracting its dex) and returns its class loader; null if not installed. */
    public static ClassLoader fetchClassLoader(String pluginName) {
        PluginInfo info = getPluginInfo(pluginName);
        if (info == null || sContext == null) {
            return null;
        }
        synchronized (sLoaders) {
            ClassLoader loader = sLoaders.get(info.getName());
            if (loader == null) {
                File dexDir = info.getDexParentDir();
                if (dexDir != null) {
                    dexDir.mkdirs();
                }
                loader = new DexClassLoader(info.getPath(), dexDir != null ? dexDir.getAbsolutePath() : null,
                        info.getNativeLibsDir() != null ? info.getNativeLibsDir().getAbsolutePath() : null,
                        RePlugin.class.getClassLoader());
                sLoaders.put(info.getName(), loader);
                info.setDexExtracted(true);
            }
            info.setIsUsed(true);
            return loader;
        }
    }

    /** Loads the plugin in the background; false when it is not installed. */
    public static boolean preload(String pluginName) {
        return fetchClassLoader(pluginName) != null;
    }

    /** A context of the host whose class loader is the plugin's; null if the plugin is not installed. */
    public static Context fetchContext(String pluginName) {
        final ClassLoader loader = fetchClassLoader(pluginName);
        if (loader == null) {
            return null;
        }
        return new ContextWrapper(sContext) {
            @Override
            public ClassLoader getClassLoader() {
                return loader;
            }
        };
    }

    public static PackageInfo fetchPackageInfo(String pluginName) {
        PluginInfo info = getPluginInfo(pluginName);
        if (info == null || sContext == null) {
            return null;
        }
        return sContext.getPackageManager().getPackageArchiveInfo(info.getPath(), PackageManager.GET_META_DATA);
    }

    /** Registers a binder that a plugin offers under a name (called from plugin code). */
    public static boolean registerPluginBinder(String pluginName, String name, IBinder binder) {
        if (pluginName == null || name == null || binder == null) {
            return false;
        }
        synchronized (sPluginBinders) {
            Map<String, IBinder> binders = sPluginBinders.get(pluginName);
            if (binders == null) {
                binders = new HashMap<>();
                sPluginBinders.put(pluginName, binders);
            }
            binders.put(name, binder);
        }
        return true;
    }

    /** The binder the plugin registered under this name, loading the plugin first; null if none. */
    public static IBinder fetchBinder(String pluginName, String binderName) {
        if (fetchClassLoader(pluginName) == null) {
            return null;
        }
        synchronized (sPluginBinders) {
            Map<String, IBinder> binders = sPluginBinders.get(getPluginInfo(pluginName).getName());
            return binders != null ? binders.get(binderName) : null;
        }
    }

    /** Sets the host's binder lookup that plugins query. */
    public static void registerHostBinder(IHostBinderFetcher fetcher) {
        sHostBinderFetcher = fetcher;
    }

    /** The host binder for a module (what a plugin gets when it asks the host). */
    public static IBinder fetchHostBinder(String module) {
        IHostBinderFetcher fetcher = sHostBinderFetcher;
        return fetcher != null ? fetcher.query(module) : null;
    }

    /** Maps a class name that plugin code refers to onto a plugin component and a host stand-in class. */
    public static void registerHookingClass(String key, ComponentName target, Class<?> defClass) {
        synchronized (sHookingClasses) {
            sHookingClasses.put(key, target);
        }
    }

    public static ComponentName createComponentName(String pluginName, String className) {
        return new ComponentName(pluginName, className);
    }

    public static Intent createIntent(String pluginName, String className) {
        Intent intent = new Intent();
        intent.setComponent(createComponentName(pluginName, className));
        return intent;
    }

    /** Starts the plugin's activity; false when the plugin is not installed or the start fails. */
    public static boolean startActivity(Context context, Intent intent, String pluginName, String activity) {
        if (!isPluginInstalled(pluginName)) {
            notifyStart(pluginName, activity, false);
            return false;
        }
        intent.setComponent(createComponentName(pluginName, activity));
        return startActivity(context, intent);
    }

    /**
     * Starts the intent's activity. For a plugin component the plugin is loaded first; a component
     * of no installed plugin starts as a host activity.
     */
    public static boolean startActivity(Context context, Intent intent) {
        return start(context, intent, -1);
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        return start(activity, intent, requestCode);
    }

    private static boolean start(Context context, Intent intent, int requestCode) {
        if (context == null || intent == null) {
            return false;
        }
        ComponentName cn = intent.getComponent();
        String plugin = cn != null ? cn.getPackageName() : null;
        String activity = cn != null ? cn.getClassName() : null;
        if (plugin != null && isPluginInstalled(plugin)) {
            fetchClassLoader(plugin);
        }
        try {
            if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            notifyStart(plugin, activity, true);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            notifyStart(plugin, activity, false);
            return false;
        }
    }

    private static void notifyStart(String plugin, String activity, boolean result) {
        if (sEventCallbacks != null) {
            sEventCallbacks.onStartActivityCompleted(plugin, activity, result);
        }
    }
}
