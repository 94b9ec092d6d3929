/*
 * Holds the shared constants: paths and file names on external storage, Bundle key strings,
 * numeric code groups, SQLite table and column names with the create, drop, index, delete and
 * alter statements built from them, package names, intent actions, permission strings and
 * millisecond durations. The external paths are computed once, when the class is first loaded,
 * from Environment.getExternalStorageDirectory. Most of the rest are literals, arithmetic, or
 * concatenations of other constants here.
 */
package com.nearme.mcs.util;

import android.os.Environment;

import java.io.File;

/**
 * Mcs总常量类 - 命名空间: MCS.
 */
public abstract class McsConstants {
    /**
     * 程序内部配置key的存放目录名称
     */
    public static final String MCS_DIR_NAME = "mcs";
    /**
     * Built at class load, not at compile time, so the value reflects the storage root at that
     * moment. The leading dot makes a hidden directory by Unix naming convention, for example
     * "<root>/.mcs".
     */
    public static final String EXTERNAL_MCS_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + ".mcs";
    /**
     * Uses MCS_DIR_NAME without a dot, giving a visible "<root>/mcs" directory, separate from the
     * dotted one.
     */
    public static final String EXTERNAL_MCS_DIR_PLAIN = Environment.getExternalStorageDirectory().getPath() + File.separator + MCS_DIR_NAME;
    /**
     * Evaluates to the same string as EXTERNAL_MCS_DIR, so paths built from either land in one
     * directory.
     */
    public static final String EXTERNAL_MCS_HIDDEN_DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + ".mcs";

    /**
     * 文件后缀
     */
    public static final String MCS_SUFFIX = ".mcs";
    /**
     * Every config file name below is MCS_DIR_NAME, an underscore part and this suffix.
     */
    public static final String INI_SUFFIX = ".ini";

    /**
     * 程序内部保存配置数据的结构化文件名
     */
    public static final String MCS_DATA_FILE_NAME = "mcs.dat";

    /**
     * 程序内部配置的key文件名称
     */
    public static final String STRATEGY_FILE_NAME = MCS_DIR_NAME + "_strategy" + INI_SUFFIX;
    /**
     * Evaluates to "mcs_switch.ini". The names below follow the same pattern: "mcs_common.ini",
     * "mcs_msg.ini" and "mcs_config.ini".
     */
    public static final String SWITCH_FILE_NAME = MCS_DIR_NAME + "_switch" + INI_SUFFIX;
    public static final String COMMON_FILE_NAME = MCS_DIR_NAME + "_common" + INI_SUFFIX;
    public static final String MSG_FILE_NAME = MCS_DIR_NAME + "_msg" + INI_SUFFIX;
    public static final String CONFIG_FILE_NAME = MCS_DIR_NAME + "_config" + INI_SUFFIX;

    /**
     * 程序内部配置的key文件路径
     */
    public static final String SWITCH_FILE_PATH = EXTERNAL_MCS_DIR + File.separator + SWITCH_FILE_NAME;
    /**
     * Each path joins the dotted external directory and a file name, for example
     * "<root>/.mcs/mcs_common.ini". Because EXTERNAL_MCS_DIR is computed at runtime, these are
     * runtime values too.
     */
    public static final String COMMON_FILE_PATH = EXTERNAL_MCS_DIR + File.separator + COMMON_FILE_NAME;
    public static final String MSG_FILE_PATH = EXTERNAL_MCS_DIR + File.separator + MSG_FILE_NAME;
    public static final String STRATEGY_FILE_PATH = EXTERNAL_MCS_DIR + File.separator + STRATEGY_FILE_NAME;
    public static final String CONFIG_FILE_PATH = EXTERNAL_MCS_DIR + File.separator + CONFIG_FILE_NAME;

