package unnamed;

/**
 * Asks a list's data source for what it has cached (shown before the first network refresh).
 * The base request carries nothing: each data source knows its own cache; request types of
 * particular lists extend it.
 */
public class CacheRequest {
}
