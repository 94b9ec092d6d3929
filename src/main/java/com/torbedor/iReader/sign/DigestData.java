package com.torbedor.iReader.sign;

import com.torbedor.iReader.tools.LOG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A book digest (a quote with its picture) shown on the shelf head. isDefault marks the built-in
 * placeholder; mDataType 1 is a digest the user already saw; mEndTime is when it expires
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class DigestData {

    public String mDigest;
    public String mPic;
    public String mUrl;
    public String mEndTime;
    public int mDataType;
    public boolean isDefault;

    /** Reads the digest list from the server's answer ({"code":0,"body":[...]}); null when it cannot. */
    public static List<DigestData> parseBookDigestList(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.optInt("code", -1) != 0) {
                return null;
            }
            JSONArray array = object.optJSONArray("body");
            if (array == null) {
                return null;
            }
            List<DigestData> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                DigestData data = new DigestData();
                data.mDigest = item.optString("digest");
                data.mPic = item.optString("pic");
                data.mUrl = item.optString("url");
                data.mEndTime = item.optString("endTime");
                data.mDataType = item.optInt("dataType");
                list.add(data);
            }
            return list;
        } catch (Exception e) {
            LOG.e(e);
            return null;
        }
    }
}
