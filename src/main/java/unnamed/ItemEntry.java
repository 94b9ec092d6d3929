/*
 * Card data with a title and a position; the page size is set to 20 on construction.
 */
package unnamed;

public class ItemEntry extends BaseCardData {
    public int pageSize;
    public int position;
    public String title;

    public ItemEntry(String str, int i) {
        this.title = str;
        this.position = i;
        this.pageSize = 20;
    }
}