    /**
     * 外置存储中保存的第三方SDK的注册信息文件路径变量
     */
    public static final String REGISTRY_FILE_NAME = MCS_DIR_NAME + "_registry" + INI_SUFFIX;
    /**
     * Holds the same text as REGISTRY_FILE_NAME, so the two registry paths below differ only in
     * their directory.
     */
    public static final String REGISTRY_FILE_NAME_COPY = MCS_DIR_NAME + "_registry" + INI_SUFFIX;
    /**
     * Resolves to "<root>/mcs/mcs_registry.ini" in the visible directory.
     */
    public static final String REGISTRY_FILE_PATH = EXTERNAL_MCS_DIR_PLAIN + File.separator + REGISTRY_FILE_NAME;
    /**
     * Resolves to "<root>/.mcs/mcs_registry.ini" in the hidden directory.
     */
    public static final String REGISTRY_FILE_PATH_HIDDEN = EXTERNAL_MCS_HIDDEN_DIR + File.separator + REGISTRY_FILE_NAME_COPY;

    /**
     * 外置存储中保存的SDK版本号信息文件路径变量
     */
    public static final String SDK_VERSION_FILE_NAME = MCS_DIR_NAME + "_sdk_version" + INI_SUFFIX;
    /**
     * Resolves to "<root>/.mcs/mcs_sdk_version.ini", next to the config files.
     */
    public static final String SDK_VERSION_FILE_PATH = EXTERNAL_MCS_HIDDEN_DIR + File.separator + SDK_VERSION_FILE_NAME;
    /**
     * Lookups by key are exact, case-sensitive string matches, so the writer and the reader must
     * use this same constant.
     */
    public static final String SDK_VERSION_KEY = "MCS_SDK_VERSION";

    /**
     * important bundle keys
     */
    public static final String OP_TYPE_KEY = "opType";
    /**
     * Bundle lookups compare key strings exactly, so any change here has to match on both sides of
     * every Bundle or Intent that carries the key.
     */
    public static final String REQ_CODE_KEY = "reqCode";
    public static final String DELAY_TIME_KEY = "delayTime";
    public static final String MESSAGE_ENTITY_KEY = "messageEntity";
    public static final String MESSAGE_KEY = "message";
    public static final String MSG_ID_KEY = "msgId";
    public static final String MSG_STATUS_KEY = "msgStatus";
    public static final String GLOBAL_IDS_EXTRA = "globalIds";
    public static final String HOLIDAY_ENTITY_KEY = "holidayEntity";
    public static final String IS_REBOOT_KEY = "isReboot";
    public static final String REMOTE_PKG_NAME_EXTRA = "remotePkgName";
    public static final String MSG_DISPATCH_FORCE_KEY = "msg_dispatch_is_force";
    public static final String SERVICE_OP_TYPE_KEY = "MCSServiceOpType";

    /**
     * Each OP_CODE_n holds the value n. The groups below follow the same pattern, so codes from
     * different groups share values and are told apart only by where they are used.
     */
    public static final int OP_CODE_0 = 0;
    public static final int OP_CODE_1 = 1;
    public static final int OP_CODE_2 = 2;
    public static final int OP_CODE_3 = 3;
    public static final int OP_CODE_4 = 4;
    public static final int OP_CODE_5 = 5;
    public static final int OP_CODE_6 = 6;

    /**
     * MSG_CODE_0 to MSG_CODE_9 cover the values 0 to 9.
     */
    public static final int MSG_CODE_0 = 0;
    public static final int MSG_CODE_1 = 1;
    public static final int MSG_CODE_2 = 2;
    public static final int MSG_CODE_3 = 3;
    public static final int MSG_CODE_4 = 4;
    public static final int MSG_CODE_5 = 5;
    public static final int MSG_CODE_6 = 6;
    public static final int MSG_CODE_7 = 7;
    public static final int MSG_CODE_8 = 8;
    public static final int MSG_CODE_9 = 9;

    /**
     * ACTION_CODE_0 to ACTION_CODE_6 cover the values 0 to 6.
     */
    public static final int ACTION_CODE_0 = 0;
    public static final int ACTION_CODE_1 = 1;
    public static final int ACTION_CODE_2 = 2;
    public static final int ACTION_CODE_3 = 3;
    public static final int ACTION_CODE_4 = 4;
    public static final int ACTION_CODE_5 = 5;
    public static final int ACTION_CODE_6 = 6;

