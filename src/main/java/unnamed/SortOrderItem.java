/*
 * Card data holding a key, flag and label, with a sort order that starts as "asc" and changes only
 * through setSortOrder.
 */
package unnamed;

public class SortOrderItem extends BaseCardData {

    public String key;
    public boolean flag;
    public String label;
    public String sortOrder;

    public SortOrderItem(String key, boolean flag, String label) {
        this.key = key;
        this.sortOrder = "asc";
        this.flag = flag;
        this.label = label;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }
}
