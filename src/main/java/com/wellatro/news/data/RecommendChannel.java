package com.wellatro.news.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The channel the user-info API suggests ("suggest_channel", read with Gson): a game channel
 * offered in a dialog with its name and a line of text.
 */
public class RecommendChannel implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("fromId")
    private String fromId;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("word")
    private String word;

    public String getFromId() {
        return fromId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getWord() {
        return word;
    }
}
