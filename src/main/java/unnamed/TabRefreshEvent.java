package unnamed;

/**
 * Asks the channel tab strip to draw its tabs again (e.g. when a "popular" tip appears on or
 * leaves a tab); {@code show} tells whether the tip now shows.
 */
public class TabRefreshEvent {

    public final boolean show;

    public TabRefreshEvent(boolean show) {
        this.show = show;
    }
}
