/*
 * Something that can be shared: it supplies share info as a MediaFolder and a title.
 */
package unnamed;

public interface ShareContent {
    public MediaFolder getShareInfo();
    public String getTitle();
}
