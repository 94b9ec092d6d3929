/*
 * Supplies a favorite id string to whoever holds this provider.
 */
package unnamed;

public interface FavoriteIdProvider {
    String getFavoriteId();
}
