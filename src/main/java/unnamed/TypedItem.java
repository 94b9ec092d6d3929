package unnamed;

/**
 * One row of the profile feed list: the view type it is shown with and the object it shows
 * (a comment, a card, a divider marker, ...).
 */
public class TypedItem {

    public final int type;
    public final Object value;

    public TypedItem(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
