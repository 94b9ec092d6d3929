package com.wellatro.news.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A we-media category of the follow guide (first or second level): its id and name.
 */
public class WellatroCategory implements Serializable {
    public static final long serialVersionUID = 1L;

    private String categoryId;
    private String categoryName;

    /** A second-level category object ({id, name}). */
    public static WellatroCategory secondFormJson(JSONObject jo) {
        WellatroCategory category = new WellatroCategory();
        if (jo != null) {
            category.categoryId = jo.optString("id");
            category.categoryName = jo.optString("name");
        }
        return category;
    }

    /**
     * A first-level category object of the guide's category list ({cate_first, cate_second_list}):
     * cate_first is the key of its second-level list and also its shown name.
     */
    public static WellatroCategory firstFromJson(JSONObject jo) {
        WellatroCategory category = new WellatroCategory();
        if (jo != null) {
            category.categoryId = jo.optString("cate_first");
            category.categoryName = category.categoryId;
        }
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
