/*
 * Fixed-length XmlAttribute slots filled by index; getItems returns the backing array itself, so
 * later setItem writes show through.
 */
package unnamed;

public class ItemArray {
    public final XmlAttribute[] items;

    public ItemArray(int length) {
        items = new XmlAttribute[length];
    }

    public void setItem(int index, XmlAttribute item) {
        items[index] = item;
    }

    public XmlAttribute[] getItems() {
        return items;
    }
}
