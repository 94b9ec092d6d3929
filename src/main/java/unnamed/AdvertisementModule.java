/*
 * Holds one process-wide set of advertising objects and flags. getInstance lazily creates the
 * single instance, init stores the collaborators and splash data, setScreenSize stores the display
 * metrics, and the getters hand these out to callers. getAdManager is the only getter that checks
 * state: it throws until init has supplied a value, while the other getters return null or zero
 * before init or setScreenSize. A separate idle/busy status is switched by setIdle and setBusy.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

import com.wellatro.ad.ui.splash.AdSplashScreenUIData;

public final class AdvertisementModule {

    /**
     * 单例对象
     */
    public static volatile AdvertisementModule instance;

    public AppConfig adManager;
    public StatsReporter adConfig;
    public AdvertisementCardListener adLoader;
    public AdWebHost adEventListener;
    public boolean adReady;
    public int screenWidth;
    public int screenHeight;
    public int screenDensity;
    /**
     * Starts at 0, which equals STATUS_IDLE, so isIdle returns true before setBusy is ever called.
     */
    public int status;
    public AdSplashScreenUIData splashUiData;
    public String sourceId;

    /**
     * 获取App的Context
     *
     * @return App的Context
     */
    public static Context getAppContext() {
        return ContextHolder4.getCurrentContext();
    }

    /**
     * 获取广告模块的单例对象
     *
     * @return AdvertisementModule的单例对象
     */
    public static AdvertisementModule getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (instance == null) { // Double-Lock
            synchronized (AdvertisementModule.class) {
                if (instance == null) {
                    instance = new AdvertisementModule();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites every stored collaborator on each call, so a second call replaces the first;
     * screen size and status are left untouched.
     */
    public void init(
            @NonNull AppConfig adManager,
            StatsReporter adConfig,
            AdvertisementCardListener adLoader,
            AdWebHost adEventListener,
            boolean adReady,
            @NonNull AdSplashScreenUIData splashUiData,
            String sourceId) {
        this.adManager = adManager;
        this.adConfig = adConfig;
        this.adLoader = adLoader;
        this.adEventListener = adEventListener;
        this.adReady = adReady;
        this.splashUiData = splashUiData;
        this.sourceId = sourceId;
    }

    public int getScreenDensity() {
        return screenDensity;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public AdvertisementCardListener getAdLoader() {
        return adLoader;
    }

    public AppConfig getAdManager() {
        if (adManager == null) {
            throw new IllegalStateException("Initialization error. AdvertisementModule should call init method first!");
        }

        return adManager;
    }

    public StatsReporter getAdConfig() {
        return adConfig;
    }

    public AdSplashScreenUIData getSplashUiData() {
        return splashUiData;
    }

    public String getSourceId() {
        return sourceId;
    }

    public boolean isIdle() {
        return status == STATUS_IDLE;
    }

    public boolean isAdReady() {
        return adReady;
    }

    public void setIdle() {
        this.status = STATUS_IDLE;
    }

    public void setBusy() {
        this.status = STATUS_BUSY;
    }

    public AdWebHost getAdEventListener() {
        return adEventListener;
    }

    /**
     * 设置屏幕宽度、高度和密度
     *
     * @param width   屏幕宽度
     * @param height  屏幕高度
     * @param density 屏幕密度
     */
    public void setScreenSize(int width, int height, int density) {
        screenWidth = width;
        screenHeight = height;
        this.screenDensity = density;
    }

    private static final int STATUS_IDLE = 0; // 闲置
    private static final int STATUS_BUSY = 1; // 忙碌

}
