package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

/**
 * Answer of the chapter gift request made when a comic opens: code 0 means the reader got the
 * gift (free chapters) for this comic, which the book then reports.
 */
public class ChapGiftCallback implements PluginRely.IPluginHttpListener {

    public final SerialBook owner;

    public ChapGiftCallback(SerialBook owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onHttpEvent(int event, Object data, Object... extra) {
        if (event != 5 || data == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(String.valueOf(data));
            SerialBook.setGiftReceived(owner, obj.optInt("code", -1) == 0);
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
