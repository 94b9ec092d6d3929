/*
 * Orders CloudBookGroup items for the owning AlbumSortTask. Any non-zero mode sorts by pinyin
 * ascending; mode 0 sorts by time, newest first.
 */
package unnamed;

import com.torbedor.iReader.cloud3.vo.CloudBookGroup;

import java.util.Comparator;

public class ItemComparator implements Comparator {

    public final AlbumSortTask owner;

    public ItemComparator(AlbumSortTask owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItems((CloudBookGroup)lhs, (CloudBookGroup)rhs);
    }

    public int compareItems(CloudBookGroup leftItem, CloudBookGroup rightItem) {
        if (owner.mode != 0) {
            return leftItem.getPinYin().compareTo(rightItem.getPinYin());
        }
        // Newest first; equal times compare as equal to keep the comparator consistent.
        if (leftItem.getTime() == rightItem.getTime()) {
            return 0;
        }
        // For example, times 5 and 3 give -1, so the item with time 5 sorts first.
        return (leftItem.getTime() > rightItem.getTime()) ? -1 : 1;
    }
}
