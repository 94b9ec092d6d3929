package com.wellatro.apidatasource.api.doc.reponse;

import android.support.annotation.Keep;

import unnamed.ApiResponse;

/**
 * Answer of interact/update-like (changing the favourite list): only the status fields. Gson
 * fills them; an error code reaches the subscriber as an error.
 */
@Keep
public class UpdateLikeBean implements ApiResponse {
    public int code;
    public String status;
    public String reason;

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
