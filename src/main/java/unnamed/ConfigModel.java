package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Model of the reader's channel-8 activity config that ConfigCache keeps: groups of items, read
 * from the config text (JSON: ConfigCache hands it on as "json"). The tree holds no sample of this
 * config, so the plainest layout is read: either an array of groups or an object with "groups";
 * a group is an array of items or an object with "items"; an item is enabled by "enable" (true or
 * 1).
 */
public final class ConfigModel {

    private ConfigModel() {
    }

    /** One config entry; the whole JSON object is kept for its other values. */
    public static class ConfigItem {
        public final JSONObject data;

        public ConfigItem(JSONObject data) {
            this.data = data;
        }

        public boolean isEnabled() {
            Object enable = data.opt("enable");
            if (enable instanceof Boolean) {
                return (Boolean) enable;
            }
            return enable != null && "1".equals(String.valueOf(enable));
        }
    }

    /** Reads the config text from a stream into groups. */
    public static class ConfigParser {
        private ArrayList<ConfigGroup> groups = new ArrayList<>();

        /**
         * Parses the whole stream; true when it held a config. A null stream gives false.
         * closeStream says whether the parser closes the stream (ConfigCache closes its own).
         */
        public boolean parse(InputStream is, boolean closeStream) {
            if (is == null) {
                return false;
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = is.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                String text = out.toString("utf-8").trim();
                Object root = text.startsWith("[") ? new JSONArray(text) : new JSONObject(text);
                JSONArray groupArray = root instanceof JSONArray
                        ? (JSONArray) root : ((JSONObject) root).optJSONArray("groups");
                if (groupArray == null) {
                    return false;
                }
                ArrayList<ConfigGroup> parsed = new ArrayList<>();
                for (int i = 0; i < groupArray.length(); i++) {
                    Object g = groupArray.opt(i);
                    JSONArray itemArray = g instanceof JSONArray
                            ? (JSONArray) g : g instanceof JSONObject ? ((JSONObject) g).optJSONArray("items") : null;
                    ConfigGroup group = new ConfigGroup();
                    if (itemArray != null) {
                        for (int j = 0; j < itemArray.length(); j++) {
                            JSONObject item = itemArray.optJSONObject(j);
                            if (item != null) {
                                group.items.add(new ConfigItem(item));
                            }
                        }
                    }
                    parsed.add(group);
                }
                groups = parsed;
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                if (closeStream) {
                    try {
                        is.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }

        public ArrayList<ConfigGroup> getGroups() {
            return groups;
        }
    }
}
