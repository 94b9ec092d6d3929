/*
 * Records app launches from deep links, URI schemes and APK metadata as action-log events. Every
 * public entry point funnels into reportOpen with a source label. reportOpen parses the JSON text,
 * builds a user-action report and a deeplink record, and sends both in one event. Parsing is
 * best-effort: any field it fails to read stays an empty string.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineDeeplink;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public final class DeeplinkReporter {

    public static void reportApkMetaOpen(String params) {
        reportOpen(params, "openByApkMeta");
    }

    public static void reportUriSchemeOpenText(String params) {
        // Null parameters become an empty string, which fails to parse, so only the source is
        // reported.
        reportOpen(params == null ? "" : params, "OpenByURIScheme");
    }

    public static void reportDeepLinkOpen(JSONObject params) {
        reportOpen(params == null ? "" : params.toString(), "openByDeepLink");
    }

    public static void reportUriSchemeOpen(JSONObject params) {
        reportOpen(params == null ? "" : params.toString(), "OpenByURIScheme");
    }

    /**
     * Fields read before a parse failure keep their values; a missing deep_message makes
     * deepMessage null, so wuid and distribution channel survive but the doc fields stay empty and
     * the log line is skipped.
     */
    public static void reportOpen(String str, String source) {
        String wuid = "";
        String channelId = "";
        String docId = "";
        String etp = "";
        String actionMethod2 = "";
        String distributionChannel = "";
        try {
            JSONObject jsonObject = new JSONObject(str);
            wuid = jsonObject.optString("wuid");
            distributionChannel = jsonObject.optString("distribution_channel");
            JSONObject deepMessage = jsonObject.optJSONObject("deep_message");
            docId = deepMessage.optString("docid");
            channelId = deepMessage.optString("channel_id");
            etp = deepMessage.optString("preset_id");
            actionMethod2 = deepMessage.optString("action_method");
            LogUtils3.warn("deeplink_info", str);
        } catch (Exception ignored) {
        }

        ActionLogger.ActionReportBuilder actionReportBuilder = new ActionLogger.ActionReportBuilder();
        actionReportBuilder.setType(3);
        OnlineUserActionReport userActionReport = actionReportBuilder.build();

        ActionLogger.DeeplinkBuilder deeplinkBuilder = new ActionLogger.DeeplinkBuilder();
        String link = "";
        // The doc id wins over the channel id; with neither, the target id is empty.
        if (!TextUtils.isEmpty(docId)) {
            link = docId;
        } else if (!TextUtils.isEmpty(channelId)) {
            link = channelId;
        }
        deeplinkBuilder.setTargetId(link);
        // Maps CLICK_DOC to 1, CLICK_CHANNEL to 4 and OPEN_URL to 13; any other or missing method
        // gives 0.
        deeplinkBuilder.setActionType("CLICK_DOC".equals(actionMethod2) ? 1
                : "CLICK_CHANNEL".equals(actionMethod2) ? 4
                : "OPEN_URL".equals(actionMethod2) ? 13 : 0);
        deeplinkBuilder.setPresetId(etp);
        deeplinkBuilder.setWuid(wuid);
        deeplinkBuilder.setDistributionChannel(distributionChannel);
        deeplinkBuilder.setSource(source);
        OnlineDeeplink onlineDeeplink = deeplinkBuilder.build();

        ActionLogger.ActionEventBuilder actionEventBuilder = new ActionLogger.ActionEventBuilder(17);
        actionEventBuilder.addReport(userActionReport);
        actionEventBuilder.addDeeplink(onlineDeeplink);
        actionEventBuilder.send();
    }
}
