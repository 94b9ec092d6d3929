package unnamed;

/**
 * EventBus event that PluginManager2 posts once the downloaded Oppo account plugin
 * (com.wellatro.news.oppoplug) has passed its MD5 check and been handed to the installer.
 */
public class OppoPluginEvent {
}
