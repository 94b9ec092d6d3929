package com.wellatro.news.ui.comment.emotion;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One emotion of the comment panels. desc is its text form ("[smile]" for a built-in emoji, the
 * picture id for a GIF emotion), res where its picture comes from (an asset path, a drawable name
 * or a URL), priview a smaller picture for the panel. Built-in groups come from emotionGroup.json
 * through Gson; GIF emotions from the server's comments-expression answer through fromJson.
 * DEL is the delete key of a panel page and NULL an empty cell.
 */
public class Emotion implements Serializable {

    public static final Emotion DEL = new Emotion("[delete]", "emotion_delete", "emotion_delete");
    public static final Emotion NULL = new Emotion("", "", "");

    public String desc;
    public String res;
    public String priview;
    public boolean display = true;

    public Emotion() {
    }

    public Emotion(String desc, String res, String priview) {
        this.desc = desc;
        this.res = res;
        this.priview = priview;
    }

    /**
     * One item of "expressions": id, url, thumbnail (the url when absent) and display flag.
     * Returns null for a null item or one without a url.
     */
    public static Emotion fromJson(JSONObject item) {
        if (item == null) {
            return null;
        }
        String url = item.optString("url");
        if (url.isEmpty()) {
            return null;
        }
        Emotion emotion = new Emotion(item.optString("id"), url, item.optString("thumbnail", url));
        emotion.display = item.optBoolean("display", true);
        return emotion;
    }

    public String getDesc() {
        return desc;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    /**
     * The panel picture; the full picture when there is no smaller one.
     */
    public String getPriview() {
        return priview == null || priview.isEmpty() ? res : priview;
    }

    public boolean isDisplay() {
        return display;
    }
}
