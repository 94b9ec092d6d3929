/*
 * Holds a reading-time task parsed from a JSON reply, with the minutes read so far and the task
 * total.
 */
package com.torbedor.iReader.sign;

import android.text.TextUtils;

import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

public class ReadTimeActivity
{
    public String activityId;
    public String jumpUrl;

    // 阅读进度，单位分钟
    public int    readingTime = 0;
    // 任务总进度，单位分钟
    public int    totalTime   = -1;

    /**
     * Returns null for empty input, a nonzero code, a missing body, or a missing or null
     * activityId. A missing code makes getInt throw, which is logged and also gives null. An
     * absent readingTime or totalTime keeps 0 or -1.
     */
    public static ReadTimeActivity parse(String json)
    {
        if (TextUtils.isEmpty(json))
        {
            return null;
        }

        try
        {
            ReadTimeActivity config = new ReadTimeActivity();
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            JSONObject body = jsonObject.optJSONObject("body");
            if (code != 0 || body == null || body.isNull("activityId"))
            {
                return null;
            }
            config.activityId = body.optString("activityId");
            config.jumpUrl = body.optString("jumpUrl");
            config.readingTime = body.optInt("readingTime", 0);
            config.totalTime = body.optInt("totalTime", -1);
            return config;
        } catch (Exception e)
        {
            LOG.e(e);
        }
        return null;
    }
}
