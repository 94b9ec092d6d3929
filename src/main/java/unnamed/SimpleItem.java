/*
 * Card data item with a key, position, visibility and selection state. The two-argument
 * constructor sets position to -1 and selected to false.
 */
package unnamed;

public class SimpleItem extends BaseCardData {
    public boolean visible;
    public String key;
    public int position;
    public boolean selected;

    public SimpleItem(String label, int position, boolean visible, boolean selected) {
        this.visible = visible;
        key = label;
        this.position = position;
        this.selected = selected;
    }

    public SimpleItem(String label, boolean visible) {
        this.visible = visible;
        key = label;
        this.position = -1;
        this.selected = false;
    }
}
