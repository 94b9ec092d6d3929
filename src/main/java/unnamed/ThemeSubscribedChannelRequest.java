package unnamed;

/**
 * The request for the list of theme channels the user follows ("my discovery"); the list needs
 * no parameters beyond the user's session.
 */
public class ThemeSubscribedChannelRequest extends BaseCardData {
}
