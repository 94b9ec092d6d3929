/*
 * Result callback narrowed to LabelHolder results, redeclaring onResult for that type.
 */
package unnamed;

public interface ResultCallback15<T extends LabelHolder> extends ResultCallback<T> {
    void onResult(final T originResult);
}
