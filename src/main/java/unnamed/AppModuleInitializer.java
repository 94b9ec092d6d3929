package unnamed;

import com.wellatro.beehive.ModuleInitStrategy;

public class AppModuleInitializer extends ModuleInitializer {

    public LoginPresenter4 module;

    public AppModuleInitializer(LoginPresenter4 module) {
        this.module = module;
    }

    @Override
    public ModuleInitStrategy getInitStrategy() {
        // Initialized synchronously, and only in the main process.
        return ModuleInitStrategy.MAIN_PROCESS_ONLY_SYNC_INIT;
    }

    @Override
    public void onCreate() {
        // The module is registered as LoginService before GuestIdentity.initPrefs runs.
        ComponentRegistry.register(LoginService.class, module);
        GuestIdentity.initPrefs();
    }
}
