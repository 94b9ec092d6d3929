/*
 * Stores ad cards and their downloaded-file records through two sessions from AdDaoFactory, one
 * for cards and one for download files. Cards are found by aid, by a numeric download id (the
 * deprecated methods) or by a string new download id. Both save methods first delete every card
 * with the same aid, so a save leaves one row for that aid. Card reads rebuild clickMonitorUrls
 * and viewMonitorUrls from their stored string columns. The two list queries first call
 * deleteExpiredCards, which removes each expired card's local files, file records and AppSettings
 * ad record before deleting the card rows.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.AdvertisementCardDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AdvertisementCardStore {

    static {
        // Runs once when the class loads, so the level for this tag is set before
        // getDownloadIdByAid or getNewDownloadIdByAid log under it.
        LogUtil2.setLevel("AdvertisementLog", 2);
    }

    /**
     * Replaces any stored card with the same aid by adCard. adCard is changed in place: it gets
     * the numeric download id, reportEvent as 1 or 0, the current time, and pkg in its event
     * field. Returns false only when no card session exists.
     */
    @Deprecated
    public static boolean saveDownloadRecord(AdvertisementCard adCard, String pkg, long downloadId,
                                             boolean reportEvent) {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return false;
        }

        AdQueryBuilder<AdvertisementCard> queryBuilder = session
                .queryBuilder();
        queryBuilder.where(AdvertisementCardDao.Properties.Aid.eq(adCard.getAid()));
        List<AdvertisementCard> itemList = queryBuilder.list();
        // Deleting by aid before the insert keeps one row per aid even when an old row has a
        // different key. For example, two old rows with aid X are both removed, then one is
        // inserted.
        if (itemList != null) {
            session.deleteAll(itemList);
        }

        adCard.setDownloadId(downloadId);
        adCard.setReportEvent(reportEvent ? 1 : 0);
        adCard.setTime(System.currentTimeMillis());
        adCard.setEvent(pkg);
        session.insertOrReplace(adCard);

        return true;
    }

    /**
     * Returns the first card whose numeric download id matches, or null when nothing matches or
     * there is no session. Any further matches are ignored.
     */
    @Deprecated
    public static AdvertisementCard findByDownloadId(long downloadId) {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return null;
        }
        AdQueryBuilder<AdvertisementCard> queryBuilder = session.queryBuilder();
        queryBuilder.where(AdvertisementCardDao.Properties.DownloadId.eq(downloadId));
        List<AdvertisementCard> itemList = queryBuilder.list();
        if (itemList != null && !itemList.isEmpty()) {
            AdvertisementCard item = itemList.get(0);
            // Refills the array fields from the stored string columns, so callers get usable
            // monitor URL lists.
            item.clickMonitorUrls = AdvertisementCard.convertStringArray(item.getClickMonitorUrlsStr());
            item.viewMonitorUrls = AdvertisementCard.convertStringArray(item.getViewMonitorUrlsStr());
            return item;
        }

        return null;
    }

    /**
     * String-id counterpart of findByDownloadId. deleteCardByNewDownloadId looks up its card
     * through this method.
     */
    public static AdvertisementCard findByNewDownloadId(String downloadId) {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return null;
        }
        AdQueryBuilder<AdvertisementCard> queryBuilder = session.queryBuilder();
        queryBuilder.where(AdvertisementCardDao.Properties.NewDownloadId.eq(downloadId));
        List<AdvertisementCard> itemList = queryBuilder.list();
        if (itemList != null && !itemList.isEmpty()) {
            AdvertisementCard item = itemList.get(0);
            item.clickMonitorUrls = AdvertisementCard.convertStringArray(item.getClickMonitorUrlsStr());
            item.viewMonitorUrls = AdvertisementCard.convertStringArray(item.getViewMonitorUrlsStr());
            return item;
        }

        return null;
    }

    /**
     * Collects the local path of each download-file record for pkg. Always returns a non-null
     * list, which is empty when there is no session, pkg is null or empty, or nothing matches.
     * deleteExpiredCards uses it to find the files to remove.
     */
    public static List<String> listLocalFilePaths(String pkg) {
        List<String> paths = new ArrayList<>();
        AdCardSession session = AdDaoFactory.getDownloadFileHelper();
        if (session == null || TextUtils.isEmpty(pkg)) {
            return paths;
        }
        AdQueryBuilder<AdDownloadFile> queryBuilder = session.queryBuilder();
        queryBuilder.where(AdDownloadFileDao.Properties.PackageName.eq(pkg));
        List<AdDownloadFile> list = queryBuilder.list();
        if (list == null || list.isEmpty()) {
            return paths;
        }

        for (AdDownloadFile file : list) {
            paths.add(file.getLocalFile());
        }

        return paths;
    }

    public static void deleteCardByNewDownloadId(String downloadId) {
        AdvertisementCard adCard = findByNewDownloadId(downloadId);
        // deleteCard returns early on null, so an unknown id does nothing.
        AdvertisementCardStore.deleteCard(adCard);
    }

    /**
     * Finds advertisement cards with download status 8, after removing expired cards.
     */
    public static ArrayList<AdvertisementCard> findDownloadedCards() {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return new ArrayList<>();
        }

        // Expired cards are purged first so they cannot appear in the result.
        deleteExpiredCards(session);

        AdQueryBuilder<AdvertisementCard> queryBuilder = session.queryBuilder();
        queryBuilder.where(AdvertisementCardDao.Properties.DownloadStatus.eq(8));
        ArrayList<AdvertisementCard> list = (ArrayList<AdvertisementCard>) queryBuilder.list();
        if (list != null) {
            for (AdvertisementCard card : list) {
                card.clickMonitorUrls = AdvertisementCard.convertStringArray(card.getClickMonitorUrlsStr());
                card.viewMonitorUrls = AdvertisementCard.convertStringArray(card.getViewMonitorUrlsStr());
            }
        }
        return list;
    }

    /**
     * Clears the AppSettings record for the card's aid, then deletes the row. It does nothing when
     * the session or the card is null. Unlike deleteExpiredCards, it leaves local files and file
     * records in place.
     */
    public static void deleteCard(AdvertisementCard card) {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return;
        }

        if (card == null) {
            return;
        }

        AppSettings.getInstance().clearAdRecord(card.getAid());
        session.delete(card);
    }

    /**
     * Finds advertisement cards with download status 2, 4 or 8, ordered by time,
     * after removing expired cards.
     */
    public static ArrayList<AdvertisementCard> findPendingCards() {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return new ArrayList<>();
        }

        deleteExpiredCards(session);

        AdQueryBuilder<AdvertisementCard> queryBuilder = session.queryBuilder();
        queryBuilder.whereOr(AdvertisementCardDao.Properties.DownloadStatus.eq(2),
                AdvertisementCardDao.Properties.DownloadStatus.eq(4),
                AdvertisementCardDao.Properties.DownloadStatus.eq(8));
        // Oldest first by Time, the field both save methods set to the moment of saving.
        queryBuilder.orderAsc(AdvertisementCardDao.Properties.Time);
        ArrayList<AdvertisementCard> list = (ArrayList<AdvertisementCard>) queryBuilder.list();
        if (list != null) {
            for (AdvertisementCard card : list) {
                card.clickMonitorUrls = AdvertisementCard.convertStringArray(card.getClickMonitorUrlsStr());
                card.viewMonitorUrls = AdvertisementCard.convertStringArray(card.getViewMonitorUrlsStr());
            }
        }
        return list;
    }

    /**
     * Deletes every card whose ExpireTime is strictly before now: with now = 1000, a card expiring
     * at 999 goes and one expiring at 1000 stays. Each card's files and records are removed, then
     * all rows are deleted in one deleteAll call. The caller supplies the session, and this method
     * does not check it for null.
     */
    public static void deleteExpiredCards(AdCardSession session) {
        long now = System.currentTimeMillis();

        AdQueryBuilder<AdvertisementCard> queryBuilder = session.queryBuilder();
        queryBuilder.where(AdvertisementCardDao.Properties.ExpireTime.lt(now));
        ArrayList<AdvertisementCard> list = (ArrayList<AdvertisementCard>) queryBuilder.list();

        for (AdvertisementCard card : list) {
            // Files are found by package name, not by card, so every file recorded under the
            // card's package is deleted along with its record.
            for (String path : listLocalFilePaths(card.getPackageName())) {
                deleteLocalFile(path);
                deleteFileRecord(card.getPackageName(), path);
            }
            AppSettings.getInstance().clearAdRecord(card.getAid());
        }

        session.deleteAll(list);
    }

    /**
     * Looks up the stored row by the card's aid rather than reading the passed object's own id.
     * Returns the first row's numeric download id, or -1 when there is no session, the card is
     * null or nothing matches.
     */
    public static long getDownloadIdByAid(AdvertisementCard card) {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return -1;
        }

        if (card == null) {
            return -1;
        }

        AdQueryBuilder<AdvertisementCard> queryBuilder = session.queryBuilder();
        queryBuilder.where(AdvertisementCardDao.Properties.Aid.eq(card.getAid()));

        List<AdvertisementCard> list = queryBuilder.list();
        long downloadId = -1;
        if (list != null && !list.isEmpty()) {
            downloadId = list.get(0).getDownloadId();
        }
        LogUtil2.log("AdvertisementLog", "Download id is : " + downloadId + " for AdvertisementCard : " + card);
        return downloadId;
    }

    /**
     * Works like saveDownloadRecord but stores the string id and sets download status 2, one of
     * the statuses findPendingCards selects.
     */
    public static boolean saveNewDownloadRecord(AdvertisementCard adCard, String pkg, String downloadId,
                                                boolean reportEvent) {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return false;
        }

        AdQueryBuilder<AdvertisementCard> queryBuilder = session
                .queryBuilder();
        queryBuilder.where(AdvertisementCardDao.Properties.Aid.eq(adCard.getAid()));
        List<AdvertisementCard> itemList = queryBuilder.list();
        if (itemList != null) {
            session.deleteAll(itemList);
        }

        adCard.setNewDownloadId(downloadId);
        adCard.setDownloadStatus(2);
        adCard.setReportEvent(reportEvent ? 1 : 0);
        adCard.setTime(System.currentTimeMillis());
        adCard.setEvent(pkg);
        session.insertOrReplace(adCard);

        return true;
    }

    /**
     * Deletes the file records selected by packageName and filePath. Returns false without
     * querying when there is no session or either argument is null or empty. Otherwise returns
     * true, even when nothing matched.
     */
    public static boolean deleteFileRecord(String packageName, String filePath) {
        AdCardSession session = AdDaoFactory.getDownloadFileHelper();
        if (session == null) {
            return false;
        }

        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(packageName)) {
            return false;
        }

        AdQueryBuilder<AdDownloadFile> queryBuilder = session.queryBuilder();
        queryBuilder.where(AdDownloadFileDao.Properties.PackageName.eq(packageName));
        queryBuilder.where(AdDownloadFileDao.Properties.LocalFile.eq(filePath));
        session.deleteAll(queryBuilder.list());
        return true;
    }

    /**
     * Deletes the file if it exists. The boolean from delete() is ignored. Any exception is
     * printed and swallowed, including the NullPointerException that new File(null) throws.
     */
    public static void deleteLocalFile(String localFile) {
        try {
            File file = new File(localFile);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives every card with this new download id the state, the progress and target's package
     * name, and updates each one. Only target's package name is read. Returns false when there is
     * no session, target is null, the id is empty or nothing matches.
     */
    public static boolean updateDownloadStatus(AdvertisementCard target, String downloadId, int state, int progress) {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return false;
        }

        if (target == null || TextUtils.isEmpty(downloadId)) {
            return false;
        }

        AdQueryBuilder<AdvertisementCard> queryBuilder = session.queryBuilder();
        queryBuilder.where(AdvertisementCardDao.Properties.NewDownloadId.eq(downloadId));

        Collection<AdvertisementCard> list = queryBuilder.list();
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (AdvertisementCard item : list) {
            item.setDownloadStatus(state);
            item.setDownloadProgress(progress);
            // The package name stored here is the key deleteExpiredCards later uses to find the
            // card's local files.
            item.setPackageName(target.getPackageName());
            session.updateAll(item);
        }

        return true;
    }

    /**
     * Returns an empty string instead of null when there is no session, the card is null or no row
     * has the card's aid.
     */
    public static String getNewDownloadIdByAid(AdvertisementCard card) {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return "";
        }

        if (card == null) {
            return "";
        }

        AdQueryBuilder<AdvertisementCard> queryBuilder = session.queryBuilder();
        queryBuilder.where(AdvertisementCardDao.Properties.Aid.eq(card.getAid()));

        List<AdvertisementCard> list = queryBuilder.list();
        String downloadId = "";
        if (list != null && !list.isEmpty()) {
            downloadId = list.get(0).getNewDownloadId();
        }
        LogUtil2.log("AdvertisementLog", "Download id is : " + downloadId + " for AdvertisementCard : " + card);
        return downloadId;
    }

    /**
     * Deletes matching rows directly, without clearing AppSettings records or local files as
     * deleteCard and deleteExpiredCards do. Returns true even when no row matched.
     */
    public static boolean removeRecordsByNewDownloadId(String downloadId) {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return false;
        }

        if (TextUtils.isEmpty(downloadId)) {
            return false;
        }

        AdQueryBuilder<AdvertisementCard> queryBuilder = session.queryBuilder();
        queryBuilder.where(AdvertisementCardDao.Properties.NewDownloadId.eq(downloadId));
        session.deleteAll(queryBuilder.list());
        return true;
    }

    /**
     * Numeric-id counterpart of removeRecordsByNewDownloadId. A long cannot be empty, so only the
     * session is checked.
     */
    @Deprecated
    public static boolean removeRecordsByDownloadId(long downloadId) {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return false;
        }

        AdQueryBuilder<AdvertisementCard> queryBuilder = session.queryBuilder();
        queryBuilder.where(AdvertisementCardDao.Properties.DownloadId.eq(downloadId));
        session.deleteAll(queryBuilder.list());
        return true;
    }

    /**
     * Records that path belongs to packageName, so listLocalFilePaths and deleteExpiredCards can
     * later find and delete the file. Returns false when there is no session or either argument is
     * null or empty.
     */
    public static boolean addDownloadFile(String packageName, String path) {
        AdCardSession session = AdDaoFactory.getDownloadFileHelper();
        if (session == null) {
            return false;
        }

        if (TextUtils.isEmpty(packageName)
                || TextUtils.isEmpty(path)) {
            return false;
        }

        AdDownloadFile file = new AdDownloadFile();
        file.setLocalFile(path);
        file.setPackageName(packageName);
        session.insertOrReplace(file);

        return true;
    }
}
