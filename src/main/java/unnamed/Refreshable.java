/*
 * Single-method callback for anything that reloads its content on request.
 */
package unnamed;

public interface Refreshable {
    void refresh();
}
