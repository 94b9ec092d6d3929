/*
 * Maps BlosoomConfig entities to and from rows of the BLOSOOM_CONFIG SQLite table for greenDAO's
 * AbstractDao, which calls these methods when it inserts, updates, loads and reloads rows.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's 41
 * fields into statement parameters 1 to 41, and the two readEntity overloads read them back from
 * cursor columns offset to offset+40. The Properties ordinals, the CREATE TABLE column list, the
 * bind indices (ordinal plus one) and the cursor offsets all share one field order, so adding,
 * removing or reordering a field means changing all of them together. The COL_ID key may be null
 * before insert, and updateKeyAfterInsert then stores the row id SQLite assigned.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.AdDaoSession;

/**
 * DAO for table "BLOSOOM_CONFIG".
 */
public class BlosoomConfigDao extends AbstractDao<BlosoomConfig, Long> {

    /**
     * Table name that the SQL strings below also spell out literally instead of using this
     * constant, so renaming the table means changing both.
     */
    public static final String TABLENAME = "BLOSOOM_CONFIG";

    /**
     * Properties of entity BlosoomConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal equals the column's position in the CREATE TABLE list and its cursor offset,
         * and is one less than its bind index. ColId is the only key and uses a boxed Long so it
         * can be null before insert.
         */
        public final static Property ColId = new Property(0, Long.class, "colId", true, "COL_ID");
        public final static Property Aid = new Property(1, long.class, "aid", false, "AID");
        public final static Property Eid = new Property(2, String.class, "eid", false, "EID");
        public final static Property Tid = new Property(3, String.class, "tid", false, "TID");
        public final static Property AdsFrom = new Property(4, String.class, "adsFrom", false, "ADS_FROM");
        public final static Property Ex = new Property(5, String.class, "ex", false, "EX");
        public final static Property ClickMonitorUrlsStr = new Property(6, String.class, "clickMonitorUrlsStr", false, "CLICK_MONITOR_URLS_STR");
        public final static Property ViewMonitorUrlsStr = new Property(7, String.class, "viewMonitorUrlsStr", false, "VIEW_MONITOR_URLS_STR");
        public final static Property DspName = new Property(8, String.class, "dspName", false, "DSP_NAME");
        public final static Property AdMessage = new Property(9, String.class, "adMessage", false, "AD_MESSAGE");
        /**
         * Int fields from here on map to NOT NULL INTEGER columns, so they always have a value in
         * every row.
         */
        public final static Property Template = new Property(10, int.class, "template", false, "TEMPLATE");
        public final static Property ExternalApp = new Property(11, int.class, "externalApp", false, "EXTERNAL_APP");
        public final static Property ShowShare = new Property(12, int.class, "showShare", false, "SHOW_SHARE");
        public final static Property PlaySound = new Property(13, int.class, "playSound", false, "PLAY_SOUND");
        public final static Property ReportEvent = new Property(14, int.class, "reportEvent", false, "REPORT_EVENT");
        public final static Property AdDuration = new Property(15, int.class, "adDuration", false, "AD_DURATION");
        public final static Property ImageUrl = new Property(16, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LocalImageFilePath = new Property(17, String.class, "localImageFilePath", false, "LOCAL_IMAGE_FILE_PATH");
        public final static Property DeeplinkUrl = new Property(18, String.class, "deeplinkUrl", false, "DEEPLINK_URL");
        public final static Property HybridContentString = new Property(19, String.class, "hybridContentString", false, "HYBRID_CONTENT_STRING");
        public final static Property Type = new Property(20, int.class, "type", false, "TYPE");
        public final static Property ClickUrl = new Property(21, String.class, "clickUrl", false, "CLICK_URL");
        public final static Property AdChannelId = new Property(22, String.class, "adChannelId", false, "AD_CHANNEL_ID");
        public final static Property AdChannelName = new Property(23, String.class, "adChannelName", false, "AD_CHANNEL_NAME");
        public final static Property AdChannelType = new Property(24, String.class, "adChannelType", false, "AD_CHANNEL_TYPE");
        public final static Property AdChannelImage = new Property(25, String.class, "adChannelImage", false, "AD_CHANNEL_IMAGE");
        public final static Property DocId = new Property(26, String.class, "docId", false, "DOC_ID");
        public final static Property MiniProgramId = new Property(27, String.class, "miniProgramId", false, "MINI_PROGRAM_ID");
        public final static Property MiniProgramPath = new Property(28, String.class, "miniProgramPath", false, "MINI_PROGRAM_PATH");
        /**
         * Boolean field kept in an INTEGER column as 1 or 0; bindValues and readEntity do the
         * conversion.
         */
        public final static Property SpecialFreqCtrl = new Property(29, boolean.class, "specialFreqCtrl", false, "SPECIAL_FREQ_CTRL");
        public final static Property RemainingViewNum = new Property(30, int.class, "remainingViewNum", false, "REMAINING_VIEW_NUM");
        public final static Property Action = new Property(31, String.class, "action", false, "ACTION");
        public final static Property ActionParams = new Property(32, String.class, "actionParams", false, "ACTION_PARAMS");
        public final static Property DisplayPosition = new Property(33, int.class, "displayPosition", false, "DISPLAY_POSITION");
        public final static Property EnableRotate = new Property(34, int.class, "enableRotate", false, "ENABLE_ROTATE");
        /**
         * FromId and BlossomImgs are the only text columns declared NOT NULL, so entities must
         * carry non-null values for both.
         */
        public final static Property FromId = new Property(35, String.class, "fromId", false, "FROM_ID");
        public final static Property BlossomImgs = new Property(36, String.class, "blossomImgs", false, "BLOSSOM_IMGS");
        public final static Property EnableScale = new Property(37, int.class, "enableScale", false, "ENABLE_SCALE");
        /**
         * The three long time fields are stored unchanged in NOT NULL INTEGER columns and read
         * back with getLong.
         */
        public final static Property StartTime = new Property(38, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(39, long.class, "endTime", false, "END_TIME");
        public final static Property LastShowTime = new Property(40, long.class, "lastShowTime", false, "LAST_SHOW_TIME");
    }


    /**
     * Hands the table configuration and the owning session to AbstractDao, which runs the actual
     * statements and calls back into the bind and read methods below.
     */
    public BlosoomConfigDao(DaoConfig config, AdDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite hand out row ids that are not
        // reused after deletes. Each primitive field maps to a NOT NULL column while most strings
        // stay nullable, which matches the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOSOOM_CONFIG\" (" +
                "\"COL_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: colId
                "\"AID\" INTEGER NOT NULL ," + // 1: aid
                "\"EID\" TEXT," + // 2: eid
                "\"TID\" TEXT," + // 3: tid
                "\"ADS_FROM\" TEXT," + // 4: adsFrom
                "\"EX\" TEXT," + // 5: ex
                "\"CLICK_MONITOR_URLS_STR\" TEXT," + // 6: clickMonitorUrlsStr
                "\"VIEW_MONITOR_URLS_STR\" TEXT," + // 7: viewMonitorUrlsStr
                "\"DSP_NAME\" TEXT," + // 8: dspName
                "\"AD_MESSAGE\" TEXT," + // 9: adMessage
                "\"TEMPLATE\" INTEGER NOT NULL ," + // 10: template
                "\"EXTERNAL_APP\" INTEGER NOT NULL ," + // 11: externalApp
                "\"SHOW_SHARE\" INTEGER NOT NULL ," + // 12: showShare
                "\"PLAY_SOUND\" INTEGER NOT NULL ," + // 13: playSound
                "\"REPORT_EVENT\" INTEGER NOT NULL ," + // 14: reportEvent
                "\"AD_DURATION\" INTEGER NOT NULL ," + // 15: adDuration
                "\"IMAGE_URL\" TEXT," + // 16: imageUrl
                "\"LOCAL_IMAGE_FILE_PATH\" TEXT," + // 17: localImageFilePath
                "\"DEEPLINK_URL\" TEXT," + // 18: deeplinkUrl
                "\"HYBRID_CONTENT_STRING\" TEXT," + // 19: hybridContentString
                "\"TYPE\" INTEGER NOT NULL ," + // 20: type
                "\"CLICK_URL\" TEXT," + // 21: clickUrl
                "\"AD_CHANNEL_ID\" TEXT," + // 22: adChannelId
                "\"AD_CHANNEL_NAME\" TEXT," + // 23: adChannelName
                "\"AD_CHANNEL_TYPE\" TEXT," + // 24: adChannelType
                "\"AD_CHANNEL_IMAGE\" TEXT," + // 25: adChannelImage
                "\"DOC_ID\" TEXT," + // 26: docId
                "\"MINI_PROGRAM_ID\" TEXT," + // 27: miniProgramId
                "\"MINI_PROGRAM_PATH\" TEXT," + // 28: miniProgramPath
                "\"SPECIAL_FREQ_CTRL\" INTEGER NOT NULL ," + // 29: specialFreqCtrl
                "\"REMAINING_VIEW_NUM\" INTEGER NOT NULL ," + // 30: remainingViewNum
                "\"ACTION\" TEXT," + // 31: action
                "\"ACTION_PARAMS\" TEXT," + // 32: actionParams
                "\"DISPLAY_POSITION\" INTEGER NOT NULL ," + // 33: displayPosition
                "\"ENABLE_ROTATE\" INTEGER NOT NULL ," + // 34: enableRotate
                "\"FROM_ID\" TEXT NOT NULL ," + // 35: fromId
                "\"BLOSSOM_IMGS\" TEXT NOT NULL ," + // 36: blossomImgs
                "\"ENABLE_SCALE\" INTEGER NOT NULL ," + // 37: enableScale
                "\"START_TIME\" INTEGER NOT NULL ," + // 38: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 39: endTime
                "\"LAST_SHOW_TIME\" INTEGER NOT NULL );"); // 40: lastShowTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table raises an SQL error; when the table exists, all its
        // rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOSOOM_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BlosoomConfig entity) {
        // Clears parameters left over from the previous use of the statement. The null-skipping
        // branches below depend on this: an unbound parameter is NULL only after clearing,
        // otherwise the last entity's value would be written again.
        stmt.clearBindings();
 
        // A null colId leaves parameter 1 NULL, so SQLite picks the next key on insert; a set
        // colId is written as is.
        Long colId = entity.getColId();
        if (colId != null) {
            stmt.bindLong(1, colId);
        }
        // Bind indices are 1-based: ordinal 1 (aid) goes to parameter 2, and ordinal 40
        // (lastShowTime) goes to parameter 41.
        stmt.bindLong(2, entity.getAid());
 
        // Nullable text fields are bound only when non-null, leaving the column NULL otherwise;
        // readEntity turns NULL back into null.
        String eid = entity.getEid();
        if (eid != null) {
            stmt.bindString(3, eid);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(4, tid);
        }
 
        String adsFrom = entity.getAdsFrom();
        if (adsFrom != null) {
            stmt.bindString(5, adsFrom);
        }
 
        String ex = entity.getEx();
        if (ex != null) {
            stmt.bindString(6, ex);
        }
 
        String clickMonitorUrlsStr = entity.getClickMonitorUrlsStr();
        if (clickMonitorUrlsStr != null) {
            stmt.bindString(7, clickMonitorUrlsStr);
        }
 
        String viewMonitorUrlsStr = entity.getViewMonitorUrlsStr();
        if (viewMonitorUrlsStr != null) {
            stmt.bindString(8, viewMonitorUrlsStr);
        }
 
        String dspName = entity.getDspName();
        if (dspName != null) {
            stmt.bindString(9, dspName);
        }
 
        String adMessage = entity.getAdMessage();
        if (adMessage != null) {
            stmt.bindString(10, adMessage);
        }
        // Primitive int fields are always bound; bindLong widens each int to long, and readEntity
        // narrows it back with getInt.
        stmt.bindLong(11, entity.getTemplate());
        stmt.bindLong(12, entity.getExternalApp());
        stmt.bindLong(13, entity.getShowShare());
        stmt.bindLong(14, entity.getPlaySound());
        stmt.bindLong(15, entity.getReportEvent());
        stmt.bindLong(16, entity.getAdDuration());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(17, imageUrl);
        }
 
