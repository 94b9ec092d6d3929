/*
 * Receives reporting calls from another process through the IReport binder interface and hands
 * them to the host's analytics and logging helpers. The logEvent methods copy Bundle contents into
 * String maps and pass them to AnalyticsReporter, along with the current context from
 * ContextHolder4. offlineLog builds one StatisticsEvent from three Bundles and a ContentValues map
 * through the private parse helpers, then sends it. postOnlineReport decodes a serialized
 * OnlineLog, records it locally and uploads its bytes.
 */
package com.wellatro.news.replugin.export.imp;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.protobuf.nano.MessageNano;
import com.wellatro.news.plugexport.IReport;

import java.util.HashMap;
import java.util.Set;

import unnamed.ContextHolder4;
import unnamed.LogUtils;
import unnamed.OnlineLogManager;
import unnamed.ProtoPrinter;
import unnamed.AnalyticsReporter;
import unnamed.SendOfflineLogHelper;
import unnamed.StatisticsEvent;

import wellatro.data.rawlog.online.nano.OnlineLog;

/**
 * Impl of a remote report service
 * Type: IReport
 */
public class ReportImp extends IReport.Stub {

    /**
     * Copies the action fields found in the Bundle onto the builder. Each setter runs only when
     * its key is present, so an absent key leaves that field as the builder has it instead of
     * overwriting it with getInt's default of 0. A null Bundle adds nothing.
     */
    private void parseAction(Bundle b, StatisticsEvent.EventBuilder eventBuilder) {
        if (b != null) {
            if (b.containsKey("sourceType")) {
                eventBuilder.setSourceType(b.getInt("sourceType"));
            }
            if (b.containsKey("status")) {
                eventBuilder.setStatus(b.getInt("status"));
            }
            if (b.containsKey("rawJson")) {
                eventBuilder.setRawJson(b.getString("rawJson"));
            }
            if (b.containsKey("targetType")) {
                eventBuilder.setTargetType(b.getInt("targetType"));
            }
            if (b.containsKey("entityType")) {
                eventBuilder.setEntityType(b.getInt("entityType"));
            }
            if (b.containsKey("page")) {
                eventBuilder.setPage(b.getInt("page"));
            }
            if (b.containsKey("card")) {
                eventBuilder.setCard(b.getInt("card"));
            }
            if (b.containsKey("loginWay")) {
                eventBuilder.setLoginWay(b.getInt("loginWay"));
            }
            if (b.containsKey("actionDurationMs")) {
                eventBuilder.setActionDurationMs(b.getInt("actionDurationMs"));
            }
            if (b.containsKey("meta")) {
                eventBuilder.setMeta(b.getString("meta"));
            }
            if (b.containsKey("referSocial")) {
                eventBuilder.setReferSocial(b.getInt("referSocial"));
            }
        }
    }

    /**
     * Same key-by-key copy for the device fields: the boolean flags, the CPU architecture and the
     * device identifiers. Keys that are not present are skipped, and a null Bundle adds nothing.
     */
    private void parseAntispam(Bundle b, StatisticsEvent.EventBuilder eventBuilder) {
        if (b != null) {
            if (b.containsKey("isEmulator")) {
                eventBuilder.setEmulator(b.getBoolean("isEmulator"));
            }
            if (b.containsKey("isExistXposed")) {
                eventBuilder.setExistXposed(b.getBoolean("isExistXposed"));
            }
            if (b.containsKey("isRoot")) {
                eventBuilder.setRoot(b.getBoolean("isRoot"));
            }
            if (b.containsKey("cpuArchitecture")) {
                eventBuilder.setCpuArchitecture(b.getString("cpuArchitecture"));
            }
            if (b.containsKey("macId")) {
                eventBuilder.setMacId(b.getString("macId"));
            }
            if (b.containsKey("imei")) {
                eventBuilder.setImei(b.getString("imei"));
            }
            if (b.containsKey("androidId")) {
                eventBuilder.setAndroidId(b.getString("androidId"));
            }
            if (b.containsKey("did")) {
                eventBuilder.setDid(b.getString("did"));
            }
        }
    }

