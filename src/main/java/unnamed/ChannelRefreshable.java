package unnamed;

/**
 * A channel tab whose content is a web page; the home screen asks it to reload (force tells
 * whether to reload even a page that has not changed).
 */
public interface ChannelRefreshable {
    void refreshWebPage(boolean force);
}
