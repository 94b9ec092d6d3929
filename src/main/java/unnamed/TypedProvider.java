package unnamed;

import javax.inject.Provider;

/**
 * Declares no members of its own. Everything it has comes from Provider.
 */
public interface TypedProvider<T> extends Provider<T> {
}
