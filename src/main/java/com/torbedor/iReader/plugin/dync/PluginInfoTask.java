/*
 * Turns a plugin-info response body into a DownloadTask. It parses the body as a JSON object and
 * lets PluginSyncManager.parseDownloadTask map the fields. Malformed JSON surfaces as a
 * JSONException.
 */
package com.torbedor.iReader.plugin.dync;

import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.idea.HttpJsonChannel;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInfoTask extends HttpJsonChannel {
    public final PluginSyncManager manager;

    public PluginInfoTask(PluginSyncManager manager) {
        this.manager = manager;
    }

    @Override
    public Object reportError(String result) throws JSONException {
        return parseTask(result);
    }

    public DownloadTask parseTask(String result) throws JSONException {
        JSONObject obj = new JSONObject(result);
        return manager.parseDownloadTask(obj);
    }
}
