/*
 * Supplies an integer count through its single method count.
 */
package unnamed;

public interface CountProvider3 {
    int count();
}
