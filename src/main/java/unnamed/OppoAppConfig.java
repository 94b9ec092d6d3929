package unnamed;

/**
 * The OPPO distribution's app configuration, registered under {@link BaseAppConfig} at start-up
 * (HipuApplication.registerServices).
 */
public class OppoAppConfig implements BaseAppConfig {
}
