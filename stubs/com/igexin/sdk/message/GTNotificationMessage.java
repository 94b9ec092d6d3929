package com.igexin.sdk.message;

import java.io.Serializable;

/*
 * Stand-in for Getui's GTNotificationMessage (a push SDK, not served): a notification shown or
 * clicked.
 */
public class GTNotificationMessage implements Serializable {
    private final String title;
    private final String content;

    public GTNotificationMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
