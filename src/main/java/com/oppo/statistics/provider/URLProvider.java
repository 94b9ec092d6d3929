/*
 * Picks the upload endpoint for a statistics interface from the build environment, the device
 * variant and the interface id, and lets a system property override the host. getHostUrl switches
 * first on EnvConstants.ENV, then in release builds on SystemInfoUtil.isWxVersion, then on the
 * interface id. Any combination without an entry returns null.
 */
package com.oppo.statistics.provider;

import android.content.Context;

import com.oppo.common.EnvConstants;
import com.oppo.statistics.util.SystemInfoUtil;

/**
 * 
 * @description URL信息类
 *
 */
public class URLProvider {
    /**
     * Environment ids compared against EnvConstants.ENV. Develop and gamma are derived by counting
     * up from test, so they equal 2 and 3 and stay distinct from release and test.
     */
    public static final int ENV_RELEASE = 0;
    public static final int ENV_TEST = 1;
    public static final int ENV_DEVELOP = ENV_TEST + 1;
    public static final int ENV_GAMMA = ENV_DEVELOP + 1;


    /**
     * Interface ids that callers pass to getHostUrl; each one selects a different endpoint path,
     * and an id outside 0 to 7 gets null.
     */
    public static final int INTERFACE_APPLOG = 0;
    public static final int INTERFACE_PAGEVISIT = 1;
    public static final int INTERFACE_EXCEPTION = 2;

    public static final int INTERFACE_APPSTART = 3;
    public static final int INTERFACE_USERACTION = 4;
    public static final int INTERFACE_CONFIG = 5;
    public static final int INTERFACE_DOWNLOADACTION = 6;
    public static final int INTERFACE_BASE_EVENT = 7;

    /**
     * Returns null when the environment is unknown, the interface id is unknown, or the chosen
     * branch has no entry, so callers must check for null before connecting.
     */
    public static String getHostUrl(Context ctx, int interfaceName) {
        String hostUrl = null;
        switch (EnvConstants.ENV) {
            case ENV_RELEASE:
                // Release builds use two separate endpoint tables, chosen by
                // SystemInfoUtil.isWxVersion.
                if (!SystemInfoUtil.isWxVersion(ctx)) {
                    switch (interfaceName) {
                        case INTERFACE_APPLOG:
                            hostUrl = "http://i.stat.example:10086/StatisticsSvr/service/AppLog";
                            break;
                        case INTERFACE_PAGEVISIT:
                            hostUrl = "http://i.stat.example:10018/statistics/ClientPageVisit";
                            break;
                        case INTERFACE_EXCEPTION:
                            hostUrl = "http://i.stat.example:10016/statistics/Exception";
                            break;
                        case INTERFACE_APPSTART:
                            hostUrl = "http://i.stat.example:10018/statistics/ClientStartUpload";
                            break;
                        case INTERFACE_USERACTION:
                            hostUrl = "http://i.stat.example:10018/statistics/UserActionUpload";
                            break;
                        case INTERFACE_CONFIG:
                            hostUrl = "http://c.stat.example:10014/GetSDKConfig";
                            break;
                        case INTERFACE_DOWNLOADACTION:
                            hostUrl = "http://dc.stat.example/stat/download";
                            break;
                        case INTERFACE_BASE_EVENT:
                            hostUrl = "http://kv.stat.example/stat/event";
                            break;
                        default:
                            break;
                    }
                } else {
                    // 此分支没有用户行为和下载行为的地址
                    switch (interfaceName) {
                        // Asking this table for user action or download action reaches default and
                        // returns null.
                        case INTERFACE_APPLOG:
                            hostUrl = "http://dc.foreign.example/stat/AppLog";
                            break;
                        case INTERFACE_PAGEVISIT:
                            hostUrl = "http://dc.foreign.example/stat/pageVisit";
                            break;
                        case INTERFACE_EXCEPTION:
                            hostUrl = "http://dc.foreign.example/stat/Exception";
                            break;
                        case INTERFACE_APPSTART:
                            hostUrl = "http://dc.foreign.example/stat/clientStart";
                            break;
                        case INTERFACE_CONFIG:
                            hostUrl = "http://dc.foreign.example/config/sdk";
                            break;
                        case INTERFACE_BASE_EVENT:
                            hostUrl = "http://dc.foreign.example/stat/event";
                            break;
                        default:
                            break;
                    }
                }
                break;
            // Test, develop and gamma fall through to one shared table, so their URLs are the
            // same.
            case ENV_TEST:
            case ENV_DEVELOP:
            case ENV_GAMMA:
                switch (interfaceName) {
                    case INTERFACE_APPLOG:
                        hostUrl = "http://datacenter.test.example:10087/StatisticsSvr/service/AppLog";
                        break;
                    case INTERFACE_PAGEVISIT:
                        hostUrl = "http://datacenter.test.example:10032/statistics/ClientPageVisit";
                        break;
                    case INTERFACE_EXCEPTION:
                        hostUrl = "http://datacenter.test.example:10016/statistics/Exception";
                        break;
                    case INTERFACE_APPSTART:
                        hostUrl = "http://datacenter.test.example:10032/statistics/ClientStartUpload";
                        break;
                    case INTERFACE_USERACTION:
                        hostUrl = "http://datacenter.test.example:10032/statistics/UserActionUpload";
                        break;
                    case INTERFACE_CONFIG:
                        hostUrl = "http://datacenter.test.example:10014/GetSDKConfig";
                        break;
                        case INTERFACE_DOWNLOADACTION:
                            hostUrl = "http://datacenter.test.example:9080/stat/download";
                            break;
                    case INTERFACE_BASE_EVENT:
                        hostUrl = "http://datacenter.test.example:10086/stat/event";
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // "statistics.server.url" (runs and tests on this machine) replaces the scheme and host.
        String server = System.getProperty("statistics.server.url");
        return server == null || hostUrl == null ? hostUrl : hostUrl.replaceFirst("^http://[^/]+", server);
    }

}
