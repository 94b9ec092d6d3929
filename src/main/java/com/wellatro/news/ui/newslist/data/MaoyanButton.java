package com.wellatro.news.ui.newslist.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable bottom button holding an id, a label and a link. The SerializedName keys tie the
 * fields to the "buttonId", "name" and "link" JSON keys for Gson. The ticket card builds these
 * through the constructor.
 */
public class MaoyanButton implements Serializable{

    public static final long serialVersionUID = 8815339534144549154L;

    @SerializedName("buttonId")
    public String buttonId;

    @SerializedName("name")
    public String name; // bottomButton's name

    @SerializedName("link")
    public String link; // bottomButton's link

    public MaoyanButton(String id, String name, String link) {
        this.buttonId = id;
        this.name = name;
        this.link = link;
    }

}
