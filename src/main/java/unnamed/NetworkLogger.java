/*
 * Builds CommunicationLog records for request creation and for responses, and sends each as a
 * statistics event through log. The three builders fill the same IP, URL and alias fields and an
 * HTTP method code of 1 for POST or 0 for GET, matched case-insensitively; any other method leaves
 * the code at its default. A lazily created singleton holds a verbose flag read from
 * PreferenceStore when it is created.
 */
package unnamed;

import com.wellatro.news.report.protoc.CommunicationLog;

public class NetworkLogger {
    public static volatile NetworkLogger instance;
    public boolean verboseEnabled;

    /**
     * Double-checked locking on the volatile field; the stored preference is read only when the
     * instance is created, and later changes go through setVerboseEnabled.
     */
    public static NetworkLogger getInstance() {
        if (instance == null) {
            synchronized (NetworkLogger.class) {
                if (instance == null) {
                    instance = new NetworkLogger();
                    instance.verboseEnabled = PreferenceStore.getBoolean("enabled_network_verbose_log");
                }
            }
        }
        return instance;
    }

    // Request creation event; latency not known yet.
    public static void logRequest(String url, String ip, String refer, String method) {
        CommunicationLog communicationLog = new CommunicationLog();
        communicationLog.isErrorLog = false;
        communicationLog.reqType = 0;
        communicationLog.glbsIp = ip;
        // -1 marks a latency not measured yet.
        communicationLog.latency = -1;
        communicationLog.url = url;
        communicationLog.alias = refer;
        if ("POST".equalsIgnoreCase(method)) {
            communicationLog.httpMethod = 1;
        } else if ("GET".equalsIgnoreCase(method)) {
            communicationLog.httpMethod = 0;
        }
        log(communicationLog);
    }

    /**
     * HTTP 200 类型response日志
     */
    public static void logResponse(String url, String ip, String refer, String method, int apiResCode, long bodyLength, long latency) {
        CommunicationLog communicationLog = new CommunicationLog();
        communicationLog.isErrorLog = false;
        communicationLog.reqType = 0;
        communicationLog.glbsIp = ip;
        // Long values are cast to int, so values above Integer.MAX_VALUE wrap. Example: a body
        // length of 3000000000 is stored as -1294967296.
        communicationLog.latency = (int) latency;
        communicationLog.url = url;
        communicationLog.alias = refer;
        if ("POST".equalsIgnoreCase(method)) {
            communicationLog.httpMethod = 1;
        } else if ("GET".equalsIgnoreCase(method)) {
            communicationLog.httpMethod = 0;
        }
        // The HTTP code is always 200 here; the server's own result code goes into apiResCode.
        communicationLog.httpResCode = 200;
        communicationLog.apiResCode = apiResCode;
        communicationLog.resLength = (int) bodyLength;
        log(communicationLog);
    }

    /**
     * 带HTTP状态码的response日志
     */
    public static void logResponseWithStatus(String url, String ip, String refer, String method, int httpStatus, long bodyLength, long latency) {
        CommunicationLog communicationLog = new CommunicationLog();
        communicationLog.isErrorLog = false;
        communicationLog.reqType = 0;
        communicationLog.glbsIp = ip;
        communicationLog.latency = (int) latency;
        communicationLog.url = url;
        communicationLog.alias = refer;
        if ("POST".equalsIgnoreCase(method)) {
            communicationLog.httpMethod = 1;
        } else if ("GET".equalsIgnoreCase(method)) {
            communicationLog.httpMethod = 0;
        }
        // Unlike logResponse, this takes the HTTP status as given and sets no apiResCode.
        communicationLog.httpResCode = httpStatus;
        communicationLog.resLength = (int) bodyLength;
        log(communicationLog);
    }

    public static void log(CommunicationLog communicationLog) {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(0);
        eventBuilder.setLog(communicationLog);
        eventBuilder.send(true);
    }

    /**
     * 设置是否开启网络verbose日志，并保存该设置
     */
    public void setVerboseEnabled(boolean enable) {
        // Updates the flag in memory, then persists it so the next created instance reads the same
        // choice; setEnabled alone changes only memory.
        setEnabled(enable);
        PreferenceStore.putBoolean("enabled_network_verbose_log", enable);
    }

    public void setEnabled(boolean enabled) {
        verboseEnabled = enabled;
    }

    public boolean isEnabled() {
        return verboseEnabled;
    }
}
