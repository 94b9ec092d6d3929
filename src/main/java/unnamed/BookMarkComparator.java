/*
 * Orders bookmarks by joining each one's book ID and position into text and comparing that text.
 */
package unnamed;

import com.torbedor.iReader.read.Book.BookMark;

import java.util.Comparator;

public final class BookMarkComparator implements Comparator {

    public int compareBookMarks(BookMark para1, BookMark para2) {
        // Comparison goes character by character, so parts "a" and "10" give "a10", which sorts
        // before "a9".
        String tmp1 = para1.mBookID + para1.mPositon;
        String tmp2 = para2.mBookID + para2.mPositon;
        return tmp1.compareTo(tmp2);
    }

    @Override
    public int compare(Object para1, Object para2) {
        return this.compareBookMarks((BookMark) para1, (BookMark) para2);
    }
}
