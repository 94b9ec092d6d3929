/*
 * Anything that can report an int count through count().
 */
package unnamed;

public interface Countable {
  int count();
}
