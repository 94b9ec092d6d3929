/*
 * Single-method contract that reports a nullable flag through isNullable.
 */
package unnamed;

public interface NullableType {
    boolean isNullable();
}
