package com.torbedor.iReader.Platform.Collection.behavior.repair;

/**
 * Answer of a log upload: the HTTP status and the body text.
 */
public class RlogResponse {

    public final int code;
    public final String body;

    public RlogResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
