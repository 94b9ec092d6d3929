/*
 * Handles the HTTP events of one download request, identified by requestCode. For event type 5 it
 * parses the response text and runs the first non-empty cmd through PluginRely. If nothing runs or
 * parsing throws, it reports failure to BookDownloadHelper. Event type 0 also reports failure, and
 * all other events are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommandHttpListener implements HttpEventListener {
    public final int requestCode;

    public CommandHttpListener(final int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void onHttpEvent(final HttpRequest req, final int eventType, final Object data) {
        switch (eventType) {
            case 5:
                if (data != null) {
                    try {
                        final String r = (String) data;
                        final JSONObject downloadResult = new JSONObject(r);
                        boolean invoked = false;
                        // Only a code of "0" leads to the command lookup; any other code, or none,
                        // falls through to the failure report.
                        if ("0".equals(downloadResult.optString("code"))) {
                            final JSONArray contentArray = downloadResult.getJSONArray("body");
                            if (contentArray != null) {
                                for (int i = 0; i < contentArray.length(); ++i) {
                                    // A non-object element throws ClassCastException and an
                                    // element without cmd throws from getString; both reach the
                                    // catch and report failure.
                                    final JSONObject contentObj = (JSONObject) contentArray.get(i);
                                    final String cmd = contentObj.getString("cmd");
                                    if (!TextUtils.isEmpty(cmd)) {
                                        PluginRely.invokeJavascriptActionDoCommend(cmd);
                                        invoked = true;
                                        // Stops at the first non-empty command, so later commands
                                        // in body are not run, and no result is sent to
                                        // BookDownloadHelper on this path.
                                        break;
                                    }
                                }
                            }
                        }
                        if (!invoked) {
                            BookDownloadHelper.sendDownloadResult(requestCode, false);
                        }
                    } catch (final Exception e) {
                        BookDownloadHelper.sendDownloadResult(requestCode, false);
                    }
                }
                break;
            case 0:
                BookDownloadHelper.sendDownloadResult(requestCode, false);
                break;
            default:
                break;
        }
    }
}
