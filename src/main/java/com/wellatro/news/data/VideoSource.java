package com.wellatro.news.data;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One playable rendition of a video (an entry of a card's "video_urls" array:
 * {default, size, url, quality}). The player picks the source whose quality matches the chosen
 * one, else the default one.
 */
public class VideoSource implements Serializable {
    public static final long serialVersionUID = 1L;

    public String url;
    /** 0, 1 or 2: an index into the player's quality choices. */
    public int quality;
    public boolean isDefault;
    public long size;
    public String type;

    public static VideoSource fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        VideoSource vs = new VideoSource();
        vs.url = jo.optString("url");
        vs.quality = jo.optInt("quality");
        vs.isDefault = jo.optBoolean("default");
        vs.size = jo.optLong("size");
        vs.type = jo.optString("type");
        return vs;
    }
}
