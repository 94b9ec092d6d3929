package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the view types whose binding threw, so the card lists leave cards of those types out
 * for the rest of the session instead of failing on them again.
 */
public class CardBlockFilter {
    public static final Set<Integer> brokenTypes = Collections.synchronizedSet(new HashSet<Integer>());

    public static void recordBrokenType(int viewType) {
        brokenTypes.add(viewType);
    }

    public static boolean isBlocked(int viewType) {
        return brokenTypes.contains(viewType);
    }
}
