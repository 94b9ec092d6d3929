/*
 * One upload record holding a category, content, a serial number and a timestamp adjusted by the
 * server clock offset. toJson serializes these with the session id and current user name under
 * short keys.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.account.Account;
import com.torbedor.net.ServerClock;

import org.json.JSONObject;

public class UploadRecord {
    public int serialNo;
    public String category;
    public String content;
    public long timestamp;

    public UploadRecord(String category, String content) {
        this.category = category;
        this.content = content;
        // Local time plus the server offset. For example, local 1000 with offset -200 gives 800.
        this.timestamp = System.currentTimeMillis() + ServerClock.offsetMillis;
    }

    public String toJson(String sessionId) {
        try {
            JSONObject json = new JSONObject();
            json.put("s", sessionId);
            // serialNo stays 0 unless a caller sets it before serializing.
            json.put("sn", serialNo);
            json.put("a", category);
            json.put("p", content);
            json.put("d", timestamp);
            json.put("u", Account.getInstance().getUserName());
            return json.toString();
        } catch (Exception e) {
        }
        return "";
    }
}
