package unnamed;

/**
 * Single-method contract through which an implementer reports readiness via isReady.
 */
public interface Readiness {
    boolean isReady();
}
