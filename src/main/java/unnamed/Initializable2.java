/*
 * Single-method contract for objects that run their setup through initialize().
 */
package unnamed;

public interface Initializable2 {
    void initialize();
}
