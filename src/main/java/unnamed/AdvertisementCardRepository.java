/*
 * Keeps advertisement cards in a database, reached through the session from
 * AdDaoFactory.getCardHelper, together with their downloaded image files on disk, and answers
 * which cards still need an image and which can be shown. Every instance query first passes its
 * builder through the subclass's buildQuery, so a subclass can narrow all of them with its own
 * conditions; the static insertAds and findLocalImagePath skip that step. A card moves from
 * needing a download to showable once setLocalImagePath records its file, and back again after
 * clearLocalImagePath. It leaves through expireCards, which zeroes its expire time so that
 * deleteExpiredCards later removes the row and its image. Methods that need a session return
 * early, with null, an empty list or nothing, when none is available.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.data.AdvertisementCardDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AdvertisementCardRepository {

    /**
     * create a query builder with supplied search condition
     *
     * @param builder    query builder
     * @param searchList search conditions
     * @return a query builder with search conditions, same with source instance
     */
    public static AdQueryBuilder applyConditions(
            AdQueryBuilder builder, List<PropertyValuePair> searchList) {
        // Each pair that has values adds one IN condition on its property. A null or empty value
        // list is skipped rather than turned into an IN over nothing, so [Aid in (a1, a2), Tid in
        // ()] narrows by Aid only. A null or empty searchList leaves the builder unchanged.
        if (searchList != null && !searchList.isEmpty()) {
            for (PropertyValuePair pair : searchList) {
                List<Object> values = pair.values;
                if (values == null || values.isEmpty()) {
                    continue;
                }
                builder.where(pair.property.in(pair.values));
            }
        }
        return builder;
    }

    /**
     * insert ads into database
     *
     * @param cardList ads to insert into database
     */
    public static void insertAds(List<AdvertisementCard> cardList) {
        // Nothing is written for null or empty input. Because the method is static it cannot call
        // buildQuery, so the cards are inserted exactly as given.
        if (cardList == null || cardList.isEmpty()) {
            return;
        }

        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return;
        }


        session.insert(cardList);
    }

    /**
     * make cards with specified aids expired
     *
     * @param aids aids
     */
    public void deleteByAids(List<Object> aids) {
        // The aids become a single Aid condition handed to expireCards, so matching rows are kept
        // and only their expire time is set to 0. A null or empty aids list adds no condition, and
        // then every card the subclass query matches is expired.
        List<PropertyValuePair> param = new ArrayList<>();
        param.add(new PropertyValuePair(AdvertisementCardDao.Properties.Aid, aids));
        expireCards(param);
    }

    /**
     * delete card, and insert the given one into database
     *
     * @param cards cards to write to database
     */
    public void deleteCards(List<AdvertisementCard> cards) {

        // cards must be non-null. Every card's aid is collected, but only non-empty tids are.
        // replaceCards then deletes the stored rows matching the Aid condition and, when any tid
        // was collected, the Tid condition too, and inserts the given cards. If no card has a tid,
        // the Tid condition is dropped and rows match on Aid alone.
        List<PropertyValuePair> searchParam = new ArrayList<>();
        List<Object> aidList = new ArrayList<>();
        List<Object> tidList = new ArrayList<>();
        for (AdvertisementCard card : cards) {
            aidList.add(card.getAid());
            if (!TextUtils.isEmpty(card.getTid())) {
                tidList.add(card.getTid());
            }
        }
        searchParam.add(new PropertyValuePair(AdvertisementCardDao.Properties.Aid, aidList));
        searchParam.add(new PropertyValuePair(AdvertisementCardDao.Properties.Tid, tidList));
        replaceCards(cards, searchParam);
    }

    /**
     * get all ad cards
     *
     * @return all cards
     */
    public List<AdvertisementCard> queryAll() {
        // When no session is available this method returns an empty list, whereas
        // getNeedDownloadCards and getShowableCards return null.
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return new ArrayList<>();
        }

        AdQueryBuilder builder = session.queryBuilder();
        builder = buildQuery(builder);

        return (List<AdvertisementCard>) builder.list();
    }

    /**
     * delete local image file if exist
     *
     * @param localImagePath local image file path
     */
    public static void deleteLocalImage(String localImagePath) {
        // Empty paths and paths with no file on disk are ignored.
        if (!TextUtils.isEmpty(localImagePath)) {
            File localImageFile = new File(localImagePath);
            if (localImageFile.exists()) {
                LogUtil2.log("AdvertisementLog", "delete local image file at " + localImagePath);
                localImageFile.delete();
            }
        }
    }

    /**
     * get ad cards which haven't download image
     *
     * @return specified cards
     */
    @Nullable
    public List<AdvertisementCard> getNeedDownloadCards() {
        Log.d("AdvertisementLog", "retrieve ad card need download");

        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return null;
        }
        // only retrieve the cards whose startTime & expireTime cover today
        long todayTS = DateUtils.startOfDay(System.currentTimeMillis());
        // lt and gt are strict, so a card whose StartTime equals todayTS exactly is left out until
        // a query on a later day, when todayTS has moved past it.
        AdQueryBuilder builder = session.queryBuilder();
        // startTime < today
        builder.where(AdvertisementCardDao.Properties.StartTime.lt(todayTS));
        // expireTime > today
        builder.where(AdvertisementCardDao.Properties.ExpireTime.gt(todayTS));
        builder = buildQuery(builder);
        // Cards with a recorded image path are excluded. Once setLocalImagePath fills the path,
        // the card leaves this list and appears in getShowableCards; clearLocalImagePath puts it
        // back here.
        builder.where(AdvertisementCardDao.Properties.LocalImageFilePath.isNull());
        List<AdvertisementCard> cards = builder.list();
        // No session and no matches both yield null, never an empty list.
        if (cards == null || cards.isEmpty()) {
            return null;
        } else {
            Log.d("AdvertisementLog", "Find ad card " + cards);
            // The monitor URL arrays are filled from their stored string forms through
            // AdvertisementCard.convertStringArray, so callers get the arrays already set.
            for (AdvertisementCard card : cards) {
                card.clickMonitorUrls = AdvertisementCard.convertStringArray(card.getClickMonitorUrlsStr());
                card.viewMonitorUrls = AdvertisementCard.convertStringArray(card.getViewMonitorUrlsStr());
            }
            return cards;
        }
    }

    /**
     * delete card with same aid and tid, and insert the given one into database
     *
     * @param cards      appointed cards
     * @param searchList search conditions
     */
    public final void replaceCards(
            List<AdvertisementCard> cards, List<PropertyValuePair> searchList) {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return;
        }

        // Old rows are found with buildQuery first and searchList second. If searchList supplies
        // no non-empty values, no condition is added, and every row the subclass query matches is
        // deleted before the insert.
        AdQueryBuilder builder = session.queryBuilder();
        builder = buildQuery(builder);
        builder = applyConditions(builder, searchList);

        List<AdvertisementCard> oldAds = builder.list();
        if (oldAds != null && !oldAds.isEmpty()) {
            LogUtil2.log("AdvertisementLog", "******** delete old data begin ******* ");
            for (AdvertisementCard card : oldAds) {
                deleteLocalImage(card.getLocalImageFilePath());
            }
            LogUtil2.log("AdvertisementLog", "delete old card : " + oldAds);
            session.delete(oldAds);
            LogUtil2.log("AdvertisementLog", "******** delete old data end ******* ");
        }

        // The insert runs even when no old rows were found. It is skipped for null or empty cards,
        // which turns the call into a pure delete.
        if (cards != null && !cards.isEmpty()) {
            insertAds(cards);
        }
    }

    /**
     * delete all cards together with their local images
     */
    public void deleteLocalImages() {
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return;
        }

        AdQueryBuilder builder = session.queryBuilder();
        builder = buildQuery(builder);

        List<AdvertisementCard> cards = builder.list();
        if (cards == null || cards.isEmpty()) {
            return;
        }

        // Unlike deleteLocalImage, these files are deleted without an exists check; File.delete
        // returns false for a missing file. Afterwards every matched row is deleted, including
        // rows that had no image.
        for (AdvertisementCard card : cards) {
            String localImagePath = card.getLocalImageFilePath();
            if (!TextUtils.isEmpty(localImagePath)) {
                File imageFile = new File(localImagePath);
                imageFile.delete();
            }
        }

        session.delete(cards);
    }

    /**
     * find local image path with image URL
     *
     * @param remoteURL image URL
     * @return local image file path
     */
    @Nullable
    public static String findLocalImagePath(String remoteURL) {
        // Because the method is static it cannot call buildQuery, so it searches all stored cards
        // by ImageUrl and ExpireTime only. StartTime is ignored, so a card that starts later can
        // still supply a cached file.
        if (TextUtils.isEmpty(remoteURL)) {
            return null;
        }
        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return null;
        }
        LogUtil2.log("AdvertisementLog", "Try to find local cache file for image URL : " + remoteURL);
        // retrieve card
        // with same imageUrl
        // localImagePath not null
        // not expired
        long todayTS = DateUtils.startOfDay(System.currentTimeMillis());
        AdQueryBuilder builder = session.queryBuilder();
        builder.where(AdvertisementCardDao.Properties.ImageUrl.eq(remoteURL));
        builder.where(AdvertisementCardDao.Properties.ExpireTime.gt(todayTS));
        List<AdvertisementCard> cards = builder.list();
        if (cards == null || cards.isEmpty()) {
            return null;
        } else {
            // Only the first match is checked. If it has no path, or its file is gone, null is
            // returned even when another matching card holds an existing file.
            String localPath = cards.get(0).getLocalImageFilePath();
            if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
                LogUtil2.log("AdvertisementLog", "Find local file path for " + remoteURL + " at " + localPath);
                return localPath;
            } else {
                return null;
            }
        }
    }

    /**
     * associate local image file info to card
     *
     * @param remoteURL remote image URL
     * @param filePath  local file path
     */
    public void setLocalImagePath(String remoteURL, String filePath) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(remoteURL)) {
            return;
        }

        // The file must already exist on disk, so a path to a missing file is never stored.
        File imageFile = new File(filePath);
        if (!imageFile.exists()) {
            return;
        }

        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return;
        }

        AdQueryBuilder builder = session.queryBuilder();
        builder.where(AdvertisementCardDao.Properties.ImageUrl.eq(remoteURL));
        builder = buildQuery(builder);
        List<AdvertisementCard> updateCard = builder.list();
        if (updateCard == null || updateCard.isEmpty()) {
            return;
        }

        // Every card the subclass query matches with this ImageUrl gets the same path, whatever
        // its start or expire time, so cards that share one image URL share one file.
        for (AdvertisementCard card : updateCard) {
            card.setLocalImageFilePath(filePath);
        }

        session.update(updateCard);
    }

    /**
     * get all cards that can show
     * startTime < today
     * expireTime > today
     * localImagePath != null
     *
     * @return cards
     */
    @Nullable
    public List<AdvertisementCard> getShowableCards() {
        Log.d("AdvertisementLog", "retrieve ad card chould show");

        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return null;
        }
        // The date window is the same as in getNeedDownloadCards, but a recorded image path is
        // required; the file itself is not checked against the disk here.
        long todayTS = DateUtils.startOfDay(System.currentTimeMillis());
        AdQueryBuilder builder = session.queryBuilder();
        builder.where(AdvertisementCardDao.Properties.StartTime.lt(todayTS));
        builder.where(AdvertisementCardDao.Properties.ExpireTime.gt(todayTS));
        builder = buildQuery(builder);
        builder.where(AdvertisementCardDao.Properties.LocalImageFilePath.isNotNull());
        List<AdvertisementCard> cards = builder.list();
        if (cards == null || cards.isEmpty()) {
            return null;
        }
        for (AdvertisementCard card : cards) {
            card.clickMonitorUrls = AdvertisementCard.convertStringArray(card.getClickMonitorUrlsStr());
            card.viewMonitorUrls = AdvertisementCard.convertStringArray(card.getViewMonitorUrlsStr());
            Log.d("AdvertisementLog", "Find ad card " + card);
        }
        return cards;

    }

    /**
     * delete expired cards and their local images
     */
    public void deleteExpiredCards() {
        Log.d("AdvertisementLog", "Delete OutDated Ad data");

        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return;
        }
        long todayTS = DateUtils.startOfDay(System.currentTimeMillis());
        AdQueryBuilder builder = session.queryBuilder();
        // le includes a card expiring exactly at todayTS, the same instant that getShowableCards
        // excludes with gt, so no card is both showable and deletable. Cards set to 0 by
        // expireCards always match.
        builder.where(AdvertisementCardDao.Properties.ExpireTime.le(todayTS));

        builder = buildQuery(builder);

        List<AdvertisementCard> outdateList = builder.list();
        if ((outdateList != null && !outdateList.isEmpty())) {
            LogUtil2.log("AdvertisementLog",
                    "******** delete expired data begin ******* ");
            for (AdvertisementCard card : outdateList) {
                deleteLocalImage(card.getLocalImageFilePath());
            }
            LogUtil2.log("AdvertisementLog", "delete expired card : " + outdateList);
            session.delete(outdateList);
            LogUtil2.log("AdvertisementLog", "******** delete expired data end ******* ");
        }

    }

    /**
     * make ad card with specified aid and tid invalid
     *
     * @param searchList search conditions
     */
    public void expireCards(List<PropertyValuePair> searchList) {
        Log.d("AdvertisementLog", "make specified cards expired");

        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return;
        }

        AdQueryBuilder builder = session.queryBuilder();
        builder = buildQuery(builder);
        builder = applyConditions(builder, searchList);
        List<AdvertisementCard> cards = builder.list();

        if (cards == null || cards.isEmpty()) {
            return;
        }

        Log.d("AdvertisementLog", "Find ad card " + cards);
        for (AdvertisementCard card : cards) {
            // Rows are kept and only ExpireTime becomes 0, which is at or below any todayTS. The
            // showable and download queries therefore drop these cards at once, and the next
            // deleteExpiredCards removes them with their images.
            card.setExpireTime(0L);
        }
        session.update(cards);
    }

    /**
     * add the subclass's own conditions to the query
     */
    public abstract AdQueryBuilder buildQuery(AdQueryBuilder builder);

    /**
     * The file is deleted first, even when no session is available. The path is then cleared on
     * every card the subclass query finds recorded with it, which makes those cards eligible for
     * getNeedDownloadCards again.
     */
    public void clearLocalImagePath(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        File imageFile = new File(imagePath);
        imageFile.delete();

        AdCardSession session = AdDaoFactory.getCardHelper();
        if (session == null) {
            return;
        }

        AdQueryBuilder query = session.queryBuilder();
        query = buildQuery(query);
        query.where(AdvertisementCardDao.Properties.LocalImageFilePath.eq(imagePath));
        List<AdvertisementCard> cards = query.list();
        if (cards == null || cards.isEmpty()) {
            return;
        }

        for (AdvertisementCard card : cards) {
            card.setLocalImageFilePath(null);
        }
        session.update(cards);
    }

}
