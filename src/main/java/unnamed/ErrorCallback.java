/*
 * Two handlers, one for a Throwable and one for an EntityHolder, each returning a boolean.
 */
package unnamed;

public interface ErrorCallback {
    boolean onError(Throwable t);

    boolean onEntity(EntityHolder entityHolder);
}
