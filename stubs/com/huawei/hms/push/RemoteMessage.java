package com.huawei.hms.push;

/*
 * Stand-in for Huawei HMS Push's RemoteMessage: a pushed message and its data payload.
 */
public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
