/*
 * Holds the process-wide configuration for a template engine, built once from a ChameleonBuilder
 * and shared through a static instance. The builder collects plugins, view handlers, processors,
 * listeners, bridge callbacks and storage settings; build() checks the asset path, then goes
 * through create and getInstance, which construct an instance only while the shared one is still
 * the EMPTY placeholder. init(Application) must follow construction: it reads the saved debug
 * flag, resets the template resource manager and sets up the JS bridge manager with the builder's
 * callbacks. Version and update state are read from the template resource manager rather than kept
 * here.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Chameleon 入口
 */
public class Chameleon {
    /**
     * Placeholder built from a null builder, so all its fields are null; it doubles as the "not
     * yet created" marker that getInstance compares against by identity.
     */
    public static Chameleon EMPTY = new Chameleon(null);
    /**
     * Starts as EMPTY, so sharedInstance never returns null but returns an unconfigured object
     * until getInstance has run with a builder. volatile lets the double-checked locking in
     * getInstance publish the finished object to other threads.
     */
    public static volatile Chameleon instance = Chameleon.EMPTY;

    public ViewLayoutParamsParserFactory resourceLoader;
    public List<ParserFactory> plugins;
    public Map<Class, List<AttributeSetter>> viewHandlers;
    public Map<Class, List<AttributeSetter>> processors;
    public Set<ChameleonListener> listeners;
    public JsBridge.JsModuleService callbacks;
    public String assetPath;
    public String rootDir;

    public CacheStorage storage;

    public boolean debugMode;

    public JsBridgeManager engine;
    public String cacheName;

    /**
     * A null builder leaves every field null and skips the method cache and root dir resolution.
     */
    public Chameleon(ChameleonBuilder builder) {
        if (builder == null) {
            return;
        }
        resourceLoader = ChameleonBuilder.getResourceLoader(builder);
        plugins = ChameleonBuilder.getPlugins(builder);
        viewHandlers = ChameleonBuilder.getViewHandlers(builder);
        processors = ChameleonBuilder.getProcessors(builder);
        listeners = ChameleonBuilder.getListeners(builder);
        callbacks = ChameleonBuilder.getCallbacks(builder);
        // Only the call matters here; the returned cache instance is not kept.
        MethodMapCache.getInstance();
        assetPath = ChameleonBuilder.getAssetPath(builder);
        // resolveRootDir dereferences the current context from ContextHolder4, so one must already
        // be set when the builder is turned into an instance, which happens before init.
        rootDir = resolveRootDir(ChameleonBuilder.getRootDir(builder));
        storage = ChameleonBuilder.getStorage(builder);
        cacheName = ChameleonBuilder.getCacheName(builder);
    }

    public static Chameleon create(ChameleonBuilder builder) {
        return getInstance(builder);
    }

    /**
     * Only the first call that finds EMPTY builds an instance; every later call returns it and
     * ignores its own builder. A first call with a null builder stores a new all-null instance
     * that is not EMPTY, so later builders are ignored as well.
     */
    public static Chameleon getInstance(ChameleonBuilder builder) {
        if (Chameleon.instance == Chameleon.EMPTY) {
            synchronized (Chameleon.class) {
                if (Chameleon.instance == Chameleon.EMPTY) {
                    Chameleon.instance = new Chameleon(builder);
                }
            }
        }
        return Chameleon.instance;
    }

    public static Chameleon sharedInstance() {
        return Chameleon.instance;
    }

    public Map<Class, List<AttributeSetter>> getProcessors() {
        return processors;
    }

    public CacheStorage getStorage() {
        return storage;
    }

    public JsBridge.JsModuleService getCallbacks() {
        return callbacks;
    }

    public Set<ChameleonListener> getListeners() {
        return listeners;
    }

    /**
     * The version reported is the remote URL held by the template resource manager.
     */
    public String getVersion() {
        TemplateResourceManager s = TemplateResourceManager.getInstance();
        return s.getRemoteUrl();
    }

    public Map<Class, List<AttributeSetter>> getViewHandlers() {
        return viewHandlers;
    }

    public String getRootDir() {
        return rootDir;
    }

    public ViewLayoutParamsParserFactory getResourceLoader() {
        return resourceLoader;
    }

