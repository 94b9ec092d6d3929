/*
 * Shared parse step for the 3x templates: a subclass creates its own instance, passes it here to
 * fill the common and bottom fields, then reads its extra keys and validates.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateBottom;

import org.json.JSONObject;

public class Template3XBaseInfo extends BaseTemplate {
    public static final long serialVersionUID = -7058309782489250346L;
    public String topitemId;
    public int mType;
    public int bType;
    public int titleSn;
    public TemplateBottom bottom;

    public static void fromJson(Template3XBaseInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        BaseTemplate.fromJson(info, jsonObject);

        info.topitemId = jsonObject.optString("topitem_id");
        info.mType = jsonObject.optInt("mtype");
        info.bType = jsonObject.optInt("btype");
        info.titleSn = jsonObject.optInt("title_sn");
        // The bottom is built from the same top-level object, not a nested key; subclasses reject
        // the template when it comes back null.
        info.bottom = TemplateBottom.fromJson(jsonObject);
    }

}
