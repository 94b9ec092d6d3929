/*
 * Parses the 3001 template: the shared 3x fields first, then a bottom-right picture text and a
 * media badge number, rejecting objects that lack the required display text.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import org.json.JSONObject;

public class Template3001 extends Template3XBaseInfo {
    public static final long serialVersionUID = 7849144122297728384L;
    public String picBottomRText;
    /** Content-type badge over the image (JSON ctype_icon): 1 video, 6 audio, see ProfileIconUtils.getMediaTypeIcon. */
    public int ctypeIcon;


    public static Template3001 fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        Template3001 info = new Template3001();
        Template3XBaseInfo.fromJson(info, jsonObject);
        info.picBottomRText = jsonObject.optString("pic_bottom_r_text");
        info.ctypeIcon = jsonObject.optInt("ctype_icon");

        // title and image are only filled by the shared parse above, so it must run before this
        // check; optString returns "" for missing keys, which fails TextUtils.isEmpty.
        if (TextUtils.isEmpty(info.title) || TextUtils.isEmpty(info.image) || info.bottom == null || TextUtils.isEmpty(info.bottom.text1)) {
            return null;
        }

        return info;
    }
}
