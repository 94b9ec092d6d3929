package com.wellatro.apidatasource.api.doc.reponse;

import android.support.annotation.Keep;

import unnamed.ApiResponse;

/**
 * Answer of interact/like-news (favouriting a document): the status fields and "uid", the id
 * under which the server keeps the like, which the favourite events carry. Gson fills the fields.
 */
@Keep
public class LikeDocBean implements ApiResponse {
    public int code;
    public String status;
    public String reason;
    public String uid;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public boolean isOk() {
        return code == 0;
    }

    /** Nothing to prepare after parsing. */
    @Override
    public void postProcess() {
    }
}
