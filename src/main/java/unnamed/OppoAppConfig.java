package unnamed;

/**
 * The OPPO distribution's app configuration, registered under {@link BaseAppConfig} at start-up
 * (HipuApplication.registerServices): the device identifiers as DeviceIdentifiers reads them.
 */
public class OppoAppConfig extends DeviceIdentifiers implements BaseAppConfig {
}
