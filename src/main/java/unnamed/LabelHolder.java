/*
 * Mutable holder for an enabled flag and a label, which starts as an empty string rather than
 * null.
 */
package unnamed;

public class LabelHolder {
    public boolean enabled;
    public String label = "";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
