package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

/**
 * Answer of the "is the update notice on for this comic" request: a body with "state" sets the
 * book's flag and the per-user list kept for offline use; without an answer the kept list
 * decides.
 */
public class UpdateNotifyCallback implements PluginRely.IPluginHttpListener {

    public final SerialBook owner;

    public UpdateNotifyCallback(SerialBook owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onHttpEvent(int event, Object data, Object... extra) {
        if (event != 5 || data == null) {
            owner.loadNotifyState();
            return;
        }
        try {
            JSONObject obj = new JSONObject(String.valueOf(data));
            JSONObject body = obj.optJSONObject("body");
            if (obj.optInt("code", -1) == 0 && body != null) {
                SerialBook.setNotifyOn(owner, body.optBoolean("state"));
                SerialBook.updateNotifyPreference(SerialBook.bookIdOf(owner), SerialBook.notifyOnOf(owner));
            } else {
                owner.loadNotifyState();
            }
        } catch (Exception e) {
            LOG.e(e);
            owner.loadNotifyState();
        }
    }
}
