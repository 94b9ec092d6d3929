package unnamed;

/**
 * Registry key (ModuleRegistry2) for the configuration of the app's distribution flavour; the
 * application registers its flavour's implementation under it at start-up. The flavour's config
 * is the provider of the device's identifiers that DeviceInfoUtil2 hands out.
 */
public interface BaseAppConfig extends DeviceInfoProvider {
}
