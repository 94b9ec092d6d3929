/*
 * Card data carrying a URL set at construction, plus a loaded flag and page count and index
 * fields.
 */
package unnamed;

public class PageState extends BaseCardData {
    public String url;
    public boolean loaded;
    public int pageCount;
    public int pageIndex;

    public PageState(String url) {
        this.url = url;
    }
}
