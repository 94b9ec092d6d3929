package unnamed;

/**
 * Hears that the channel group list changed: the channel manager's
 * {@link ChannelManager.ChannelChangeListener} under the name the home screen implements.
 */
public interface GroupListListener extends ChannelManager.ChannelChangeListener {
}
