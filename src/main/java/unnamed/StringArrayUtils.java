/*
 * Compares string arrays element by element using null-aware string equality, and searches a list
 * of arrays for one equal to a given array.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class StringArrayUtils {

    public static boolean arraysEqual(String[] paths1, String[] paths2) {

        // The same reference, including both being null, counts as equal before any length or
        // element check.
        if (paths1 == paths2) {
            return true;
        }
        if (paths1 == null || paths2 == null) {
            return false;
        }
        if (paths1.length != paths2.length) {
            return false;
        }
        for (int i = 0; i < paths1.length; i++) {
            if (!TextUtils.equals(paths1[i], paths2[i])) {
                return false;
            }
        }
        return true;
    }

    public static boolean containsArray(List<String[]> paths, String[] realPath) {

        if (paths == null || paths.size() == 0) {
            return false;
        }
        // A null or empty target is never found, even when the list holds an empty array.
        if (realPath == null || realPath.length == 0) {
            return false;
        }

        for (int i = 0; i < paths.size(); i++) {
            if (arraysEqual(paths.get(i), realPath)) {
                return true;
            }
        }
        return false;
    }
}