    /**
     * Each of these three pairs holds only 0 and 1.
     */
    public static final int DELIVERY_CODE_0 = 0;
    public static final int DELIVERY_CODE_1 = 1;
    public static final int DISPLAY_CODE_0 = 0;
    public static final int DISPLAY_CODE_1 = 1;
    public static final int SWITCH_CODE_0 = 0;
    public static final int SWITCH_CODE_1 = 1;

    /**
     * Holds only 0 and 1, like the pairs above.
     */
    public static final int FLAG_CODE_0 = 0;
    public static final int FLAG_CODE_1 = 1;

    /**
     * EXP_CODE_1 to EXP_CODE_32 cover the values 1 to 32. The value 2 matches the code
     * CrashReportTask passes to insertOrUpdateExpLog for a null throwable.
     */
    public static final int EXP_CODE_1 = 1;
    public static final int EXP_CODE_2 = 2;
    public static final int EXP_CODE_3 = 3;
    public static final int EXP_CODE_4 = 4;
    public static final int EXP_CODE_5 = 5;
    public static final int EXP_CODE_6 = 6;
    public static final int EXP_CODE_7 = 7;
    public static final int EXP_CODE_8 = 8;
    public static final int EXP_CODE_9 = 9;
    public static final int EXP_CODE_10 = 10;
    public static final int EXP_CODE_11 = 11;
    public static final int EXP_CODE_12 = 12;
    public static final int EXP_CODE_13 = 13;
    public static final int EXP_CODE_14 = 14;
    public static final int EXP_CODE_15 = 15;
    public static final int EXP_CODE_16 = 16;
    public static final int EXP_CODE_17 = 17;
    public static final int EXP_CODE_18 = 18;
    public static final int EXP_CODE_19 = 19;
    public static final int EXP_CODE_20 = 20;
    public static final int EXP_CODE_21 = 21;
    public static final int EXP_CODE_22 = 22;
    public static final int EXP_CODE_23 = 23;
    public static final int EXP_CODE_24 = 24;
    public static final int EXP_CODE_25 = 25;
    public static final int EXP_CODE_26 = 26;
    public static final int EXP_CODE_27 = 27;
    public static final int EXP_CODE_28 = 28;
    public static final int EXP_CODE_29 = 29;
    public static final int EXP_CODE_30 = 30;
    public static final int EXP_CODE_31 = 31;
    public static final int EXP_CODE_32 = 32;

    /**
     * These two share their values with MSG_CODE_9, EXP_CODE_9 and EXP_CODE_12.
     */
    public static final int CODE_9 = 9;
    public static final int CODE_12 = 12;

    /**
     * 数据库表名
     */
    public static final String MESSAGE_TABLE = "message";
    /**
     * The create, drop, index and delete statements below take table names from these constants,
     * so a rename changes every statement. A database that already exists keeps the tables it was
     * created with.
     */
    public static final String STATISTICS_TABLE = "statistics";
    public static final String HOLIDAY_TABLE = "holiday";
    public static final String ALARM_TABLE = "alarm";
    public static final String APP_INFO_TABLE = "appInfo";
    public static final String EXP_LOG_TABLE = "expLog";
    public static final String DISPLAY_PERIOD_TABLE = "displayPeriod";

    /**
     * 数据库表字段
     */
    public static final String ID_COLUMN = "id";
    /**
     * These shared column names are reused across several tables' create statements. The per-table
     * aliases further down hold the same strings.
     */
    public static final String REQUEST_CODE_COLUMN = "requestCode";
    public static final String GLOBAL_ID_COLUMN = "globalId";
    public static final String RULE_COLUMN = "rule";
    public static final String PKG_NAME_COLUMN = "pkgName";

    /**
     * MCS各规则编号
     */
    public static final String RULE_CANCEL_DISTRIBUTION = "inside_rule_cancel_message_distribution";
    /**
     * The rule identifiers are plain strings, compared as exact text wherever they are read.
     */
    public static final String RULE_LAUNCH_THIRD_APP = "inside_rule_launch_third_app";
    public static final String RULE_LAUNCH_BROWSER = "inside_rule_launch_browser";
    /**
     * A two-character separator, "->", kept with the rule strings.
     */
    public static final String ARROW_SEPARATOR = "->";

