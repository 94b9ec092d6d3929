package unnamed;

/**
 * Registry key (ModuleRegistry2) for the configuration of the app's distribution flavour; the
 * application registers its flavour's implementation under it at start-up.
 */
public interface BaseAppConfig {
}
