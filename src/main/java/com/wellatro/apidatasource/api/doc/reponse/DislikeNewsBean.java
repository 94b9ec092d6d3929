package com.wellatro.apidatasource.api.doc.reponse;

import android.support.annotation.Keep;

import unnamed.ApiResponse;

import java.util.ArrayList;

/**
 * Answer of the dislike and remove-favourite APIs: the status fields and, where items were
 * removed, which ones ("deleted": [{"source_docid": ...}]). Gson fills the fields.
 */
@Keep
public class DislikeNewsBean implements ApiResponse {

    /** One removed item, by the id of the document or programme it stood for. */
    @Keep
    public static class DeletedItem {
        public String source_docid;
    }

    public int code;
    public String status;
    public String reason;
    public ArrayList<DeletedItem> deleted = new ArrayList<>();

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

    /** An answer without "deleted" keeps the empty list, so callers can loop over it. */
    @Override
    public void postProcess() {
        if (deleted == null) {
            deleted = new ArrayList<>();
        }
    }
}
