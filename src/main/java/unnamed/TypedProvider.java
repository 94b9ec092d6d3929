package unnamed;

/**
 * Declares no members of its own. Everything it has comes from nv6.
 */
public interface TypedProvider<T> extends nv6<T> {
}
