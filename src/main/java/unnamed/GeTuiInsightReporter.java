/*
 * Sends one analytics event, GeTuiInSightInit, carrying the given status and message plus the
 * version string from the GInsightManager instance.
 */
package unnamed;

import android.content.Context;

import com.getui.gis.sdk.GInsightManager;

import java.util.HashMap;

public class GeTuiInsightReporter {

    public static void reportInit(Context context, String status, String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("msg", msg);
        params.put("version", GInsightManager.getInstance().version());
        AnalyticsReporter.reportEventWithParams(context, "GeTuiInSightInit", params);
    }
}
