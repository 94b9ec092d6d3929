package unnamed;

/**
 * What StringKeyedMap keeps per url for the download proxy (CacheFiles' index store). The code in
 * this tree only passes it through (NullStringCache stores nothing), so it carries no fields.
 */
public class CacheValue {
}
