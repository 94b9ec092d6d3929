/*
 * Gson data holder for one banner: an image URL, a page address and a jump type. @SerializedName
 * maps the JSON keys img_url, link and jump_type onto these fields. @Keep stops shrinking from
 * renaming or removing the class, so reflection still finds the fields. TYPE_DOC and TYPE_LINK
 * give two string values for type.
 */
package com.wellatro.news.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Banner {

    public static final String TYPE_DOC = "docid";
    public static final String TYPE_LINK = "link";

    @SerializedName("img_url")
    public String imageUrl;  //Banner图
    @SerializedName("link")
    public String pageAddress;   //页面地址
    @SerializedName(value = "jump_type")
    public String type;   //类型 文章/链接

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPageAddress() {
        return pageAddress;
    }

    public String getType() {
        return type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPageAddress(String pageAddress) {
        this.pageAddress = pageAddress;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * No-arg constructor for reflective creation; every field starts as null.
     */
    public Banner() {

    }

    /**
     * Leaves type null; set it with setType when it is needed.
     */
    public Banner(String imageUrl, String pageAddress) {
        this.imageUrl = imageUrl;
        this.pageAddress = pageAddress;
    }
}
