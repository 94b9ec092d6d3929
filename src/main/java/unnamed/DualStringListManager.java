/*
 * Process-wide holder for two lists of distinct, non-empty strings, selected by LIST_PRIMARY or
 * LIST_SECONDARY. The add methods check membership first, so each key is stored at most once per
 * list, and only the primary list can be cleared.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

public final class DualStringListManager {

    public static final int LIST_PRIMARY = 0;
    public static final int LIST_SECONDARY = 1;

    public final ArrayList<String> primaryList = new ArrayList<>();
    public final ArrayList<String> secondaryList = new ArrayList<>();

    public static volatile DualStringListManager instance;

    /**
     * Double-checked lazy creation; the volatile field makes the built instance visible to other
     * threads.
     */
    public static DualStringListManager getInstance() {
        if (instance == null) {
            synchronized (DualStringListManager.class) {
                if (instance == null) {
                    instance = new DualStringListManager();
                }
            }
        }
        return instance;
    }

    public void addPrimary(String key) {
        if (!containsPrimary(key)) {
            getList(LIST_PRIMARY).add(key);
        }
    }

    public boolean containsPrimary(String key) {
        return containsInList(key, LIST_PRIMARY);
    }

    public final boolean containsInList(String key, int listType) {
        // Null or empty keys count as present, so the add methods never store them.
        if (TextUtils.isEmpty(key)) {
            return true;
        }

        ArrayList<String> targetList = getList(listType);
        // Linear scan with equals, so each lookup costs time proportional to the list size.
        for (String s : targetList) {
            if (s.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any value other than LIST_SECONDARY selects the primary list.
     */
    public final ArrayList<String> getList(int listType) {
        switch (listType) {
            case LIST_SECONDARY:
                return secondaryList;
            case LIST_PRIMARY:
            default:
                return primaryList;
        }
    }

    public void addSecondary(String key) {
        if (!containsSecondary(key)) {
            getList(LIST_SECONDARY).add(key);
        }
    }

    public boolean containsSecondary(String key) {
        return containsInList(key, LIST_SECONDARY);
    }

    public void clearPrimary() {
        getList(LIST_PRIMARY).clear();
    }
}
