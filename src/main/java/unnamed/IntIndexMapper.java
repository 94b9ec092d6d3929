/*
 * Single-method contract that maps one integer index to another.
 */
package unnamed;

public interface IntIndexMapper {
    int mapIndex(int index);
}