    /**
     * Copies the content and channel identifiers, all read as Strings. A key stored with another
     * type yields null from getString, and that null is passed to the setter.
     */
    private void parseEntity(Bundle b, StatisticsEvent.EventBuilder eventBuilder) {
        if (b != null) {
            if (b.containsKey("actionId")) {
                eventBuilder.setActionId(b.getString("actionId"));
            }
            if (b.containsKey("channelId")) {
                eventBuilder.setChannelId(b.getString("channelId"));
            }
            if (b.containsKey("sourceDocId")) {
                eventBuilder.setSourceDocId(b.getString("sourceDocId"));
            }
            if (b.containsKey("channelName")) {
                eventBuilder.setChannelName(b.getString("channelName"));
            }
            if (b.containsKey("channelFromId")) {
                eventBuilder.setChannelFromId(b.getString("channelFromId"));
            }
            if (b.containsKey("envChannelId")) {
                eventBuilder.setEnvChannelId(b.getString("envChannelId"));
            }
            if (b.containsKey("groupId")) {
                eventBuilder.setGroupId(b.getString("groupId"));
            }
            if (b.containsKey("groupFromId")) {
                eventBuilder.setGroupFromId(b.getString("groupFromId"));
            }
            if (b.containsKey("ctype")) {
                eventBuilder.setCtype(b.getString("ctype"));
            }
            if (b.containsKey("mtype")) {
                eventBuilder.setMtype(b.getString("mtype"));
            }
            if (b.containsKey("imageId")) {
                eventBuilder.setImageId(b.getString("imageId"));
            }
            if (b.containsKey("impressionId")) {
                eventBuilder.setImpressionId(b.getString("impressionId"));
            }
            if (b.containsKey("word")) {
                eventBuilder.setWord(b.getString("word"));
            }
            if (b.containsKey("docId")) {
                eventBuilder.setDocId(b.getString("docId"));
            }
            if (b.containsKey("url")) {
                eventBuilder.setUrl(b.getString("url"));
            }
            if (b.containsKey("interestId")) {
                eventBuilder.setInterestId(b.getString("interestId"));
            }
            if (b.containsKey("pageId")) {
                eventBuilder.setPageId(b.getString("pageId"));
            }
        }
    }

    /**
     * Reports a bare event name; the context is fetched at call time from ContextHolder4 rather
     * than held by this object.
     */
    @Override
    public void logEvent0(String event) {
        AnalyticsReporter.reportEvent(ContextHolder4.getCurrentContext(), event);
    }

    @Override
    public void logEvent1(String eKey, int eValue) {
        AnalyticsReporter.reportEventValue(ContextHolder4.getCurrentContext(), eKey, eValue);
    }

    /**
     * Flattens the Bundle into a String map. Values not stored as Strings come through as null,
     * since Bundle.getString returns null for them. A null or empty Bundle still reports the
     * event, with an empty map.
     */
    @Override
    public void logEvent2(String event, Bundle b) {
        HashMap<String, String> params = new HashMap<>();
        if (b != null) {
            Set<String> keys = b.keySet();
            if (keys != null && !keys.isEmpty()) {
                for (String key : keys) {
                    params.put(key, b.getString(key));
                }
            }
        }
        AnalyticsReporter.reportEventWithParams(ContextHolder4.getCurrentContext(), event, params);
    }

    /**
     * Same flattening as logEvent2, with an int value passed alongside the parameters.
     */
    @Override
    public void logEvent3(String eKey, Bundle params, int eValue) {
        HashMap<String, String> mapParams = new HashMap<>();
        if (params != null) {
            Set<String> keys = params.keySet();
            if (keys != null && !keys.isEmpty()) {
                for (String key : keys) {
                    mapParams.put(key, params.getString(key));
                }
            }
        }
        AnalyticsReporter.reportEventValueWithParams(ContextHolder4.getCurrentContext(), eKey, mapParams, eValue);
    }

    /**
     * Each parse helper tolerates a null Bundle, so callers may leave out any of the three. The
     * builder is seeded with event_type, filled section by section and given the ContentValues. It
     * is sent last, so every field set above is part of the event.
     */
    @Override
    public void offlineLog(int event_type, Bundle action, Bundle entity, Bundle antispam, ContentValues map) {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(event_type);
        parseAction(action, eventBuilder);
        parseEntity(entity, eventBuilder);
        parseAntispam(antispam, eventBuilder);
        eventBuilder.setValues(map);
        eventBuilder.send();
    }

    /**
     * Bundle key under which callers place the serialized OnlineLog bytes.
     */
    public String TYPE_ONLINE ="online_report";
    @Override
    public void postOnlineReport(Bundle b) throws RemoteException {

        byte[] data = b.getByteArray(TYPE_ONLINE);
        // Missing or zero-length data is ignored without reporting anything.
        if (data != null && data.length > 0) {

            try {
                // A decoding failure throws into the outer catch, so an unparsable payload is
                // neither recorded nor uploaded.
                OnlineLog onlineLog = OnlineLog.parseFrom(data);
                OnlineLogManager.getInstance().record(onlineLog);

                // The upload uses the message as re-encoded after parsing, not the raw bytes
                // received.
                byte[] bytes = MessageNano.toByteArray(onlineLog);
                if (bytes != null && bytes.length > 0) {
                    SendOfflineLogHelper.getInstance().getHelper().uploadBytes(bytes);
                }
                // Debug printing runs after the record and upload have already happened, and its
                // own catch means a formatting failure is only printed.
                if (LogUtils.isLoggable()) {
                    try {
                        LogUtils.d("YdLogRealtime2", ProtoPrinter.toProtoString(onlineLog));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }
}
