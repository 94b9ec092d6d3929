package unnamed;

public interface StringKeyedMap {
    void put(String key, StoredEntry property);

    StoredEntry get(String key);
}
