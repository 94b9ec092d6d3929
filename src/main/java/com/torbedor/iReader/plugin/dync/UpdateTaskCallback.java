/*
 * Handles the reply to PluginSyncManager's batch version query. Each offered plugin newer than its
 * installed version is queued in downloadTasks and processed by handleDownloaded. Every requested
 * id left with no queued task is then reported installed at its cached version. A parsing failure,
 * or event 0, reports failure for all requested ids instead.
 */
package com.torbedor.iReader.plugin.dync;

import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateTaskCallback implements HttpEventListener {
    public final PluginSyncManager manager;
    public final HashMap pendingPlugins;

    public UpdateTaskCallback(PluginSyncManager manager, HashMap pendingPlugins) {
        this.manager = manager;
        this.pendingPlugins = pendingPlugins;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object p) {
        // 6: 收到返回数据
        if (event == 6) {
            try {
                // The body is nested: a top-level data array whose elements each hold another data
                // field. That field is a string encoding a JSON array of plugin entries.
                String jsonString = new String((byte[]) p, "UTF-8");
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray array = jsonObject.optJSONArray("data");
                int size = array == null ? 0 : array.length();
                for (int i = 0; i < size; i++) {
                    jsonObject = array.getJSONObject(i);
                    JSONArray taskArray = new JSONArray(jsonObject.optString("data"));
                    for (int j = 0; j < taskArray.length(); j++) {
                        jsonObject = taskArray.optJSONObject(j);
                        DownloadTask task = manager.parseDownloadTask(jsonObject);
                        if (task == null)
                            continue;
                        double currentVersion = PluginManager.getPluginVersion(task.fileId);
                        // Only strictly newer offers are queued. An equal version keeps the plugin
                        // out of downloadTasks, so it is reported as installed below.
                        if (currentVersion < task.version) {
                            manager.downloadTasks.put(task.fileId, task);
                            manager.handleDownloaded(task.fileId);
                        }
                    }
                }
                for (String pid : (Set<String>) pendingPlugins.keySet()) {
                    if (!manager.downloadTasks.containsKey(pid)) {
                        manager.broadcastInstalled(pid, manager.pluginVersions.get(pid));
                    }
                }
            } catch (Exception e) {
                LOG.E("log", e.getMessage());
                // 获取信息错误.返回取消想过
                manager.broadcastPluginInfo(pendingPlugins);
            }
        } else if (event == 0) {
            // 获取信息错误.返回取消想过
            manager.broadcastPluginInfo(pendingPlugins);
        }
    }
}
