package unnamed;

/**
 * A single-method contract. Each implementation decides which name to return.
 */
public interface NamedItem {
    /** Returns the name of this item. */
    String getName();
}
