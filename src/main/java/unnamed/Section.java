/*
 * Plain data holder for one section: a header with title and subtitle, a list of name/value/hint
 * items, an enabled flag, a count, a title, and footer text with a url.
 */
package unnamed;

import java.util.ArrayList;

public class Section {
    public Header2 header;
    public ArrayList<Item> items = new ArrayList<Item>();
    public boolean enabled;
    public int count;
    public String title;
    public Footer footer;

    public static class Item {
        public String name;
        public String value;
        public String hint;
    }

    public static class Footer {
        public String text;
        public String url;
    }

    public static class Header2 {
        public String title;
        public String subtitle;
    }
}
