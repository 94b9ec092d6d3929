package unnamed;

/** A screen that hosts article content (the news detail page implements it). */
public interface ContentHost {

    /** Whether the host's toolbar is hidden now. */
    boolean isToolbarHidden();
}
