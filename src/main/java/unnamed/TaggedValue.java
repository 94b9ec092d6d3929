/*
 * Pairs a value with a fixed position and three state flags; equality covers all five fields, and
 * clone keeps them in the copy.
 */
package unnamed;

public class TaggedValue<E> implements Cloneable {
    public final int position;
    public E value;
    public boolean selected;
    public boolean pinned;
    public boolean expanded;

    public TaggedValue(int position, E value) {
        this.position = position;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires the exact class, so a subclass instance is never equal; value is compared with
        // a null-safe equals.
        if (obj == null || TaggedValue.class != obj.getClass()) {
            return false;
        }

        TaggedValue rhs = (TaggedValue) obj;
        if (position != rhs.position) {
            return false;
        }

        if (value != null ? !value.equals(rhs.value) : rhs.value != null) {
            return false;
        }

        if (selected != rhs.selected) {
            return false;
        }

        if (pinned != rhs.pinned) {
            return false;
        }

        if (expanded != rhs.expanded) {
            return false;
        }

        return true;
    }

    @Override
    public TaggedValue clone() throws CloneNotSupportedException {
        TaggedValue cloned = null;
        try {
            cloned = (TaggedValue) super.clone();
            // The copy is shallow, except a StockChannel value, which is cloned so the copy and
            // the original do not share it.
            if(cloned.value instanceof StockChannel){
                cloned.value = ((StockChannel)value).clone();
            }

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return cloned;
    }
}
