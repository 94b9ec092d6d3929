/*
 * Pairs a value with an integer index in one mutable object.
 */
package unnamed;

public class IndexedValue2<T> implements Cloneable {
  public int index = -1;
  public T value;

  public IndexedValue2(final int index, final T value) {
    this.index = index;
    this.value = value;
  }
}
