package unnamed;

/**
 * Returns the splash interest UI type, or -1 when that config is disabled.
 */
public class DefaultModeProvider implements Countable {
    @Override
    public int count() {
        if (ConfigManager.getInstance().getConfig(SplashInterestConfig.class).isEnabled()) {
            return ConfigManager.getInstance().getConfig(SplashInterestConfig.class).getUiType();
        }
        return -1;
    }
}
