package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.wellatro.beehive.ModuleInitStrategy;

/**
 * 提供Application对象长生命周期的Module控制
 */

public class ApplicationModule extends BaseAppModule {

    public static ApplicationModule instance;
    /**
     * Settings the module hands to its helpers: appFolder is the app's folder on the sd card
     * (StorageUtils2). No name for it is given anywhere in the tree; "wellatro" follows the app's
     * other sd-card folders (e.g. "wellatro_videostream").
     */
    public static final ModuleConfig config = new ModuleConfig();

    public static class ModuleConfig {
        public String appFolder = "wellatro";
    }
    public Application application;
    public String processName;

    @Override
    public ModuleInitStrategy getInitStrategy() {
        return ModuleInitStrategy.SYNC_INIT;
    }

    /**
     * The last instance constructed replaces the static instance.
     */
    public ApplicationModule(boolean debug, Application application, String processName) {
        instance = this;
        this.application = application;
        this.processName = processName;
    }

    @Override
    public void onConfigurationChanged(Configuration paramConfiguration) {
        // Rescreen metrics on configuration change only in the main process. onCreate initialises
        // them in every process.
        if (PackageUtil.isMainProcess(application)) {
            ScreenUtil.init(application);
        }
    }

    @Override
    public void onAttachContext(Context paramContext) {
        // Uses the stored application, not the passed context.
        ContextHolder4.setContext(application);
    }

    @Override
    public void onCreate() {
        ScreenUtil.init(application);
        AppContext2.setApplication(application);
    }
}
