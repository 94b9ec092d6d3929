/*
 * Exposes the inclusive integer range start to end as an indexed list of boxed ints.
 */
package unnamed;

public class IntRange2 implements IndexedItemSource {

    public final int start;
    public final int end;

    public IntRange2(final int start, final int end) {
        super();
        this.start = start;
        this.end = end;
    }

    @Override
    public int getCount() {
        // Both ends count: start 3 and end 7 give 5 items, 3 to 7.
        return end - start + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index < 0 || index >= getCount()) {
            // An out-of-range index gives 0 instead of throwing.
            return 0;
        }
        return start + index;
    }
}
