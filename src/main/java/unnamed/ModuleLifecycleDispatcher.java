/*
 * Fans application lifecycle callbacks out to a fixed set of module delegates. startInitModules
 * creates a background HandlerThread, runs SYNC_INIT modules inline and posts ASYNC_INIT ones to
 * that thread. initMainProcessModules does the same for the main-process-only strategies, then
 * posts a quit. The two init methods therefore must run in that order: the handler is created only
 * by startInitModules. The dispatch methods forward each callback to every module in the set's
 * iteration order.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.wellatro.beehive.ModuleInitStrategy;

import java.util.Set;

public class ModuleLifecycleDispatcher {

    public HandlerThread initThread;
    public Handler handler;
    public Set<ModuleDelegate> modules;

    public ModuleLifecycleDispatcher(Set<ModuleDelegate> modules) {
        this.modules = modules;
    }

    /**
     * 初始化创建的模块，包括执行同步和异步的
     */
    public void startInitModules() {
        // A new thread is created on every call, and the handler field is replaced with one for
        // that thread.
        initThread = new HandlerThread("lifecycle_init_module_thread");
        initThread.start();
        handler = new Handler(initThread.getLooper());
        // Sync modules run on the calling thread; async ones run one at a time on the init thread,
        // in posting order, after the caller moves on.
        for (final ModuleDelegate module : modules) {
            if (module.getInitStrategy() == ModuleInitStrategy.SYNC_INIT) {
                module.onCreate();
            } else if (module.getInitStrategy() == ModuleInitStrategy.ASYNC_INIT) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        module.onCreate();
                    }
                });
            }
        }
    }

    public void initMainProcessModules() {
        // Uses the handler from startInitModules; calling this first throws NullPointerException
        // because the handler is still null.
        for (final ModuleDelegate module : modules) {
            if (module.getInitStrategy() == ModuleInitStrategy.MAIN_PROCESS_ONLY_SYNC_INIT) {
                module.onCreate();
            } else if (module.getInitStrategy() == ModuleInitStrategy.MAIN_PROCESS_ONLY_ASYNC_INIT) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        module.onCreate();
                    }
                });
            }
        }

        // Posted last, so the quit runs after every module creation already queued. After it runs,
        // later posts to this handler are not run, so init work cannot be queued here again.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // quitSafely, available from API 18, still delivers messages that are already due;
                // the older quit drops any pending messages.
                if (Build.VERSION.SDK_INT >= 18) {
                    initThread.quitSafely();
                } else {
                    initThread.quit();
                }
            }
        });
    }

    public void dispatchLowMemory() {
        for (ModuleDelegate module : modules) {
            module.onLowMemory();
        }
    }

    public void dispatchBackground() {
        for (ModuleDelegate module : modules) {
            // The background event reaches modules as onTerminate.
            module.onTerminate();
        }
    }

    public void dispatchAttachBaseContext(Context base) {
        for (ModuleDelegate module : modules) {
            module.attach(base);
        }
    }

    public void dispatchConfigurationChanged(Configuration newConfig) {
        for (ModuleDelegate module : modules) {
            module.onConfigurationChanged(newConfig);
        }
    }

    public void dispatchTrimMemory(int level) {
        for (ModuleDelegate module : modules) {
            module.onTrimMemory(level);
        }
    }

}
