/*
 * Reads the bundled plugin list from the app's assets and adds each matching entry to the given
 * plugin set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builtin plugin(s) loader
 */
public class BuiltinPluginLoader {

    public static final void loadBuiltinPlugins(Context context, PluginCleaner.PluginSet builtins) {
        InputStream stream = null;
        // Any Throwable from opening or parsing is swallowed, so a missing asset or bad JSON keeps
        // only the entries added before the failure.
        try {
            stream = context.getAssets().open("plugins-builtin.json");
            loadPluginsFromStream(stream, builtins);
        } catch (Throwable e) {
        }
        StreamUtils2.closeQuietly(stream);
    }

    public static final void loadPluginsFromStream(InputStream is, PluginCleaner.PluginSet dst) throws IOException, JSONException {
        String json = StreamUtils3.readString(is, StreamCharsets.DEFAULT);
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject rawInfo = array.getJSONObject(i);
            // A missing "name" key throws and stops the loop; an empty name skips the entry, and
            // only entries whose match() is true are added.
            if (rawInfo != null
                    && !TextUtils.isEmpty(rawInfo.getString("name"))) {
                PluginInfo info = PluginInfo.buildFromBuiltInJson(rawInfo);
                if (info.match()) {
                    dst.addToPrimaryAndAll(info);
                }
            }
        }
    }
}
