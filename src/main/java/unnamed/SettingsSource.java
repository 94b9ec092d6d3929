package unnamed;

/**
 * The settings source that the application graph declares a provider
 * for (AppComponent2.settingsProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface SettingsSource {
}
