/*
 * Declares a single accessor that supplies a Route as configuration.
 */
package unnamed;

public interface ConfigProvider {
    Route getConfig();
}
