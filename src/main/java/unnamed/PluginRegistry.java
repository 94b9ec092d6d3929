/*
 * Keeps RePlugin PluginInfo entries in three views. A map keyed by both name and alias serves
 * lookups, a list serves iteration and copying, and a JSONArray mirrors the entries for saving to
 * disk. load fills the map and list from the p.l file in the app's p_a directory. addPlugin adds
 * to all three views and removePlugin removes from all three, while save writes the JSONArray back
 * to the same file.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginRegistry implements Iterable<PluginInfo> {
    /**
     * Each plugin is stored under two keys, its name and its alias.
     */
    public final ConcurrentHashMap<String, PluginInfo> pluginMap = new ConcurrentHashMap<>();
    public final List<PluginInfo> pluginList = new ArrayList<>();
    public JSONArray jsonArray = new JSONArray();

    public void addPlugin(PluginInfo pluginInfo) {
        // Only the name is checked for duplicates; a plugin whose name is already taken is ignored
        // entirely.
        if (get(pluginInfo.getName()) != null) {
            return;
        }
        jsonArray.put(pluginInfo.getJSON());
        registerPlugin(pluginInfo);
    }

    /**
     * Does not touch jsonArray. load relies on this, because jsonArray already holds the entries
     * it parsed.
     */
    public final void registerPlugin(PluginInfo pluginInfo) {
        pluginMap.put(pluginInfo.getName(), pluginInfo);
        // If the alias equals another plugin's name or alias, the newer plugin replaces the older
        // one under that key.
        pluginMap.put(pluginInfo.getAlias(), pluginInfo);
        pluginList.add(pluginInfo);
    }

    public final void removeFromList(List<PluginInfo> list, String identifier) {
        for (Iterator<PluginInfo> iterator = list.iterator(); iterator.hasNext();) {
            if (TextUtils.equals(identifier, iterator.next().getName())) {
                iterator.remove();
            }
        }
    }

    public PluginInfo get(String identifier) {
        return pluginMap.get(identifier);
    }

    @Override
    public Iterator<PluginInfo> iterator() {
        // Iterates the live list; getPlugins returns a copy for callers that need to keep or
        // change it.
        return pluginList.iterator();
    }

    public List<PluginInfo> getPlugins() {
        return new ArrayList<>(pluginList);
    }

    public void removePlugin(String identifier) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.optJSONObject(i);
            if (TextUtils.equals(identifier, json.optString("name"))) {
                JsonArrayUtils.remove(jsonArray, i);
            }
        }

        if (pluginMap.containsKey(identifier)) {
            pluginMap.remove(identifier);
        }

        removeFromList(pluginList, identifier);
    }

    public boolean load(Context context) {
        try {
            File pluginsDir = context.getDir("p_a", 0);
            File listFile = new File(pluginsDir, "p.l");
            // A missing file is created empty and the result of createNewFile is returned, so a
            // first run can report true with nothing loaded.
            if (!listFile.exists()) {
                return listFile.createNewFile();
            }

            String json = FileStreams.readString(listFile, Encodings.DEFAULT_CHARSET);
            // An existing but empty file returns false and leaves the registry unchanged.
            if (TextUtils.isEmpty(json)) {
                return false;
            }

            // Replaces jsonArray outright, while entries registered earlier stay in the map and
            // the list.
            jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    // Entries that PluginInfo.b cannot turn into a PluginInfo are not registered,
                    // but they stay in jsonArray, so save writes them back unchanged.
                    PluginInfo pluginInfo = PluginInfo.b(jsonObject);
                    if (pluginInfo != null) {
                        registerPlugin(pluginInfo);
                    }
                }
            }
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    public boolean save(Context context) {
        try {
            File pluginsDir = context.getDir("p_a", 0);
            File listFile = new File(pluginsDir, "p.l");
            FileStreams.writeString(listFile, jsonArray.toString(), Encodings.DEFAULT_CHARSET);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
