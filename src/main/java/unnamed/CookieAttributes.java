/*
 * Adds discard, comment URL and port setters to the set-cookie header contract.
 */
package unnamed;

public interface CookieAttributes extends SetCookieHeader {
    public void setDiscard(boolean discard);

    public void setCommentURL(String commentURL);

    public void setPorts(int[] ports);
}
