package unnamed;

/**
 * USED to intercept thread exception
 */

public interface ThreadErrorFilter {
    /**
     * To determined it can grabber this thread error
     * @param throwable exception
     * @param thread current thread
     * @return true if it can handler false if not.
     */
    boolean shouldHandle(Throwable throwable, Thread thread);
}
