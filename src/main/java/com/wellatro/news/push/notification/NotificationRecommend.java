package com.wellatro.news.push.notification;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One hot-search entry of the resident notification: the name shown and the document it opens.
 * NotificationRecommendManager reads a cached JSON array of these with Gson (keys "docid",
 * "name") and drops entries without either.
 */
@Keep
public class NotificationRecommend implements Serializable {
    private static final long serialVersionUID = 1L;

    private String docid;
    private String name;

    public String getDocid() {
        return docid;
    }

    public String getName() {
        return name;
    }
}
