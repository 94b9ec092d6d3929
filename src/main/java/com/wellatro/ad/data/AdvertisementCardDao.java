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
 * DAO for table "ADVERTISEMENT_CARD": feed, buoy and floating ads kept between launches and the
 * state of their app downloads (AdvertisementCardStore, AdvertisementCardRepository). Same
 * columns as the first 58 of JiLiAdCardDao.
 */
public class AdvertisementCardDao extends AbstractDao<AdvertisementCard, Long> {

    public static final String TABLENAME = "ADVERTISEMENT_CARD";

    /**
     * Properties of entity AdvertisementCard, in column order.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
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
        public final static Property SpecialFreqCtrl = new Property(29, boolean.class, "specialFreqCtrl", false, "SPECIAL_FREQ_CTRL");
        public final static Property RemainingViewNum = new Property(30, int.class, "remainingViewNum", false, "REMAINING_VIEW_NUM");
        public final static Property Action = new Property(31, String.class, "action", false, "ACTION");
        public final static Property ActionParams = new Property(32, String.class, "actionParams", false, "ACTION_PARAMS");
        public final static Property DisplayPosition = new Property(33, int.class, "displayPosition", false, "DISPLAY_POSITION");
        public final static Property Net = new Property(34, String.class, "net", false, "NET");
        public final static Property Event = new Property(35, String.class, "event", false, "EVENT");
        public final static Property Time = new Property(36, long.class, "time", false, "TIME");
        public final static Property Source = new Property(37, String.class, "source", false, "SOURCE");
        public final static Property PackageName = new Property(38, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property DownloadId = new Property(39, long.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property NewDownloadId = new Property(40, String.class, "newDownloadId", false, "NEW_DOWNLOAD_ID");
        public final static Property ExpireTime = new Property(41, long.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property StartTime = new Property(42, long.class, "startTime", false, "START_TIME");
        public final static Property StartAppStore = new Property(43, int.class, "startAppStore", false, "START_APP_STORE");
        public final static Property Position = new Property(44, int.class, "position", false, "POSITION");
        public final static Property DownloadStatus = new Property(45, int.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        public final static Property DownloadProgress = new Property(46, int.class, "downloadProgress", false, "DOWNLOAD_PROGRESS");
        public final static Property DownloadFinishTime = new Property(47, long.class, "downloadFinishTime", false, "DOWNLOAD_FINISH_TIME");
        public final static Property StdMonitorUrlStr = new Property(48, String.class, "stdMonitorUrlStr", false, "STD_MONITOR_URL_STR");
        public final static Property FidMonitorUrlStr = new Property(49, String.class, "fidMonitorUrlStr", false, "FID_MONITOR_URL_STR");
        public final static Property StiMonitorUrlStr = new Property(50, String.class, "stiMonitorUrlStr", false, "STI_MONITOR_URL_STR");
        public final static Property FiiMonitorUrlStr = new Property(51, String.class, "fiiMonitorUrlStr", false, "FII_MONITOR_URL_STR");
        public final static Property SnMonitorUrlJson = new Property(52, String.class, "snMonitorUrlJson", false, "SN_MONITOR_URL_JSON");
        public final static Property ApkChannel = new Property(53, String.class, "apkChannel", false, "APK_CHANNEL");
        public final static Property AppRef = new Property(54, String.class, "appRef", false, "APP_REF");
        public final static Property AppClientId = new Property(55, String.class, "appClientId", false, "APP_CLIENT_ID");
        public final static Property AppSignature = new Property(56, String.class, "appSignature", false, "APP_SIGNATURE");
        public final static Property Nonce = new Property(57, String.class, "nonce", false, "NONCE");
    }

    public AdvertisementCardDao(DaoConfig config, AdDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISEMENT_CARD\" (" +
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
                "\"NET\" TEXT," + // 34: net
                "\"EVENT\" TEXT," + // 35: event
                "\"TIME\" INTEGER NOT NULL ," + // 36: time
                "\"SOURCE\" TEXT," + // 37: source
                "\"PACKAGE_NAME\" TEXT," + // 38: packageName
                "\"DOWNLOAD_ID\" INTEGER NOT NULL ," + // 39: downloadId
                "\"NEW_DOWNLOAD_ID\" TEXT," + // 40: newDownloadId
                "\"EXPIRE_TIME\" INTEGER NOT NULL ," + // 41: expireTime
                "\"START_TIME\" INTEGER NOT NULL ," + // 42: startTime
                "\"START_APP_STORE\" INTEGER NOT NULL ," + // 43: startAppStore
                "\"POSITION\" INTEGER NOT NULL ," + // 44: position
                "\"DOWNLOAD_STATUS\" INTEGER NOT NULL ," + // 45: downloadStatus
                "\"DOWNLOAD_PROGRESS\" INTEGER NOT NULL ," + // 46: downloadProgress
                "\"DOWNLOAD_FINISH_TIME\" INTEGER NOT NULL ," + // 47: downloadFinishTime
                "\"STD_MONITOR_URL_STR\" TEXT," + // 48: stdMonitorUrlStr
                "\"FID_MONITOR_URL_STR\" TEXT," + // 49: fidMonitorUrlStr
                "\"STI_MONITOR_URL_STR\" TEXT," + // 50: stiMonitorUrlStr
                "\"FII_MONITOR_URL_STR\" TEXT," + // 51: fiiMonitorUrlStr
                "\"SN_MONITOR_URL_JSON\" TEXT," + // 52: snMonitorUrlJson
                "\"APK_CHANNEL\" TEXT," + // 53: apkChannel
                "\"APP_REF\" TEXT," + // 54: appRef
                "\"APP_CLIENT_ID\" TEXT," + // 55: appClientId
                "\"APP_SIGNATURE\" TEXT," + // 56: appSignature
                "\"NONCE\" TEXT);"); // 57: nonce
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISEMENT_CARD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdvertisementCard entity) {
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
        stmt.bindLong(30, entity.getSpecialFreqCtrl() ? 1L : 0L);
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
        String net = entity.getNet();
        if (net != null) {
            stmt.bindString(35, net);
        }
        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(36, event);
        }
        stmt.bindLong(37, entity.getTime());
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(38, source);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(39, packageName);
        }
        stmt.bindLong(40, entity.getDownloadId());
        String newDownloadId = entity.getNewDownloadId();
        if (newDownloadId != null) {
            stmt.bindString(41, newDownloadId);
        }
        stmt.bindLong(42, entity.getExpireTime());
        stmt.bindLong(43, entity.getStartTime());
        stmt.bindLong(44, entity.getStartAppStore());
        stmt.bindLong(45, entity.getPosition());
        stmt.bindLong(46, entity.getDownloadStatus());
        stmt.bindLong(47, entity.getDownloadProgress());
        stmt.bindLong(48, entity.getDownloadFinishTime());
        String stdMonitorUrlStr = entity.getStdMonitorUrlStr();
        if (stdMonitorUrlStr != null) {
            stmt.bindString(49, stdMonitorUrlStr);
        }
        String fidMonitorUrlStr = entity.getFidMonitorUrlStr();
        if (fidMonitorUrlStr != null) {
            stmt.bindString(50, fidMonitorUrlStr);
        }
        String stiMonitorUrlStr = entity.getStiMonitorUrlStr();
        if (stiMonitorUrlStr != null) {
            stmt.bindString(51, stiMonitorUrlStr);
        }
        String fiiMonitorUrlStr = entity.getFiiMonitorUrlStr();
        if (fiiMonitorUrlStr != null) {
            stmt.bindString(52, fiiMonitorUrlStr);
        }
        String snMonitorUrlJson = entity.getSnMonitorUrlJson();
        if (snMonitorUrlJson != null) {
            stmt.bindString(53, snMonitorUrlJson);
        }
        String apkChannel = entity.getApkChannel();
        if (apkChannel != null) {
            stmt.bindString(54, apkChannel);
        }
        String appRef = entity.getAppRef();
        if (appRef != null) {
            stmt.bindString(55, appRef);
        }
        String appClientId = entity.getAppClientId();
        if (appClientId != null) {
            stmt.bindString(56, appClientId);
        }
        String appSignature = entity.getAppSignature();
        if (appSignature != null) {
            stmt.bindString(57, appSignature);
        }
        String nonce = entity.getNonce();
        if (nonce != null) {
            stmt.bindString(58, nonce);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AdvertisementCard entity) {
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
        stmt.bindLong(30, entity.getSpecialFreqCtrl() ? 1L : 0L);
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
        String net = entity.getNet();
        if (net != null) {
            stmt.bindString(35, net);
        }
        String event = entity.getEvent();
        if (event != null) {
            stmt.bindString(36, event);
        }
        stmt.bindLong(37, entity.getTime());
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(38, source);
        }
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(39, packageName);
        }
        stmt.bindLong(40, entity.getDownloadId());
        String newDownloadId = entity.getNewDownloadId();
        if (newDownloadId != null) {
            stmt.bindString(41, newDownloadId);
        }
        stmt.bindLong(42, entity.getExpireTime());
        stmt.bindLong(43, entity.getStartTime());
        stmt.bindLong(44, entity.getStartAppStore());
        stmt.bindLong(45, entity.getPosition());
        stmt.bindLong(46, entity.getDownloadStatus());
        stmt.bindLong(47, entity.getDownloadProgress());
        stmt.bindLong(48, entity.getDownloadFinishTime());
        String stdMonitorUrlStr = entity.getStdMonitorUrlStr();
        if (stdMonitorUrlStr != null) {
            stmt.bindString(49, stdMonitorUrlStr);
        }
        String fidMonitorUrlStr = entity.getFidMonitorUrlStr();
        if (fidMonitorUrlStr != null) {
            stmt.bindString(50, fidMonitorUrlStr);
        }
        String stiMonitorUrlStr = entity.getStiMonitorUrlStr();
        if (stiMonitorUrlStr != null) {
            stmt.bindString(51, stiMonitorUrlStr);
        }
        String fiiMonitorUrlStr = entity.getFiiMonitorUrlStr();
        if (fiiMonitorUrlStr != null) {
            stmt.bindString(52, fiiMonitorUrlStr);
        }
        String snMonitorUrlJson = entity.getSnMonitorUrlJson();
        if (snMonitorUrlJson != null) {
            stmt.bindString(53, snMonitorUrlJson);
        }
        String apkChannel = entity.getApkChannel();
        if (apkChannel != null) {
            stmt.bindString(54, apkChannel);
        }
        String appRef = entity.getAppRef();
        if (appRef != null) {
            stmt.bindString(55, appRef);
        }
        String appClientId = entity.getAppClientId();
        if (appClientId != null) {
            stmt.bindString(56, appClientId);
        }
        String appSignature = entity.getAppSignature();
        if (appSignature != null) {
            stmt.bindString(57, appSignature);
        }
        String nonce = entity.getNonce();
        if (nonce != null) {
            stmt.bindString(58, nonce);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdvertisementCard readEntity(Cursor cursor, int offset) {
        AdvertisementCard entity = new AdvertisementCard();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdvertisementCard entity, int offset) {
        entity.setColId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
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
        entity.setSpecialFreqCtrl(cursor.getShort(offset + 29) != 0);
        entity.setRemainingViewNum(cursor.getInt(offset + 30));
        entity.setAction(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setActionParams(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setDisplayPosition(cursor.getInt(offset + 33));
        entity.setNet(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setEvent(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setTime(cursor.getLong(offset + 36));
        entity.setSource(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setPackageName(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setDownloadId(cursor.getLong(offset + 39));
        entity.setNewDownloadId(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setExpireTime(cursor.getLong(offset + 41));
        entity.setStartTime(cursor.getLong(offset + 42));
        entity.setStartAppStore(cursor.getInt(offset + 43));
        entity.setPosition(cursor.getInt(offset + 44));
        entity.setDownloadStatus(cursor.getInt(offset + 45));
        entity.setDownloadProgress(cursor.getInt(offset + 46));
        entity.setDownloadFinishTime(cursor.getLong(offset + 47));
        entity.setStdMonitorUrlStr(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setFidMonitorUrlStr(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setStiMonitorUrlStr(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setFiiMonitorUrlStr(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setSnMonitorUrlJson(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        entity.setApkChannel(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setAppRef(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setAppClientId(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setAppSignature(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setNonce(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdvertisementCard entity, long rowId) {
        entity.setColId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdvertisementCard entity) {
        if (entity != null) {
            return entity.getColId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdvertisementCard entity) {
        return entity.getColId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
