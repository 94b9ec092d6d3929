/*
 * Matches a key when PluginManager2.isPluginOlderThan reports it older than oldVersion.
 */
package unnamed;

public class TitleCheckFilter implements KeyValueMatcher {
    @Override
    public boolean matches(String key, int oldVersion) {
        return PluginManager2.isPluginOlderThan(key, oldVersion, true);
    }
}
