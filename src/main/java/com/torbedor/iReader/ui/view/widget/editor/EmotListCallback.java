package com.torbedor.iReader.ui.view.widget.editor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.ResponseDecoder;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answer of the sticker list request (EmotPackManager.fetchEmotList): the packs of the answer
 * ({"code":0,"body":[...]}) are handed to EmotPackManager.updatePacks. Either way the fetch is over.
 */
public class EmotListCallback implements HttpEventListener {

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object msg) {
        if (event != 0 && event != 5) {
            return;
        }
        EmotPackManager.fetchingEmot = false;
        if (event != 5 || msg == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(ResponseDecoder.decode(String.valueOf(msg)));
            if (json.optInt("code", -1) != 0) {
                return;
            }
            JSONArray body = json.optJSONArray("body");
            if (body == null) {
                return;
            }
            ArrayList<EmotPackInfo> packs = new Gson().fromJson(body.toString(),
                    new TypeToken<ArrayList<EmotPackInfo>>() { }.getType());
            EmotPackManager.updatePacks(packs);
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
