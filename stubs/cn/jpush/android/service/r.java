package cn.jpush.android.service;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for a part of the JPush SDK (not served, shrunk name): the reports that a package was
 * added (a) or removed (b), as JSON.
 */
final class r {
    private r() {
    }

    static String a(String packageName) {
        return report("package_added", packageName);
    }

    static String b(String packageName) {
        return report("package_removed", packageName);
    }

    private static String report(String type, String packageName) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("package", packageName);
            json.put("time", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            // plain values
        }
        return json.toString();
    }
}
