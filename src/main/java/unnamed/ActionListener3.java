package unnamed;

/**
 * Listener of DynamicViewBuilder: told of the data a template was bound with, under the key of the
 * template's script state, and of an action fired with that key, after which the data is no
 * longer needed (ObjectCache keeps the bound data by that key until then).
 */
public interface ActionListener3 {
    void put(Object value, String key);

    void remove(String key);
}
