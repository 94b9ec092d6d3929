/*
 * Orders BookHighLight objects by ascending style. compare casts both arguments, so passing any
 * other type throws ClassCastException.
 */
package unnamed;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.Comparator;

public final class HighlightStyleComparator implements Comparator {

    /** 按样式排升序 */
    public int compareStyle(BookHighLight highlight1, BookHighLight highlight2) {

        if (highlight1.style == highlight2.style) return 0;

        // Only the sign of the difference is kept; for example, styles 5 and 2 give +1.
        return highlight1.style - highlight2.style > 0 ? +1 : -1;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return compareStyle((BookHighLight) o1, (BookHighLight) o2);
    }
}
