package com.torbedor.iReader.Platform.Collection.behavior.repair;

import com.torbedor.iReader.account.Account;

import org.json.JSONObject;

import java.util.Map;

/**
 * One recorded event: session, data type (2 behaviour, 5 realtime repair, ...), name, its
 * parameters (text or a map) and when it happened. {@link #toJson()} gives the line that is kept
 * and uploaded.
 */
public class CommonEvent {

    public final String session;
    public final int dataType;
    public final String name;
    public final Object params;
    public final long time;

    public CommonEvent(String session, int dataType, String name, String params) {
        this(session, dataType, name, (Object) params);
    }

    public CommonEvent(String session, int dataType, String name, Map params) {
        this(session, dataType, name, (Object) params);
    }

    protected CommonEvent(String session, int dataType, String name, Object params) {
        this.session = session == null ? "" : session;
        this.dataType = dataType;
        this.name = name == null ? "" : name;
        this.params = params;
        this.time = System.currentTimeMillis();
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("s", session);
            json.put("t", dataType);
            json.put("n", name);
            if (params instanceof Map) {
                json.put("p", new JSONObject((Map) params));
            } else if (params != null) {
                json.put("p", String.valueOf(params));
            }
            json.put("d", time);
            json.put("u", Account.getInstance().getUserName());
            return json.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
