/*
 * A purchased album entry parsed from JSON. fromJSON returns null only for null input. It reads
 * docid, update_time and url from the top level, and the image, title, description and track-count
 * fields from the nested detail_info object. createFrom passes through to fromJSON.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 喜马拉雅已付费
 */

public class XiMaPaidBean implements Serializable {
    public static final long serialVersionUID = 2052298706916949164L;
    public String id;
    public String title;
    public String briefInfo;
    public String image;
    public String url;
    public String purchaseDate;
    public String boughtTracks;
    public String removedDescribe;
    public String updateEpisodes;
    public XiMaPaidBean(){
    }
    public static XiMaPaidBean fromJSON(JSONObject jsonObject){
        if(jsonObject == null){
            return null;
        }
        XiMaPaidBean bean = new XiMaPaidBean();
        bean.id = jsonObject.optString("docid");
        bean.purchaseDate = jsonObject.optString("update_time");
        bean.url = jsonObject.optString("url");
        // When detail_info is missing, the fields read from it stay null. Missing keys at the top
        // level become empty strings, because optString returns "" for them.
        JSONObject detailInfo = jsonObject.optJSONObject("detail_info");
        if(detailInfo != null){
            bean.image = detailInfo.optString("img180_240");
            bean.title = detailInfo.optString("programName");
            bean.briefInfo = detailInfo.optString("programDetails");
            bean.boughtTracks = detailInfo.optString("bought_tracks");
            bean.updateEpisodes = detailInfo.optString("updated_tracks");
            bean.removedDescribe = detailInfo.optString("bought_removed_tracks");
        }
        return bean;
    }


    public XiMaPaidBean createFrom(@NonNull JSONObject jsonObject) {
        return XiMaPaidBean.fromJSON(jsonObject);
    }

}
