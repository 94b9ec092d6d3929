package unnamed;

/** Timer of the time spent on a page (news detail page). */
public class PageTimer {

    /** Listener of the page timer. */
    public interface Listener {
    }
}
