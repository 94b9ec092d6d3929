/*
 * Parses the 3002/3003 template, which adds a summary to the shared 3x fields and returns null
 * unless the required text is present.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import org.json.JSONObject;

public class Template3002And3003 extends Template3XBaseInfo {
    public static final long serialVersionUID = 5146979528550517624L;
    public String summary;

    public static Template3002And3003 fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        Template3002And3003 info = new Template3002And3003();
        Template3XBaseInfo.fromJson(info, jsonObject);
        info.summary = jsonObject.optString("summary");

        // Same checks as the 3001 template plus a non-empty summary; an object with everything but
        // "summary" is dropped.
        if (TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.image) || TextUtils.isEmpty(info.summary) || info.bottom == null || TextUtils.isEmpty(info.bottom.text1)) {
            return null;
        }

        return info;
    }
}