    /**
     * MCS各支持规则包名
     */
    public static final String OPPO_MARKET_PKG = "com.oppo.market";
    public static final String THEME_SPACE_PKG = "com.nearme.themespace";
    public static final String TRIBUNE_PKG = "com.oppo.tribune";
    public static final String COMMUNITY_PKG = "com.oppo.community";
    public static final String BROWSER_PKG = "com.android.browser";
    public static final String UBEAUTY_PKG = "com.oppo.ubeauty";
    public static final String GAME_CENTER_PKG = "com.nearme.gamecenter";
    public static final String READER_PKG = "com.oppo.reader";
    public static final String MCS_PACKAGE = "com.nearme.mcs";
    public static final String COLOROS_MCS_PACKAGE = "com.coloros.mcs";
    /**
     * Lists eight of the package constants above. MCS_PACKAGE, COLOROS_MCS_PACKAGE and
     * MCS_PACKAGE_ALT are not in it.
     */
    public static final String[] SUPPORTED_PACKAGES = new String[]{
            BROWSER_PKG,
            COMMUNITY_PKG,
            GAME_CENTER_PKG,
            OPPO_MARKET_PKG,
            READER_PKG,
            THEME_SPACE_PKG,
            TRIBUNE_PKG,
            UBEAUTY_PKG
    };

    /**
     * MCS的权限、action、服务名后缀
     */
    public static final String RECEIVE_MSG_PERMISSION_SUFFIX = ".permission.RECIEVE_MCS_MESSAGE";
    /**
     * Each suffix is appended to a package name, so "com.example.app" becomes
     * "com.example.app.action.MCS_MSG_RECEIVER". The permission suffix must match, spelling
     * included, the name declared in a manifest.
     */
    public static final String MSG_RECEIVER_ACTION_SUFFIX = ".action.MCS_MSG_RECEIVER";
    public static final String MSG_SERVICE_ACTION = "com.nearme.mcs.action.MCS_MSG_SERVICE";
    public static final String MCS_SERVICE_SUFFIX = ".service.MCSService";
    public static final String PROTECT_SERVICE_SUFFIX = ".service.ProtectService";
    /**
     * On Android, a process name that starts with a colon marks a process private to its package.
     */
    public static final String MCS_PROCESS_SUFFIX = ":mcs";
    /**
     * Holds the same text as MCS_PACKAGE.
     */
    public static final String MCS_PACKAGE_ALT = "com.nearme.mcs";

    /**
     * 广播action
     */
    public static final String ACTIVATE_SERVICE_ACTION = "com.nearme.mcs.action.ACTIVATE_SERVICE";
    /**
     * Intent actions are matched as exact strings by receivers and services that filter on them.
     */
    public static final String ACTIVATION_BROADCAST_ACTION = "com.nearme.mcs.activationmaster.broadcast";
    public static final String PROCESS_CHECK_ACTION = "com.nearme.mcs.process.check.action";

    /**
     * 各种时长（单位：ms）
     */
    public static final long MAX_DURATION_MS = Long.MAX_VALUE;
    /**
     * Each product is computed in int arithmetic before being widened to long. ONE_DAY_MS is
     * 86,400,000, well under the int limit, but a product above about 24.8 days would overflow
     * before widening.
     */
    public static final long TEN_SECONDS_MS = 1000 * 10;
    public static final long ONE_MINUTE_MS = 1000 * 60;
    public static final long ONE_HOUR_MS = 1000 * 60 * 60;
    public static final long ONE_DAY_MS = 1000 * 60 * 60 * 24;
    public static final long FIFTEEN_MINUTES_MS = 1000 * 60 * 15;
    /**
     * 1000 × 60 × 30 = 1,800,000 ms.
     */
    public static final long THIRTY_MINUTES_MS = 1000 * 60 * 30;

