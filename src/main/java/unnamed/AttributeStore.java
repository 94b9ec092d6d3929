/*
 * Concurrent string-keyed attribute map that falls back to an optional parent context for ids it
 * does not hold itself.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AttributeStore implements AttributeContext {

    public final Map<String, Object> attributes;

    public final AttributeContext parent;

    public AttributeStore() {
        this(null);
    }

    public AttributeStore(AttributeContext parent) {
        this.attributes = new ConcurrentHashMap<>();
        this.parent = parent;
    }

    @Override
    public void setAttribute(String id, Object value) {
        Args.notNull((Object) id, "Id");
        // ConcurrentHashMap rejects null values, so a null value removes the id instead, after
        // which lookups for it reach the parent.
        if (value != null) {
            this.attributes.put(id, value);
        } else {
            this.attributes.remove(id);
        }
    }

    @Override
    public Object getAttribute(String id) {
        Args.notNull((Object) id, "Id");
        Object value = this.attributes.get(id);
        // A local value wins, and the parent is asked only on a miss.
        if (value != null || this.parent == null) {
            return value;
        }
        return this.parent.getAttribute(id);
    }

    public String toString() {
        return this.attributes.toString();
    }
}
