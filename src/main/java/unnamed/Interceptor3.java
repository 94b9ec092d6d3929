/*
 * Single-method contract mapping one DataOwner to a DataOwner.
 */
package unnamed;

public interface Interceptor3 {
    DataOwner transform(DataOwner dataOwner);
}
