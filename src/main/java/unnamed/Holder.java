/*
 * Generic marker interface with no methods; no member uses T.
 */
package unnamed;

public interface Holder<T> {
}