    /**
     * 数据库创建语句
     */
    // 主推送消息表
    public static final String CREATE_MESSAGE_TABLE_SQL = "create table\t" + MESSAGE_TABLE + "\t("
            + ID_COLUMN + "\tinteger primary key autoincrement,"
            + REQUEST_CODE_COLUMN + "\ttext,"
            + GLOBAL_ID_COLUMN + "\ttext,"
            + RULE_COLUMN + "\ttext,"
            + PKG_NAME_COLUMN + "\ttext,"
            + McsConstants.TITLE_COLUMN + "\ttext,"
            + McsConstants.CONTENT_COLUMN + "\ttext,"
            + McsConstants.PAST_TIME_COLUMN + "\ttext,"
            + McsConstants.START_COLUMN + "\ttext,"
            + McsConstants.EXPIRED_COLUMN + "\ttext,"
            + McsConstants.START_HOUR_COLUMN + "\tinteger,"
            + McsConstants.END_HOUR_COLUMN + "\tinteger,"
            + McsConstants.FORCED_DELIVERY_COLUMN + "\tinteger,"
            + McsConstants.DELETED_COLUMN + "\tinteger"
            + ");";
    /**
     * These columns are declared after the create statement that uses them. That statement reaches
     * them through McsConstants-qualified names, because a simple-name forward reference would not
     * compile. Each is a compile-time constant, so its text, not null, is inlined into the SQL.
     */
    public static final String TITLE_COLUMN = "title";
    public static final String CONTENT_COLUMN = "content";
    public static final String PAST_TIME_COLUMN = "pastTime";
    public static final String START_COLUMN = "start";
    public static final String EXPIRED_COLUMN = "expired";
    public static final String START_HOUR_COLUMN = "startHour";
    public static final String END_HOUR_COLUMN = "endHour";
    public static final String DELETED_COLUMN = "deleted";
    /**
     * This column also has an ALTER statement below, which adds it to message tables created
     * before it was part of the create statement.
     */
    public static final String FORCED_DELIVERY_COLUMN = "forcedDelivery";

    // 上行统计表
    public static final String CREATE_STATISTICS_TABLE_SQL = "create table\t" + STATISTICS_TABLE + "\t("
            + ID_COLUMN + "\tinteger primary key autoincrement,"
            + GLOBAL_ID_COLUMN + "\ttext,"
            + McsConstants.PHASE_COLUMN + "\tinteger,"
            + McsConstants.RETRY_TIMES_COLUMN + "\tinteger,"
            + DELETED_COLUMN + "\tinteger"
            + ");";
    /**
     * The STATISTICS_-prefixed names repeat the shared column strings, so either constant names
     * the same column.
     */
    public static final String STATISTICS_ID_COLUMN = "id";
    public static final String STATISTICS_GLOBAL_ID_COLUMN = "globalId";
    /**
     * Together with globalId, this column forms the composite unique statisticsIndex.
     */
    public static final String PHASE_COLUMN = "phase";
    public static final String STATISTICS_DELETED_COLUMN = "deleted";
    /**
     * Declared after the statistics create statement and reached through the qualified name, as
     * with the message columns.
     */
    public static final String RETRY_TIMES_COLUMN = "retryTimes";

    // 节假日表
    public static final String CREATE_HOLIDAY_TABLE_SQL = "create table\t" + HOLIDAY_TABLE + "\t("
            + ID_COLUMN + "\tinteger primary key autoincrement,"
            + REQUEST_CODE_COLUMN + "\tinteger,"
            + McsConstants.DATE_COLUMN + "\ttext,"
            + McsConstants.SET_TIME_COLUMN + "\ttext,"
            + START_COLUMN + "\ttext,"
            + DELETED_COLUMN + "\tinteger"
            + ");";
    /**
     * The holiday aliases repeat the shared column strings. DATE_COLUMN and SET_TIME_COLUMN below
     * are the only new names.
     */
    public static final String HOLIDAY_ID_COLUMN = "id";
    public static final String HOLIDAY_REQUEST_CODE_COLUMN = "requestCode";
    /**
     * The holiday date is unique through dateIndex, so a second row with the same date fails to
     * insert.
     */
    public static final String DATE_COLUMN = "date";
    public static final String SET_TIME_COLUMN = "setTime";
    public static final String HOLIDAY_START_COLUMN = "start";
    public static final String HOLIDAY_DELETED_COLUMN = "deleted";

