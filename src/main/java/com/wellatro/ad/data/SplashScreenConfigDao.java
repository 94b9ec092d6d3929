/*
 * Stores SplashScreenConfig objects as rows of the SPLASH_SCREEN_CONFIG SQLite table and reads
 * them back, on top of greenDAO's AbstractDao. The Properties class gives each field an ordinal
 * and a column name. createTable lays out the columns in that same order, bindValues writes each
 * field to statement parameter ordinal plus one, and readEntity reads it from cursor column offset
 * plus ordinal. COL_ID is an autoincrement key: a null colId is left unbound on insert so SQLite
 * picks the id, and updateKeyAfterInsert copies that id into the entity. Booleans are kept as 0/1
 * integers, strings may be NULL, and every other numeric column is NOT NULL. A change to any
 * column has to be made the same way in Properties, createTable, both bindValues overloads and
 * both readEntity methods.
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
 * DAO for table "SPLASH_SCREEN_CONFIG".
 */
public class SplashScreenConfigDao extends AbstractDao<SplashScreenConfig, Long> {

    /**
     * Table name; the CREATE and DROP statements below repeat it as a quoted literal, so renaming
     * the table means changing those literals as well.
     */
    public static final String TABLENAME = "SPLASH_SCREEN_CONFIG";

    /**
     * Properties of entity SplashScreenConfig.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes, in order: the ordinal, the Java type, the entity field name,
         * whether it is the primary key, and the column name. The ordinal is the column's
         * position, so ColId at 0 is bound at parameter 1 and read at cursor column offset plus 0.
         * ColId is the only property flagged as primary key and the only numeric one with a boxed,
         * nullable type.
         */
        public final static Property ColId = new Property(0, Long.class, "colId", true, "COL_ID");
        /**
         * Aid is a primitive long, so unlike ColId it can never be null, and its column is
         * declared NOT NULL.
         */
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
         * Template begins a run of int properties; every int property here maps to an INTEGER NOT
         * NULL column and is always bound, never skipped.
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
         * SpecialFreqCtrl is a Java boolean, but SQLite has no boolean column type, so it is
         * stored as INTEGER 0 or 1 and decoded as true for any nonzero value.
         */
        public final static Property SpecialFreqCtrl = new Property(29, boolean.class, "specialFreqCtrl", false, "SPECIAL_FREQ_CTRL");
        public final static Property RemainingViewNum = new Property(30, int.class, "remainingViewNum", false, "REMAINING_VIEW_NUM");
        /**
         * Column names such as ACTION and MAX clash with SQL words, which works only because every
         * column name is double-quoted in the SQL below.
         */
        public final static Property Action = new Property(31, String.class, "action", false, "ACTION");
        public final static Property ActionParams = new Property(32, String.class, "actionParams", false, "ACTION_PARAMS");
        public final static Property DisplayPosition = new Property(33, int.class, "displayPosition", false, "DISPLAY_POSITION");
        /**
         * StartTime and EndTime are, with Aid, the only primitive long properties; they are bound
         * with bindLong and read with getLong, so the full 64-bit value round-trips.
         */
        public final static Property StartTime = new Property(34, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(35, long.class, "endTime", false, "END_TIME");
        public final static Property Max = new Property(36, int.class, "max", false, "MAX");
        public final static Property DisplayCount = new Property(37, int.class, "displayCount", false, "DISPLAY_COUNT");
        public final static Property IsValid = new Property(38, int.class, "isValid", false, "IS_VALID");
        public final static Property FullScreen = new Property(39, int.class, "fullScreen", false, "FULL_SCREEN");
        public final static Property SplashDuration = new Property(40, int.class, "splashDuration", false, "SPLASH_DURATION");
        public final static Property DisplayType = new Property(41, int.class, "displayType", false, "DISPLAY_TYPE");
        /**
         * DisplayProbability is the only floating-point property; it maps to a REAL column, is
         * written with bindDouble and is read with getDouble.
         */
        public final static Property DisplayProbability = new Property(42, double.class, "displayProbability", false, "DISPLAY_PROBABILITY");
        public final static Property VideoUrl = new Property(43, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property VideoLocalPath = new Property(44, String.class, "videoLocalPath", false, "VIDEO_LOCAL_PATH");
        public final static Property NoFlag = new Property(45, int.class, "noFlag", false, "NO_FLAG");
        public final static Property ScreenType = new Property(46, int.class, "screenType", false, "SCREEN_TYPE");
        public final static Property PanoramaUrl = new Property(47, String.class, "panoramaUrl", false, "PANORAMA_URL");
        /**
         * IsCache uses the same 0/1 encoding as SpecialFreqCtrl; these two are the only boolean
         * properties.
         */
        public final static Property IsCache = new Property(48, boolean.class, "isCache", false, "IS_CACHE");
        public final static Property ImageDuration = new Property(49, int.class, "imageDuration", false, "IMAGE_DURATION");
        public final static Property PlayMonitorUrlStr = new Property(50, String.class, "playMonitorUrlStr", false, "PLAY_MONITOR_URL_STR");
        public final static Property FirstMonitorUrlStr = new Property(51, String.class, "firstMonitorUrlStr", false, "FIRST_MONITOR_URL_STR");
        public final static Property MidMonitorUrlStr = new Property(52, String.class, "midMonitorUrlStr", false, "MID_MONITOR_URL_STR");
        public final static Property ThirdMonitorUrlStr = new Property(53, String.class, "thirdMonitorUrlStr", false, "THIRD_MONITOR_URL_STR");
        public final static Property FinishMonitorUrlStr = new Property(54, String.class, "finishMonitorUrlStr", false, "FINISH_MONITOR_URL_STR");
        public final static Property S5MonitorUrlStr = new Property(55, String.class, "s5MonitorUrlStr", false, "S5_MONITOR_URL_STR");
        public final static Property S15MonitorUrlStr = new Property(56, String.class, "s15MonitorUrlStr", false, "S15_MONITOR_URL_STR");
        public final static Property S30MonitorUrlStr = new Property(57, String.class, "s30MonitorUrlStr", false, "S30_MONITOR_URL_STR");
        /**
         * SnMonitorUrlJson is stored as one TEXT value, and nothing in this DAO parses or checks
         * its contents.
         */
        public final static Property SnMonitorUrlJson = new Property(58, String.class, "snMonitorUrlJson", false, "SN_MONITOR_URL_JSON");
        public final static Property ProgressBar = new Property(59, int.class, "progressBar", false, "PROGRESS_BAR");
        public final static Property BgColor = new Property(60, String.class, "bgColor", false, "BG_COLOR");
        public final static Property HideSplashImage = new Property(61, int.class, "hideSplashImage", false, "HIDE_SPLASH_IMAGE");
        public final static Property CorrelatedAd = new Property(62, String.class, "correlatedAd", false, "CORRELATED_AD");
        public final static Property ZoomTime = new Property(63, int.class, "zoomTime", false, "ZOOM_TIME");
        public final static Property MultiClickTypeStr = new Property(64, String.class, "multiClickTypeStr", false, "MULTI_CLICK_TYPE_STR");
        public final static Property CodeSiteUrl = new Property(65, String.class, "codeSiteUrl", false, "CODE_SITE_URL");
        public final static Property ZipLocalPath = new Property(66, String.class, "zipLocalPath", false, "ZIP_LOCAL_PATH");
        public final static Property TabType = new Property(67, int.class, "tabType", false, "TAB_TYPE");
        /**
         * DomainType has the last ordinal, 68, so the table has 69 columns and the highest
         * statement parameter is 69. A new property must take ordinal 69 and be appended at the
         * same position in createTable, both bindValues and both readEntity.
         */
        public final static Property DomainType = new Property(68, int.class, "domainType", false, "DOMAIN_TYPE");
    }

    /**
     * Both arguments go straight to AbstractDao. It keeps the DaoConfig, which holds this table's
     * columns and statements, and the session this DAO belongs to.
     */
    public SplashScreenConfigDao(DaoConfig config, AdDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the prefix turns the call into a no-op on an existing table;
        // when false, creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in Properties ordinal order, as the trailing numbers show. Primitive
        // fields get NOT NULL, strings get nullable TEXT and booleans get INTEGER. COL_ID,
        // declared INTEGER PRIMARY KEY AUTOINCREMENT, becomes the rowid, so inserting NULL into it
        // makes SQLite assign an id larger than any used before in this table.
        db.execSQL("CREATE TABLE " + constraint + "\"SPLASH_SCREEN_CONFIG\" (" +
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
                "\"START_TIME\" INTEGER NOT NULL ," + // 34: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 35: endTime
                "\"MAX\" INTEGER NOT NULL ," + // 36: max
                "\"DISPLAY_COUNT\" INTEGER NOT NULL ," + // 37: displayCount
                "\"IS_VALID\" INTEGER NOT NULL ," + // 38: isValid
                "\"FULL_SCREEN\" INTEGER NOT NULL ," + // 39: fullScreen
                "\"SPLASH_DURATION\" INTEGER NOT NULL ," + // 40: splashDuration
                "\"DISPLAY_TYPE\" INTEGER NOT NULL ," + // 41: displayType
                "\"DISPLAY_PROBABILITY\" REAL NOT NULL ," + // 42: displayProbability
                "\"VIDEO_URL\" TEXT," + // 43: videoUrl
                "\"VIDEO_LOCAL_PATH\" TEXT," + // 44: videoLocalPath
                "\"NO_FLAG\" INTEGER NOT NULL ," + // 45: noFlag
                "\"SCREEN_TYPE\" INTEGER NOT NULL ," + // 46: screenType
                "\"PANORAMA_URL\" TEXT," + // 47: panoramaUrl
                "\"IS_CACHE\" INTEGER NOT NULL ," + // 48: isCache
                "\"IMAGE_DURATION\" INTEGER NOT NULL ," + // 49: imageDuration
                "\"PLAY_MONITOR_URL_STR\" TEXT," + // 50: playMonitorUrlStr
                "\"FIRST_MONITOR_URL_STR\" TEXT," + // 51: firstMonitorUrlStr
                "\"MID_MONITOR_URL_STR\" TEXT," + // 52: midMonitorUrlStr
                "\"THIRD_MONITOR_URL_STR\" TEXT," + // 53: thirdMonitorUrlStr
                "\"FINISH_MONITOR_URL_STR\" TEXT," + // 54: finishMonitorUrlStr
                "\"S5_MONITOR_URL_STR\" TEXT," + // 55: s5MonitorUrlStr
                "\"S15_MONITOR_URL_STR\" TEXT," + // 56: s15MonitorUrlStr
                "\"S30_MONITOR_URL_STR\" TEXT," + // 57: s30MonitorUrlStr
                "\"SN_MONITOR_URL_JSON\" TEXT," + // 58: snMonitorUrlJson
                "\"PROGRESS_BAR\" INTEGER NOT NULL ," + // 59: progressBar
                "\"BG_COLOR\" TEXT," + // 60: bgColor
                "\"HIDE_SPLASH_IMAGE\" INTEGER NOT NULL ," + // 61: hideSplashImage
                "\"CORRELATED_AD\" TEXT," + // 62: correlatedAd
                "\"ZOOM_TIME\" INTEGER NOT NULL ," + // 63: zoomTime
                "\"MULTI_CLICK_TYPE_STR\" TEXT," + // 64: multiClickTypeStr
                "\"CODE_SITE_URL\" TEXT," + // 65: codeSiteUrl
                "\"ZIP_LOCAL_PATH\" TEXT," + // 66: zipLocalPath
                "\"TAB_TYPE\" INTEGER NOT NULL ," + // 67: tabType
                "\"DOMAIN_TYPE\" INTEGER NOT NULL );"); // 68: domainType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true, the call
        // does nothing. When the table exists, every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPLASH_SCREEN_CONFIG\"";
        // The statement has no parameters, so it runs directly through execSQL rather than through
        // a bound statement.
        db.execSQL(sql);
    }

    /**
     * Writes each field of the entity into the 69 positional parameters of an insert or update
     * statement whose columns follow the Properties order. The parameter index is always ordinal
     * plus one because SQLite numbers parameters from 1; for example, adMessage at ordinal 9 goes
     * to parameter 10.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, SplashScreenConfig entity) {
        // Every parameter is reset to NULL first, because nullable fields are bound only when
        // non-null. Without this, a reused statement would keep an earlier entity's value: writing
        // an entity with eid "a" and then one with a null eid would store "a" for both.
        stmt.clearBindings();
 
        // colId is bound only when set. For a new entity, parameter 1 stays NULL so SQLite picks
        // the key, which updateKeyAfterInsert then copies back.
        Long colId = entity.getColId();
        if (colId != null) {
            stmt.bindLong(1, colId);
        }
        // aid is a primitive, so it is always bound and can never violate its NOT NULL column.
        stmt.bindLong(2, entity.getAid());
 
        // Each nullable String is bound only when non-null. A null leaves the parameter NULL and
        // reads back as null, while an empty string is bound as empty TEXT and reads back as an
        // empty string, not null.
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
        // int fields are widened to long by bindLong because integer parameters are bound as
        // 64-bit values; an int of -1 is stored as -1.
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
        // type is an int and always bound, unlike the nullable strings on either side of it.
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
        // Booleans become 1L for true and 0L for false, matching the getShort(...) != 0 decoding
        // in readEntity.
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
        // startTime and endTime come from long getters and are bound without narrowing.
        stmt.bindLong(35, entity.getStartTime());
        stmt.bindLong(36, entity.getEndTime());
        stmt.bindLong(37, entity.getMax());
        stmt.bindLong(38, entity.getDisplayCount());
        stmt.bindLong(39, entity.getIsValid());
        stmt.bindLong(40, entity.getFullScreen());
        stmt.bindLong(41, entity.getSplashDuration());
        stmt.bindLong(42, entity.getDisplayType());
        // The only double field goes through bindDouble into the REAL column; a probability of
        // 0.25 is stored as 0.25.
        stmt.bindDouble(43, entity.getDisplayProbability());
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(44, videoUrl);
        }
 
        String videoLocalPath = entity.getVideoLocalPath();
        if (videoLocalPath != null) {
            stmt.bindString(45, videoLocalPath);
        }
        stmt.bindLong(46, entity.getNoFlag());
        stmt.bindLong(47, entity.getScreenType());
 
        String panoramaUrl = entity.getPanoramaUrl();
        if (panoramaUrl != null) {
            stmt.bindString(48, panoramaUrl);
        }
        // isCache is encoded like specialFreqCtrl, here at parameter 49 for ordinal 48.
        stmt.bindLong(49, entity.getIsCache() ? 1L: 0L);
        stmt.bindLong(50, entity.getImageDuration());
 
        String playMonitorUrlStr = entity.getPlayMonitorUrlStr();
        if (playMonitorUrlStr != null) {
            stmt.bindString(51, playMonitorUrlStr);
        }
 
        String firstMonitorUrlStr = entity.getFirstMonitorUrlStr();
        if (firstMonitorUrlStr != null) {
            stmt.bindString(52, firstMonitorUrlStr);
        }
 
        String midMonitorUrlStr = entity.getMidMonitorUrlStr();
        if (midMonitorUrlStr != null) {
            stmt.bindString(53, midMonitorUrlStr);
        }
 
        String thirdMonitorUrlStr = entity.getThirdMonitorUrlStr();
        if (thirdMonitorUrlStr != null) {
            stmt.bindString(54, thirdMonitorUrlStr);
        }
 
        String finishMonitorUrlStr = entity.getFinishMonitorUrlStr();
        if (finishMonitorUrlStr != null) {
            stmt.bindString(55, finishMonitorUrlStr);
        }
 
        String s5MonitorUrlStr = entity.getS5MonitorUrlStr();
        if (s5MonitorUrlStr != null) {
            stmt.bindString(56, s5MonitorUrlStr);
        }
 
        String s15MonitorUrlStr = entity.getS15MonitorUrlStr();
        if (s15MonitorUrlStr != null) {
            stmt.bindString(57, s15MonitorUrlStr);
        }
 
        String s30MonitorUrlStr = entity.getS30MonitorUrlStr();
        if (s30MonitorUrlStr != null) {
            stmt.bindString(58, s30MonitorUrlStr);
        }
 
        String snMonitorUrlJson = entity.getSnMonitorUrlJson();
        if (snMonitorUrlJson != null) {
            stmt.bindString(59, snMonitorUrlJson);
        }
        stmt.bindLong(60, entity.getProgressBar());
 
        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(61, bgColor);
        }
        stmt.bindLong(62, entity.getHideSplashImage());
 
        String correlatedAd = entity.getCorrelatedAd();
        if (correlatedAd != null) {
            stmt.bindString(63, correlatedAd);
        }
        stmt.bindLong(64, entity.getZoomTime());
 
        String multiClickTypeStr = entity.getMultiClickTypeStr();
        if (multiClickTypeStr != null) {
            stmt.bindString(65, multiClickTypeStr);
        }
 
        String codeSiteUrl = entity.getCodeSiteUrl();
        if (codeSiteUrl != null) {
            stmt.bindString(66, codeSiteUrl);
        }
 
        String zipLocalPath = entity.getZipLocalPath();
        if (zipLocalPath != null) {
            stmt.bindString(67, zipLocalPath);
        }
        stmt.bindLong(68, entity.getTabType());
        // Parameter 69 is the last one and holds DomainType, ordinal 68; a statement with fewer
        // placeholders would reject this index.
        stmt.bindLong(69, entity.getDomainType());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, but for a plain Android
     * SQLiteStatement. Any change to an index, to the order or to null handling must be made in
     * both methods, or rows written through the two paths would differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, SplashScreenConfig entity) {
        // As in the other overload, clearing first keeps null fields from inheriting values bound
        // for an earlier entity.
        stmt.clearBindings();
 
        // A null colId leaves parameter 1 NULL so the database assigns the key on insert.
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
        // int fields are widened to 64-bit longs here exactly as in the first overload.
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
        // true becomes 1L and false becomes 0L at parameter 30, the SPECIAL_FREQ_CTRL column.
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
        stmt.bindLong(35, entity.getStartTime());
        stmt.bindLong(36, entity.getEndTime());
        stmt.bindLong(37, entity.getMax());
        stmt.bindLong(38, entity.getDisplayCount());
        stmt.bindLong(39, entity.getIsValid());
        stmt.bindLong(40, entity.getFullScreen());
        stmt.bindLong(41, entity.getSplashDuration());
        stmt.bindLong(42, entity.getDisplayType());
        // displayProbability is bound as a double at parameter 43, ordinal 42.
        stmt.bindDouble(43, entity.getDisplayProbability());
 
        String videoUrl = entity.getVideoUrl();
        if (videoUrl != null) {
            stmt.bindString(44, videoUrl);
        }
 
        String videoLocalPath = entity.getVideoLocalPath();
        if (videoLocalPath != null) {
            stmt.bindString(45, videoLocalPath);
        }
        stmt.bindLong(46, entity.getNoFlag());
        stmt.bindLong(47, entity.getScreenType());
 
        String panoramaUrl = entity.getPanoramaUrl();
        if (panoramaUrl != null) {
            stmt.bindString(48, panoramaUrl);
        }
        // isCache gets the same 0/1 encoding at parameter 49.
        stmt.bindLong(49, entity.getIsCache() ? 1L: 0L);
        stmt.bindLong(50, entity.getImageDuration());
 
        String playMonitorUrlStr = entity.getPlayMonitorUrlStr();
        if (playMonitorUrlStr != null) {
            stmt.bindString(51, playMonitorUrlStr);
        }
 
        String firstMonitorUrlStr = entity.getFirstMonitorUrlStr();
        if (firstMonitorUrlStr != null) {
            stmt.bindString(52, firstMonitorUrlStr);
        }
 
        String midMonitorUrlStr = entity.getMidMonitorUrlStr();
        if (midMonitorUrlStr != null) {
            stmt.bindString(53, midMonitorUrlStr);
        }
 
        String thirdMonitorUrlStr = entity.getThirdMonitorUrlStr();
        if (thirdMonitorUrlStr != null) {
            stmt.bindString(54, thirdMonitorUrlStr);
        }
 
        String finishMonitorUrlStr = entity.getFinishMonitorUrlStr();
        if (finishMonitorUrlStr != null) {
            stmt.bindString(55, finishMonitorUrlStr);
        }
 
        String s5MonitorUrlStr = entity.getS5MonitorUrlStr();
        if (s5MonitorUrlStr != null) {
            stmt.bindString(56, s5MonitorUrlStr);
        }
 
        String s15MonitorUrlStr = entity.getS15MonitorUrlStr();
        if (s15MonitorUrlStr != null) {
            stmt.bindString(57, s15MonitorUrlStr);
        }
 
        String s30MonitorUrlStr = entity.getS30MonitorUrlStr();
        if (s30MonitorUrlStr != null) {
            stmt.bindString(58, s30MonitorUrlStr);
        }
 
        String snMonitorUrlJson = entity.getSnMonitorUrlJson();
        if (snMonitorUrlJson != null) {
            stmt.bindString(59, snMonitorUrlJson);
        }
        stmt.bindLong(60, entity.getProgressBar());
 
        String bgColor = entity.getBgColor();
        if (bgColor != null) {
            stmt.bindString(61, bgColor);
        }
        stmt.bindLong(62, entity.getHideSplashImage());
 
        String correlatedAd = entity.getCorrelatedAd();
        if (correlatedAd != null) {
            stmt.bindString(63, correlatedAd);
        }
        stmt.bindLong(64, entity.getZoomTime());
 
        String multiClickTypeStr = entity.getMultiClickTypeStr();
        if (multiClickTypeStr != null) {
            stmt.bindString(65, multiClickTypeStr);
        }
 
        String codeSiteUrl = entity.getCodeSiteUrl();
        if (codeSiteUrl != null) {
            stmt.bindString(66, codeSiteUrl);
        }
 
        String zipLocalPath = entity.getZipLocalPath();
        if (zipLocalPath != null) {
            stmt.bindString(67, zipLocalPath);
        }
        stmt.bindLong(68, entity.getTabType());
        // The final binding is parameter 69 for DomainType; both overloads must end on this same
        // index.
        stmt.bindLong(69, entity.getDomainType());
    }

    /**
     * Reads only the key column at the given offset, so a row can be identified without building
     * the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column is returned as null instead of being read as a number, which keeps "no
        // key" distinct from a key of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the current cursor row, reading column offset plus ordinal for each
     * field. A nonzero offset allows other columns to come first in the row: with offset 10, colId
     * comes from column 10 and domainType from column 78.
     */
    @Override
    public SplashScreenConfig readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which has to match the Properties
        // ordinals. Nullable columns are checked with isNull before reading, NOT NULL numeric
        // columns are read directly, and the two boolean columns are read as shorts and treated as
        // true when nonzero, so a stored 2 would also give true.
        SplashScreenConfig entity = new SplashScreenConfig(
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
            cursor.getLong(offset + 34), // startTime
            cursor.getLong(offset + 35), // endTime
            cursor.getInt(offset + 36), // max
            cursor.getInt(offset + 37), // displayCount
            cursor.getInt(offset + 38), // isValid
            cursor.getInt(offset + 39), // fullScreen
            cursor.getInt(offset + 40), // splashDuration
            cursor.getInt(offset + 41), // displayType
            cursor.getDouble(offset + 42), // displayProbability
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // videoUrl
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // videoLocalPath
            cursor.getInt(offset + 45), // noFlag
            cursor.getInt(offset + 46), // screenType
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // panoramaUrl
            cursor.getShort(offset + 48) != 0, // isCache
            cursor.getInt(offset + 49), // imageDuration
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // playMonitorUrlStr
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // firstMonitorUrlStr
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // midMonitorUrlStr
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // thirdMonitorUrlStr
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // finishMonitorUrlStr
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // s5MonitorUrlStr
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // s15MonitorUrlStr
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // s30MonitorUrlStr
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // snMonitorUrlJson
            cursor.getInt(offset + 59), // progressBar
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // bgColor
            cursor.getInt(offset + 61), // hideSplashImage
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // correlatedAd
            cursor.getInt(offset + 63), // zoomTime
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // multiClickTypeStr
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // codeSiteUrl
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66), // zipLocalPath
            cursor.getInt(offset + 67), // tabType
            cursor.getInt(offset + 68) // domainType
        );
        // Each call returns a new object built only from this row.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset instead of creating a
     * new one; the column mapping is the same as in the constructor-based readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, SplashScreenConfig entity, int offset) {
        // colId is overwritten too, so afterwards the entity carries the key of the row just read,
        // or null if that column is NULL.
        entity.setColId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Numeric NOT NULL columns go straight to the setters with no null check.
        entity.setAid(cursor.getLong(offset + 1));
        entity.setEid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdsFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEx(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClickMonitorUrlsStr(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setViewMonitorUrlsStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDspName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAdMessage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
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
        // Decodes the 0/1 integer written by bindValues; any nonzero value reads as true.
        entity.setSpecialFreqCtrl(cursor.getShort(offset + 29) != 0);
        entity.setRemainingViewNum(cursor.getInt(offset + 30));
        entity.setAction(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setActionParams(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setDisplayPosition(cursor.getInt(offset + 33));
        // startTime and endTime are read with getLong, matching the long values bindValues wrote.
        entity.setStartTime(cursor.getLong(offset + 34));
        entity.setEndTime(cursor.getLong(offset + 35));
        entity.setMax(cursor.getInt(offset + 36));
        entity.setDisplayCount(cursor.getInt(offset + 37));
        entity.setIsValid(cursor.getInt(offset + 38));
        entity.setFullScreen(cursor.getInt(offset + 39));
        entity.setSplashDuration(cursor.getInt(offset + 40));
        entity.setDisplayType(cursor.getInt(offset + 41));
        // The REAL column is read back as a double.
        entity.setDisplayProbability(cursor.getDouble(offset + 42));
        entity.setVideoUrl(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setVideoLocalPath(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setNoFlag(cursor.getInt(offset + 45));
        entity.setScreenType(cursor.getInt(offset + 46));
        entity.setPanoramaUrl(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // isCache is decoded from its 0/1 integer the same way as specialFreqCtrl.
        entity.setIsCache(cursor.getShort(offset + 48) != 0);
        entity.setImageDuration(cursor.getInt(offset + 49));
        entity.setPlayMonitorUrlStr(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setFirstMonitorUrlStr(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setMidMonitorUrlStr(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setThirdMonitorUrlStr(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setFinishMonitorUrlStr(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setS5MonitorUrlStr(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setS15MonitorUrlStr(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setS30MonitorUrlStr(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setSnMonitorUrlJson(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setProgressBar(cursor.getInt(offset + 59));
        entity.setBgColor(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setHideSplashImage(cursor.getInt(offset + 61));
        entity.setCorrelatedAd(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setZoomTime(cursor.getInt(offset + 63));
        entity.setMultiClickTypeStr(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setCodeSiteUrl(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setZipLocalPath(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
        entity.setTabType(cursor.getInt(offset + 67));
        // This is the last column, at offset plus 68. Adding a column means adding a matching
        // setter call here as well as an argument in the constructor call above.
        entity.setDomainType(cursor.getInt(offset + 68));
     }
    
    /**
     * After an insert, stores the row id returned by the database into colId and returns it as the
     * key. Because COL_ID is an INTEGER PRIMARY KEY it is the rowid itself, so an insert that
     * returns 42 leaves colId at 42.
     */
    @Override
    public final Long updateKeyAfterInsert(SplashScreenConfig entity, long rowId) {
        entity.setColId(rowId);
        // The same number is returned boxed as Long, the key type of this DAO.
        return rowId;
    }
    
    /**
     * Returns colId, or null when the entity itself is null, so a null argument yields no key
     * instead of an exception.
     */
    @Override
    public Long getKey(SplashScreenConfig entity) {
        if(entity != null) {
            return entity.getColId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether colId is set: a new entity returns false before insert and true once
     * updateKeyAfterInsert has run. A colId of 0 counts as a key.
     */
    @Override
    public boolean hasKey(SplashScreenConfig entity) {
        return entity.getColId() != null;
    }

    /**
     * Always returns true, so AbstractDao treats SplashScreenConfig as mutable; the setter-based
     * readEntity relies on entities being changeable in place.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
