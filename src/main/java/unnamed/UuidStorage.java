/*
 * Keeps the novel bookshelf in UserPreferences as one comma-terminated string of uuids. addUuid
 * and containsUuid put a comma in front so only whole entries match. saveUuids replaces the whole
 * string and marks it synced, and removeUuids strips entries. hasUuids reports the sync flag
 * rather than whether any uuid is stored.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

public class UuidStorage {

    /**
     * The bookshelf is a comma-terminated string, e.g. "a,b,". A uuid already stored as a whole
     * entry is not appended again.
     */
    public static void addUuid(String uuid) {
        UserPreferences userPreferences = UserPreferences.getInstance();
        String currentUuids = userPreferences.getNovelBookshelf();

        // Example: with "ab,c," stored and uuid "b", ",ab,c," lacks ",b,", so it becomes
        // "ab,c,b,"; without the leading comma, "b," would falsely match inside "ab,".
        if (!("," + currentUuids).contains("," + uuid + ",")) {
            currentUuids += uuid + ",";
        }

        userPreferences.setNovelBookshelf(currentUuids);
    }

    public static boolean containsUuid(String uuid) {
        UserPreferences userPreferences = UserPreferences.getInstance();
        String currentUuids = userPreferences.getNovelBookshelf();
        return ("," + currentUuids).contains("," + uuid + ",");
    }

    /**
     * Overwrites the stored list instead of merging it. It writes only books with isAdded false
     * and a non-empty uuid, in list order without removing duplicates, and then sets the sync
     * flag.
     */
    public static void saveUuids(List<BookInfo> bookInfos) {
        StringBuilder sb = new StringBuilder();
        for (BookInfo bookInfo : bookInfos) {
            if (!bookInfo.isAdded && !TextUtils.isEmpty(bookInfo.uuid)) {
                sb.append(bookInfo.uuid).append(",");
            }
        }

        final String tmp = sb.toString();
        LogUtil2.debug(UuidStorage.class.getSimpleName(), "current uuids = " + tmp);
        UserPreferences userPreferences = UserPreferences.getInstance();

        userPreferences.setNovelBookshelf(tmp);
        userPreferences.markNovelSynced();
    }

    public static void removeUuids(List<BookInfo> bookInfos) {

        UserPreferences userPreferences = UserPreferences.getInstance();
        String tmp = userPreferences.getNovelBookshelf();
        for (BookInfo bookInfo : bookInfos) {
            if (TextUtils.isEmpty(bookInfo.uuid)
                    || !tmp.contains(bookInfo.uuid + ",")) {
                continue;
            }

            // Removes the "uuid," entry wherever it occurs as a whole item in the string.
            tmp = ("," + tmp).replace("," + bookInfo.uuid + ",", ",").substring(1);
            LogUtil2.debug(UuidStorage.class.getSimpleName(), "current uuids = " + tmp);
        }

        userPreferences.setNovelBookshelf(tmp);
    }

    /**
     * True only once markNovelSynced has run, even if the stored string is empty.
     */
    public static boolean hasUuids() {
        return UserPreferences.getInstance().isNovelSyncFlag();
    }
}
