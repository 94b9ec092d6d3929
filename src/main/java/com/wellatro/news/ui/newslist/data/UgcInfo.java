/*
 * Serializable holder of a user-generated-content author, with Gson mapping JSON keys onto its
 * fields and a getter that shortens long nicknames.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UgcInfo implements Serializable {
    public static final long serialVersionUID = -4346256598187655043L;

    @SerializedName("nickname")
    public String nikeName;

    @SerializedName("profile")
    public String profile;

    @SerializedName("area")
    public String area;

    @SerializedName("utk")
    public String utk;

    public String getNikeName() {
        StringBuilder nikeName = new StringBuilder();
        // A name of 10 or more characters keeps its first 10 and gains "...", e.g. 12 characters
        // become 10 plus "..."; shorter names pass through whole.
        if (!TextUtils.isEmpty(this.nikeName) && this.nikeName.length() >= 10) {
            nikeName.append(this.nikeName.substring(0, 10));
            nikeName.append("...");
        } else {
            nikeName.append(this.nikeName);
        }
        return nikeName.toString();
    }
}
