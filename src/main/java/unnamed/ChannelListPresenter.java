package unnamed;

/**
 * The channel list presenter that the application graph declares a provider
 * for (AppComponent2.channelListPresenterProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public class ChannelListPresenter {
}
