/*
 * A PlaceholderBase subclass that adds no members of its own.
 */
package unnamed;

public class EmptyStateHolder2 extends PlaceholderBase {
}
