package unnamed;

import com.torbedor.iReader.cloud3.vo.BookInfo;

import java.util.Comparator;

/**
 * Orders the cloud note books newest first (by update time), as the cloud lists sort their
 * items by time (ItemComparator).
 */
public final class CloudBookComparator implements Comparator<BookInfo> {
    @Override
    public int compare(BookInfo a, BookInfo b) {
        return Long.compare(b.updateTime, a.updateTime);
    }
}