    // 闹铃表
    public static final String CREATE_ALARM_TABLE_SQL = "create table\t" + ALARM_TABLE + "\t("
            + ID_COLUMN + "\tinteger primary key autoincrement,"
            + REQUEST_CODE_COLUMN + "\tinteger,"
            + SET_TIME_COLUMN + "\ttext,"
            + START_COLUMN + "\ttext,"
            + EXPIRED_COLUMN + "\ttext,"
            + McsConstants.TYPE_COLUMN + "\tinteger,"
            + DELETED_COLUMN + "\tinteger"
            + ");";
    /**
     * The alarm aliases repeat the shared strings. TYPE_COLUMN is the only new name here.
     */
    public static final String ALARM_ID_COLUMN = "id";
    public static final String ALARM_REQUEST_CODE_COLUMN = "requestCode";
    public static final String ALARM_SET_TIME_COLUMN = "setTime";
    public static final String ALARM_START_COLUMN = "start";
    public static final String ALARM_EXPIRED_COLUMN = "expired";
    /**
     * DELETE_ALARM_TYPE4_SQL filters on this column.
     */
    public static final String TYPE_COLUMN = "type";
    public static final String ALARM_DELETED_COLUMN = "deleted";

    // appInfo表
    public static final String CREATE_APP_INFO_TABLE_SQL_ALT
            = "create table\t" + APP_INFO_TABLE + "\t("
            + ID_COLUMN + "\tinteger primary key autoincrement,"
            + PKG_NAME_COLUMN + "\ttext,"
            + McsConstants.APP_VERSION_CODE_COLUMN + "\tinteger,"
            + McsConstants.APP_VERSION_NAME_COLUMN + "\ttext,"
            + McsConstants.SDK_VERSION_COLUMN + "\tinteger,"
            + McsConstants.HAS_ACTIVATED_COLUMN + "\tinteger,"
            + McsConstants.IS_HOST_APP_COLUMN + "\tinteger"
            + ");";
    /**
     * Builds exactly the same text as CREATE_APP_INFO_TABLE_SQL_ALT above, so either creates the
     * same table.
     */
    public static final String CREATE_APP_INFO_TABLE_SQL = "create table\t" + APP_INFO_TABLE + "\t("
            + ID_COLUMN + "\tinteger primary key autoincrement,"
            + PKG_NAME_COLUMN + "\ttext,"
            + McsConstants.APP_VERSION_CODE_COLUMN + "\tinteger,"
            + McsConstants.APP_VERSION_NAME_COLUMN + "\ttext,"
            + McsConstants.SDK_VERSION_COLUMN + "\tinteger,"
            + McsConstants.HAS_ACTIVATED_COLUMN + "\tinteger,"
            + McsConstants.IS_HOST_APP_COLUMN + "\tinteger"
            + ");";
    /**
     * Only the version, SDK and flag columns are new. The id and pkgName aliases repeat the shared
     * strings.
     */
    public static final String APP_INFO_ID_COLUMN = "id";
    public static final String APP_INFO_PKG_NAME_COLUMN = "pkgName";
    public static final String APP_VERSION_CODE_COLUMN = "appVersionCode";
    public static final String APP_VERSION_NAME_COLUMN = "appVersionName";
    public static final String SDK_VERSION_COLUMN = "sdkVersion";
    /**
     * The table declares this column as integer.
     */
    public static final String HAS_ACTIVATED_COLUMN = "hasActivated";
    public static final String IS_HOST_APP_COLUMN = "isHostApp";

