/*
 * View contract that adds one query: whether the book button is shown.
 */
package unnamed;

public interface BookButtonDisplay extends WeMediaView {
    public boolean showBookButtuon();
}
