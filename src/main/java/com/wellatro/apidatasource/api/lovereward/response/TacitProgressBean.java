package com.wellatro.apidatasource.api.lovereward.response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The "result" of the tacit progress answer: the user's tacit value, whether the necklace was
 * bought, the progress nodes, the activity page URL, its start and end time and state.
 */
public class TacitProgressBean {
    public int tacit;
    public boolean isBuyNecklace;
    public List<TacitNode> tacitNodeList = new ArrayList<>();
    public String url;
    public String startTime;
    public String endTime;
    public int activeStatus;

    /** The bean from the "result" object, or null for a null object. */
    public static TacitProgressBean fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        TacitProgressBean bean = new TacitProgressBean();
        bean.tacit = json.optInt("tacit");
        bean.isBuyNecklace = json.optBoolean("is_buy_necklace");
        bean.url = json.optString("url");
        bean.startTime = json.optString("start_time");
        bean.endTime = json.optString("end_time");
        bean.activeStatus = json.optInt("active_status");
        JSONArray nodes = json.optJSONArray("nodes");
        if (nodes != null) {
            for (int i = 0; i < nodes.length(); i++) {
                TacitNode node = TacitNode.fromJson(nodes.optJSONObject(i));
                if (node != null) {
                    bean.tacitNodeList.add(node);
                }
            }
        }
        return bean;
    }
}