    // expLog表
    public static final String CREATE_EXP_LOG_TABLE_SQL_ALT
            = "create table\t" + EXP_LOG_TABLE + "\t("
            + ID_COLUMN + "\tinteger primary key autoincrement,"
            + McsConstants.EXP_ID_COLUMN + "\tinteger,"
            + McsConstants.EXP_COUNT_COLUMN + "\tinteger,"
            + McsConstants.EXP_DES_COLUMN + "\ttext,"
            + McsConstants.EXP_BODY_COLUMN + "\ttext"
            + ");";
    /**
     * Builds exactly the same text as CREATE_EXP_LOG_TABLE_SQL_ALT above.
     */
    public static final String CREATE_EXP_LOG_TABLE_SQL = "create table\t" + EXP_LOG_TABLE + "\t("
            + ID_COLUMN + "\tinteger primary key autoincrement,"
            + McsConstants.EXP_ID_COLUMN + "\tinteger,"
            + McsConstants.EXP_COUNT_COLUMN + "\tinteger,"
            + McsConstants.EXP_DES_COLUMN + "\ttext,"
            + McsConstants.EXP_BODY_COLUMN + "\ttext"
            + ");";
    /**
     * expId, expCount, expDes and expBody exist only in the expLog table.
     */
    public static final String EXP_LOG_ID_COLUMN = "id";
    public static final String EXP_ID_COLUMN = "expId";
    public static final String EXP_COUNT_COLUMN = "expCount";
    public static final String EXP_DES_COLUMN = "expDes";
    public static final String EXP_BODY_COLUMN = "expBody";

    // 展示时段表
    public static final String CREATE_DISPLAY_PERIOD_TABLE_SQL = "create table\t" + DISPLAY_PERIOD_TABLE + "\t("
            + ID_COLUMN + "\tinteger primary key autoincrement,"
            + GLOBAL_ID_COLUMN + "\ttext,"
            + START_HOUR_COLUMN + "\tinteger,"
            + McsConstants.START_MIN_COLUMN + "\tinteger,"
            + END_HOUR_COLUMN + "\tinteger,"
            + McsConstants.END_MIN_COLUMN + "\tinteger,"
            + DELETED_COLUMN + "\tinteger"
            + ");";
    /**
     * The display period table uses separate hour and minute columns for its start and end. The
     * hour names repeat the message table's startHour and endHour.
     */
    public static final String DISPLAY_PERIOD_ID_COLUMN = "id";
    public static final String DISPLAY_PERIOD_GLOBAL_ID_COLUMN = "globalId";
    public static final String DISPLAY_PERIOD_START_HOUR_COLUMN = "startHour";
    public static final String START_MIN_COLUMN = "startMin";
    public static final String DISPLAY_PERIOD_END_HOUR_COLUMN = "endHour";
    public static final String END_MIN_COLUMN = "endMin";
    public static final String DISPLAY_PERIOD_DELETED_COLUMN = "deleted";

    /**
     * 删表语句
     */
    public static final String DROP_MESSAGE_TABLE_SQL = "drop table if exists\t" + MESSAGE_TABLE;
    /**
     * "if exists" makes each drop a no-op, not an error, when the table is absent.
     */
    public static final String DROP_STATISTICS_TABLE_SQL = "drop table if exists\t" + STATISTICS_TABLE;
    public static final String DROP_HOLIDAY_TABLE_SQL = "drop table if exists\t" + HOLIDAY_TABLE;
    public static final String DROP_ALARM_TABLE_SQL = "drop table if exists\t" + ALARM_TABLE;
    public static final String DROP_APP_INFO_TABLE_SQL = "drop table if exists\t" + APP_INFO_TABLE;
    public static final String DROP_EXP_LOG_TABLE_SQL = "drop table if exists\t" + EXP_LOG_TABLE;
    public static final String DROP_DISPLAY_PERIOD_TABLE_SQL = "drop table if exists\t" + DISPLAY_PERIOD_TABLE;

