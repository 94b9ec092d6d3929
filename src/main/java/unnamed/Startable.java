package unnamed;

/**
 * Interface for objects that expose a single no-argument start method.
 */
public interface Startable {

    void start();

}
