/*
 * Holds a public map from String keys to SourceSpec values; getAttributes hands out that same map,
 * so callers change it in place, and toString prints the map's contents.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {

    public Map<String, SourceSpec> attributes = new HashMap<>();

    public AttributeMap() {
        SourceSpec defaultSpec = DataSourceFactory4.DEFAULT;
    }

    public Map<String, SourceSpec> getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return attributes.toString();
    }


    public void addAttribute(SourceSpec attribute) {
    }

    static {
        new AttributeMap();
    }
}
