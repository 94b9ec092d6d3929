/*
 * Mutable record of one played item: title, URL, position, duration, size, id.
 */
package unnamed;

public class PlayRecord {

    public int type;

    public String title;

    public int position;

    public int duration;

    public int width;

    public String url;

    public int height;

    public int id;
}
