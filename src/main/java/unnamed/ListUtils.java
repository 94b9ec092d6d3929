/*
 * Treats a null list and an empty list alike as having no elements.
 */
package unnamed;

import java.util.List;

public final class ListUtils {


    public static boolean isNullOrEmpty(List lst) {
        return null == lst || lst.isEmpty();
    }

}
