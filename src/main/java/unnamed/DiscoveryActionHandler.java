package unnamed;

/**
 * Marks the action helper of a discovery (collection) card: the object its card views hand their
 * clicks and exposures to. The views call the helper through its own class, so this type adds no
 * methods.
 */
public interface DiscoveryActionHandler {
}
