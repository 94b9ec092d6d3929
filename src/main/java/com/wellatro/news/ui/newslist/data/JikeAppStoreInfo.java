package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The shop a short-content post is about ("store_info"): its picture, name, category, area,
 * rating and average price, and the deep link or page that opens it.
 */
public class JikeAppStoreInfo implements Serializable {
    public static final long serialVersionUID = 1L;

    public String name;
    public String frontImage;
    public String thirdpartySubcatClassContent;
    public String area;
    public String district;
    public double targetScore;
    public int avgPrice;
    public String deeplink;
    public String url;

    /** Reads the card's "store_info"; null when it has none. */
    public static JikeAppStoreInfo fromJSON(JSONObject card) {
        JSONObject jo = card != null ? card.optJSONObject("store_info") : null;
        if (jo == null || TextUtils.isEmpty(jo.optString("name"))) {
            return null;
        }
        JikeAppStoreInfo info = new JikeAppStoreInfo();
        info.name = jo.optString("name");
        info.frontImage = jo.optString("front_img");
        info.thirdpartySubcatClassContent = jo.optString("thirdparty_subcat_class_content");
        info.area = jo.optString("area");
        info.district = jo.optString("district");
        info.targetScore = jo.optDouble("target_score", 0);
        info.avgPrice = jo.optInt("avg_price");
        info.deeplink = jo.optString("deeplink");
        info.url = jo.optString("url");
        return info;
    }
}
