/*
 * Orders BookHighLight objects by joining each one's bookId, positionS and positionE with + and
 * comparing the two joined values with compareTo; the raw compare only casts its arguments and
 * hands them on.
 */
package unnamed;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.Comparator;

public final class BookHighLightComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        // Any argument that is not a BookHighLight makes these casts throw ClassCastException.
        return compareHighLights((BookHighLight) obj, (BookHighLight) obj2);
    }

    public int compareHighLights(BookHighLight bookHighLight, BookHighLight bookHighLight2) {
        return (bookHighLight.bookId + bookHighLight.positionS + bookHighLight.positionE).compareTo(bookHighLight2.bookId + bookHighLight2.positionS + bookHighLight2.positionE);
    }
}
