package com.wellatro.apidatasource.api.lovereward.response;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/** One answer option of a tacit question: its id (sent back when chosen) and its text. */
public class TacitAnswerBean {
    @SerializedName("id")
    public int id;
    @SerializedName("option")
    public String option;

    public int getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public static TacitAnswerBean fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        TacitAnswerBean bean = new TacitAnswerBean();
        bean.id = json.optInt("id");
        bean.option = json.optString("option");
        return bean;
    }
}
