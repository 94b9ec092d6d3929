/*
 * Parses a user's info, a medal count and a list of medals from one JSON object into a
 * serializable holder. fromJSON reads "user_info" through NormalUserInfo.fromJSON and each
 * "medal_info" entry through MedalInfo.fromJSON, then stores the results with the setters.
 */
package com.wellatro.news.profile.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedalDetailInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    public NormalUserInfo normalUserInfo = NormalUserInfo.EMPTY_NORMAL_USER;
    public int medalCount;
    /**
     * Null on a fresh instance, including EMPTY_USER_ITEM, until fromJSON sets it.
     */
    public List<MedalInfo> medalInfoList;
    public static MedalDetailInfo EMPTY_USER_ITEM = new MedalDetailInfo();

    public static MedalDetailInfo fromJSON(JSONObject jsonObject){
        if (jsonObject == null){
            return EMPTY_USER_ITEM;
        }
        MedalDetailInfo medalDetailInfo = new MedalDetailInfo();
        medalDetailInfo.setNormalUserInfo(NormalUserInfo.fromJSON(jsonObject.optJSONObject("user_info")));
        // A missing or non-array "medal_info" leaves the list empty rather than null; entries that
        // are not objects reach MedalInfo.fromJSON as null.
        JSONArray jsonArray = jsonObject.optJSONArray("medal_info");
        List<MedalInfo> medalInfos = new ArrayList<>();
        if (jsonArray != null){
            for (int i = 0; i < jsonArray.length(); ++i) {
                medalInfos.add(MedalInfo.fromJSON(jsonArray.optJSONObject(i)));
            }
        }
        // optInt gives 0 when "medal_count" is absent; the count is read as sent and is not
        // derived from the list size.
        medalDetailInfo.setMedalCount(jsonObject.optInt("medal_count"));
        medalDetailInfo.setMedalInfoList(medalInfos);
        return medalDetailInfo;
    }

    public int getMedalCount() {
        return medalCount;
    }

    public List<MedalInfo> getMedalInfoList() {
        return medalInfoList;
    }

    public NormalUserInfo getNormalUserInfo() {
        return normalUserInfo;
    }

    public void setMedalCount(int medalCount) {
        this.medalCount = medalCount;
    }

    public void setMedalInfoList(List<MedalInfo> medalInfoList) {
        this.medalInfoList = medalInfoList;
    }

    public void setNormalUserInfo(NormalUserInfo normalUserInfo) {
        this.normalUserInfo = normalUserInfo;
    }
}