        String localImageFilePath = entity.getLocalImageFilePath();
        if (localImageFilePath != null) {
            stmt.bindString(18, localImageFilePath);
        }
 
        String deeplinkUrl = entity.getDeeplinkUrl();
        if (deeplinkUrl != null) {
            stmt.bindString(19, deeplinkUrl);
        }
 
        String hybridContentString = entity.getHybridContentString();
        if (hybridContentString != null) {
            stmt.bindString(20, hybridContentString);
        }
        stmt.bindLong(21, entity.getType());
 
        String clickUrl = entity.getClickUrl();
        if (clickUrl != null) {
            stmt.bindString(22, clickUrl);
        }
 
        String adChannelId = entity.getAdChannelId();
        if (adChannelId != null) {
            stmt.bindString(23, adChannelId);
        }
 
        String adChannelName = entity.getAdChannelName();
        if (adChannelName != null) {
            stmt.bindString(24, adChannelName);
        }
 
        String adChannelType = entity.getAdChannelType();
        if (adChannelType != null) {
            stmt.bindString(25, adChannelType);
        }
 
        String adChannelImage = entity.getAdChannelImage();
        if (adChannelImage != null) {
            stmt.bindString(26, adChannelImage);
        }
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(27, docId);
        }
 
        String miniProgramId = entity.getMiniProgramId();
        if (miniProgramId != null) {
            stmt.bindString(28, miniProgramId);
        }
 
        String miniProgramPath = entity.getMiniProgramPath();
        if (miniProgramPath != null) {
            stmt.bindString(29, miniProgramPath);
        }
        // The boolean is written as 1 or 0; readEntity treats any nonzero value as true.
        stmt.bindLong(30, entity.getSpecialFreqCtrl() ? 1L: 0L);
        stmt.bindLong(31, entity.getRemainingViewNum());
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(32, action);
        }
 
        String actionParams = entity.getActionParams();
        if (actionParams != null) {
            stmt.bindString(33, actionParams);
        }
        stmt.bindLong(34, entity.getDisplayPosition());
        stmt.bindLong(35, entity.getEnableRotate());
        // Bound without a null check because the column is NOT NULL, so fromId and blossomImgs
        // must be set before an insert or update.
        stmt.bindString(36, entity.getFromId());
        stmt.bindString(37, entity.getBlossomImgs());
        stmt.bindLong(38, entity.getEnableScale());
        // Long time fields bind directly with no conversion.
        stmt.bindLong(39, entity.getStartTime());
        stmt.bindLong(40, entity.getEndTime());
        stmt.bindLong(41, entity.getLastShowTime());
    }

    /**
     * Same binding as the DatabaseStatement overload above, but on Android's SQLiteStatement
     * directly. Both must keep the same order, or writes through one path would put values in the
     * wrong columns.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BlosoomConfig entity) {
        // Clearing first keeps skipped nullable parameters NULL instead of holding a value from
        // the last row bound.
        stmt.clearBindings();
 
        Long colId = entity.getColId();
        if (colId != null) {
            stmt.bindLong(1, colId);
        }
        stmt.bindLong(2, entity.getAid());
 
        String eid = entity.getEid();
        if (eid != null) {
            stmt.bindString(3, eid);
        }
 
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(4, tid);
        }
 
        String adsFrom = entity.getAdsFrom();
        if (adsFrom != null) {
            stmt.bindString(5, adsFrom);
        }
 
        String ex = entity.getEx();
        if (ex != null) {
            stmt.bindString(6, ex);
        }
 
        String clickMonitorUrlsStr = entity.getClickMonitorUrlsStr();
        if (clickMonitorUrlsStr != null) {
            stmt.bindString(7, clickMonitorUrlsStr);
        }
 
        String viewMonitorUrlsStr = entity.getViewMonitorUrlsStr();
        if (viewMonitorUrlsStr != null) {
            stmt.bindString(8, viewMonitorUrlsStr);
        }
 
        String dspName = entity.getDspName();
        if (dspName != null) {
            stmt.bindString(9, dspName);
        }
 
        String adMessage = entity.getAdMessage();
        if (adMessage != null) {
            stmt.bindString(10, adMessage);
        }
        stmt.bindLong(11, entity.getTemplate());
        stmt.bindLong(12, entity.getExternalApp());
        stmt.bindLong(13, entity.getShowShare());
        stmt.bindLong(14, entity.getPlaySound());
        stmt.bindLong(15, entity.getReportEvent());
        stmt.bindLong(16, entity.getAdDuration());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(17, imageUrl);
        }
 
        String localImageFilePath = entity.getLocalImageFilePath();
        if (localImageFilePath != null) {
            stmt.bindString(18, localImageFilePath);
        }
 
        String deeplinkUrl = entity.getDeeplinkUrl();
        if (deeplinkUrl != null) {
            stmt.bindString(19, deeplinkUrl);
        }
 
        String hybridContentString = entity.getHybridContentString();
        if (hybridContentString != null) {
            stmt.bindString(20, hybridContentString);
        }
        stmt.bindLong(21, entity.getType());
 
        String clickUrl = entity.getClickUrl();
        if (clickUrl != null) {
            stmt.bindString(22, clickUrl);
        }
 
        String adChannelId = entity.getAdChannelId();
        if (adChannelId != null) {
            stmt.bindString(23, adChannelId);
        }
 
        String adChannelName = entity.getAdChannelName();
        if (adChannelName != null) {
            stmt.bindString(24, adChannelName);
        }
 
        String adChannelType = entity.getAdChannelType();
        if (adChannelType != null) {
            stmt.bindString(25, adChannelType);
        }
 
        String adChannelImage = entity.getAdChannelImage();
        if (adChannelImage != null) {
            stmt.bindString(26, adChannelImage);
        }
 
        String docId = entity.getDocId();
        if (docId != null) {
            stmt.bindString(27, docId);
        }
 
        String miniProgramId = entity.getMiniProgramId();
        if (miniProgramId != null) {
            stmt.bindString(28, miniProgramId);
        }
 
        String miniProgramPath = entity.getMiniProgramPath();
        if (miniProgramPath != null) {
            stmt.bindString(29, miniProgramPath);
        }
        // Same 1-or-0 encoding as the other overload, so rows written by either path read back
        // alike.
        stmt.bindLong(30, entity.getSpecialFreqCtrl() ? 1L: 0L);
        stmt.bindLong(31, entity.getRemainingViewNum());
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(32, action);
        }
 
        String actionParams = entity.getActionParams();
        if (actionParams != null) {
            stmt.bindString(33, actionParams);
        }
        stmt.bindLong(34, entity.getDisplayPosition());
        stmt.bindLong(35, entity.getEnableRotate());
        // SQLiteStatement.bindString rejects null with an IllegalArgumentException, so a null
        // fromId or blossomImgs fails here before reaching the NOT NULL constraint.
        stmt.bindString(36, entity.getFromId());
        stmt.bindString(37, entity.getBlossomImgs());
        stmt.bindLong(38, entity.getEnableScale());
        stmt.bindLong(39, entity.getStartTime());
        stmt.bindLong(40, entity.getEndTime());
        stmt.bindLong(41, entity.getLastShowTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which comes first in this entity's block of columns, and
        // returns null when COL_ID is NULL. With offset 0 it reads column 0; if a query selects 5
        // other columns first, offset 5 reads column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public boolean hasKey(BlosoomConfig entity) {
        // Before insert, colId is normally null and this returns false; updateKeyAfterInsert sets
        // it, and from then on this returns true.
        return entity.getColId() != null;
    }

    /** @inheritdoc */
    @Override
    public BlosoomConfig readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset through offset+40 and passes them by position,
        // so the argument order must follow BlosoomConfig's constructor parameters. The key and
        // nullable text use isNull to yield null; NOT NULL columns are read directly into
        // primitives or strings.
        BlosoomConfig entity = new BlosoomConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // colId
            cursor.getLong(offset + 1), // aid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adsFrom
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // clickMonitorUrlsStr
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // viewMonitorUrlsStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dspName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // adMessage
            cursor.getInt(offset + 10), // template
            cursor.getInt(offset + 11), // externalApp
            cursor.getInt(offset + 12), // showShare
            cursor.getInt(offset + 13), // playSound
            cursor.getInt(offset + 14), // reportEvent
            cursor.getInt(offset + 15), // adDuration
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // imageUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // localImageFilePath
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // deeplinkUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // hybridContentString
            cursor.getInt(offset + 20), // type
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // clickUrl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // adChannelId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // adChannelName
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // adChannelType
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // adChannelImage
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // docId
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // miniProgramId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // miniProgramPath
            cursor.getShort(offset + 29) != 0, // specialFreqCtrl
            cursor.getInt(offset + 30), // remainingViewNum
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // action
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // actionParams
            cursor.getInt(offset + 33), // displayPosition
            cursor.getInt(offset + 34), // enableRotate
            cursor.getString(offset + 35), // fromId
            cursor.getString(offset + 36), // blossomImgs
            cursor.getInt(offset + 37), // enableScale
            cursor.getLong(offset + 38), // startTime
            cursor.getLong(offset + 39), // endTime
            cursor.getLong(offset + 40) // lastShowTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BlosoomConfig entity, int offset) {
        // Refills an existing instance in place with the same column offsets as the constructor
        // path. Every field is overwritten, colId included, so any unsaved changes on the instance
        // are lost.
        entity.setColId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // aid is a primitive long and is read straight from column offset+1 without an isNull
        // check.
        entity.setAid(cursor.getLong(offset + 1));
        entity.setEid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdsFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEx(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClickMonitorUrlsStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setViewMonitorUrlsStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDspName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAdMessage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Primitive columns skip isNull because the schema declares them NOT NULL.
        entity.setTemplate(cursor.getInt(offset + 10));
        entity.setExternalApp(cursor.getInt(offset + 11));
        entity.setShowShare(cursor.getInt(offset + 12));
        entity.setPlaySound(cursor.getInt(offset + 13));
        entity.setReportEvent(cursor.getInt(offset + 14));
        entity.setAdDuration(cursor.getInt(offset + 15));
        entity.setImageUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLocalImageFilePath(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDeeplinkUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setHybridContentString(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setType(cursor.getInt(offset + 20));
        entity.setClickUrl(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAdChannelId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAdChannelName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAdChannelType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAdChannelImage(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDocId(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMiniProgramId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMiniProgramPath(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // getShort(...) != 0 turns the stored 1 or 0 back into a boolean; any nonzero value reads
        // as true.
        entity.setSpecialFreqCtrl(cursor.getShort(offset + 29) != 0);
        entity.setRemainingViewNum(cursor.getInt(offset + 30));
        entity.setAction(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setActionParams(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setDisplayPosition(cursor.getInt(offset + 33));
        entity.setEnableRotate(cursor.getInt(offset + 34));
        // fromId and blossomImgs are read without isNull because their columns are NOT NULL.
        entity.setFromId(cursor.getString(offset + 35));
        entity.setBlossomImgs(cursor.getString(offset + 36));
        entity.setEnableScale(cursor.getInt(offset + 37));
        entity.setStartTime(cursor.getLong(offset + 38));
        entity.setEndTime(cursor.getLong(offset + 39));
        entity.setLastShowTime(cursor.getLong(offset + 40));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(BlosoomConfig entity, long rowId) {
        // rowId is SQLite's rowid for the new row, which equals COL_ID because that column is an
        // INTEGER PRIMARY KEY. Writing it back lets later updates and deletes find the row.
        // Example: inserting the first row into a new table with colId null gives rowId 1, so
        // colId becomes 1.
        entity.setColId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BlosoomConfig entity) {
        // Returns null both for a null entity and for one not yet inserted, so the result alone
        // cannot tell these cases apart.
        if(entity != null) {
            return entity.getColId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returns true because every field, the key included, has a setter that readEntity and
        // updateKeyAfterInsert use, so instances are changed in place.
        return true;
    }
    
}
