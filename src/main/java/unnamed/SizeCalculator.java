/*
 * Computes a size, as a long, for an EntityHolder given an AttributeStore2.
 */
package unnamed;

public interface SizeCalculator {
    long getSize(EntityHolder target, AttributeStore2 cb);
}
