/*
 * Mutable holder for one XML attribute's name, namespace, prefix and value, each set and read
 * independently.
 */
package unnamed;

public class XmlAttribute {
    public String name;
    public String namespace;
    public String prefix;
    public String value;

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Only name and namespace appear in the text; prefix and value are left out, so two
        // attributes differing only in value print alike.
        return "Attribute{" +
                "name='" + name + '\'' +
                ", namespace='" + namespace + '\'' +
                '}';
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
