/*
 * One row of a comment display list: a view type, its data, an optional ad type and a selection
 * flag.
 */
package unnamed;

import com.wellatro.ad.ContentAdType;

public class CommentViewItem<E> {
    public final int type;
    public final ContentAdType adType;

    public E data;
    /**
     * The constructors that take no position leave it at -1.
     */
    public int position; //position in the display list
    public boolean selected;

    public CommentViewItem(int type, E data) {
        this(type, data, -1, false, null);
    }

    public CommentViewItem(int type, E data, int position) {
        this(type, data, position, false, null);
    }

    public CommentViewItem(int type, E data, boolean selected) {
        this(type, data, -1, selected, null);
    }

    /**
     * Ad rows always get view type 1024.
     */
    public CommentViewItem(ContentAdType ad, E data, int position) {
        this(1024, data, position, false, ad);
    }

    public CommentViewItem(int type, E data, int position, boolean selected, ContentAdType ad) {
        this.type = type;
        this.data = data;
        this.selected = selected;
        this.adType = ad;
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Compares type, selected, data, position and adType. getClass is used, so a subclass instance
     * is never equal to a CommentViewItem.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || CommentViewItem.class != o.getClass()) {
            return false;
        }

        CommentViewItem that = (CommentViewItem) o;

        if (type != that.type) {
            return false;
        }
        if (selected != that.selected) {
            return false;
        }
        // Two null data values count as equal.
        if (data != null ? !data.equals(that.data) : that.data != null) {
            return false;
        }

        if (position != that.position) {
            return false;
        }

        return adType == that.adType;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. For type 2, null data, not selected, no ad and position
        // -1: 2, 62, 1922, 59582, then 59582 * 31 + (-1 + 1) = 1847042.
        int result = type;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (adType != null ? adType.hashCode() : 0);
        result = 31 * result + position + 1;
        return result;
    }

    @Override
    public String toString() {
        // Leaves out selected and adType.
        return "CommentViewItem{" +
                "type=" + type +
                ", data=" + data +
                ", position=" + position +
                '}';
    }
}
