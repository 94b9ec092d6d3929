/*
 * Lets a caller read the held item of type T, bind a new one, and test a candidate against it.
 */
package unnamed;

public interface AuthorItemCallback<T> {
    T getAuthorBean();
    void bind(T next);

    boolean matches(T t);
}
