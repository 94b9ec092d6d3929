package unnamed;

/**
 * A channel tab whose content is a web page (YdWebViewFragment): the home screen tells it that its
 * channel was selected or refreshed; true loads the page again, false loads it only if its first
 * load is still pending.
 */
public interface ChannelRefreshable {
    void onChannelSelected(boolean isSelected);
}
