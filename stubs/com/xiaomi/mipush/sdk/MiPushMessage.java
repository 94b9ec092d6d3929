package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/*
 * Stand-in for Xiaomi Push's MiPushMessage (a push SDK, not served): a pushed message.
 */
public class MiPushMessage implements Serializable {
    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
