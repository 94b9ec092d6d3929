/*
 * Sets up and drives RePlugin for the host app. init must run first: it builds a config
 * (standalone, debug mode when not online, install-event callbacks and a host factory) and passes
 * it to RePlugin.App.attachBaseContext. release then runs RePlugin.App.onCreate and registers the
 * plugin hooks. startPluginActivity starts a plugin screen at once when it can; otherwise it shows
 * a loading dialog, fetches the class loader in the background and hands off to
 * PluginLaunchConsumer. HostEventCallbacks reports install results to analytics, and HostCallbacks
 * loads a plugin behind a dialog before starting an intercepted activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.Nullable;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginEventCallbacks;
import com.qihoo360.replugin.model.PluginInfo;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import java.io.File;
import java.util.HashMap;

public class PluginHelper {
    public static void init(Context baseContext, Application app, boolean isOnline) {
        PluginConfigBuilder config = createConfig(baseContext, isOnline);

        // A null config is replaced by a default builder, so attachBaseContext always receives
        // one.
        if (config == null) {
            config = new PluginConfigBuilder();
        }

        PluginHostFactory callbacks = createCallbacks(baseContext);

        // Callbacks are attached before the config is handed to RePlugin.App, so they are part of
        // what it receives.
        if (callbacks != null) {
            config.setClient(callbacks);
        }

        RePlugin.App.attachBaseContext(app, config);
        // The debugger is switched off whatever the value of isOnline.
        RePlugin.enableDebugger(baseContext, false);
    }

    public static void release(Context baseContext) {
        RePlugin.App.onCreate();
        PluginHookRegistry.registerPlugins(baseContext);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        RePlugin.App.onConfigurationChanged(newConfig);
    }

    public static void startPluginActivity(final Activity activity,
                                           final Intent intent,
                                           final int requestCode,
                                           final String pluginName) {
        // Fast path: a start is tried only when the plugin's dex is already extracted. Success
        // returns with no dialog, and a false result falls through to the background load.
        if (RePlugin.isPluginDexExtracted(pluginName)
                && RePlugin.startActivityForResult(activity, intent, requestCode)) {
            return;
        }

        // The dialog is shown on the calling thread before loading starts; it travels to
        // PluginLaunchConsumer, whose retry task dismisses it.
        final YdLoadingDialog loadingDialog = new YdLoadingDialog(activity);
        loadingDialog.show();

        ThreadUtil.runAsync(new ThreadUtil.Provider<ClassLoader>() {
            @Nullable
            @Override
            public ClassLoader provide() {
                // Runs in the background; a null loader makes PluginLaunchConsumer skip the
                // launch.
                return RePlugin.fetchClassLoader(pluginName);
            }
        }, new PluginLaunchConsumer(activity, intent, requestCode, loadingDialog));
    }

    public static PluginConfigBuilder createConfig(Context baseContext, boolean isOnline) {
        PluginConfigBuilder config = new PluginConfigBuilder();
        config.setStandalone(true);
        config.addWhitelist("com.bumptech.glide.GeneratedAppGlideModuleImpl");
        config.setDebugMode(!isOnline);
        config.setEventCallbacks(new HostEventCallbacks(baseContext));

        // 增加想要校验的插件签名
        RePlugin.addCertSignature("F3A9BCA45098CDCB32827F3706413844");

        return config;
    }

    public static PluginHostFactory createCallbacks(Context baseContext) {
        return new HostCallbacks(baseContext);
    }

    /**
     * Handles RePlugin install and activity-start events; each override calls the superclass
     * handler first.
     */
    public static class HostEventCallbacks extends RePluginEventCallbacks {
        public HostEventCallbacks(Context context) {
            super(context);
        }

        @Override
        public void onInstallPluginFailed(String path, RePluginEventCallbacks.InstallResult r) {
            super.onInstallPluginFailed(path, r);
            // Looks up the failed plugin by path. Only if the host's plugin manager knows it is
            // the failure reported with name, version and reason, and the path removed from the
            // installed map.
            PluginInfo2 pluginInfo = PluginManager2.getInstance().getPlugin(path);
            if (pluginInfo != null) {
                HashMap params = new HashMap<>();
                params.put("packageName", pluginInfo.packageName + " : " + pluginInfo.version);
                params.put("FailReason", String.valueOf(r));
                AnalyticsReporter.reportEventWithParams(AppGlobal.Companion.getContext(), "PluginInstallFail", params);
                PluginManager2.getInstance().getInstalledPlugins().remove(path);
                // The file is deleted only when package info could not be read or the signature
                // check failed; every other result keeps it on disk. Any exception from the delete
                // is logged.
                if (r == InstallResult.READ_PKG_INFO_FAIL || r == InstallResult.VERIFY_SIGN_FAIL) {
                    try {
                        new File(path).delete();
                    } catch (Exception e) {
                        LogUtils3.logException(e);
                    }
                }
            }
            if (LogUtils3.isDebugEnabled()) {
                LogUtils3.verbose("HostEventCallbacks", "onInstallPluginFailed: Failed! path=" + path + "; r=" + r);
            }
        }

        @Override
        public void onStartActivityCompleted(String plugin, String activity, boolean result) {
            super.onStartActivityCompleted(plugin, activity, result);
            if (LogUtils3.isDebugEnabled()) {
                LogUtils3.verbose("HostEventCallbacks", "onStartActivityCompleted: plugin=" + plugin + "; result=" + result);
            }
        }

        @Override
        public void onInstallPluginSucceed(PluginInfo info) {
            super.onInstallPluginSucceed(info);
            if (info != null) {
                HashMap params = new HashMap<>();
                // Joins name and version with " : ", the same format as the failure report.
                params.put("packageName", info.getPackageName() + " : " + info.getVersion());
                AnalyticsReporter.reportEventWithParams(AppGlobal.Companion.getContext(), "PluginInstallSuccess", params);
                if (LogUtils3.isDebugEnabled()) {
                    LogUtils3.verbose("HostEventCallbacks", "onInstallPluginSucceed: info=" + info.getName() + "; r=" + info.getVersion());
                }
            }
        }
    }

    /**
     * Host factory whose activity interception shows a loading dialog, fetches the plugin's class
     * loader in the background, then starts the activity.
     */
    public static class HostCallbacks extends PluginHostFactory {
        /**
         * Created lazily on the UI thread and reused across calls from the same context.
         */
        public YdLoadingDialog loadingDialog;

        /**
         * The context the current dialog was built for. A call from a different context builds a
         * new dialog instead of reusing one that belongs to another window.
         */
        private Context loadingDialogContext;

        public HostCallbacks(Context baseContext) {
            super(baseContext);
        }

        @Override
        public boolean interceptService(Context context, String plugin, Intent intent, int process) {
            if (LogUtils3.isDebugEnabled()) {
                LogUtils3.verbose("HostCallbacks", "onPluginNotExistsForActivity: Start download..." +
                        " p=" + plugin + "; i=" + intent);
            }
            // Only logs in debug mode and returns whatever the superclass decides.
            return super.interceptService(context, plugin, intent, process);
        }

        @Override
        public boolean interceptStartActivity(final Context context, final String pluginName, final Intent intent, int process) {
            if (LogUtils3.isDebugEnabled()) {
                LogUtils3.verbose("HostCallbacks", "onLoadLargePluginForActivity: ..." +
                        " p=" + pluginName + "; i=" + intent);
            }
            // Dialog work runs on the UI thread. Nothing is built or shown for a destroyed
            // context, and a later call with the same context shows the same dialog again.
            ThreadUtil.runOnUiThread(context, new Runnable() {
                @Override
                public void run() {
                    if ((loadingDialog == null || loadingDialogContext != context)
                            && !ContextHolder4.isContextDestroyed(context)) {
                        loadingDialog = new YdLoadingDialog(context);
                        loadingDialogContext = context;
                    }
                    if (loadingDialog != null && !ContextHolder4.isContextDestroyed(context)) {
                        loadingDialog.show();
                    }
                }
            });
            // The consumer never reads input, so the activity is started even if loading returns
            // null.
            ThreadUtil.runAsync(new ThreadUtil.Provider<ClassLoader>() {
                @Nullable
                @Override
                public ClassLoader provide() {
                    return RePlugin.fetchClassLoader(pluginName);
                }
            }, new ThreadUtil.Consumer2<ClassLoader>() {
                @Override
                public void consume(@Nullable ClassLoader input) {
                    // While the original context is alive, the dialog is dismissed and that
                    // context starts the activity. Once it is destroyed, the current context from
                    // ContextHolder4 starts it instead, and the dialog is left alone.
                    if (!ContextHolder4.isContextDestroyed(context)) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // An explicit component supplies the target class name for the
                        // four-argument start; without one, the two-argument form is used.
                        if (intent.getComponent() != null) {
                            String target = intent.getComponent().getClassName();
                            RePlugin.startActivity(context, intent, pluginName, target);
                        } else {
                            RePlugin.startActivity(context, intent);
                        }
                    } else if (intent.getComponent() != null) {
                        String target = intent.getComponent().getClassName();
                        RePlugin.startActivity(ContextHolder4.getCurrentContext(), intent, pluginName, target);
                    } else {
                        RePlugin.startActivity(ContextHolder4.getCurrentContext(), intent);
                    }
                }
            });
            // Returns the superclass result at once; the dialog and the launch above run later on
            // other threads.
            return super.interceptStartActivity(context, pluginName, intent, process);
        }
    }
}
