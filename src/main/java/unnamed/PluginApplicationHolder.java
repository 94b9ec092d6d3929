/*
 * Creates and caches, per package name, a plugin's Application object and relays host lifecycle
 * events to it. createInstance loads the Application class named in the plugin's component list
 * through the plugin class loader, falling back to a plain Application in some cases. On success
 * it stores a weak reference in instanceRegistry and registers host component callbacks that
 * forward configuration, low-memory and trim events. A shared reflective handle to
 * Application.attach is prepared once under attachLock before any holder is built;
 * attachBaseContext uses it to give the application a context, and onCreate forwards to the
 * application's onCreate.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo360.replugin.component.ComponentList;
import com.qihoo360.replugin.model.PluginInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PluginApplicationHolder {

    public static         Method   attachMethod;
    /**
     * attachMethod is written before this volatile flag is set, so any thread that reads true also
     * sees the method.
     */
    public static volatile boolean attachReady = false;
    public final          ClassLoader classLoader;
    public final          ApplicationInfo appInfo;
    public Application application;
    public Constructor      appConstructor;

    /**
     * Zero-length array used only as the monitor for initAttachMethod.
     */
    public static final byte[] attachLock;
    /**
     * Values are weak references, so a lookup can give null once a holder is collected; the
     * dispatch methods skip such entries.
     */
    public static ArrayMap2<String, WeakReference<PluginApplicationHolder>>
            instanceRegistry = new ArrayMap2<>();

    static {
        attachLock = new byte[0];
    }

    public static void initAttachMethod() throws NoSuchMethodException {
        // Double-checked: the first test avoids locking once ready, the second stops a thread that
        // waited on the lock from repeating the lookup.
        if (attachReady) {
            return;
        }
        synchronized (attachLock) {
            if (attachReady) {
                return;
            }
            // Makes the declared attach(Context) callable through reflection; a
            // NoSuchMethodException reaches the caller before the flag is set, so a later call
            // tries again.
            attachMethod = Application.class.getDeclaredMethod("attach", new Class[]{Context.class});
            attachMethod.setAccessible(true);
            attachReady = true;
        }
    }

    public static PluginApplicationHolder createInstance(String packageName, ClassLoader loader,
                                                         ComponentList components, PluginInfo pluginInfo) {
        // A framework version of 1 or less yields null without touching the registry.
        if (pluginInfo.getFrameworkVersion() <= 1) {
            return null;
        }

        // A live cached holder is returned as is, so the loader and plugin info of a later call
        // are ignored.
        PluginApplicationHolder instance = getInstance(packageName);
        if (instance != null) {
            return instance;
        }

        try {
            // Any failure while preparing attach yields null, and no holder is built or
            // registered.
            initAttachMethod();
        } catch (Throwable e) {
            return null;
        }

        final PluginApplicationHolder pluginInstance = new PluginApplicationHolder(loader, components, pluginInfo);
        // Only holders that ended up with an Application are registered and get callbacks;
        // otherwise the caller gets null. For example, framework version 2 with no application
        // class name leaves application null, so the result is null.
        if (pluginInstance.hasApplication()) {
            instanceRegistry.put(packageName, new WeakReference<>(pluginInstance));
            // Component callbacks are registered only on API 14 and above; on older levels this
            // step is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                HostContextHolder.getContext().registerComponentCallbacks(
                        new ComponentCallbacks2() {
                            @Override
                            public void onConfigurationChanged(Configuration newConfig) {
                                pluginInstance.onConfigurationChanged2(newConfig);
                            }

                            @Override
                            public void onLowMemory() {
                                pluginInstance.lowMemory();
                            }

                            @Override
                            public void onTrimMemory(int level) {
                                pluginInstance.onTrimMemory2(level);
                            }
                        });
            }
            return pluginInstance;
        }
        return null;
    }

    public PluginApplicationHolder(ClassLoader loader,
                                   ComponentList components, PluginInfo pluginInfo) {
        classLoader = loader;
        appInfo = components.getApplication();
        try {
            // Loads the named class only when the component list declares an Application with a
            // non-empty class name; loadApplication reports failure by returning false, not by
            // throwing.
            if (appInfo != null && !TextUtils.isEmpty(appInfo.className)) {
                loadApplication();
            }
            // From framework version 3, a plugin without a usable Application class gets a plain
            // Application; below 3 the field stays null.
            if (!hasApplication() && pluginInfo.getFrameworkVersion() >= 3) {
                application = new Application();
            }
        } catch (Throwable e) {
            application = new Application();
        }
    }

    public Application getApplication() {
        return application;
    }

    public final boolean hasApplication() {
        return application != null;
    }

    public void lowMemory() {
        application.onLowMemory();
    }

    public void onTrimMemory2(int level) {
        // Application.onTrimMemory exists only from API 14, so trim levels are dropped on older
        // devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }
        application.onTrimMemory(level);
    }

    public void onConfigurationChanged2(Configuration newConfig) {
        application.onConfigurationChanged(newConfig);
    }

    /**
     * Dispatch config change event to all registered instances
     *
     * @param newConfig configuration
     */
    public static void dispatchConfigurationChanged(Configuration newConfig) {
        // Forwards to each holder still alive in the registry; collected entries are skipped but
        // stay in the map.
        for (WeakReference<PluginApplicationHolder> query : instanceRegistry.values()) {
            PluginApplicationHolder instance = query.get();
            if (instance == null) {
                continue;
            }
            instance.onConfigurationChanged2(newConfig);
        }
    }

    public static void dispatchLowMemory() {
        for (WeakReference<PluginApplicationHolder> query : instanceRegistry.values()) {
            PluginApplicationHolder instance = query.get();
            if (instance == null) {
                continue;
            }
            instance.lowMemory();
        }
    }

    public static void dispatchTrimMemory(int level) {
        for (WeakReference<PluginApplicationHolder> query : instanceRegistry.values()) {
            PluginApplicationHolder instance = query.get();
            if (instance == null) {
                continue;
            }
            instance.onTrimMemory2(level);
        }
    }

    public static PluginApplicationHolder getInstance(String application) {
        WeakReference<PluginApplicationHolder> query = instanceRegistry.get(application);
        // Null when the package was never registered or its holder has been collected.
        return query == null ? null : query.get();
    }

    /**
     * Returns false, leaving application as it was, when the class cannot be loaded, lacks a
     * public no-argument constructor, fails to construct or is not an Application.
     */
    public final boolean loadApplication() {
        boolean result = true;
        try {
            loadConstructor();
            instantiateApplication();
            if (application == null) {
                result = false;
            }
        } catch (Throwable e) {
            result = false;
        }
        return result;
    }

    public final void loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        String className = appInfo.className;
        Class<?> clz = classLoader.loadClass(className);
        appConstructor = clz.getConstructor();
    }

    public final void instantiateApplication() throws IllegalAccessException,
            InvocationTargetException, InstantiationException {
        Object object = appConstructor.newInstance();
        // An instance that is not an Application is dropped and application stays unset.
        if (object instanceof Application) {
            application = (Application) object;
        }
    }

    /**
     * Invokes attach through the handle from initAttachMethod; any throwable, including a missing
     * handle or application, is caught here, so this call never throws.
     */
    public void attachBaseContext(Context context) {
        try {
            attachMethod.setAccessible(true);
            attachMethod.invoke(application, context);
        } catch (Throwable e) {
        }
    }

    public void onCreate() {
        application.onCreate();
    }
}