    // globalId索引名称
    public static final String GLOBAL_ID_INDEX_NAME = "globalIdIndex";
    // requestCode索引名称
    public static final String REQUEST_CODE_INDEX_NAME = "requestCodeIndex";
    // pkgName索引名称
    public static final String PKG_NAME_INDEX_NAME = "pkgNameIndex";
    // 日期索引名称
    public static final String DATE_INDEX_NAME = "dateIndex";
    // globalId和phase的联合索引名称
    public static final String STATISTICS_INDEX_NAME = "statisticsIndex";
    // 给globalId,requestCode,date,pkgName以及globalId和phase创建索引
    public static final String CREATE_GLOBAL_ID_INDEX_SQL
            = "create unique index \t" + GLOBAL_ID_INDEX_NAME + "\ton\t"
            + MESSAGE_TABLE
            + "\t( " + GLOBAL_ID_COLUMN + " )";
    /**
     * A unique index rejects a second row with an equal key. SQLite treats NULLs as distinct in
     * unique indexes, so several NULL requestCode rows can coexist.
     */
    public static final String CREATE_REQUEST_CODE_INDEX_SQL
            = "create unique index \t" + REQUEST_CODE_INDEX_NAME + "\ton\t"
            + ALARM_TABLE
            + "\t( " + REQUEST_CODE_COLUMN + " )";
    /**
     * One holiday row per date value.
     */
    public static final String CREATE_DATE_INDEX_SQL
            = "create unique index \t" + DATE_INDEX_NAME + "\ton\t"
            + HOLIDAY_TABLE
            + "\t( " + DATE_COLUMN + " )";
    /**
     * One appInfo row per package name.
     */
    public static final String CREATE_PKG_NAME_INDEX_SQL
            = "create unique index \t" + PKG_NAME_INDEX_NAME + "\ton\t"
            + APP_INFO_TABLE
            + "\t( " + PKG_NAME_COLUMN + " )";
    /**
     * The uniqueness is on the pair: one globalId may appear once for each distinct phase.
     */
    public static final String CREATE_STATISTICS_INDEX_SQL
            = "create unique index \t" + STATISTICS_INDEX_NAME + "\ton\t"
            + STATISTICS_TABLE
            + "\t( " + GLOBAL_ID_COLUMN + "," + PHASE_COLUMN + " )";

    // 删除表中所有deleted为1的记录
    public static final String DELETE_DELETED_ALARM_SQL = "delete from\t" + ALARM_TABLE + " where " + DELETED_COLUMN + " = " + 1 + " ";
    /**
     * Purges rows soft-deleted with deleted = 1. The text reads "delete from\tholiday where
     * deleted = 1 ".
     */
    public static final String DELETE_DELETED_HOLIDAY_SQL = "delete from\t" + HOLIDAY_TABLE + " where " + DELETED_COLUMN + " = " + 1 + " ";
    public static final String DELETE_DELETED_MESSAGE_SQL = "delete from\t" + MESSAGE_TABLE + " where " + DELETED_COLUMN + " = " + 1 + " ";
    public static final String DELETE_DELETED_STATISTICS_SQL = "delete from\t" + STATISTICS_TABLE + " where " + DELETED_COLUMN + " = " + 1 + " ";

    // 增加的分发时段字段
    public static final String ADD_START_HOUR_COLUMN_SQL = "alter table \t" + MESSAGE_TABLE + "\t" + "add column\t" + START_HOUR_COLUMN + "\tinteger";
    /**
     * SQLite rejects ADD COLUMN for a column that already exists, and CREATE_MESSAGE_TABLE_SQL
     * already includes startHour, endHour and forcedDelivery. These statements therefore apply
     * only to tables created without those columns.
     */
    public static final String ADD_END_HOUR_COLUMN_SQL = "alter table \t" + MESSAGE_TABLE + "\t" + "add column\t" + END_HOUR_COLUMN + "\tinteger";

    // 增加的强制推送字段
    public static final String ADD_FORCED_DELIVERY_COLUMN_SQL = "alter table \t" + MESSAGE_TABLE + "\t" + "add column\t" + FORCED_DELIVERY_COLUMN + "\tinteger";

    // 删除type为4的闹铃
    public static final String DELETE_ALARM_TYPE4_SQL = "delete from\t" + ALARM_TABLE + "\t" + "where" + "\t" + TYPE_COLUMN + "\t" + "=" + "\t" + 4;
    /**
     * Has no where clause, so running it clears every row of the holiday table.
     */
    public static final String DELETE_HOLIDAY_SQL = "delete from\t" + HOLIDAY_TABLE;

    /**
     * 接收第三方SDK推送的权限标识符
     */
    public static final String RECEIVE_MSG_PERMISSION = "com.nearme.mcs.permission.RECIEVE_MCS_MESSAGE";

}
