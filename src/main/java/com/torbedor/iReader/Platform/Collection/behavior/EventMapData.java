package com.torbedor.iReader.Platform.Collection.behavior;

import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields of a click or show event: the page, the clicked resource, the block it sits in, the
 * blocks shown, and extra values (a map, or text). {@link #toMap()} flattens it into the
 * parameters that are recorded.
 */
public class EventMapData {

    public String page_type;
    public String page_name;
    public String page_key;
    public String cli_res_type;
    public String cli_res_name;
    public String cli_res_id;
    public String cli_res_pos;
    public String block_type;
    public String block_name;
    public String block_id;
    public String block_pos;
    public String station_uid;
    /** Business the event belongs to (e.g. paid knowledge, reading). */
    public String biz_type;
    public ArrayList<ExposeBlock> blocks;
    /** Extra values: a Map, a SimpleArrayMap or plain text. */
    public Object ext;

    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        put(map, "page_type", page_type);
        put(map, "page_name", page_name);
        put(map, "page_key", page_key);
        put(map, "cli_res_type", cli_res_type);
        put(map, "cli_res_name", cli_res_name);
        put(map, "cli_res_id", cli_res_id);
        put(map, "cli_res_pos", cli_res_pos);
        put(map, "block_type", block_type);
        put(map, "block_name", block_name);
        put(map, "block_id", block_id);
        put(map, "block_pos", block_pos);
        put(map, "station_uid", station_uid);
        put(map, "biz_type", biz_type);
        if (blocks != null && !blocks.isEmpty()) {
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0; i < blocks.size(); i++) {
                ExposeBlock b = blocks.get(i);
                if (i > 0) {
                    sb.append(',');
                }
                sb.append("{\"type\":\"").append(esc(b.type)).append("\",\"id\":\"").append(esc(b.id))
                  .append("\",\"name\":\"").append(esc(b.name)).append("\",\"pos\":\"").append(esc(b.pos)).append('"');
                if (b.status != null) {
                    sb.append(",\"status\":\"").append(esc(b.status)).append('"');
                }
                sb.append('}');
            }
            map.put("blocks", sb.append(']').toString());
        }
        if (ext instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) ext).entrySet()) {
                map.put("ext_" + e.getKey(), String.valueOf(e.getValue()));
            }
        } else if (ext instanceof SimpleArrayMap) {
            SimpleArrayMap<?, ?> m = (SimpleArrayMap<?, ?>) ext;
            for (int i = 0; i < m.size(); i++) {
                map.put("ext_" + m.keyAt(i), String.valueOf(m.valueAt(i)));
            }
        } else if (ext != null && String.valueOf(ext).length() > 0) {
            map.put("ext", String.valueOf(ext));
        }
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
