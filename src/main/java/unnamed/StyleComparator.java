/*
 * Orders BaseIdea objects by style, highest first, with equal styles tied. For example, styles 5
 * and 2 give -1, so 5 sorts first. Any argument that is not a BaseIdea throws ClassCastException
 * in compare.
 */
package unnamed;

import com.torbedor.iReader.idea.bean.BaseIdea;

import java.util.Comparator;

public final class StyleComparator implements Comparator {

    public int compareStyle(BaseIdea o1, BaseIdea o2) {
        if (o1.style == o2.style) {
            return 0;
        } else {
            return (long) o1.style - o2.style > 0 ? -1 : 1;
        }
    }

    @Override
    public int compare(Object o, Object y) {
        return compareStyle((BaseIdea) o , (BaseIdea) y );
    }
}