    public List<ParserFactory> getPlugins() {
        return plugins;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public boolean isUpdated() {
        return TemplateResourceManager.getInstance().isUseRemote();
    }

    /**
     * Empty or null input falls back to "chameleon", and the name is always placed under the app's
     * files directory: "tpl" becomes <filesDir>/tpl and null becomes <filesDir>/chameleon.
     */
    public final String resolveRootDir(String rootDir) {
        String resolvedRootDir = rootDir;
        if (TextUtils.isEmpty(resolvedRootDir)) {
            resolvedRootDir = "chameleon";
        }

        Context context = ContextHolder4.getCurrentContext();

        resolvedRootDir = context.getFilesDir() + File.separator + resolvedRootDir;
        return resolvedRootDir;
    }

    /**
     * ChameleonPreferences.getInstance must run first because peekInstance below and setDebugMode
     * both rely on it. The debug flag is read once here and then drives both the template cache
     * setting and the bridge's debug mode; the callbacks are handed over before engine.init runs.
     */
    public void init(Application application) {
        ChameleonPreferences.getInstance(application);
        debugMode = ChameleonPreferences.peekInstance().getBoolean("DEBUG_MODE", false);

        TemplateResourceManager.resetInstance();
        TemplateResourceManager.getInstance().setCacheEnabled(debugMode);

        this.engine = JsBridgeManager.getInstance();
        engine.setDebug(debugMode);
        engine.setBridgeCallback(callbacks);
        engine.init(application);
    }

    public String getAssetPath() {
        return this.assetPath;
    }

    /**
     * Only the stored preference changes; the debugMode field, the cache setting and the bridge
     * keep the old value until init runs again and reads it back. Calling this before init leaves
     * peekInstance without an initialized preferences object.
     */
    public void setDebugMode(boolean debugMode) {
        // save value
        ChameleonPreferences.peekInstance().putBoolean("DEBUG_MODE", Boolean.valueOf(debugMode));
    }

    public String getCacheName() {
        return cacheName;
    }

    public void updateCache(boolean useRemote, String remoteUrlPrefix) {
        TemplateResourceManager.getInstance().setRemoteConfig(useRemote, remoteUrlPrefix);
    }


    /**
     * An helper class to fluent create the Chameleon instance.
     */
    public static class ChameleonBuilder {
        public List<ParserFactory> plugins = new ArrayList<>();

        public Map<Class, List<AttributeSetter>> viewHandlers = new HashMap<>();
        public Map<Class, List<AttributeSetter>> processors = new HashMap<>();
        // default resource loader
        public ViewLayoutParamsParserFactory resourceLoader = new DefaultResourceLoader();
        /**
         * A TreeSet without a comparator orders listeners by their natural order, so each
         * ChameleonListener added must be Comparable, and two listeners that compare as equal are
         * kept only once.
         */
        public Set<ChameleonListener> listeners = new TreeSet<>();
        public JsBridge.JsModuleService callbacks;

        // assets内的路径
        public String assetPath;
        // 数据存储根目录
        public String rootDir;
        // 缓存存储接口
        public CacheStorage storage;
        // cache name
        public String cacheName;

        public ChameleonBuilder() {
            resourceLoader = new DefaultResourceLoader();
        }

        /**
         * These static accessors are what the Chameleon constructor copies from. They hand back
         * the builder's own collections, so the built instance shares them and later changes to
         * the builder show up in it.
         */
        public static ViewLayoutParamsParserFactory getResourceLoader(ChameleonBuilder builder) {

            return builder.resourceLoader;
        }

        public static List getPlugins(ChameleonBuilder builder) {

            return builder.plugins;
        }

        public static Map getViewHandlers(ChameleonBuilder builder) {

            return builder.viewHandlers;
        }

        public static Map getProcessors(ChameleonBuilder builder) {

            return builder.processors;
        }

        public static Set getListeners(ChameleonBuilder builder) {

            return builder.listeners;
        }

        public static JsBridge.JsModuleService getCallbacks(ChameleonBuilder builder) {

            return builder.callbacks;
        }

        public static String getAssetPath(ChameleonBuilder builder) {

            return builder.assetPath;
        }

        public static String getRootDir(ChameleonBuilder builder) {

            return builder.rootDir;
        }

        public static CacheStorage getStorage(ChameleonBuilder builder) {
            return builder.storage;
        }

        public static String getCacheName(ChameleonBuilder builder) {

            return builder.cacheName;
        }

        public ChameleonBuilder addPlugin(ParserFactory parserFactory) {

            this.plugins.add(parserFactory);
            return this;
        }

        /**
         * putAll replaces the list already stored for a class instead of merging the two lists;
         * addProcessors behaves the same way.
         */
        public ChameleonBuilder addViewHandlers(Map<Class, List<AttributeSetter>> viewHandlers) {

            this.viewHandlers.putAll(viewHandlers);
            return this;
        }

        /**
         * Adds the named node listeners (ListenerRegistry) that XmlLayoutParser runs over every
         * parsed node.
         */
        public ChameleonBuilder addResourceParsers(Map<String, ChameleonListener> listenerMap) {
            // Only the map's values are kept; the names are dropped, and listeners that compare as
            // equal collapse into one entry of the TreeSet.
            this.listeners.addAll(listenerMap.values());
            return this;
        }

        public ChameleonBuilder setRootDir(String rootDir) {

            this.rootDir = rootDir;
            return this;
        }

        public ChameleonBuilder addProcessors(Map<Class, List<AttributeSetter>> processors) {

            this.processors.putAll(processors);
            return this;
        }

        public ChameleonBuilder setAssetPath(String assetPath) {

            this.assetPath = assetPath;
            return this;
        }

        public ChameleonBuilder setCallbacks(JsBridge.JsModuleService callbacks) {

            this.callbacks = callbacks;
            return this;
        }

        public ChameleonBuilder setStorage(CacheStorage storage) {
            this.storage = storage;
            return this;
        }

        public ChameleonBuilder setCacheName(String cacheName) {

            this.cacheName = cacheName;
            return this;
        }

        /**
         * assetPath is the only setting checked. If a shared instance already exists, the one
         * returned was built from an earlier builder, not this one.
         */
        public Chameleon build() {
            if (TextUtils.isEmpty(assetPath)) {
                throw new IllegalArgumentException("assetPath must be set");
            }

            return Chameleon.create(this);
        }
    }
}
