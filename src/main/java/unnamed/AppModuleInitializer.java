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
        // The module is registered as LoginService and AccountModel before GuestIdentity.initPrefs runs.
        ComponentRegistry.register(LoginService.class, module);
        ComponentRegistry.register(AccountModel.class, module);
        // The app's account-switch handling, if AppConfig got it before the service existed.
        if (AppConfig.getInstance().accountListener != null) {
            module.saveProfile(AppConfig.getInstance().accountListener);
        }
        GuestIdentity.initPrefs();
    }
}
