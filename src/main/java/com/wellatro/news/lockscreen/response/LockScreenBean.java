package com.wellatro.news.lockscreen.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One news item of the lock screen ("push_list" of the lock screen answer): the document it
 * opens, its title, summary and image. Gson reads it from the answer; LockScreenView stores and
 * rereads it with fastjson, hence the bean getters and setters.
 */
public class LockScreenBean implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("docid")
    public String docId;

    @SerializedName("title")
    public String title;

    @SerializedName("summary")
    public String summary;

    @SerializedName("image")
    public String image;

    /** Time (ms) after which the item is stale: LockScreenView drops a stored list whose head has passed it. */
    @SerializedName("date")
    public long date;

    public LockScreenBean() {
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
