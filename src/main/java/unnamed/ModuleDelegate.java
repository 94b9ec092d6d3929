package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.wellatro.beehive.ModuleInitStrategy;

/**
 * A ModuleDelegate represents the module init logic in {@code Application#attachBaseContext}, {@code Application#onCreate} and lifecycle of
 * Application.
 * 模块委托(模块初始代理)
 */
public interface ModuleDelegate {
    /**
     * 获取模块初始策略
     */
    ModuleInitStrategy getInitStrategy();

    /**
     * 调用Application的attach方法
     */
    void attach(Context baseContext);

    /**
     * 调用Application的onCreate方法
     */
    void onCreate();

    /**
     * 调用Application的onTerminate方法
     */
    void onTerminate();

    /**
     * 调用Application的onLowMemory方法
     */
    void onLowMemory();

    /**
     * 调用Application的onTrimMemory方法
     */
    void onTrimMemory(int level);

    /**
     * 调用Application的onConfigurationChanged方法
     */
    void onConfigurationChanged(Configuration newConfig);
}
