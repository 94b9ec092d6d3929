/*
 * Holds one configuration entry: an index, a value, a second label and a second enabled flag,
 * added to what LabelHolder keeps.
 */
package unnamed;

public class ConfigItem extends LabelHolder {

    public int index;
    /**
     * Strings start empty and enabled2 starts true, so an untouched item reads as an enabled entry
     * with blank text.
     */
    public String value = "";
    public String label2 = "";
    public boolean enabled2 = true;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public String getLabel2() {
        return label2;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnabled2() {
        return enabled2;
    }

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
    }
    public String getValue() {
        return value;
    }
}
