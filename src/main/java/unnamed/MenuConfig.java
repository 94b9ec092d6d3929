/*
 * Mutable settings bean for a menu entry: a name, an item array, a link, and visible and enabled
 * flags. Both flags start false and the other fields null; the array is stored and returned as the
 * same reference.
 */
package unnamed;

public final class MenuConfig {
    public boolean visible = false;
    public String name;
    public String[] items;
    public boolean enabled;
    public String url;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setItems(String[] items) {
        this.items = items;
    }

    public final String[] getItems() {
        return items;
    }

    public final String getName() {
        return name;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
