/*
 * Contract giving a size, the index of a T, a T made for a size, and a tag.
 */
package unnamed;

public interface TypedArrayFactory<T> {
    int size();
    int indexOf(T extra);
    T newArray(int size);
    String getTag();
}
