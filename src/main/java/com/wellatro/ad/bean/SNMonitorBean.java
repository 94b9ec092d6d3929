package com.wellatro.ad.bean;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * One entry of an ad's "sNMonitorUrls": the monitor urls to call once the ad video has played
 * for the given number of seconds (VideoPlayReporter).
 */
public class SNMonitorBean implements Serializable {
    public static final long serialVersionUID = 1L;

    public int second;
    public String[] monitorUrls;

    public static SNMonitorBean fromJSON(JSONObject json) {
        SNMonitorBean bean = new SNMonitorBean();
        bean.second = json.optInt("second", 0);
        bean.monitorUrls = JsonUtils.toStringArray(json.optJSONArray("monitorUrls"));
        return bean;
    }
}
